package com.velsazo.mixv.app.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment;
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release;
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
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
import com.velsazo.mixv.effects.guideview.EffectsGuideViewFactoryImpl;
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
 * This is the application-level component. It keeps singleton-level providers in fields that the
 * inner subcomponents read directly, which is how the ViewModels created in each screen share one
 * set of repositories.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  /**
   * Several File providers are held in separate fields, and at each use site only the field name
   * distinguishes which directory is meant.
   */
  private Provider<File> providerEffectsDirProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  /**
   * The field name says effects, but the provider yields a ThemeRepository.
   */
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  /**
   * This provider has the same simple type name as the camera module's MediaRepository but a
   * different package, which is why it is written fully qualified.
   */
  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

  private final class CameraMoreSwitchDialogFragmentSubcomponentBuilder
      extends CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.Builder {
    private CameraMoreSwitchDialogFragment seedInstance;

    @Override
    public CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent build() {
      // build refuses to run until seedInstance has been called. A null seed can never be stored,
      // because seedInstance rejects null through checkNotNull. The exception message names the
      // fragment class that was left unset.
      if (seedInstance == null) {
        throw new IllegalStateException(CameraMoreSwitchDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new CameraMoreSwitchDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraMoreSwitchDialogFragment instance) {
      // A null instance fails here, at seeding time, rather than later inside build.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class CameraMainControllerFragmentSubcomponentBuilder
      extends CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.Builder {
    private CameraMainControllerFragment seedInstance;

    @Override
    public CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent build() {
      // As in the other builder, a subcomponent is only created once the fragment instance has
      // been seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(CameraMainControllerFragment.class.getCanonicalName() + " must be set");
      }
      return new CameraMainControllerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraMainControllerFragment instance) {
      // A null fragment is rejected here, so the only way to leave seedInstance null is to never
      // call this method.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Each CameraMainControllerFragment injection gets its own subcomponent, which holds its own
   * ViewModel providers wired to the outer component's repositories.
   */
  private final class CameraMainControllerFragmentSubcomponentImpl
      implements CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent {
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    /**
     * The builder is passed through to initialize, which ignores the seeded instance and only
     * wires providers from the outer component.
     */
    private CameraMainControllerFragmentSubcomponentImpl(
        CameraMainControllerFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Several entries come from outer-component fields, such as the camera params, normal record
     * and remade providers. Others come from this subcomponent's own fields. SubtitleViewModel,
     * AdjustViewModel, EffectViewModel and VideoSegmentsViewModel take no dependencies, so their
     * factories are created inline each time the map is built.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The map is keyed by ViewModel class and sized for exactly 17 entries, one per put below.
      // Adding or removing a ViewModel means changing both the count and the puts. Each key must
      // appear only once, because a repeated class would collide in the builder.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, (Provider) normalRecordViewModelProvider)
          .put(RemadeViewModel.class, (Provider) remadeViewModelProvider)
          .put(CameraViewModel.class, (Provider) cameraViewModelProvider)
          .put(
              CameraEffectsSelectViewModel.class,
              (Provider) cameraEffectsSelectViewModelProvider)
          .put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider)
          .put(
              HomeCampaignOperationViewModel.class,
              (Provider) homeCampaignOperationViewModelProvider)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider)
          .build();
    }

    /**
     * A new factory and a new map are built on every call. Two injected members that each call
     * this method therefore hold distinct factory instances backed by the same providers.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The guide view factory gets its own ViewModelFactory instance, separate from the one
     * injected into the fragment's factory field.
     */
    private EffectsGuideViewFactoryImpl getEffectsGuideViewFactoryImpl() {
      return new EffectsGuideViewFactoryImpl(getViewModelFactory());
    }

    /**
     * The unchecked cast is needed because each typed provider is stored in the map as a raw
     * Provider of ViewModel. Each provider here is built from providers held by the outer
     * component, so those fields must already be assigned before any subcomponent is created.
     * Otherwise a factory would capture a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CameraMainControllerFragmentSubcomponentBuilder builder) {
      // CameraViewModel takes only the camera module's media repository, not the import module's
      // repository of the same simple name.
      this.cameraViewModelProvider =
          CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);
      // Two arguments here have non-obvious roles. The context and the effects directory file are
      // passed alongside the repository and the task executor. Since the File type cannot tell
      // directory providers apart, the argument position alone decides which directory is used.
      this.cameraEffectsSelectViewModelProvider =
          CameraEffectsSelectViewModel_Factory.create(
              provideEffectsRepository$effects_releaseProvider,
              provideContextProvider,
              provideTaskExecutorProvider,
              providerEffectsDirProvider);
      this.drStrangeViewModelProvider =
          DrStrangeViewModel_Factory.create(
              provideDrStrangeSPRepository$effects_releaseProvider, shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider =
          HomeCampaignOperationViewModel_Factory.create(
              provideOperationRepositoryImpl$operation_releaseProvider,
              provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // The order of these ten providers must match the parameter order of
      // EditorViewModel_Factory.create. Three of them are File providers for the video cache,
      // saved video and subtitle directories, and swapping them would still compile.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              provideContextProvider,
              videoProjectRepositoryImplProvider,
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
              provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              provideShareRepository$editor_releaseProvider,
              videoProjectRepositoryImplProvider,
              shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              videoProjectRepositoryImplProvider,
              provideLocationRepository$editor_releaseProvider,
              provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
      // This uses the import module's MediaRepository, referenced by its fully qualified name on
      // the outer field, which is distinct from the camera MediaRepository.
      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(CameraMainControllerFragment fragment) {
      injectCameraMainControllerFragment(fragment);
    }

    /**
     * This returns the same instance it received, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private CameraMainControllerFragment injectCameraMainControllerFragment(
        CameraMainControllerFragment instance) {
      // The child fragment injector is set first so that nested fragments can be injected once
      // this fragment attaches them.
      BaseFragment_MembersInjector.injectChildFragmentInjector(
              instance, getDispatchingAndroidInjectorOfFragment2());
      // The context and shoot analytics are read from the outer component's providers at injection
      // time. Whether repeated calls return the same instance depends on how those providers are
      // scoped.
      CameraMainControllerFragment_MembersInjector.injectContext(
          instance, provideContextProvider.get());
      // This injects a fresh ViewModelFactory, so ViewModels are resolved through the 17-entry map
      // above.
      CameraMainControllerFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      CameraMainControllerFragment_MembersInjector.injectMShootAnatics(
          instance, shootAnalyticsProvider.get());
      CameraMainControllerFragment_MembersInjector.injectMEffectsGuideViewFactory(
          instance, getEffectsGuideViewFactoryImpl());
      return instance;
    }
  }

  /**
   * The crop video activity subcomponent builds the same ViewModel provider set as the camera
   * controller subcomponent. Both are initialized from the same outer-component providers.
   */
  private final class CropVideoActivitySubcomponentImpl
      implements ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release.CropVideoActivitySubcomponent {
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    /**
     * All providers are assigned in initialize before any method can read them from the map.
     */
    private CropVideoActivitySubcomponentImpl(CropVideoActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // This holds the same 17 class-to-provider entries as the camera controller subcomponent's
      // map. Keep the two in step so both screens can resolve the same set of ViewModels.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, (Provider) normalRecordViewModelProvider)
          .put(RemadeViewModel.class, (Provider) remadeViewModelProvider)
          .put(CameraViewModel.class, (Provider) cameraViewModelProvider)
          .put(
              CameraEffectsSelectViewModel.class,
              (Provider) cameraEffectsSelectViewModelProvider)
          .put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider)
          .put(
              HomeCampaignOperationViewModel.class,
              (Provider) homeCampaignOperationViewModelProvider)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

  }
}
