package com.velsazo.mixv.app.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.base.vendor.UpdatePlugin;
import com.velsazo.mixv.camera.fragment.ARCoreCameraFragment;
import com.velsazo.mixv.camera.fragment.MTCameraFragment;
import com.velsazo.mixv.camera.fragment.MTCameraFragment_MembersInjector;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release;
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.fragments.EffectFragment;
import com.velsazo.mixv.editor.fragments.EffectFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeEffectFragmentInjector$editor_release;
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
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment;
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment_MembersInjector;
import com.velsazo.mixv.operation.fragment.OperationContentWebviewFragment;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release;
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
 * Root component that holds the app-wide providers shared by every fragment subcomponent below.
 * Each nested Impl reads these fields directly, so they must be assigned before any subcomponent
 * is built.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<UpdatePlugin> provideUpdatePluginProvider;

  /**
   * Four File providers are distinguished only by field name. Passing them to a factory in the
   * wrong position still compiles, so their order in factory calls matters.
   */
  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  /**
   * Builds the subcomponent that injects one MTCameraFragment. seedInstance must be called with a
   * non-null fragment before build().
   */
  private final class MTCameraFragmentSubcomponentBuilder
      extends CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release
          .MTCameraFragmentSubcomponent.Builder {
    private MTCameraFragment seedInstance;

    /**
     * A null fragment is rejected here with a NullPointerException, so build() can only see a null
     * seed if this method was never called.
     */
    @Override
    public void seedInstance(MTCameraFragment instance) {
      // The seed is kept only so build() can check it was supplied. The subcomponent does not read
      // the stored fragment.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release
            .MTCameraFragmentSubcomponent
        build() {
      // A missing seed fails with IllegalStateException, naming the fragment class, before any
      // subcomponent is created.
      if (seedInstance == null) {
        throw new IllegalStateException(MTCameraFragment.class.getCanonicalName() + " must be set");
      }
      return new MTCameraFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Injects MTCameraFragment with a child fragment injector, a ViewModelFactory covering all 17
   * view models, and a ShootAnatics instance.
   */
  private final class MTCameraFragmentSubcomponentImpl
      implements CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release
          .MTCameraFragmentSubcomponent {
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
     * All view model providers are wired once, at construction, so every later inject call reuses
     * the same factory objects.
     */
    private MTCameraFragmentSubcomponentImpl(MTCameraFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The builder is not read here. Only the outer component's providers feed the per-fragment
     * view model factories.
     */
    private void initialize(final MTCameraFragmentSubcomponentBuilder builder) {
      // Each factory keeps the outer component's provider fields as they are at this moment. Those
      // outer fields must already be assigned before this subcomponent is constructed, or the
      // factory captures null.
      this.cameraViewModelProvider =
          CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);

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

      // The argument order must match EditorViewModel_Factory.create. The three File providers at
      // the end are positional and share the File type.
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

      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(MTCameraFragment fragment) {
      injectMTCameraFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MTCameraFragment injectMTCameraFragment(MTCameraFragment instance) {
      // The child fragment injector is set before the fragment's own fields, following the
      // BaseFragment members-injection order.
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MTCameraFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      // get() is called on each injection, so whether the fragment shares a ShootAnatics instance
      // depends on how shootAnalyticsProvider is scoped.
      MTCameraFragment_MembersInjector.injectMShootAnatics(
          instance, shootAnalyticsProvider.get());
      return instance;
    }

    /**
     * A new map is built on every call, so each factory returned by getViewModelFactory has its
     * own map. Instances are never shared between two injections.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The 17 passed to newMapBuilder matches the number of put calls below, so the map is sized
      // exactly. Adding or removing a view model means changing this count along with the entries.
      return MapBuilder
          .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, (Provider) normalRecordViewModelProvider)
          .put(RemadeViewModel.class, (Provider) remadeViewModelProvider)
          .put(CameraViewModel.class, (Provider) cameraViewModelProvider)
          .put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider)
          .put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider)
          .put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider)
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

  /**
   * Same seed-then-build rule as the MTCameraFragment builder: a null seed throws
   * NullPointerException, and a missing seed throws IllegalStateException at build().
   */
  private final class ARCoreCameraFragmentSubcomponentBuilder
      extends CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release
          .ARCoreCameraFragmentSubcomponent.Builder {
    private ARCoreCameraFragment seedInstance;

    @Override
    public void seedInstance(ARCoreCameraFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release
            .ARCoreCameraFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ARCoreCameraFragment.class.getCanonicalName() + " must be set");
      }
      return new ARCoreCameraFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Holds no state of its own. It only sets the child fragment injector on the fragment.
   */
  private final class ARCoreCameraFragmentSubcomponentImpl
      implements CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release
          .ARCoreCameraFragmentSubcomponent {
    private ARCoreCameraFragmentSubcomponentImpl(ARCoreCameraFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ARCoreCameraFragment fragment) {
      injectARCoreCameraFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ARCoreCameraFragment injectARCoreCameraFragment(ARCoreCameraFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  /**
   * A null seed throws NullPointerException, and build() throws IllegalStateException if
   * seedInstance was never called.
   */
  private final class EffectsUpgradeDialogFragmentSubcomponentBuilder
      extends OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release
          .EffectsUpgradeDialogFragmentSubcomponent.Builder {
    private EffectsUpgradeDialogFragment seedInstance;

    @Override
    public void seedInstance(EffectsUpgradeDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release
            .EffectsUpgradeDialogFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EffectsUpgradeDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new EffectsUpgradeDialogFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Sets only the update plugin and the analytics object. It does not set a child fragment
   * injector, unlike the other subcomponents here.
   */
  private final class EffectsUpgradeDialogFragmentSubcomponentImpl
      implements OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release
          .EffectsUpgradeDialogFragmentSubcomponent {
    private EffectsUpgradeDialogFragmentSubcomponentImpl(
        EffectsUpgradeDialogFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(EffectsUpgradeDialogFragment fragment) {
      injectEffectsUpgradeDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EffectsUpgradeDialogFragment injectEffectsUpgradeDialogFragment(
        EffectsUpgradeDialogFragment instance) {
      // Both values are fetched fresh from their providers on each injection.
      EffectsUpgradeDialogFragment_MembersInjector.injectUpdatePlugin(
          instance, provideUpdatePluginProvider.get());
      EffectsUpgradeDialogFragment_MembersInjector.injectMShootAnatics(
          instance, shootAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * A null seed throws NullPointerException, and build() throws IllegalStateException if
   * seedInstance was never called.
   */
  private final class OperationContentWebviewFragmentSubcomponentBuilder
      extends OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release
          .OperationContentWebviewFragmentSubcomponent.Builder {
    private OperationContentWebviewFragment seedInstance;

    @Override
    public void seedInstance(OperationContentWebviewFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release
            .OperationContentWebviewFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            OperationContentWebviewFragment.class.getCanonicalName() + " must be set");
      }
      return new OperationContentWebviewFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Sets only the child fragment injector. This fragment receives no view model factory.
   */
  private final class OperationContentWebviewFragmentSubcomponentImpl
      implements OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release
          .OperationContentWebviewFragmentSubcomponent {
    private OperationContentWebviewFragmentSubcomponentImpl(
        OperationContentWebviewFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OperationContentWebviewFragment fragment) {
      injectOperationContentWebviewFragment(fragment);
    }

    @CanIgnoreReturnValue
    private OperationContentWebviewFragment injectOperationContentWebviewFragment(
        OperationContentWebviewFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  /**
   * A null seed throws NullPointerException, and build() throws IllegalStateException if
   * seedInstance was never called.
   */
  private final class EffectFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeEffectFragmentInjector$editor_release
          .EffectFragmentSubcomponent.Builder {
    private EffectFragment seedInstance;

    @Override
    public void seedInstance(EffectFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeEffectFragmentInjector$editor_release
            .EffectFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EffectFragment.class.getCanonicalName() + " must be set");
      }
      return new EffectFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Injects EffectFragment with the child fragment injector and then a view model factory.
   */
  private final class EffectFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeEffectFragmentInjector$editor_release
          .EffectFragmentSubcomponent {
    private EffectFragmentSubcomponentImpl(EffectFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(EffectFragment fragment) {
      injectEffectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private EffectFragment injectEffectFragment(EffectFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }
}
