/*
 * Builds the editor's dependency graph with Dagger and hands out injectors for the editor activity
 * and its support fragments. DaggerEditorComponent.builder() returns a Builder that must be seeded
 * with the EditorApplication. Its build() fills in default modules and runs initialize(), which
 * assigns the shared providers in dependency order and wraps most of them in DoubleCheck, so each
 * yields one instance per component. inject(EditorApplication) installs dispatching injectors
 * whose maps route EditorActivity and twenty support-fragment classes to inner subcomponent
 * builders. Each inner builder requires its seed instance. Each subcomponent builds five ViewModel
 * providers from the outer providers, then injects its target with a support-fragment injector and
 * a ViewModelFactory over a nine-entry map.
 */
package com.velsazo.mixv.editor.inject;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.BaseApplication_MembersInjector;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.analytics.impl.NoopEventAnalytics_Factory;
import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsImplFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsStateFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_RecordFinishAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_ShareAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_VideoEditAnaticsFactory;
import com.velsazo.mixv.base.inject.BaseModule;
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
import com.velsazo.mixv.base.inject.NetworkModule;
import com.velsazo.mixv.base.inject.NetworkModule_DefaultOkHttpClientFactory;
import com.velsazo.mixv.base.inject.NetworkModule_DefaultRetrofitFactory;
import com.velsazo.mixv.base.inject.NetworkModule_ProvideUploadManagerFactory;
import com.velsazo.mixv.base.inject.NetworkModule_RetrofitBuilderFactory;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.base.upload.UploadManager;
import com.velsazo.mixv.base.widget.FeedbackDialog;
import com.velsazo.mixv.base.widget.NoopFeedbackDialog_Factory;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl_Factory;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.CommonDataRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl_Factory;
import com.velsazo.mixv.editor.EditorActivity;
import com.velsazo.mixv.editor.EditorActivity_MembersInjector;
import com.velsazo.mixv.editor.EditorApplication;
import com.velsazo.mixv.editor.fragments.AdjustFragment;
import com.velsazo.mixv.editor.fragments.AdjustFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.EditPanelFragment;
import com.velsazo.mixv.editor.fragments.EditPanelFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.EffectFragment;
import com.velsazo.mixv.editor.fragments.EffectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.LocalMusicFragment;
import com.velsazo.mixv.editor.fragments.LocalMusicFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.LocationFragment;
import com.velsazo.mixv.editor.fragments.LocationFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicEditFragment;
import com.velsazo.mixv.editor.fragments.MusicEditFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicFragmentNew;
import com.velsazo.mixv.editor.fragments.MusicFragmentNew_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicListFragment;
import com.velsazo.mixv.editor.fragments.MusicListFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicSelectFragment;
import com.velsazo.mixv.editor.fragments.MusicSelectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.ShareFragment;
import com.velsazo.mixv.editor.fragments.ShareFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.StickerEditFragment;
import com.velsazo.mixv.editor.fragments.StickerEditFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.StickerFragment;
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.ThemeFragment;
import com.velsazo.mixv.editor.fragments.ThemeFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.ClipFragment;
import com.velsazo.mixv.editor.fragments.clips.ClipFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.FilterFragment;
import com.velsazo.mixv.editor.fragments.clips.FilterFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment;
import com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment;
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment_MembersInjector;
import com.velsazo.mixv.editor.init.EditorManager;
import com.velsazo.mixv.editor.repository.EditorRepository;
import com.velsazo.mixv.editor.repository.MusicRepository;
import com.velsazo.mixv.editor.repository.ShareRepository;
import com.velsazo.mixv.editor.repository.StickerRepository;
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.impl.ShareRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.ShareRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.impl.StickerRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.StickerRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.location.AMapLocationRepository;
import com.velsazo.mixv.editor.repository.location.AMapLocationRepository_Factory;
import com.velsazo.mixv.editor.repository.location.LocationRepository;
import com.velsazo.mixv.editor.viewmodels.AdjustViewModel;
import com.velsazo.mixv.editor.viewmodels.AdjustViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.EditorViewModel;
import com.velsazo.mixv.editor.viewmodels.EditorViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.EffectViewModel;
import com.velsazo.mixv.editor.viewmodels.EffectViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.MusicViewModel;
import com.velsazo.mixv.editor.viewmodels.MusicViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.ShareInfoViewModel;
import com.velsazo.mixv.editor.viewmodels.ShareInfoViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.StickerViewModel;
import com.velsazo.mixv.editor.viewmodels.StickerViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.ThemeViewModel;
import com.velsazo.mixv.editor.viewmodels.ThemeViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel;
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel_Factory;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl_Factory;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepository;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepositoryImpl;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepositoryImpl_Factory;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepository;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepositoryImpl;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepositoryImpl_Factory;
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel;
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel_Factory;
import com.velsazo.mixv.theme.repository.ThemeRepository;
import com.velsazo.mixv.theme.repository.impl.ThemeRepositoryImpl;
import com.velsazo.mixv.theme.repository.impl.ThemeRepositoryImpl_Factory;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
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

  // Root builder for the component. It collects the EditorApplication seed and the three module
  // objects, and build() passes itself to the DaggerEditorComponent constructor, which reads these
  // fields only while initialize() runs.
  private static final class Builder extends EditorComponent.Builder {
    /**
     * This Builder declares no setter for this field, so build() always replaces the null with a
     * fresh InternalModule. initialize() copies it onto the component for later use by
     * getInitManagers().
     */
    private EditorComponent.InternalModule internalModule;

    /**
     * The one BaseModule object passed to every BaseModule_*Factory.create call in initialize().
     * The context, preference and directory providers therefore all share this module instance.
     */
    private BaseModule baseModule;

    /**
     * Shared by the four NetworkModule factories: upload manager, OkHttp client, Retrofit builder
     * and default Retrofit. Like the other modules, it is defaulted in build() when null.
     */
    private NetworkModule networkModule;

    /**
     * The application handed in through seedInstance. initialize() turns it into the root of the
     * graph with InstanceFactory, and build() refuses to proceed while it is null.
     */
    private EditorApplication seedInstance;

    /**
     * Modules are defaulted before the seed is checked, so a failed build still leaves the builder
     * holding default modules. A second build() call reuses those same module objects, because
     * only null slots are replaced.
     */
    @Override
    public EditorComponent build() {
      if (internalModule == null) {
        this.internalModule = new EditorComponent.InternalModule();
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The application is mandatory because the context, directory and preference providers all
      // derive from it. For example, builder().build() with no seed throws IllegalStateException
      // with the message "com.velsazo.mixv.editor.EditorApplication must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(EditorApplication.class.getCanonicalName() + " must be set");
      }
      // The whole builder is passed so the constructor can read the modules and seed. The
      // component keeps only internalModule and a provider of the seed, and holds no reference to
      // the builder.
      return new DaggerEditorComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException before the assignment. A null
     * application therefore fails here rather than at build(), and any earlier seed stays in
     * place.
     */
    @Override
    public void seedInstance(EditorApplication application) {
      this.seedInstance = Preconditions.checkNotNull(application);
    }
  }


  // Exposes the seeded EditorApplication as an Application. It is the handle given to the
  // BaseModule factories for context, preferences, cache dir, files dir and internal files dir.
  private Provider<Application> provideApplicationProvider;


  // Cached Context derived by BaseModule from the application. It goes to the video-project,
  // common-data, editor, effects, theme, music, share, location, subtitle-material and
  // sticker-material repositories, the saved-video dir, the default Retrofit, every
  // EditorViewModel and EditorActivity.
  private Provider<Context> provideContextProvider;


  // Kept from the builder for getInitManagers(), which runs on each inject(EditorApplication)
  // call.
  private EditorComponent.InternalModule internalModule;


  // Fixed provider that returns the builder's application every time. build() has already
  // guaranteed the seed is non-null.
  private Provider<EditorApplication> seedInstanceProvider;


  // Cached ShareAnaltics built from the event analytics and the key-indicator analytics. The same
  // instance reaches the ShareInfoViewModel factories, ShareFragment and EditorActivity.
  private Provider<ShareAnaltics> shareAnaticsProvider;


  // Cached KeyIndicatorAnalytics derived from the KeyIndicatorAnalyticsImpl provider. Both the
  // share analytics and the video-edit analytics take it.
  private Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;


  // Cached KeyIndicatorAnalyticsState built from the same cached impl provider as
  // keyIndicatorAnalyticsProvider. EditorActivity receives it through BaseActivity's members
  // injector.
  private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;


  // One cached KeyIndicatorAnalyticsImpl. Both the state provider and the indicator provider are
  // built from it, so each gets its input from this single provider.
  private Provider<KeyIndicatorAnalyticsImpl> keyIndicatorAnalyticsImplProvider;


  // Event analytics bound to NoopEventAnalytics_Factory and cached. Every other analytics provider
  // depends on it, directly or through the key-indicator impl, and EditorActivity also receives it
  // directly.
  private Provider<EventAnalytics> provideEventAnalyticsProvider;


  // Cached VideoEditAnatics. ClipFragment, VideoSegmentsFragment, MusicFragmentNew and
  // EditorActivity each call get() on it during injection, so all four receive one instance.
  private Provider<VideoEditAnatics> videoEditAnaticsProvider;


  // Cached RecordFinishAnalytics, built from the event analytics. In this component only
  // EditorActivity injection reads it.
  private Provider<RecordFinishAnalytics> recordFinishAnaticsProvider;


  // Cached FeedbackDialog bound to NoopFeedbackDialog_Factory. It is the last assignment in
  // initialize() because nothing assigned earlier depends on it.
  private Provider<FeedbackDialog> provideFeedbackDialogProvider;


  // Cached app SharedPreferences from BaseModule. The camera preferences repository is built on
  // it, so camera settings go through this one preferences object.
  private Provider<SharedPreferences> provideAppPreferencesProvider;


  // Cached cache directory. It feeds the video cache dir, the OkHttp client and
  // ShareRepositoryImpl, so all three start from the same File instance.
  private Provider<File> provideCacheDirProvider;


  // One AppTaskExecutor shared by the video-project, editor, effects, theme, music,
  // subtitle-material and sticker-material repositories and by every EditorViewModel.
  private Provider<AppTaskExecutor> provideTaskExecutorProvider;


  // Cached files directory. The effects, theme, subtitle and internal-music directory providers
  // all take it as their input.
  private Provider<File> provideFileDirProvider;


  // Cached internal file directory. Its only consumer here is VideoProjectRepositoryImpl.
  private Provider<File> provideInternalFileDirProvider;


  // Cached UploadManager from NetworkModule. It takes no other dependency, and ShareRepositoryImpl
  // is its consumer here.
  private Provider<UploadManager> provideUploadManagerProvider;


  // Unscoped, so the BaseModule method runs again on every get(). It takes the cached files
  // directory, and only MusicRepositoryImpl reads it.
  private Provider<File> providerInternalMusicDirProvider;


  // Unscoped theme directory built from the cached files directory. ThemeRepositoryImpl is its
  // only consumer.
  private Provider<File> providerThemeDirProvider;


  // Unscoped effects directory built from the cached files directory. EffectsRepositoryImpl is its
  // only consumer.
  private Provider<File> providerEffectsDirProvider;


  // Unscoped subtitle directory built from the files directory. SubtitleMaterialRepositoryImpl and
  // every EditorViewModel factory read it.
  private Provider<File> providerSubtitleDirProvider;


  // Unscoped. Unlike the sibling directory providers, it is derived from the Context rather than
  // the files directory. Only the EditorViewModel factories use it.
  private Provider<File> providerSavedVideoDirProvider;


  // Unscoped, so each get() runs BaseModule's video-cache method again on the cached cache dir.
  // VideoProjectRepositoryImpl and every EditorViewModel read it.
  private Provider<File> provideVideoCacheDirProvider;


  // Cached OkHttpClient built with the cache directory. The Retrofit builder provider and the
  // default Retrofit provider both reuse this one client.
  private Provider<OkHttpClient> defaultOkHttpClientProvider;


  // Unscoped, so the NetworkModule method runs on every get(), always over the cached
  // OkHttpClient.
  private Provider<Retrofit.Builder> retrofitBuilderProvider;


  // Cached Retrofit assembled from the context, the shared client and the Retrofit builder
  // provider. ShareRepositoryImpl is its consumer in this component.
  private Provider<Retrofit> defaultRetrofitProvider;


  // Unscoped impl factory. Consumers only ever receive the DoubleCheck wrapper below, and that
  // wrapper is what makes EditorRepository a single instance.
  private Provider<EditorRepositoryImpl> editorRepositoryImplProvider;


  // Cached EditorRepository, one per component, passed to every EditorViewModel factory.
  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;


  // Unscoped factory over the context. It is reached only through the cached wrapper below.
  private Provider<CommonDataRepositoryImpl> commonDataRepositoryImplProvider;


  // Cached CommonDataRepository. In this component its only consumer is EditorRepositoryImpl.
  private Provider<CommonDataRepository> provideCommonDataRepository$data_releaseProvider;


  // Unscoped factory for the share repository. Consumers reach it only through the cached
  // ShareRepository wrapper, so it constructs at most once per component.
  private Provider<ShareRepositoryImpl> shareRepositoryImplProvider;


  // Unscoped factory that combines the subtitle-material, sticker-material and location
  // repositories.
  private Provider<StickerRepositoryImpl> stickerRepositoryImplProvider;


  // Cached ShareRepository, passed to every ShareInfoViewModel factory.
  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;


  // Cached StickerRepository, passed to every StickerViewModel factory.
  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;


  // Unscoped factory over the context, the shared executor and the effects directory.
  private Provider<EffectsRepositoryImpl> effectsRepositoryImplProvider;


  // Cached EffectsRepository. Its only consumers are the EditorViewModel factories.
  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;


  // Built from the context and the executor only. Unlike its subtitle sibling, it takes no
  // directory.
  private Provider<StickerMaterialRepositoryImpl> stickerMaterialRepositoryImplProvider;


  // Cached StickerMaterialRepository. StickerRepositoryImpl consumes it.
  private Provider<StickerMaterialRepository>
      provideStickerMaterialRepository$sticker_releaseProvider;


  // Unscoped factory over the context, the executor and the subtitle directory.
  private Provider<SubtitleMaterialRepositoryImpl> subtitleMaterialRepositoryImplProvider;


  // Cached SubtitleMaterialRepository, used as the first input of StickerRepositoryImpl.
  private Provider<SubtitleMaterialRepository> provideSubtitleMaterialRepository$subtitle_releaseProvider;


  // Unscoped factory over the context, the executor and the theme directory.
  private Provider<ThemeRepositoryImpl> themeRepositoryImplProvider;


  // Holds the cached ThemeRepository, as its type shows. The EditorViewModel and ThemeViewModel
  // factories both read it, so they share one instance.
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;


  // Cached directly, with no interface wrapper. It is cast to Provider<VideoProjectRepository>
  // wherever the interface type is expected and is also injected into EditorActivity. Every one of
  // those users gets the same instance.
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;


  // Unscoped impl built from the app preferences. It is reached only through the cached wrapper
  // below.
  private Provider<CameraPreferencesRepositoryImpl>
      cameraPreferencesRepositoryImplProvider;


  // Cached CameraPreferencesRepository. The EditorViewModel factories are its consumers.
  private Provider<CameraPreferencesRepository>
      provideCameraPreferencesRepository$data_releaseProvider;


  // Unscoped impl over the context, the executor and the internal music directory.
  private Provider<MusicRepositoryImpl> musicRepositoryImplProvider;


  // Cached MusicRepository, passed to every MusicViewModel factory.
  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;


  // Unscoped factory over the context. Consumers reach it through the cached LocationRepository
  // wrapper.
  private Provider<AMapLocationRepository> aMapLocationRepositoryProvider;


  // Cached LocationRepository. It feeds StickerRepositoryImpl and every StickerViewModel factory,
  // so both see one location repository.
  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;


  // Each of these subcomponent-builder providers returns a new builder on every get(). A builder
  // holds exactly one seed instance, so it cannot serve two injections at the same time.
  private Provider<EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder> adjustFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder>
      filterFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent.Builder> transitionEffectFragmentSubcomponentBuilderProvider;


  // Used when a StickerFragment is dispatched. The fragment map keys StickerFragment.class to this
  // provider.
  private Provider<EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent.Builder> stickerFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent.Builder> stickerViewPagerListFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent.Builder> stickerEditFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder>
      locationFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder>
      clipFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder>
      effectFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder>
      editPanelFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeShareFragmentInjector$editor_release.ShareFragmentSubcomponent.Builder> shareFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder>
      musicFragmentNewSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release.MusicSelectFragmentSubcomponent.Builder>
      musicSelectFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent.Builder>
      localMusicFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent.Builder>
      musicListFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent.Builder>
      musicEditFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent.Builder>
      musicViewPagerListFragmentSubcomponentBuilderProvider;


  // Used for VideoSegmentsFragment, one of three fragment subcomponents that also inject the
  // cached VideoEditAnatics.
  private Provider<EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent.Builder> videoSegmentsFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder> themeFragmentSubcomponentBuilderProvider;


  private Provider<EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder> themeViewPagerListFragmentSubcomponentBuilderProvider;


  // The only entry in the activity routing map. Its builders produce
  // EditorActivitySubcomponentImpl, which injects the largest set of members in this component.
  private Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder>
      editorActivitySubcomponentBuilderProvider;


  // Private, so components can only come from Builder.build(). That method guarantees the modules
  // and the seed are set before initialize() reads them.
  private DaggerEditorComponent(Builder builder) {
    initialize(builder);
  }


  // Entry point for callers. It returns a fresh Builder typed as EditorComponent.Builder, and the
  // application must be seeded before build().
  public static EditorComponent.Builder builder() {
    return new Builder();
  }


  // Activity routing table with a single entry. Only EditorActivity can be injected through the
  // dispatching activity injector. The raw Provider cast fits the builder provider into the map's
  // value type.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // singletonMap is immutable and holds exactly one pair, so this map can never route a second
    // activity class.
    return Collections
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            singletonMap(EditorActivity.class, (Provider) editorActivitySubcomponentBuilderProvider);
  }


  // Built anew on each call. A DispatchingAndroidInjector looks up the activity's exact runtime
  // class, so an activity other than EditorActivity finds no factory and injection fails with
  // IllegalArgumentException.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }


  // Empty map, so no BroadcastReceiver can be injected through this component. A request finds no
  // factory and DispatchingAndroidInjector throws IllegalArgumentException.
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends BroadcastReceiver>,
                Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>
                emptyMap());
  }


  // Covers android.app.Fragment only, and it is empty. The editor's fragments are support
  // fragments and are routed by getDispatchingAndroidInjectorOfFragment2 instead.
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                emptyMap());
  }


  // Empty service map. Any Service injection request through the application throws, because no
  // factory is registered.
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
                emptyMap());
  }


  // Empty content-provider map. It exists because DaggerApplication takes an injector for each of
  // its five platform types.
  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections
            .<Class<? extends ContentProvider>,
                Provider<AndroidInjector.Factory<? extends ContentProvider>>>
                emptyMap());
  }


  // Routing table for support fragments, keyed by exact fragment class. It has 20 entries,
  // matching the capacity passed to newMapBuilder, and each maps to that fragment's
  // subcomponent-builder provider. For example, a ThemeFragment finds
  // themeFragmentSubcomponentBuilderProvider, whose get() yields a new
  // ThemeFragmentSubcomponentBuilder that is seeded with the fragment and built into
  // ThemeFragmentSubcomponentImpl.
  private Map<
          Class<? extends android.support.v4.app.Fragment>,
          Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
      getMapOfClassOfAndProviderOfFactoryOf2() {
    // Each key appears once, so no put overwrites another. The insertion order does not affect
    // lookups.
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


  // Rebuilt on every call, including during each fragment subcomponent's own injection. Every
  // caller therefore gets its own injector over an equal 20-entry map.
  private DispatchingAndroidInjector<android.support.v4.app.Fragment>
      getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf2());
  }


  // Creates new LeakCanaryManager and EditorManager objects on every call and passes them to the
  // module. A null from provideInitManagers becomes a NullPointerException carrying the quoted
  // message.
  private InitManagers getInitManagers() {
    return Preconditions.checkNotNull(
        internalModule.provideInitManagers(new LeakCanaryManager(), new EditorManager()),
        "Cannot return null from a non-@Nullable @Provides method");
  }


  // Assigns every component-level provider. Factory-based providers receive their dependency
  // providers as arguments when they are created, so each must be assigned after the fields it
  // reads. For example, moving provideVideoCacheDirProvider above provideCacheDirProvider would
  // hand its factory null.
  private void initialize(final DaggerEditorComponent.Builder builder) {
    // The 21 builder providers (one activity, twenty fragments) come first. Their get() methods
    // only construct a builder and read no field, so their position does not matter, but they must
    // exist before any routing map is built.
    this.editorActivitySubcomponentBuilderProvider =
        new Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder>() {
          @Override
          public EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder get() {
            // A fresh builder per request, so concurrent or repeated injections never share a
            // seed.
            return new EditorActivitySubcomponentBuilder();
          }
        };
    // Serves EffectFragment injections. get() runs each time the dispatching support-fragment
    // injector handles an EffectFragment.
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
    // Serves AdjustFragment. Like its siblings, its builder yields a subcomponent with the full
    // nine-ViewModel map, not just the AdjustViewModel.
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

    // Copied to a field because getInitManagers() runs later, during inject(). BaseModule and
    // NetworkModule are used only while this method runs.
    this.internalModule = builder.internalModule;
    // Root of the graph: the seeded application wrapped as a fixed provider.
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // The raw cast widens Provider<EditorApplication> to Provider<Application>. Generics are
    // erased, so get() still returns the same application object.
    this.provideApplicationProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
    // Context must come before every repository below that takes it. DoubleCheck keeps
    // BaseModule's context method to a single call.
    this.provideContextProvider =
        DoubleCheck.provider((Provider) 
            BaseModule_ProvideContextFactory.create(
                builder.baseModule, provideApplicationProvider));
    // Derived from the application and cached. Only VideoProjectRepositoryImpl uses it.
    this.provideInternalFileDirProvider =
        DoubleCheck.provider((Provider) 
            BaseModule_ProvideInternalFileDirFactory.create(
                builder.baseModule, provideApplicationProvider));
    // The cache dir must be assigned before the video cache dir on the next line and before the
    // OkHttp client further down.
    this.provideCacheDirProvider =
        DoubleCheck.provider((Provider) 
            BaseModule_ProvideCacheDirFactory.create(
                builder.baseModule, provideApplicationProvider));
    // Not wrapped in DoubleCheck, so the module method runs on each get(). Its input,
    // provideCacheDirProvider, is assigned just above.
    this.provideVideoCacheDirProvider =
        BaseModule_ProvideVideoCacheDirFactory.create(
            builder.baseModule, provideCacheDirProvider);
    // The executor factory takes no dependencies. DoubleCheck turns it into one instance shared by
    // every consumer that receives this provider.
    this.provideTaskExecutorProvider =
        DoubleCheck.provider((Provider) AppTaskExecutorImpl_Factory.create());
    // Needs the context, internal dir, video cache dir and executor, all assigned above. Caching
    // it means EditorActivity and every ViewModel factory given this provider share one project
    // repository.
    this.videoProjectRepositoryImplProvider =
        DoubleCheck.provider((Provider) 
            VideoProjectRepositoryImpl_Factory.create(
                provideContextProvider,
                provideInternalFileDirProvider,
                provideVideoCacheDirProvider,
                provideTaskExecutorProvider));
    // Root analytics binding. It must precede the key-indicator impl and the share, record-finish
    // and video-edit analytics, which all take it.
    this.provideEventAnalyticsProvider =
        DoubleCheck.provider((Provider) NoopEventAnalytics_Factory.create());
    // Cached impl built on the event analytics. It must come before the state provider on the next
    // line and before keyIndicatorAnalyticsProvider.
    this.keyIndicatorAnalyticsImplProvider =
        DoubleCheck.provider((Provider) 
            AnalyticsModule_KeyIndicatorAnalyticsImplFactory.create(provideEventAnalyticsProvider));
    // Built from the cached impl, so its output always traces back to that same impl instance.
    this.keyIndicatorAnalyticsStateProvider =
        DoubleCheck.provider((Provider) 
            AnalyticsModule_KeyIndicatorAnalyticsStateFactory.create(keyIndicatorAnalyticsImplProvider));
    // Cached app preferences from BaseModule. The camera preferences repository below depends on
    // it.
    this.provideAppPreferencesProvider =
        DoubleCheck.provider((Provider) 
            BaseModule_ProvideAppPreferencesFactory.create(
                builder.baseModule, provideApplicationProvider));
    // The impl factory is unscoped. The next line wraps it, and that wrapper is the only form
    // handed to consumers.
    this.cameraPreferencesRepositoryImplProvider =
        CameraPreferencesRepositoryImpl_Factory.create(provideAppPreferencesProvider);
    // The raw cast reuses the impl provider as Provider<CameraPreferencesRepository>. DoubleCheck
    // makes the interface binding a single instance even though the impl factory alone is not.
    this.provideCameraPreferencesRepository$data_releaseProvider =
        DoubleCheck.provider((Provider) cameraPreferencesRepositoryImplProvider);
    // Impl over the context only. Its cached wrapper on the next line is what EditorRepositoryImpl
    // receives.
    this.commonDataRepositoryImplProvider =
        CommonDataRepositoryImpl_Factory.create(provideContextProvider);
    this.provideCommonDataRepository$data_releaseProvider =
        DoubleCheck.provider((Provider) commonDataRepositoryImplProvider);
    // Takes the cached common-data repository, so it must follow the assignment just above. It
    // also reuses the shared executor.
    this.editorRepositoryImplProvider =
        EditorRepositoryImpl_Factory.create(
            provideContextProvider,
            provideCommonDataRepository$data_releaseProvider,
            provideTaskExecutorProvider);
    // Cached EditorRepository. Every EditorViewModel factory in the subcomponents reads this
    // field.
    this.provideEdiorRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) editorRepositoryImplProvider);
    // Cached files directory. It must precede the effects, theme, subtitle and internal-music
    // directory providers that take it.
    this.provideFileDirProvider =
        DoubleCheck.provider((Provider) 
            BaseModule_ProvideFileDirFactory.create(
                builder.baseModule, provideApplicationProvider));
    // Unscoped effects dir built from the files dir. It is passed into EffectsRepositoryImpl on
    // the next statement.
    this.providerEffectsDirProvider =
        BaseModule_ProviderEffectsDirFactory.create(
            builder.baseModule, provideFileDirProvider);
    // Needs the context, the shared executor and the effects dir, all assigned above.
    this.effectsRepositoryImplProvider =
        EffectsRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
    // One EffectsRepository per component, reused by every EditorViewModel factory.
    this.provideEffectsRepository$effects_releaseProvider =
        DoubleCheck.provider((Provider) effectsRepositoryImplProvider);
    // Unscoped theme dir built from the files dir, feeding ThemeRepositoryImpl.
    this.providerThemeDirProvider =
        BaseModule_ProviderThemeDirFactory.create(
            builder.baseModule, provideFileDirProvider);
    this.themeRepositoryImplProvider =
        ThemeRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider, providerThemeDirProvider);
    // Caches the ThemeRepository under this field. The EditorViewModel and ThemeViewModel
    // factories both read it.
    this.provideEffectsRepository$theme_releaseProvider =
        DoubleCheck.provider((Provider) themeRepositoryImplProvider);
    // The saved-video dir is derived from the Context, not the files dir. Only the EditorViewModel
    // factories use it.
    this.providerSavedVideoDirProvider =
        BaseModule_ProviderSavedVideoDirFactory.create(
            builder.baseModule, provideContextProvider);
    // Unscoped subtitle dir. It must precede SubtitleMaterialRepositoryImpl further down and the
    // EditorViewModel factories.
    this.providerSubtitleDirProvider =
        BaseModule_ProviderSubtitleDirFactory.create(
            builder.baseModule, provideFileDirProvider);
    // Unscoped internal music dir built from the files dir, used only by MusicRepositoryImpl.
    this.providerInternalMusicDirProvider =
        BaseModule_ProviderInternalMusicDirFactory.create(
            builder.baseModule, provideFileDirProvider);
    // Needs the context, the executor and the music dir assigned above.
    this.musicRepositoryImplProvider =
        MusicRepositoryImpl_Factory.create(
            provideContextProvider,
            provideTaskExecutorProvider,
            providerInternalMusicDirProvider);
    // Cached MusicRepository, read by every MusicViewModel factory.
    this.provideMusicRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) musicRepositoryImplProvider);
    // The upload manager depends only on NetworkModule, so it could sit anywhere before
    // ShareRepositoryImpl.
    this.provideUploadManagerProvider =
        DoubleCheck.provider((Provider) 
            NetworkModule_ProvideUploadManagerFactory.create(builder.networkModule));
    // The client needs the cache dir. It must precede the Retrofit builder and the default
    // Retrofit, which both take it.
    this.defaultOkHttpClientProvider =
        DoubleCheck.provider((Provider) 
            NetworkModule_DefaultOkHttpClientFactory.create(
                builder.networkModule, provideCacheDirProvider));
    // Unscoped builder provider over the cached client. It must come before
    // defaultRetrofitProvider, which receives it.
    this.retrofitBuilderProvider =
        NetworkModule_RetrofitBuilderFactory.create(
            builder.networkModule, defaultOkHttpClientProvider);
    // Cached Retrofit. It combines the context, the client and the builder provider, so it is
    // assembled at most once per component.
    this.defaultRetrofitProvider =
        DoubleCheck.provider((Provider) 
            NetworkModule_DefaultRetrofitFactory.create(
                builder.networkModule,
                provideContextProvider,
                defaultOkHttpClientProvider,
                retrofitBuilderProvider));
    // Gathers the share inputs. The executor argument is a new AppTaskExecutorImpl_Factory rather
    // than provideTaskExecutorProvider. The video-project provider is cast through raw Provider to
    // the interface type. The cached wrapper below means this runs at most once per component.
    this.shareRepositoryImplProvider =
        ShareRepositoryImpl_Factory.create(
            provideContextProvider,
            AppTaskExecutorImpl_Factory.create(),
            provideUploadManagerProvider,
            defaultRetrofitProvider,
            (Provider<VideoProjectRepository>) (Provider) videoProjectRepositoryImplProvider,
            provideCacheDirProvider);
    // One ShareRepository per component, read by every ShareInfoViewModel factory.
    this.provideShareRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) shareRepositoryImplProvider);
    // Built from the cached impl. It must precede the share and video-edit analytics, which take
    // it.
    this.keyIndicatorAnalyticsProvider =
        DoubleCheck.provider((Provider) 
            AnalyticsModule_KeyIndicatorAnalyticsFactory.create(keyIndicatorAnalyticsImplProvider));
    // Combines event and key-indicator analytics. It is cached so that the ViewModels,
    // ShareFragment and EditorActivity share one instance.
    this.shareAnaticsProvider =
        DoubleCheck.provider((Provider) 
            AnalyticsModule_ShareAnaticsFactory.create(
                provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
    // Location repository factory over the context, made into a single instance by the wrapper on
    // the next line.
    this.aMapLocationRepositoryProvider =
        AMapLocationRepository_Factory.create(provideContextProvider);
    this.provideLocationRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) aMapLocationRepositoryProvider);
    // Needs the subtitle dir assigned earlier, along with the shared context and executor.
    this.subtitleMaterialRepositoryImplProvider =
        SubtitleMaterialRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider, providerSubtitleDirProvider);
    this.provideSubtitleMaterialRepository$subtitle_releaseProvider =
        DoubleCheck.provider((Provider) subtitleMaterialRepositoryImplProvider);
    // Sticker materials need only the context and the executor.
    this.stickerMaterialRepositoryImplProvider =
        StickerMaterialRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider);
    this.provideStickerMaterialRepository$sticker_releaseProvider =
        DoubleCheck.provider((Provider) stickerMaterialRepositoryImplProvider);
    // Depends on the three cached repositories assigned just above (subtitle material, sticker
    // material, location), so it must come after all of them.
    this.stickerRepositoryImplProvider =
        StickerRepositoryImpl_Factory.create(
            provideSubtitleMaterialRepository$subtitle_releaseProvider,
            provideStickerMaterialRepository$sticker_releaseProvider,
            provideLocationRepository$editor_releaseProvider);
    // Cached StickerRepository, read by every StickerViewModel factory.
    this.provideStickerRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) stickerRepositoryImplProvider);
    // Record-finish analytics needs only the event analytics.
    this.recordFinishAnaticsProvider =
        DoubleCheck.provider((Provider) 
            AnalyticsModule_RecordFinishAnaticsFactory.create(provideEventAnalyticsProvider));
    // Video-edit analytics takes both event and key-indicator analytics, the same two inputs as
    // the share analytics.
    this.videoEditAnaticsProvider =
        DoubleCheck.provider((Provider) 
            AnalyticsModule_VideoEditAnaticsFactory.create(
                provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
    this.provideFeedbackDialogProvider =
        DoubleCheck.provider((Provider) NoopFeedbackDialog_Factory.create());
  }


  // Public injection point for the application. It delegates to the helper, whose return value
  // callers may ignore.
  @Override
  public void inject(EditorApplication application) {
    injectEditorApplication(application);
  }


  // Fills DaggerApplication's five platform dispatching injectors, marks it injected, then sets
  // the support-fragment injector and BaseApplication's InitManagers. Each call builds new
  // injector maps and new manager objects.
  @CanIgnoreReturnValue
  private EditorApplication injectEditorApplication(EditorApplication instance) {
    // Only the activity map has an entry (EditorActivity). The next four injectors all get empty
    // maps.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, 
        getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, 
        getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, 
        getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, 
        getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, 
        getDispatchingAndroidInjectorOfContentProvider());
    // Runs after the five platform injectors are set and marks the DaggerApplication as injected.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Fully qualified because the support DaggerApplication_MembersInjector shares its simple name
    // with the imported dagger.android one. It installs the 20-entry support-fragment injector.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, 
        getDispatchingAndroidInjectorOfFragment2());
    // Last step. getInitManagers creates new LeakCanaryManager and EditorManager objects for this
    // call and passes them through InternalModule.
    BaseApplication_MembersInjector.injectInitManagers(instance, getInitManagers());
    return instance;
  }


  // Subcomponent that injects one ThemeFragment. initialize() builds five ViewModel providers from
  // the enclosing component's cached providers, and injectThemeFragment gives the fragment a new
  // support-fragment injector and a ViewModelFactory over nine ViewModel classes.
  private final class ThemeFragmentSubcomponentImpl implements EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent {
    /**
     * Unscoped, so each get() makes a new EditorViewModel from ten outer providers: context, video
     * project, camera preferences, the editor, effects and theme repositories, the executor, and
     * the video-cache, saved-video and subtitle directories.
     */
    private Provider<EditorViewModel> editorViewModelProvider;

    /**
     * Each get() builds a MusicViewModel from the cached music and video-project repositories.
     */
    private Provider<MusicViewModel> musicViewModelProvider;

    /**
     * ShareInfoViewModel factory over the cached share repository, video-project repository and
     * share analytics, so every instance it builds reports through the same ShareAnaltics.
     */
    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    /**
     * StickerViewModel factory that takes the video-project, location and sticker repositories.
     */
    private Provider<StickerViewModel> stickerViewModelProvider;

    /**
     * ThemeViewModel factory over the cached ThemeRepository and the video-project repository.
     */
    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Constructed only by ThemeFragmentSubcomponentBuilder.build(), after its seed check has
     * passed.
     */
    private ThemeFragmentSubcomponentImpl(ThemeFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Builds the class-to-provider map handed to ViewModelFactory. It has nine keys, matching the
     * capacity passed to newMapBuilder. The four ViewModels whose factories take no arguments
     * (Subtitle, Adjust, Effect, VideoSegments) get new _Factory objects on every call, while the
     * other five reuse the fields set in initialize().
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    /**
     * Wraps a newly built map on every call. injectThemeFragment calls it once, so each injected
     * fragment holds its own factory object.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Reads the enclosing component's fields through DaggerEditorComponent.this. They are all
     * assigned, because the outer constructor finishes initialize() before any builder provider
     * can run. The raw casts let the VideoProjectRepositoryImpl provider serve where a
     * VideoProjectRepository provider is expected.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ThemeFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      // The same (Provider) videoProjectRepositoryImplProvider feeds every ViewModel here, so they all draw
      // the project repository from one source.
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      // Last of the five fields. The map method reads all five, and the constructor guarantees
      // they are set before it can be called.
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    /**
     * Interface entry point. It delegates so the helper can return the instance.
     */
    @Override
    public void inject(ThemeFragment fragment) {
      injectThemeFragment(fragment);
    }

    /**
     * Sets the child-fragment injector first, then the ViewModelFactory. The child injector is a
     * new DispatchingAndroidInjector over a new 20-entry map on each call.
     */
    @CanIgnoreReturnValue
    private ThemeFragment injectThemeFragment(ThemeFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, 
          DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      ThemeFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Single-seed builder for ThemeFragmentSubcomponentImpl. seedInstance has to be called before
  // build() succeeds.
  private final class ThemeFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder {
    /**
     * Set only through seedInstance, which rejects null.
     */
    private ThemeFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent build() {
      // For example, build() on a builder that was never seeded throws IllegalStateException with
      // the message "com.velsazo.mixv.editor.fragments.ThemeFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(ThemeFragment.class.getCanonicalName() + " must be set");
      }
      return new ThemeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ThemeFragment instance) {
      // checkNotNull throws NullPointerException before the assignment, so a rejected call leaves
      // any earlier seed in place.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Injects a LocationFragment using the same five ViewModel providers and nine-entry map as the
  // theme subcomponent. Its injection sets only the child-fragment injector and the
  // ViewModelFactory.
  private final class LocationFragmentSubcomponentImpl implements EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent {
    /**
     * A new EditorViewModel per get(). The repositories inside it are the outer component's cached
     * instances, so distinct EditorViewModels share them.
     */
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    /**
     * Its inputs include the cached LocationRepository, the same instance that
     * StickerRepositoryImpl holds.
     */
    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Called only from LocationFragmentSubcomponentBuilder.build().
     */
    private LocationFragmentSubcomponentImpl(LocationFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Rebuilt on every call. The five entries with outer dependencies reuse this subcomponent's
     * providers, and the other four come from new no-argument factories.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    /**
     * Not cached: each call yields a new ViewModelFactory over a new map.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Runs once from the constructor. Outer providers are read by simple name because this inner
     * class holds an implicit reference to the enclosing component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LocationFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      // The share analytics passed here is the cached outer instance, also given to ShareFragment
      // and EditorActivity.
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    /**
     * Implements the subcomponent interface's inject for LocationFragment.
     */
    @Override
    public void inject(LocationFragment fragment) {
      injectLocationFragment(fragment);
    }

    /**
     * Child injector from the enclosing component, then the ViewModelFactory. Nothing
     * location-specific is injected into the fragment itself.
     */
    @CanIgnoreReturnValue
    private LocationFragment injectLocationFragment(LocationFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, 
          DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      LocationFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder paired with LocationFragmentSubcomponentImpl. It holds one LocationFragment seed.
  private final class LocationFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder {
    private LocationFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent build() {
      // Guard against building without a seed: the message reads
      // "com.velsazo.mixv.editor.fragments.LocationFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(LocationFragment.class.getCanonicalName() + " must be set");
      }
      return new LocationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationFragment instance) {
      // Null is rejected immediately with NullPointerException rather than at build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Subcomponent for ThemeViewPagerListFragment. Its providers and map are wired exactly as in
  // ThemeFragmentSubcomponentImpl, and only the members injector differs.
  private final class ThemeViewPagerListFragmentSubcomponentImpl implements EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    /**
     * ThemeViewModel factory. The ThemeRepository it receives is the outer cached one, so the
     * theme pages and the theme fragment use one repository.
     */
    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Created by its builder after the seed check.
     */
    private ThemeViewPagerListFragmentSubcomponentImpl(ThemeViewPagerListFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Nine entries again. Subtitle, Adjust, Effect and VideoSegments factories are created fresh,
     * and the other five come from fields.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    /**
     * One new factory per injection, since the injection helper calls this once.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Builds the five providers from outer fields. They are stored unscoped, so each ViewModel
     * request makes a new object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ThemeViewPagerListFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(ThemeViewPagerListFragment fragment) {
      injectThemeViewPagerListFragment(fragment);
    }

    /**
     * Installs the support-fragment injector, then the ViewModelFactory through
     * ThemeViewPagerListFragment's own members injector.
     */
    @CanIgnoreReturnValue
    private ThemeViewPagerListFragment injectThemeViewPagerListFragment(
        ThemeViewPagerListFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, 
          DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      ThemeViewPagerListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder that accepts one ThemeViewPagerListFragment and produces its subcomponent.
  private final class ThemeViewPagerListFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder {
    private ThemeViewPagerListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent build() {
      // An unseeded build() fails with
      // "com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(ThemeViewPagerListFragment.class.getCanonicalName() + " must be set");
      }
      return new ThemeViewPagerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ThemeViewPagerListFragment instance) {
      // Rejects null with NullPointerException before storing the seed.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Builder for the sticker-edit subcomponent. It is declared before its impl, which Java allows
  // for member classes.
  private final class StickerEditFragmentSubcomponentBuilder 
      extends EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent.Builder {
    private StickerEditFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent build() {
      // Throws IllegalStateException naming StickerEditFragment's canonical name when build() runs
      // unseeded.
      if (seedInstance == null) {
        throw new IllegalStateException(StickerEditFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerEditFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerEditFragment instance) {
      // A null fragment fails here with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Injects a StickerEditFragment with the common nine-ViewModel factory and a support-fragment
  // injector.
  private final class StickerEditFragmentSubcomponentImpl implements EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    /**
     * StickerViewModel factory. The sticker repository it gets already combines the
     * subtitle-material, sticker-material and location repositories.
     */
    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Runs initialize() once, so the five provider fields are final in practice after
     * construction.
     */
    private StickerEditFragmentSubcomponentImpl(StickerEditFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Same nine keys as every other subcomponent's map, built anew on each call.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return (Map<Class<? extends ViewModel>, Provider<ViewModel>>) MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    /**
     * Fresh ViewModelFactory per call over the map above.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The EditorViewModel factory here takes the same ten outer providers as in every other
     * subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final StickerEditFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(StickerEditFragment fragment) {
      injectStickerEditFragment(fragment);
    }

    /**
     * getDispatchingAndroidInjectorOfFragment2 is called unqualified here. It resolves to the
     * enclosing component's method through the inner-class reference, the same as the qualified
     * calls elsewhere.
     */
    @CanIgnoreReturnValue
    private StickerEditFragment injectStickerEditFragment(StickerEditFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      StickerEditFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder for StickerViewPagerListFragment's subcomponent, holding a single seed.
  private final class StickerViewPagerListFragmentSubcomponentBuilder 
      extends EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent.Builder {
    private StickerViewPagerListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent build() {
      // An unseeded build() throws with the message
      // "com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(StickerViewPagerListFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerViewPagerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerViewPagerListFragment instance) {
      // NullPointerException on null, leaving any earlier seed untouched.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Subcomponent for sticker list pages. It injects the support-fragment injector and the
  // shared-style ViewModelFactory.
  private final class StickerViewPagerListFragmentSubcomponentImpl implements EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    /**
     * Unscoped StickerViewModel factory over the cached video-project, location and sticker
     * repositories.
     */
    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Only StickerViewPagerListFragmentSubcomponentBuilder.build() calls this.
     */
    private StickerViewPagerListFragmentSubcomponentImpl(StickerViewPagerListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Nine-entry map. Five values are this subcomponent's providers, and four are new no-argument
     * factories.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return (Map<Class<? extends ViewModel>, Provider<ViewModel>>) MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * All outer providers read here were assigned by the enclosing initialize() during component
     * construction.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final StickerViewPagerListFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(StickerViewPagerListFragment fragment) {
      injectStickerViewPagerListFragment(fragment);
    }

    /**
     * Installs the child injector, then the ViewModelFactory through
     * StickerViewPagerListFragment's members injector.
     */
    @CanIgnoreReturnValue
    private StickerViewPagerListFragment injectStickerViewPagerListFragment(
        StickerViewPagerListFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      StickerViewPagerListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder for StickerFragment's subcomponent.
  private final class StickerFragmentSubcomponentBuilder 
      extends EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent.Builder {
    private StickerFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent build() {
      // For example, build() without seedInstance throws
      // "com.velsazo.mixv.editor.fragments.StickerFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(StickerFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerFragment instance) {
      // The stored seed is checked for null first.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Subcomponent for StickerFragment. It wires the same five ViewModel providers as its siblings.
  private final class StickerFragmentSubcomponentImpl implements EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Constructed by StickerFragmentSubcomponentBuilder after the seed check.
     */
    private StickerFragmentSubcomponentImpl(StickerFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds the nine-entry ViewModel map on each call.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return (Map<Class<? extends ViewModel>, Provider<ViewModel>>) MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Creates the five unscoped ViewModel providers from the enclosing component's fields.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final StickerFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(StickerFragment fragment) {
      injectStickerFragment(fragment);
    }

    /**
     * Installs the support-fragment injector, then the ViewModelFactory built by this
     * subcomponent.
     */
    @CanIgnoreReturnValue
    private StickerFragment injectStickerFragment(StickerFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Subcomponent for TransitionEffectFragment. It injects the child-fragment injector and a
  // ViewModelFactory.
  private final class TransitionEffectFragmentSubcomponentImpl implements EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Created only from TransitionEffectFragmentSubcomponentBuilder.build().
     */
    private TransitionEffectFragmentSubcomponentImpl(TransitionEffectFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Same nine ViewModel keys as the other subcomponents. Only the five outer-dependent entries
     * use stored providers.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Raw casts on the video-project provider let the impl provider satisfy factories that expect
     * VideoProjectRepository.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TransitionEffectFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(TransitionEffectFragment fragment) {
      injectTransitionEffectFragment(fragment);
    }

    /**
     * The child injector comes from the enclosing component, then the factory is set through
     * TransitionEffectFragment's members injector.
     */
    @CanIgnoreReturnValue
    private TransitionEffectFragment injectTransitionEffectFragment(TransitionEffectFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      TransitionEffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Subcomponent for FilterFragment. It injects only the child-fragment injector and the
  // ViewModelFactory.
  private final class FilterFragmentSubcomponentImpl implements EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Constructed by FilterFragmentSubcomponentBuilder once the seed is present.
     */
    private FilterFragmentSubcomponentImpl(FilterFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * New map each call, with nine entries sized to match newMapBuilder(9).
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The five providers are unscoped, so every ViewModel lookup through them constructs a new
     * object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FilterFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(FilterFragment fragment) {
      injectFilterFragment(fragment);
    }

    /**
     * Two member injections. The ViewModelFactory is built on the spot and is not shared with
     * other fragments.
     */
    @CanIgnoreReturnValue
    private FilterFragment injectFilterFragment(FilterFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      FilterFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Subcomponent for AdjustFragment. Its map includes AdjustViewModel through a no-argument
  // factory alongside the eight other ViewModels.
  private final class AdjustFragmentSubcomponentImpl implements EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Built by AdjustFragmentSubcomponentBuilder.
     */
    private AdjustFragmentSubcomponentImpl(AdjustFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * AdjustViewModel_Factory.create() takes no providers, so AdjustViewModel needs nothing from
     * the outer component.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Reads the outer providers, which the enclosing constructor has already assigned.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AdjustFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(AdjustFragment fragment) {
      injectAdjustFragment(fragment);
    }

    /**
     * Sets the child injector, then the ViewModelFactory through AdjustFragment's members
     * injector.
     */
    @CanIgnoreReturnValue
    private AdjustFragment injectAdjustFragment(AdjustFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      AdjustFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder for FilterFragment's subcomponent.
  private final class FilterFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder {
    private FilterFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.FilterFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(FilterFragment.class.getCanonicalName() + " must be set");
      }
      return new FilterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FilterFragment instance) {
      // Rejects null before storing the seed.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Builder for TransitionEffectFragment's subcomponent.
  private final class TransitionEffectFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent.Builder {
    private TransitionEffectFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent build() {
      // An unseeded build() throws
      // "com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(TransitionEffectFragment.class.getCanonicalName() + " must be set");
      }
      return new TransitionEffectFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TransitionEffectFragment instance) {
      // checkNotNull throws on null, so the field only ever holds a real fragment.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Builder for AdjustFragment's subcomponent.
  private final class AdjustFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder {
    private AdjustFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.AdjustFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(AdjustFragment.class.getCanonicalName() + " must be set");
      }
      return new AdjustFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AdjustFragment instance) {
      // NullPointerException on null, and no assignment happens in that case.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent for MusicListFragment. Its provider fields are declared at the end of the class,
  // which Java allows, and are still assigned before first use by initialize() in the constructor.
  private final class MusicListFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release
          .MusicListFragmentSubcomponent {
    /**
     * Called only by MusicListFragmentSubcomponentBuilder.build().
     */
    private MusicListFragmentSubcomponentImpl(MusicListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builds the five ViewModel providers from outer fields accessed by simple name through the
     * implicit enclosing instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MusicListFragmentSubcomponentBuilder builder) {
      // Ten inputs in the order EditorViewModel_Factory.create expects. Swapping two File
      // providers would still compile, because both are Provider<File>.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              provideContextProvider,
              (Provider) videoProjectRepositoryImplProvider,
              provideCameraPreferencesRepository$data_releaseProvider,
              provideEdiorRepository$editor_releaseProvider,
              provideEffectsRepository$effects_releaseProvider,
              provideEffectsRepository$theme_releaseProvider,
              provideTaskExecutorProvider,
              provideVideoCacheDirProvider,
              providerSavedVideoDirProvider,
              providerSubtitleDirProvider);
      // Music ViewModel inputs: the cached MusicRepository and the single video-project
      // repository.
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              provideShareRepository$editor_releaseProvider,
              (Provider) videoProjectRepositoryImplProvider,
              shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) videoProjectRepositoryImplProvider,
              provideLocationRepository$editor_releaseProvider,
              provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(MusicListFragment fragment) {
      injectMusicListFragment(fragment);
    }

    /**
     * Injects the child injector, then the ViewModelFactory through MusicListFragment's members
     * injector.
     */
    @CanIgnoreReturnValue
    private MusicListFragment injectMusicListFragment(MusicListFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MusicListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Nine entries. The map is rebuilt per call, so changing one entry here affects only this
     * subcomponent.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    /**
     * One new factory per injection.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Assigned in initialize() despite being declared after the methods that read it.
     */
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;
  }


  // Builder for MusicListFragment's subcomponent.
  private final class MusicListFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release
          .MusicListFragmentSubcomponent.Builder {
    private MusicListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release
            .MusicListFragmentSubcomponent
        build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.MusicListFragment must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(
            MusicListFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicListFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }


  // Subcomponent for MusicViewPagerListFragment, with the same five ViewModel providers and
  // nine-entry map as the music list subcomponent.
  private final class MusicViewPagerListFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
          .MusicViewPagerListFragmentSubcomponent {
    /**
     * Runs initialize(), so the fields declared below are set before any method reads them.
     */
    private MusicViewPagerListFragmentSubcomponentImpl(
        MusicViewPagerListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Reads outer providers that the enclosing component's initialize() has already set.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MusicViewPagerListFragmentSubcomponentBuilder builder) {
      // The EditorViewModel factory takes the camera preferences, editor, effects and theme
      // repositories, all cached in the outer component.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              provideContextProvider,
              (Provider) videoProjectRepositoryImplProvider,
              provideCameraPreferencesRepository$data_releaseProvider,
              provideEdiorRepository$editor_releaseProvider,
              provideEffectsRepository$effects_releaseProvider,
              provideEffectsRepository$theme_releaseProvider,
              provideTaskExecutorProvider,
              provideVideoCacheDirProvider,
              providerSavedVideoDirProvider,
              providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              provideShareRepository$editor_releaseProvider,
              (Provider) videoProjectRepositoryImplProvider,
              shareAnaticsProvider);
      // StickerViewModel inputs: the video-project, location and sticker repositories.
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) videoProjectRepositoryImplProvider,
              provideLocationRepository$editor_releaseProvider,
              provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(MusicViewPagerListFragment fragment) {
      injectMusicViewPagerListFragment(fragment);
    }

    /**
     * Sets the child-fragment injector, then the ViewModelFactory.
     */
    @CanIgnoreReturnValue
    private MusicViewPagerListFragment injectMusicViewPagerListFragment(
        MusicViewPagerListFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MusicViewPagerListFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }

    /**
     * Map of the nine ViewModel classes, built fresh on each call.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Declared after use, which is valid Java. The constructor's initialize() assigns it.
     */
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;
  }


  // Builder for MusicViewPagerListFragment's subcomponent.
  private final class MusicViewPagerListFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
          .MusicViewPagerListFragmentSubcomponent.Builder {
    private MusicViewPagerListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
            .MusicViewPagerListFragmentSubcomponent
        build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment
      // must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(
            MusicViewPagerListFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicViewPagerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicViewPagerListFragment fragment) {
      // Null is rejected here rather than surfacing later at build().
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }


  // Subcomponent for MusicEditFragment. It injects only the child injector and the
  // ViewModelFactory.
  private final class MusicEditFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release
          .MusicEditFragmentSubcomponent {
    /**
     * Created by MusicEditFragmentSubcomponentBuilder.
     */
    private MusicEditFragmentSubcomponentImpl(MusicEditFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * All five providers are unscoped factories over the enclosing component's cached providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MusicEditFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              provideContextProvider,
              (Provider) videoProjectRepositoryImplProvider,
              provideCameraPreferencesRepository$data_releaseProvider,
              provideEdiorRepository$editor_releaseProvider,
              provideEffectsRepository$effects_releaseProvider,
              provideEffectsRepository$theme_releaseProvider,
              provideTaskExecutorProvider,
              provideVideoCacheDirProvider,
              providerSavedVideoDirProvider,
              providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              provideShareRepository$editor_releaseProvider,
              (Provider) videoProjectRepositoryImplProvider,
              shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) videoProjectRepositoryImplProvider,
              provideLocationRepository$editor_releaseProvider,
              provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(MusicEditFragment fragment) {
      injectMusicEditFragment(fragment);
    }

    /**
     * Child injector first, then the ViewModelFactory through MusicEditFragment's members
     * injector.
     */
    @CanIgnoreReturnValue
    private MusicEditFragment injectMusicEditFragment(MusicEditFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MusicEditFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Nine-key map. The four no-argument factories are created anew each time.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Declared after the methods that use it. The constructor assigns it first.
     */
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;
  }


  // Builder for MusicEditFragment's subcomponent.
  private final class MusicEditFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release
          .MusicEditFragmentSubcomponent.Builder {
    private MusicEditFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release
            .MusicEditFragmentSubcomponent
        build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.MusicEditFragment must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(MusicEditFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicEditFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicEditFragment fragment) {
      // NullPointerException on null, leaving any previous seed in place.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }


  // Subcomponent for MusicFragmentNew. Besides the support-fragment injector and a
  // ViewModelFactory, it injects the cached video-edit analytics.
  private final class MusicFragmentNewSubcomponentImpl implements EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Constructed by MusicFragmentNewSubcomponentBuilder after the seed check.
     */
    private MusicFragmentNewSubcomponentImpl(MusicFragmentNewSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Same nine ViewModel entries as in every other subcomponent of this component.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Outer fields are used by simple name through the enclosing instance. They are all set, since
     * the component constructor completes first.
     */
    private void initialize(final MusicFragmentNewSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(MusicFragmentNew arg0) {
      injectMusicFragmentNew(arg0);
    }

    @CanIgnoreReturnValue
    private MusicFragmentNew injectMusicFragmentNew(MusicFragmentNew instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      // get() on the DoubleCheck provider returns the VideoEditAnatics instance also given to
      // ClipFragment, VideoSegmentsFragment and EditorActivity.
      MusicFragmentNew_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      return instance;
    }
  }


  // Builder for MusicFragmentNew's subcomponent.
  private final class MusicFragmentNewSubcomponentBuilder extends EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder {
    private MusicFragmentNew seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent build(
        ) {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.MusicFragmentNew must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(MusicFragmentNew.class.getCanonicalName() + " must be set");
      }
      return new MusicFragmentNewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicFragmentNew instance) {
      // checkNotNull throws before the assignment on null input.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Subcomponent for ClipFragment. It injects the child injector, the cached video-edit analytics
  // and a ViewModelFactory.
  private final class ClipFragmentSubcomponentImpl implements EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Built only by ClipFragmentSubcomponentBuilder.
     */
    private ClipFragmentSubcomponentImpl(ClipFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Nine entries, rebuilt per call. EffectViewModel and VideoSegmentsViewModel come from
     * no-argument factories.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Creates the five outer-dependent ViewModel providers.
     */
    private void initialize(final ClipFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(ClipFragment arg0) {
      injectClipFragment(arg0);
    }

    /**
     * Here the analytics are injected before the ViewModelFactory. Both values come from providers
     * that are already set.
     */
    @CanIgnoreReturnValue
    private ClipFragment injectClipFragment(ClipFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // Returns the cached instance shared with the other fragments and the activity.
      ClipFragment_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      ClipFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder for ClipFragment's subcomponent.
  private final class ClipFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder {
    private ClipFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent build(
        ) {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.clips.ClipFragment must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(ClipFragment.class.getCanonicalName() + " must be set");
      }
      return new ClipFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ClipFragment instance) {
      // Rejects null with NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Subcomponent for VideoSegmentsFragment. It injects the child injector, a ViewModelFactory and
  // the cached video-edit analytics.
  private final class VideoSegmentsFragmentSubcomponentImpl implements EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Constructed by VideoSegmentsFragmentSubcomponentBuilder.
     */
    private VideoSegmentsFragmentSubcomponentImpl(VideoSegmentsFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * The map includes VideoSegmentsViewModel through VideoSegments_Factory.create(), which takes
     * no outer provider.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Reads outer providers that were assigned during the component's construction.
     */
    private void initialize(final VideoSegmentsFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(VideoSegmentsFragment arg0) {
      injectVideoSegmentsFragment(arg0);
    }

    /**
     * The ViewModelFactory is injected before the analytics, the reverse of the ClipFragment
     * order. Both values come from already-assigned providers.
     */
    @CanIgnoreReturnValue
    private VideoSegmentsFragment injectVideoSegmentsFragment(VideoSegmentsFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      VideoSegmentsFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      VideoSegmentsFragment_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      return instance;
    }
  }


  // Builder for VideoSegmentsFragment's subcomponent.
  private final class VideoSegmentsFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent.Builder {
    private VideoSegmentsFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent build(
        ) {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment
      // must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(VideoSegmentsFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoSegmentsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoSegmentsFragment instance) {
      // NullPointerException on null before the field is touched.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Subcomponent for LocalMusicFragment. It injects the child injector and a ViewModelFactory.
  private final class LocalMusicFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
          .LocalMusicFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * The builder argument is forwarded to initialize(), as in the other subcomponents.
     */
    private LocalMusicFragmentSubcomponentImpl(
        LocalMusicFragmentSubcomponentBuilder localMusicFragmentSubcomponentBuilder) {

      initialize(localMusicFragmentSubcomponentBuilder);
    }

    /**
     * Nine-entry map. MusicViewModel is the entry built from the cached MusicRepository.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Outer fields are read with explicit DaggerEditorComponent.this qualification, which behaves
     * the same as the unqualified reads elsewhere.
     */
    @SuppressWarnings("unchecked")
    private void initialize(LocalMusicFragmentSubcomponentBuilder localMusicFragmentSubcomponentBuilder) {
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerEditorComponent.this.provideContextProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider,
              DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.provideTaskExecutorProvider,
              DaggerEditorComponent.this.provideVideoCacheDirProvider,
              DaggerEditorComponent.this.providerSavedVideoDirProvider,
              DaggerEditorComponent.this.providerSubtitleDirProvider);
      // MusicViewModel inputs: the cached MusicRepository, then the single video-project
      // repository through a raw cast.
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(LocalMusicFragment fragment) {
      injectLocalMusicFragment(fragment);
    }

    /**
     * Child injector, then the ViewModelFactory through LocalMusicFragment's members injector.
     */
    @CanIgnoreReturnValue
    private LocalMusicFragment injectLocalMusicFragment(LocalMusicFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      LocalMusicFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder for LocalMusicFragment's subcomponent.
  private final class LocalMusicFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
          .LocalMusicFragmentSubcomponent.Builder {
    private LocalMusicFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
        .LocalMusicFragmentSubcomponent
        build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.LocalMusicFragment must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(LocalMusicFragment.class.getCanonicalName() + " must be set");
      }
      return new LocalMusicFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocalMusicFragment instance) {
      // Null input throws NullPointerException and leaves the seed unchanged.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Subcomponent for MusicSelectFragment. It injects the child injector and a ViewModelFactory.
  private final class MusicSelectFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
          .MusicSelectFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Forwards its builder to initialize(), which assigns the five provider fields.
     */
    private MusicSelectFragmentSubcomponentImpl(
        MusicSelectFragmentSubcomponentBuilder musicSelectFragmentSubcomponentBuilder) {

      initialize(musicSelectFragmentSubcomponentBuilder);
    }

    /**
     * Map of the nine ViewModel classes, built new for each factory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Builds the five providers from the enclosing component's cached providers and directories.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        MusicSelectFragmentSubcomponentBuilder musicSelectFragmentSubcomponentBuilder) {
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerEditorComponent.this.provideContextProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider,
              DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.provideTaskExecutorProvider,
              DaggerEditorComponent.this.provideVideoCacheDirProvider,
              DaggerEditorComponent.this.providerSavedVideoDirProvider,
              DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(MusicSelectFragment fragment) {
      injectMusicSelectFragment(fragment);
    }

    /**
     * Two injections: the support-fragment injector, then the ViewModelFactory.
     */
    @CanIgnoreReturnValue
    private MusicSelectFragment injectMusicSelectFragment(MusicSelectFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MusicSelectFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder for MusicSelectFragment's subcomponent.
  private final class MusicSelectFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
          .MusicSelectFragmentSubcomponent.Builder {
    private MusicSelectFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
        .MusicSelectFragmentSubcomponent
        build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.MusicSelectFragment must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(MusicSelectFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicSelectFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicSelectFragment instance) {
      // NullPointerException on null input.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Subcomponent for ShareFragment. Besides the common injections, it hands the fragment the
  // cached ShareAnaltics.
  private final class ShareFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeShareFragmentInjector$editor_release
          .ShareFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Constructed from ShareFragmentSubcomponentBuilder.build().
     */
    private ShareFragmentSubcomponentImpl(
        ShareFragmentSubcomponentBuilder shareFragmentSubcomponentBuilder) {

      initialize(shareFragmentSubcomponentBuilder);
    }

    /**
     * Includes ShareInfoViewModel, whose provider holds the same ShareAnaltics the fragment
     * receives directly.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The share analytics passed into the ShareInfoViewModel factory is the outer cached instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(ShareFragmentSubcomponentBuilder shareFragmentSubcomponentBuilder) {
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerEditorComponent.this.provideContextProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider,
              DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.provideTaskExecutorProvider,
              DaggerEditorComponent.this.provideVideoCacheDirProvider,
              DaggerEditorComponent.this.providerSavedVideoDirProvider,
              DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      // ShareInfoViewModel inputs: the share repository, the video-project repository and the
      // share analytics, in that order.
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              (Provider) DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(ShareFragment fragment) {
      injectShareFragment(fragment);
    }

    /**
     * After the child injector and the ViewModelFactory, it injects the share analytics. Because
     * the provider is DoubleCheck, the fragment and its ViewModels report through one object.
     */
    @CanIgnoreReturnValue
    private ShareFragment injectShareFragment(ShareFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      ShareFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      ShareFragment_MembersInjector.injectMShareAnalytics(
          instance, DaggerEditorComponent.this.shareAnaticsProvider.get());
      return instance;
    }
  }


  // Builder for ShareFragment's subcomponent.
  private final class ShareFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeShareFragmentInjector$editor_release
          .ShareFragmentSubcomponent.Builder {
    private ShareFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeShareFragmentInjector$editor_release
        .ShareFragmentSubcomponent
        build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.ShareFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(ShareFragment.class.getCanonicalName() + " must be set");
      }
      return new ShareFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShareFragment instance) {
      // Rejects null before assignment.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }


  // Builder for EditPanelFragment's subcomponent. Here seedInstance is declared before build(),
  // which has no effect on behaviour.
  private final class EditPanelFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder  {
    private EditPanelFragment seedInstance;

    @Override
    public void seedInstance(EditPanelFragment instance) {
      // checkNotNull throws NullPointerException on null, so build() never sees a null stored by
      // this method.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.EditPanelFragment must be
      // set".
      if (seedInstance == null) {
        throw new IllegalStateException(EditPanelFragment.class.getCanonicalName() + " must be set");
      }
      return new EditPanelFragmentSubcomponentImpl(this);
    }
  }


  // Subcomponent for EditPanelFragment. It injects the child injector and a ViewModelFactory.
  private final class EditPanelFragmentSubcomponentImpl implements EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Runs initialize() before the subcomponent is returned from the builder.
     */
    private EditPanelFragmentSubcomponentImpl(EditPanelFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Interface method that dagger.android calls. It delegates to the helper below.
     */
    @Override
    public void inject(EditPanelFragment instance) {
      injectEditPanelFragment(instance);
    }

    /**
     * Nine-entry ViewModel map, rebuilt per call.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Five unscoped providers over the enclosing component's cached dependencies.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EditPanelFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    /**
     * Child injector from the enclosing component, then the ViewModelFactory.
     */
    @CanIgnoreReturnValue
    private EditPanelFragment injectEditPanelFragment(EditPanelFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      EditPanelFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder for EffectFragment's subcomponent.
  private final class EffectFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder  {
    private EffectFragment seedInstance;

    @Override
    public void seedInstance(EffectFragment instance) {
      // Stores the non-null fragment that build() later requires.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.fragments.EffectFragment must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(EffectFragment.class.getCanonicalName() + " must be set");
      }
      return new EffectFragmentSubcomponentImpl(this);
    }
  }


  // Subcomponent for EffectFragment. It injects the child injector and a ViewModelFactory.
  private final class EffectFragmentSubcomponentImpl implements EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Constructed by EffectFragmentSubcomponentBuilder.
     */
    private EffectFragmentSubcomponentImpl(EffectFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Entry point that the subcomponent interface requires.
     */
    @Override
    public void inject(EffectFragment instance) {
      injectEffectFragment(instance);
    }

    /**
     * Nine entries. EffectViewModel uses a no-argument factory, so it takes nothing from this
     * subcomponent's fields.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The EffectsRepository wired into EditorViewModel here is the outer component's single cached
     * instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EffectFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    /**
     * Child injector, then the ViewModelFactory through EffectFragment's members injector.
     */
    @CanIgnoreReturnValue
    private EffectFragment injectEffectFragment(EffectFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }


  // Builder for EditorActivity's subcomponent, reached through the single entry in the activity
  // routing map.
  private final class EditorActivitySubcomponentBuilder extends EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder  {
    private EditorActivity seedInstance;

    @Override
    public void seedInstance(EditorActivity instance) {
      // Rejects null with NullPointerException before storing it.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent build() {
      // An unseeded build() throws "com.velsazo.mixv.editor.EditorActivity must be set".
      if (seedInstance == null) {
        throw new IllegalStateException(EditorActivity.class.getCanonicalName() + " must be set");
      }
      return new EditorActivitySubcomponentImpl(this);
    }
  }


  // Subcomponent for EditorActivity. It wires the same five ViewModel providers and injects the
  // support-fragment injector, repositories, analytics, a ViewModelFactory and the context.
  private final class EditorActivitySubcomponentImpl implements EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Created by EditorActivitySubcomponentBuilder after its seed check.
     */
    private EditorActivitySubcomponentImpl(EditorActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Interface entry point. It delegates to injectEditorActivity.
     */
    @Override
    public void inject(EditorActivity instance) {
      injectEditorActivity(instance);
    }

    /**
     * The same nine-entry map the fragments get. The activity's ViewModelFactory is a separate
     * object built over its own map.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Reads the outer providers. The activity and its fragments therefore share repository
     * instances, but not ViewModel providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EditorActivitySubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
    }

    /**
     * BaseActivity's members first: the support-fragment injector, project repository,
     * key-indicator state and event analytics. Then EditorActivity's own: the ViewModelFactory,
     * three analytics objects and the context. Every get() here hits a DoubleCheck provider, so
     * each value is the component-wide instance.
     */
    @CanIgnoreReturnValue
    private EditorActivity injectEditorActivity(EditorActivity instance) {
      // Unlike the fragments, the activity receives the 20-entry injector as its support-fragment
      // injector rather than as a child-fragment injector.
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // Gives the activity the same VideoProjectRepositoryImpl instance that every ViewModel
      // factory here reads.
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectRepositoryImplProvider.get());
      // The key-indicator state comes from the provider built on the cached
      // KeyIndicatorAnalyticsImpl.
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, provideEventAnalyticsProvider.get());
      // A new ViewModelFactory is built for this activity injection.
      EditorActivity_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      EditorActivity_MembersInjector.injectMShareAnalytics(instance, shareAnaticsProvider.get());
      // The record-finish analytics is injected only here in this component.
      EditorActivity_MembersInjector.injectMRecordFinishAnalytics(instance, recordFinishAnaticsProvider.get());
      EditorActivity_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      // The cached Context, the same object the repositories received.
      EditorActivity_MembersInjector.injectContext(instance, provideContextProvider.get());
      return instance;
    }
  }
}
