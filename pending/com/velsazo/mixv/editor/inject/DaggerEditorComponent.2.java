package com.velsazo.mixv.editor.inject;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.analytics.impl.NoopEventAnalytics_Factory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsImplFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsStateFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_RecordFinishAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_ShareAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_VideoEditAnaticsFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideAppPreferencesFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideCacheDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideContextFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideFileDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideInternalFileDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideVideoCacheDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProviderEffectsDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProviderInternalMusicDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProviderSavedVideoDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProviderSubtitleDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProviderThemeDirFactory;
import com.velsazo.mixv.base.inject.NetworkModule_DefaultOkHttpClientFactory;
import com.velsazo.mixv.base.inject.NetworkModule_DefaultRetrofitFactory;
import com.velsazo.mixv.base.inject.NetworkModule_ProvideUploadManagerFactory;
import com.velsazo.mixv.base.inject.NetworkModule_RetrofitBuilderFactory;
import com.velsazo.mixv.base.widget.FeedbackDialog;
import com.velsazo.mixv.base.widget.NoopFeedbackDialog_Factory;
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl_Factory;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.CommonDataRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.EditorRepository;
import com.velsazo.mixv.editor.repository.MusicRepository;
import com.velsazo.mixv.editor.repository.ShareRepository;
import com.velsazo.mixv.editor.repository.StickerRepository;
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.impl.ShareRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.impl.StickerRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.location.AMapLocationRepository;
import com.velsazo.mixv.editor.repository.location.AMapLocationRepository_Factory;
import com.velsazo.mixv.editor.repository.location.LocationRepository;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl_Factory;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepository;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepositoryImpl_Factory;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepositoryImpl_Factory;
import com.velsazo.mixv.theme.repository.ThemeRepository;
import com.velsazo.mixv.theme.repository.impl.ThemeRepositoryImpl_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Component for the editor module. Every binding is a Provider field filled once in initialize.
 * Bindings wrapped in DoubleCheck give one shared instance per component; unwrapped factories
 * build a new object on each get().
 */
public final class DaggerEditorComponent implements EditorComponent {
  private Provider<File> provideFileDirProvider;

  private Provider<File> provideCacheDirProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<File> provideInternalFileDirProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;

  private Provider<KeyIndicatorAnalyticsImpl> keyIndicatorAnalyticsImplProvider;

  private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private Provider<SharedPreferences> provideAppPreferencesProvider;

  private Provider<CameraPreferencesRepositoryImpl>
      cameraPreferencesRepositoryImplProvider;

  private Provider<CameraPreferencesRepository>
      provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<CommonDataRepositoryImpl> commonDataRepositoryImplProvider;

  private Provider<CommonDataRepository> provideCommonDataRepository$data_releaseProvider;

  private Provider<EditorRepositoryImpl> editorRepositoryImplProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<EffectsRepositoryImpl> effectsRepositoryImplProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<MusicRepositoryImpl> musicRepositoryImplProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<OkHttpClient> defaultOkHttpClientProvider;

  private Provider<Retrofit> defaultRetrofitProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  private Provider<AMapLocationRepository> aMapLocationRepositoryProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerMaterialRepository>
      provideStickerMaterialRepository$sticker_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<FeedbackDialog> provideFeedbackDialogProvider;

  private EditorComponent.InternalModule internalModule;

  /**
   * Each subcomponent builder provider returns a fresh builder on every get(), so each injected
   * activity or fragment gets its own subcomponent instance.
   */
  private Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder>
      editorActivitySubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder>
      effectFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder>
      editPanelFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release.MusicSelectFragmentSubcomponent.Builder>
      musicSelectFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent.Builder>
      localMusicFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder>
      clipFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder>
      musicFragmentNewSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent.Builder>
      musicListFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent.Builder>
      musicEditFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent.Builder>
      musicViewPagerListFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder>
      adjustFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder>
      filterFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder>
      locationFragmentSubcomponentBuilderProvider;

  /**
   * Wires every provider field. Order matters: a factory stores the provider references passed to
   * create(), so each provider must be assigned before any later factory that takes it. A field
   * read before its assignment is still null and fails only when get() is first called.
   */
  private void initialize(final DaggerEditorComponent.Builder builder) {
    // These anonymous providers read no other fields, so they can come first and need no
    // particular order among themselves.
    this.editorActivitySubcomponentBuilderProvider =
        new Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder>() {
          @Override
          public EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder get() {
            return new EditorActivitySubcomponentBuilder();
          }
        };
    this.effectFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder get() {
            return new EffectFragmentSubcomponentBuilder();
          }
        };
    this.editPanelFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder get() {
            return new EditPanelFragmentSubcomponentBuilder();
          }
        };
    this.shareFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeShareFragmentInjector$editor_release.ShareFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeShareFragmentInjector$editor_release.ShareFragmentSubcomponent.Builder get() {
            return new ShareFragmentSubcomponentBuilder();
          }
        };
    this.musicSelectFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release.MusicSelectFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release.MusicSelectFragmentSubcomponent.Builder get() {
            return new MusicSelectFragmentSubcomponentBuilder();
          }
        };
    this.localMusicFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent.Builder get() {
            return new LocalMusicFragmentSubcomponentBuilder();
          }
        };
    this.videoSegmentsFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent.Builder get() {
            return new VideoSegmentsFragmentSubcomponentBuilder();
          }
        };
    this.clipFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder get() {
            return new ClipFragmentSubcomponentBuilder();
          }
        };
    this.musicFragmentNewSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder get() {
            return new MusicFragmentNewSubcomponentBuilder();
          }
        };
    this.musicListFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent.Builder get() {
            return new MusicListFragmentSubcomponentBuilder();
          }
        };
    this.musicEditFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent.Builder get() {
            return new MusicEditFragmentSubcomponentBuilder();
          }
        };
    this.musicViewPagerListFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent.Builder get() {
            return new MusicViewPagerListFragmentSubcomponentBuilder();
          }
        };
    this.adjustFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder get() {
            return new AdjustFragmentSubcomponentBuilder();
          }
        };
    this.filterFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder get() {
            return new FilterFragmentSubcomponentBuilder();
          }
        };
    this.transitionEffectFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent.Builder get() {
            return new TransitionEffectFragmentSubcomponentBuilder();
          }
        };
    this.stickerFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent.Builder get() {
            return new StickerFragmentSubcomponentBuilder();
          }
        };
    this.stickerViewPagerListFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent.Builder get() {
            return new StickerViewPagerListFragmentSubcomponentBuilder();
          }
        };
    this.stickerEditFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent.Builder get() {
            return new StickerEditFragmentSubcomponentBuilder();
          }
        };
    this.locationFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder get() {
            return new LocationFragmentSubcomponentBuilder();
          }
        };
    this.themeFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder get() {
            return new ThemeFragmentSubcomponentBuilder();
          }
        };
    this.themeViewPagerListFragmentSubcomponentBuilderProvider =
        new Provider<EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder>() {
          @Override
          public EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder get() {
            return new ThemeViewPagerListFragmentSubcomponentBuilder();
          }
        };

    // Kept on the component rather than wrapped in a provider, so later code can read it directly.
    this.internalModule = builder.internalModule;
    // The seed instance passed to the builder becomes the root of the graph; the application
    // provider below is derived from it.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // DoubleCheck here means every consumer of Application sees the single seeded instance.
    this.provideApplicationProvider = DoubleCheck.provider(seedInstanceProvider);
    this.provideContextProvider =
        DoubleCheck.provider(
            BaseModule_ProvideContextFactory.create(
                builder.baseModule, provideApplicationProvider));
    this.provideInternalFileDirProvider =
        DoubleCheck.provider(
            BaseModule_ProvideInternalFileDirFactory.create(
                builder.baseModule, provideApplicationProvider));
    this.provideCacheDirProvider =
        DoubleCheck.provider(
            BaseModule_ProvideCacheDirFactory.create(
                builder.baseModule, provideApplicationProvider));
    // Unscoped, so the video cache directory is re-derived on each get(), but always from the one
    // shared cache directory.
    this.provideVideoCacheDirProvider =
        BaseModule_ProvideVideoCacheDirFactory.create(
            builder.baseModule, provideCacheDirProvider);
    // One task executor per component, shared by every repository below that takes
    // provideTaskExecutorProvider.
    this.provideTaskExecutorProvider =
        DoubleCheck.provider(AppTaskExecutorImpl_Factory.create());
    // Needs context, internal file dir, video cache dir and executor, so all four must already be
    // assigned above.
    this.videoProjectRepositoryImplProvider =
        DoubleCheck.provider(
            VideoProjectRepositoryImpl_Factory.create(
                provideContextProvider,
                provideInternalFileDirProvider,
                provideVideoCacheDirProvider,
                provideTaskExecutorProvider));
    this.provideEventAnalyticsProvider =
        DoubleCheck.provider(NoopEventAnalytics_Factory.create());
    // The analytics implementation is scoped, so the state binding below and
    // keyIndicatorAnalyticsProvider further down wrap the same instance.
    this.keyIndicatorAnalyticsImplProvider =
        DoubleCheck.provider(
            AnalyticsModule_KeyIndicatorAnalyticsImplFactory.create(provideEventAnalyticsProvider));
    this.keyIndicatorAnalyticsStateProvider =
        DoubleCheck.provider(
            AnalyticsModule_KeyIndicatorAnalyticsStateFactory.create(keyIndicatorAnalyticsImplProvider));
    this.provideAppPreferencesProvider =
        DoubleCheck.provider(
            BaseModule_ProvideAppPreferencesFactory.create(
                builder.baseModule, provideApplicationProvider));
    // The impl factory is unscoped; the interface binding on the next statement is what makes the
    // repository a single shared instance.
    this.cameraPreferencesRepositoryImplProvider =
        CameraPreferencesRepositoryImpl_Factory.create(provideAppPreferencesProvider);
    // Provider is invariant in its type argument, so the impl provider is cast to a raw Provider
    // to serve as the interface binding. The same pattern repeats for each repository below.
    this.provideCameraPreferencesRepository$data_releaseProvider =
        DoubleCheck.provider((Provider) cameraPreferencesRepositoryImplProvider);
    this.commonDataRepositoryImplProvider =
        CommonDataRepositoryImpl_Factory.create(provideContextProvider);
    this.provideCommonDataRepository$data_releaseProvider =
        DoubleCheck.provider((Provider) commonDataRepositoryImplProvider);
    // Takes the scoped CommonDataRepository binding, so it must come after that field is assigned.
    this.editorRepositoryImplProvider =
        EditorRepositoryImpl_Factory.create(
            provideContextProvider,
            provideCommonDataRepository$data_releaseProvider,
            provideTaskExecutorProvider);
    this.provideEdiorRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) editorRepositoryImplProvider);
    // The effects, theme, subtitle and music directories are all derived from this file dir, so it
    // must be assigned before them.
    this.provideFileDirProvider =
        DoubleCheck.provider(
            BaseModule_ProvideFileDirFactory.create(
                builder.baseModule, provideApplicationProvider));
    // Unscoped: the effects directory is recomputed from the shared file dir on each get().
    this.providerEffectsDirProvider =
        BaseModule_ProviderEffectsDirFactory.create(
            builder.baseModule, provideFileDirProvider);
    this.effectsRepositoryImplProvider =
        EffectsRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
    this.provideEffectsRepository$effects_releaseProvider =
        DoubleCheck.provider((Provider) effectsRepositoryImplProvider);
    this.providerThemeDirProvider =
        BaseModule_ProviderThemeDirFactory.create(
            builder.baseModule, provideFileDirProvider);
    this.themeRepositoryImplProvider =
        ThemeRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider, providerThemeDirProvider);
    // This field holds the ThemeRepository binding despite its name; it wraps the theme impl
    // provider built just above.
    this.provideEffectsRepository$theme_releaseProvider =
        DoubleCheck.provider((Provider) themeRepositoryImplProvider);
    // Unlike the other material directories, the saved-video directory is derived from the context
    // rather than the file dir.
    this.providerSavedVideoDirProvider =
        BaseModule_ProviderSavedVideoDirFactory.create(
            builder.baseModule, provideContextProvider);
    this.providerSubtitleDirProvider =
        BaseModule_ProviderSubtitleDirFactory.create(
            builder.baseModule, provideFileDirProvider);
    this.providerInternalMusicDirProvider =
        BaseModule_ProviderInternalMusicDirFactory.create(
            builder.baseModule, provideFileDirProvider);
    this.musicRepositoryImplProvider =
        MusicRepositoryImpl_Factory.create(
            provideContextProvider,
            provideTaskExecutorProvider,
            providerInternalMusicDirProvider);
    this.provideMusicRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) musicRepositoryImplProvider);
    this.provideUploadManagerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUploadManagerFactory.create(builder.networkModule));
    // The HTTP client takes the cache directory, so provideCacheDirProvider must already be set.
    this.defaultOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_DefaultOkHttpClientFactory.create(
                builder.networkModule, provideCacheDirProvider));
    // Unscoped, so each get() yields a new Retrofit builder; the scoped default Retrofit below is
    // built once from one of them.
    this.retrofitBuilderProvider =
        NetworkModule_RetrofitBuilderFactory.create(
            builder.networkModule, defaultOkHttpClientProvider);
    this.defaultRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_DefaultRetrofitFactory.create(
                builder.networkModule,
                provideContextProvider,
                defaultOkHttpClientProvider,
                retrofitBuilderProvider));
    // Takes the video project impl provider cast to the VideoProjectRepository interface, so it
    // shares the scoped instance created above.
    this.shareRepositoryImplProvider =
        ShareRepositoryImpl_Factory.create(
            provideContextProvider,
            AppTaskExecutorImpl_Factory.create(),
            provideUploadManagerProvider,
            defaultRetrofitProvider,
            (Provider<VideoProjectRepository>) (Provider) videoProjectRepositoryImplProvider,
            provideCacheDirProvider);
    // The share repository becomes a single instance only through this wrapper;
    // shareRepositoryImplProvider alone builds a new one per get().
    this.provideShareRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) shareRepositoryImplProvider);
    this.keyIndicatorAnalyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_KeyIndicatorAnalyticsFactory.create(keyIndicatorAnalyticsImplProvider));
    // Share analytics combines the event analytics and the key indicator binding, so both must be
    // assigned first.
    this.shareAnaticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ShareAnaticsFactory.create(
                provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
    // The location repository depends only on context; its scoped interface binding is later
    // passed to the sticker repository.
    this.aMapLocationRepositoryProvider =
        AMapLocationRepository_Factory.create(provideContextProvider);
    this.provideLocationRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) aMapLocationRepositoryProvider);
    this.subtitleMaterialRepositoryImplProvider =
        SubtitleMaterialRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider, providerSubtitleDirProvider);
    this.provideSubtitleMaterialRepository$subtitle_releaseProvider =
        DoubleCheck.provider((Provider) subtitleMaterialRepositoryImplProvider);
    this.stickerMaterialRepositoryImplProvider =
        StickerMaterialRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider);
    this.provideStickerMaterialRepository$sticker_releaseProvider =
        DoubleCheck.provider((Provider) stickerMaterialRepositoryImplProvider);
    // Depends on the subtitle material, sticker material and location bindings. All three must be
    // assigned above, or the captured null fails on the first get().
    this.stickerRepositoryImplProvider =
        StickerRepositoryImpl_Factory.create(
            provideSubtitleMaterialRepository$subtitle_releaseProvider,
            provideStickerMaterialRepository$sticker_releaseProvider,
            provideLocationRepository$editor_releaseProvider);
    this.provideStickerRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) stickerRepositoryImplProvider);
    this.recordFinishAnaticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_RecordFinishAnaticsFactory.create(provideEventAnalyticsProvider));
    this.videoEditAnaticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_VideoEditAnaticsFactory.create(
                provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
    // Feedback dialog is bound to a no-op implementation, held as a single instance.
    this.provideFeedbackDialogProvider =
        DoubleCheck.provider(NoopFeedbackDialog_Factory.create());
  }
}
