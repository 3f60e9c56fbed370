package com.velsazo.mixv.app.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.fragments.LocalMusicFragment;
import com.velsazo.mixv.editor.fragments.clips.ClipFragment;
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment;
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeClipFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release;
import com.velsazo.mixv.editor.repository.EditorRepository;
import com.velsazo.mixv.editor.repository.MusicRepository;
import com.velsazo.mixv.editor.repository.ShareRepository;
import com.velsazo.mixv.editor.repository.StickerRepository;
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
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepository;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel_Factory;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel_Factory;
import com.velsazo.mixv.operation.repository.OperationDataBaseRepository;
import com.velsazo.mixv.operation.repository.OperationNetRepository;
import com.velsazo.mixv.operation.viewmodel.HomeCampaignOperationViewModel;
import com.velsazo.mixv.operation.viewmodel.HomeCampaignOperationViewModel_Factory;
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel;
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel_Factory;
import com.velsazo.mixv.theme.repository.ThemeRepository;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Map;

import javax.inject.Provider;

/**
 * Unchecked warnings are suppressed because each ViewModel provider is put into the class-keyed
 * map through a raw Provider cast. Each cast is only sound while the key class matches the
 * provider's own type.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Providers held at component level are shared by every fragment subcomponent below. They must
   * be assigned before any subcomponent is built, because the subcomponents read them in their own
   * initialize methods.
   */
  private Provider<Context> provideContextProvider;
  private Provider<AppTaskExecutor> provideTaskExecutorProvider;
  private Provider<File> providerEffectsDirProvider;
  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;
  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;
  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;
  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;
  private Provider<RemadeViewModel> remadeViewModelProvider;
  private Provider<ShootAnatics> shootAnalyticsProvider;
  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;
  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;
  private Provider<OperationDataBaseRepository>
  provideOperationDataBaseRepositoryImpl$operation_releaseProvider;
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;
  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;
  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;
  private Provider<File> provideVideoCacheDirProvider;
  private Provider<File> providerSavedVideoDirProvider;
  private Provider<File> providerSubtitleDirProvider;
  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;
  private Provider<ShareAnaltics> shareAnaticsProvider;
  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;
  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;
  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;
  private Provider<com.velsazo.mixv.animport.repository.MediaRepository>
  provideMediaRepository$import_releaseProvider;
  private Provider<VideoEditAnatics> videoEditAnaticsProvider;

  /**
   * Collects the ClipFragment instance and refuses to build a subcomponent without it.
   */
  private final class ClipFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder {
    private ClipFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent build() {
      // A builder whose seedInstance was never called fails here with the fragment's class name.
      // This stops a subcomponent from being created with no target.
      if (seedInstance == null) {
        throw new IllegalStateException(ClipFragment.class.getCanonicalName() + " must be set");
      }
      return new ClipFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ClipFragment instance) {
      // A null fragment is rejected at seeding time, so build() only has to check whether seeding
      // happened at all.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects a VideoSegmentsFragment. Camera, effects, editor and similar ViewModel providers are
   * created per subcomponent instance, while the camera-params, normal-record and remade providers
   * come from the enclosing component.
   */
  private final class VideoSegmentsFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent {
    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private VideoSegmentsFragmentSubcomponentImpl(
        VideoSegmentsFragmentSubcomponentBuilder videoSegmentsFragmentSubcomponentBuilder) {

      initialize(videoSegmentsFragmentSubcomponentBuilder);
    }

    /**
     * Builds the class-to-provider map that ViewModelFactory looks up. The capacity 17 matches the
     * 17 entries put below, so an entry added or removed should change it too. Three entries are
     * taken from the enclosing component. The Subtitle, Adjust, Effect and VideoSegments factories
     * take no dependencies and are created inline. The rest are the fields set in initialize, so
     * this must not run before initialize, or those entries would hold null providers. Each key
     * class must stay paired with the provider of that same type; the raw cast hides a mismatch
     * until a ViewModel is requested.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
     getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(  CameraViewModel.class, (Provider) cameraViewModelProvider).put(  CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(  DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(  HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(  SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(  EditorViewModel.class, (Provider) editorViewModelProvider).put(  MusicViewModel.class, (Provider) musicViewModelProvider).put(  AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(  ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(  EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(  VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(  StickerViewModel.class, (Provider) stickerViewModelProvider).put(  ThemeViewModel.class, (Provider) themeViewModelProvider).put(  SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    /**
     * A new map and a new factory are built on every call, so each injected fragment gets its own
     * ViewModelFactory instance.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The builder parameter is not read here. Every provider depends only on providers of the
     * enclosing component, so those must already be set when a subcomponent is constructed.
     */
    private void initialize(
        final VideoSegmentsFragmentSubcomponentBuilder videoSegmentsFragmentSubcomponentBuilder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(provideEffectsRepository$effects_releaseProvider, provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(provideDrStrangeSPRepository$effects_releaseProvider, shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(provideOperationRepositoryImpl$operation_releaseProvider, provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // EditorViewModel takes ten providers in a fixed order, including three File providers for
      // the video cache, saved videos and subtitles. Swapping two of these still compiles because
      // they share the type File.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    /**
     * Entry point used by the Android injector. It delegates so that the member injection sequence
     * stays in one place.
     */
    @Override
    public void inject(VideoSegmentsFragment fragment) {
      injectVideoSegmentsFragment(fragment);
    }

    /**
     * The child fragment injector is set first, then the ViewModel factory, then analytics. The
     * analytics provider is asked for a value on every injection, so whether the instance is
     * shared depends only on how that provider is scoped.
     */
    @CanIgnoreReturnValue
    private VideoSegmentsFragment injectVideoSegmentsFragment(VideoSegmentsFragment instance) {
      // Nested fragments use the enclosing component's dispatching injector rather than one scoped
      // to this subcomponent.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      VideoSegmentsFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      VideoSegmentsFragment_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      return instance;
    }
  }

  /**
   * Collects the VideoSegmentsFragment instance. It follows the same rules as the ClipFragment
   * builder: null is rejected when seeding, and building without seeding throws
   * IllegalStateException.
   */
  private final class VideoSegmentsFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent.Builder {
    private VideoSegmentsFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(VideoSegmentsFragment.class.getCanonicalName() + " must be set");
      }
      // The builder is passed to the constructor, but the seeded fragment is not stored in the
      // subcomponent. It only guards that seeding took place.
      return new VideoSegmentsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoSegmentsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects LocalMusicFragment. It sets up the same providers as the VideoSegmentsFragment
   * subcomponent, so a ViewModel added to one map normally has to be added to the other as well,
   * or the two fragments resolve different sets of ViewModels.
   */
  private final class LocalMusicFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent {
    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Providers are set up before the instance is used, because the map below reads the fields
     * that initialize assigns.
     */
    private LocalMusicFragmentSubcomponentImpl(
        LocalMusicFragmentSubcomponentBuilder localMusicFragmentSubcomponentBuilder) {

      initialize(localMusicFragmentSubcomponentBuilder);
    }

    /**
     * This must run before getMapOfClassOfAndProviderOfViewModel. Otherwise the map would capture
     * unassigned provider fields.
     */
    private void initialize(
        final LocalMusicFragmentSubcomponentBuilder localMusicFragmentSubcomponentBuilder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(provideEffectsRepository$effects_releaseProvider, provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(provideDrStrangeSPRepository$effects_releaseProvider, shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(provideOperationRepositoryImpl$operation_releaseProvider, provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(com.velsazo.mixv.editor.fragments.LocalMusicFragment fragment) {
      injectLocalMusicFragment(fragment);
    }

    /**
     * This map mirrors the VideoSegmentsFragment map entry for entry, with capacity 17 for 17
     * puts. The same pairing rule between key class and provider type applies.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
     getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(  CameraViewModel.class, (Provider) cameraViewModelProvider).put(  CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(  DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(  HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(  SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(  EditorViewModel.class, (Provider) editorViewModelProvider).put(  MusicViewModel.class, (Provider) musicViewModelProvider).put(  AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(  ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(  EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(  VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(  StickerViewModel.class, (Provider) stickerViewModelProvider).put(  ThemeViewModel.class, (Provider) themeViewModelProvider).put(  SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    /**
     * This returns a new factory over a freshly built map on each call. Nothing is cached between
     * injections.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }
}
