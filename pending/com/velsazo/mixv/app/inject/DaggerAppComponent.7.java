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
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.fragments.EffectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.StickerFragment;
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeStickerFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release;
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
 * Root component that holds the app-wide providers and builds per-fragment subcomponents for the
 * sticker fragments. Each subcomponent creates its own view-model providers but reads the
 * repository, directory and executor providers from the fields below.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Several providers here share the type File and differ only by field name. Passing one in place
   * of another still compiles, so their order in factory calls must be checked by hand.
   */
  private Provider<File> provideVideoCacheDirProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  /**
   * Fully qualified because this is a different MediaRepository type from the camera one imported
   * above. The two are not interchangeable.
   */
  private Provider<com.velsazo.mixv.animport.repository.MediaRepository>
      provideMediaRepository$import_releaseProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<OperationDataBaseRepository>
      provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  /**
   * This field is typed ThemeRepository despite its name. EditorViewModel and ThemeViewModel
   * receive it next to the effects-module EffectsRepository.
   */
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  /**
   * Collects the fragment for one StickerFragment subcomponent before build() is called.
   */
  private final class StickerFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent.Builder {
    private StickerFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent
        build() {
      // build() fails if seedInstance was never called, so a subcomponent is never created without
      // its fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(StickerFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerFragment seedInstance) {
      // A null fragment is rejected here, at the point it is supplied, rather than later in
      // build().
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Injection graph for one StickerFragment. Its view-model providers are created in initialize()
   * and belong to this instance only. The camera-params, normal-record and remade providers come
   * from the outer component instead.
   */
  private final class StickerFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeStickerFragmentInjector$editor_release
          .StickerFragmentSubcomponent {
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
     * The builder is passed through to initialize(), which does not read from it. All inputs come
     * from the outer component's fields.
     */
    private StickerFragmentSubcomponentImpl(StickerFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The map holds exactly 17 entries, matching the capacity given here. Adding or removing a
      // view model means changing this number and the put calls together. Keys must be distinct.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(
              CameraParamsViewModel.class,
              (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider)
          .put(
              NormalRecordViewModel.class,
              (Provider) DaggerAppComponent.this.normalRecordViewModelProvider)
          .put(
              RemadeViewModel.class,
              (Provider) DaggerAppComponent.this.remadeViewModelProvider)
          .put(CameraViewModel.class, (Provider) cameraViewModelProvider)
          .put(
              CameraEffectsSelectViewModel.class,
              (Provider) cameraEffectsSelectViewModelProvider)
          .put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider)
          .put(
              HomeCampaignOperationViewModel.class,
              (Provider) homeCampaignOperationViewModelProvider)
          .put(
              SubtitleViewModel.class,
              (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(
              VideoSegmentsViewModel.class,
              (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider)
          .build();
    }

    /**
     * A new factory and a new map are built on every call, so each injected fragment gets its own
     * ViewModelFactory instance.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Runs once, from the constructor. It copies references to the outer component's providers, so
     * those outer fields must already be assigned by the time any subcomponent is built. Otherwise
     * null providers would be captured here.
     */
    private void initialize(final StickerFragmentSubcomponentBuilder builder) {

      this.cameraViewModelProvider =
          CameraViewModel_Factory.create(
              DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      // The effects-module EffectsRepository goes in first, followed by the context, the executor
      // and the effects directory.
      this.cameraEffectsSelectViewModelProvider =
          CameraEffectsSelectViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.provideTaskExecutorProvider,
              DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider =
          DrStrangeViewModel_Factory.create(
              DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider,
              DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider =
          HomeCampaignOperationViewModel_Factory.create(
              DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider,
              DaggerAppComponent.this
                  .provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // EditorViewModel takes ten providers in a fixed positional order. The last three are File
      // providers: video cache, saved video, then subtitle directory. Swapping them compiles
      // without error.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider,
              DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerAppComponent.this.provideTaskExecutorProvider,
              DaggerAppComponent.this.provideVideoCacheDirProvider,
              DaggerAppComponent.this.providerSavedVideoDirProvider,
              DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      // This factory takes the video project repository first, and the location and sticker
      // repositories after it. In MusicViewModel, ShareInfoViewModel and ThemeViewModel, by
      // contrast, that repository comes later.
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      // Uses the import-module MediaRepository, not the camera one that CameraViewModel receives.
      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(
              DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    /**
     * Entry point for the fragment; it delegates to the method below and discards the returned
     * instance.
     */
    @Override
    public void inject(StickerFragment fragment) {
      injectStickerFragment(fragment);
    }

    /**
     * The child-fragment injector is set first, then the view-model factory. Both are assigned
     * before the fragment receives its reference back.
     */
    @CanIgnoreReturnValue
    private StickerFragment injectStickerFragment(StickerFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // The factory field is set through EffectFragment's members injector. The field is therefore
      // reached through that type rather than through a StickerFragment injector.
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the fragment for one StickerViewPagerListFragment subcomponent, with the same null
   * checks as the sticker builder above.
   */
  private final class StickerViewPagerListFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release
          .StickerViewPagerListFragmentSubcomponent.Builder {
    private StickerViewPagerListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release
            .StickerViewPagerListFragmentSubcomponent
        build() {
      // Building without a seeded fragment throws, so the subcomponent always has its fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(
            StickerViewPagerListFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerViewPagerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerViewPagerListFragment seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Same graph as StickerFragmentSubcomponentImpl, with its own separate view-model providers. Any
   * change to the map or to the factory arguments has to be made in both places, or the two
   * fragments will resolve view models differently.
   */
  private final class StickerViewPagerListFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release
          .StickerViewPagerListFragmentSubcomponent {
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

    private StickerViewPagerListFragmentSubcomponentImpl(
        StickerViewPagerListFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The capacity of 17 must match the number of put calls, exactly as in the sticker
      // subcomponent's map.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(
              CameraParamsViewModel.class,
              (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider)
          .put(
              NormalRecordViewModel.class,
              (Provider) DaggerAppComponent.this.normalRecordViewModelProvider)
          .put(
              RemadeViewModel.class,
              (Provider) DaggerAppComponent.this.remadeViewModelProvider)
          .put(CameraViewModel.class, (Provider) cameraViewModelProvider)
          .put(
              CameraEffectsSelectViewModel.class,
              (Provider) cameraEffectsSelectViewModelProvider)
          .put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider)
          .put(
              HomeCampaignOperationViewModel.class,
              (Provider) homeCampaignOperationViewModelProvider)
          .put(
              SubtitleViewModel.class,
              (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(
              VideoSegmentsViewModel.class,
              (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider)
          .build();
    }

    /**
     * As above, a fresh factory wrapping a freshly built map is returned on each call.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Captures the outer component's providers, which must already be set. The builder argument is
     * not read.
     */
    private void initialize(final StickerViewPagerListFragmentSubcomponentBuilder builder) {

      this.cameraViewModelProvider =
          CameraViewModel_Factory.create(
              DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider =
          CameraEffectsSelectViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.provideTaskExecutorProvider,
              DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider =
          DrStrangeViewModel_Factory.create(
              DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider,
              DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider =
          HomeCampaignOperationViewModel_Factory.create(
              DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider,
              DaggerAppComponent.this
                  .provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // The same ten-argument order as the sticker subcomponent, including the cache, saved and
      // subtitle directories in that order.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerAppComponent.this.provideContextProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider,
              DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerAppComponent.this.provideTaskExecutorProvider,
              DaggerAppComponent.this.provideVideoCacheDirProvider,
              DaggerAppComponent.this.providerSavedVideoDirProvider,
              DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(
              DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    /**
     * Delegates to the injector below; the returned fragment is ignored.
     */
    @Override
    public void inject(StickerViewPagerListFragment fragment) {
      injectStickerViewPagerListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private StickerViewPagerListFragment injectStickerViewPagerListFragment(
        StickerViewPagerListFragment instance) {
      // The child-fragment injector is assigned before the view-model factory, matching the order
      // used for StickerFragment.
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // Unlike StickerFragment, this fragment's factory is set through its own members injector.
      StickerViewPagerListFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }
}
