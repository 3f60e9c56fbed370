package com.velsazo.mixv.editor.inject;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;
import com.velsazo.mixv.base.inject.BaseModule;
import com.velsazo.mixv.base.inject.NetworkModule;
import com.velsazo.mixv.base.upload.UploadManager;
import com.velsazo.mixv.base.widget.FeedbackDialog;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.CommonDataRepository;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.EditorActivity;
import com.velsazo.mixv.editor.EditorApplication;
import com.velsazo.mixv.editor.fragments.AdjustFragment;
import com.velsazo.mixv.editor.fragments.EditPanelFragment;
import com.velsazo.mixv.editor.fragments.EffectFragment;
import com.velsazo.mixv.editor.fragments.LocalMusicFragment;
import com.velsazo.mixv.editor.fragments.LocationFragment;
import com.velsazo.mixv.editor.fragments.MusicEditFragment;
import com.velsazo.mixv.editor.fragments.MusicFragmentNew;
import com.velsazo.mixv.editor.fragments.MusicListFragment;
import com.velsazo.mixv.editor.fragments.MusicSelectFragment;
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.ShareFragment;
import com.velsazo.mixv.editor.fragments.StickerEditFragment;
import com.velsazo.mixv.editor.fragments.StickerFragment;
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.ThemeFragment;
import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.clips.ClipFragment;
import com.velsazo.mixv.editor.fragments.clips.FilterFragment;
import com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment;
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment;
import com.velsazo.mixv.editor.init.EditorManager;
import com.velsazo.mixv.editor.repository.EditorRepository;
import com.velsazo.mixv.editor.repository.MusicRepository;
import com.velsazo.mixv.editor.repository.ShareRepository;
import com.velsazo.mixv.editor.repository.StickerRepository;
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.ShareRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.StickerRepositoryImpl;
import com.velsazo.mixv.editor.repository.location.AMapLocationRepository;
import com.velsazo.mixv.editor.repository.location.LocationRepository;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepository;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepositoryImpl;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepository;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepositoryImpl;
import com.velsazo.mixv.theme.repository.ThemeRepository;
import com.velsazo.mixv.theme.repository.impl.ThemeRepositoryImpl;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Generated Dagger component that wires up the editor's dependencies: the provider
 * fields, the builder, and helpers that build the per-type injector maps.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerEditorComponent implements EditorComponent {
  // Builder for the component. Three modules fall back to default instances when unset, but the
  // EditorApplication seed has no default and must be supplied through seedInstance before build.
  private static final class Builder extends EditorComponent.Builder {
    private EditorComponent.InternalModule internalModule;

    private BaseModule baseModule;

    private NetworkModule networkModule;

    private EditorApplication seedInstance;

    @Override
    public EditorComponent build() {
      // Module defaults are filled in before the seed check, so a missing seed still fails.
      // Defaults only replace fields left null, so a module set on the builder is kept.
      if (internalModule == null) {
        this.internalModule = new EditorComponent.InternalModule();
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The application seed is the one mandatory input. Without it build throws
      // IllegalStateException naming the EditorApplication class rather than returning a
      // half-wired component.
      if (seedInstance == null) {
        throw new IllegalStateException(EditorApplication.class.getCanonicalName() + " must be set");
      }
      // The constructor reads every module and the seed from this builder, so all null checks
      // above must run before it.
      return new DaggerEditorComponent(this);
    }

    @Override
    public void seedInstance(EditorApplication application) {
      // A null application is rejected at the call site instead of surfacing later in build. A
      // second call replaces the earlier seed.
      this.seedInstance = Preconditions.checkNotNull(application);
    }
  }

  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  // This is kept as a field because getInitManagers calls provideInitManagers on it after
  // construction, not only while providers are being wired.
  private EditorComponent.InternalModule internalModule;

  private Provider<EditorApplication> seedInstanceProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private Provider<KeyIndicatorAnalyticsImpl> keyIndicatorAnalyticsImplProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;

  private Provider<VideoEditAnatics> videoEditAnaticsProvider;

  private Provider<RecordFinishAnalytics> recordFinishAnaticsProvider;

  private Provider<FeedbackDialog> provideFeedbackDialogProvider;

  private Provider<SharedPreferences> provideAppPreferencesProvider;

  private Provider<File> provideCacheDirProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> provideFileDirProvider;

  private Provider<File> provideInternalFileDirProvider;

  private Provider<UploadManager> provideUploadManagerProvider;

  private Provider<File> providerInternalMusicDirProvider;

  private Provider<File> providerThemeDirProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<OkHttpClient> defaultOkHttpClientProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<Retrofit> defaultRetrofitProvider;

  private Provider<EditorRepositoryImpl> editorRepositoryImplProvider;

  // Names containing "$editor_release", "$data_release" and similar are used as they stand.
  // Renaming one means changing every place that assigns or reads it in this class.
  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<CommonDataRepositoryImpl> commonDataRepositoryImplProvider;

  private Provider<CommonDataRepository> provideCommonDataRepository$data_releaseProvider;

  private Provider<ShareRepositoryImpl> shareRepositoryImplProvider;

  private Provider<StickerRepositoryImpl> stickerRepositoryImplProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<EffectsRepositoryImpl> effectsRepositoryImplProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<StickerMaterialRepositoryImpl> stickerMaterialRepositoryImplProvider;

  private Provider<StickerMaterialRepository> provideStickerMaterialRepository$sticker_releaseProvider;

  private Provider<SubtitleMaterialRepositoryImpl> subtitleMaterialRepositoryImplProvider;

  private Provider<SubtitleMaterialRepository> provideSubtitleMaterialRepository$subtitle_releaseProvider;

  private Provider<ThemeRepositoryImpl> themeRepositoryImplProvider;

  // The field holds the ThemeRepository provider even though its name says Effects. It is distinct
  // from provideEffectsRepository$effects_releaseProvider, which holds EffectsRepository, so the
  // two must not be swapped.
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<CameraPreferencesRepositoryImpl> cameraPreferencesRepositoryImplProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<MusicRepositoryImpl> musicRepositoryImplProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<AMapLocationRepository> aMapLocationRepositoryProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  // Each builder provider below yields a subcomponent builder for one fragment or activity class.
  // The injector maps key these by class, and each provider is used as the AndroidInjector factory
  // for that exact class.
  private Provider<EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder> adjustFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder> filterFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent.Builder> transitionEffectFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent.Builder> stickerFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent.Builder> stickerViewPagerListFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent.Builder> stickerEditFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder> locationFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder> clipFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder> effectFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder> editPanelFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeShareFragmentInjector$editor_release.ShareFragmentSubcomponent.Builder> shareFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder> musicFragmentNewSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release.MusicSelectFragmentSubcomponent.Builder> musicSelectFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent.Builder> localMusicFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent.Builder> musicListFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent.Builder> musicEditFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent.Builder> musicViewPagerListFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent.Builder> videoSegmentsFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder> themeFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder> themeViewPagerListFragmentSubcomponentBuilderProvider;

  private Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder> editorActivitySubcomponentBuilderProvider;

  // All provider fields are assigned inside initialize. Nothing else in this class sets them, so
  // they are null until it returns.
  private DaggerEditorComponent(Builder builder) {
    initialize(builder);
  }

  // Entry point for callers. It returns a fresh Builder each time, so two calls never share seed
  // or module state.
  public static EditorComponent.Builder builder() {
    return new Builder();
  }

  // Activity injector map with a single entry, EditorActivity. Any other Activity class has no
  // factory in this map, so dispatching on it finds nothing.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The raw Provider cast is needed because a Provider of a concrete subcomponent Builder is not
    // assignable to a Provider of AndroidInjector.Factory under Java generics. The warning is
    // suppressed at class level.
    return Collections
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            singletonMap(EditorActivity.class, (Provider) editorActivitySubcomponentBuilderProvider);
  }

  // A new DispatchingAndroidInjector is built on each call around a new map. The provider fields
  // are read at call time, so initialize must already have run.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  // Broadcast receivers, framework fragments, services and content providers get dispatchers
  // backed by empty maps, so this component registers no injector for any class of those kinds.
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends BroadcastReceiver>,
                Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
                emptyMap());
  }

  // This covers android.app.Fragment only. The editor fragments use the support library type and
  // are registered in getMapOfClassOfAndProviderOfFactoryOf2, not here.
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
                emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends ContentProvider>,
                Provider<AndroidInjector.Factory<? extends ContentProvider>>>
                emptyMap());
  }

  // Support-library fragment injector map. The capacity of 20 matches the twenty put calls below,
  // so adding or removing a fragment should update the count as well.
  private Map<
          Class<? extends android.support.v4.app.Fragment>,
          Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // Each key must appear only once. The map is keyed by the exact fragment class, so a subclass
    // of a listed fragment does not match its parent's entry.
    return MapBuilder
        .<Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                newMapBuilder(20)
        .put(EffectFragment.class, (Provider) effectFragmentSubcomponentBuilderProvider)
        .put(EditPanelFragment.class, (Provider) editPanelFragmentSubcomponentBuilderProvider)
        .put(ShareFragment.class, (Provider) shareFragmentSubcomponentBuilderProvider)
        .put(MusicSelectFragment.class, (Provider) musicSelectFragmentSubcomponentBuilderProvider)
        .put(LocalMusicFragment.class, (Provider) localMusicFragmentSubcomponentBuilderProvider)
        .put(
            VideoSegmentsFragment.class,
            (Provider) videoSegmentsFragmentSubcomponentBuilderProvider)
        .put(ClipFragment.class, (Provider) clipFragmentSubcomponentBuilderProvider)
        .put(MusicFragmentNew.class, (Provider) musicFragmentNewSubcomponentBuilderProvider)
        .put(MusicListFragment.class, (Provider) musicListFragmentSubcomponentBuilderProvider)
        .put(MusicEditFragment.class, (Provider) musicEditFragmentSubcomponentBuilderProvider)
        .put(
            MusicViewPagerListFragment.class,
            (Provider) musicViewPagerListFragmentSubcomponentBuilderProvider)
        .put(AdjustFragment.class, (Provider) adjustFragmentSubcomponentBuilderProvider)
        .put(FilterFragment.class, (Provider) filterFragmentSubcomponentBuilderProvider)
        .put(
            TransitionEffectFragment.class,
            (Provider) transitionEffectFragmentSubcomponentBuilderProvider)
        .put(StickerFragment.class, (Provider) stickerFragmentSubcomponentBuilderProvider)
        .put(
            StickerViewPagerListFragment.class,
            (Provider) stickerViewPagerListFragmentSubcomponentBuilderProvider)
        .put(
            StickerEditFragment.class,
            (Provider) stickerEditFragmentSubcomponentBuilderProvider)
        .put(LocationFragment.class, (Provider) locationFragmentSubcomponentBuilderProvider)
        .put(ThemeFragment.class, (Provider) themeFragmentSubcomponentBuilderProvider)
        .put(
            ThemeViewPagerListFragment.class,
            (Provider) themeViewPagerListFragmentSubcomponentBuilderProvider)
        .build();
  }

  // This dispatcher serves android.support.v4.app.Fragment instances and is separate from
  // getDispatchingAndroidInjectorOfFragment, because the two Fragment types share no common base
  // here.
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2());
  }

  // Every call passes a new LeakCanaryManager and a new EditorManager to the module, so nothing is
  // cached between calls. A null result from the provides method throws NullPointerException with
  // the message given.
  private InitManagers getInitManagers() {
    return Preconditions.checkNotNull(
        internalModule.provideInitManagers(new LeakCanaryManager(), new EditorManager()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
