package com.velsazo.mixv.app.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.dao.MediaStoreDao;
import com.velsazo.mixv.animport.fragment.BucketListFragment;
import com.velsazo.mixv.animport.fragment.BucketListFragment_MembersInjector;
import com.velsazo.mixv.animport.inject.ImportFragmentBuildersModule_ContributeBucketListFragment$import_release;
import com.velsazo.mixv.animport.inject.ImportModule_ProvideMediaStoreDao$import_releaseFactory;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.app.MixvApplication;
import com.velsazo.mixv.app.vendor.impl.UpdatePluginImpl_Factory;
import com.velsazo.mixv.base.BaseApplication_MembersInjector;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.inject.AnalyticsModule_RecordFinishAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_VideoCutAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_VideoEditAnaticsFactory;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.base.vendor.UpdatePlugin;
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release;
import com.velsazo.mixv.editor.repository.EditorRepository;
import com.velsazo.mixv.editor.repository.MusicRepository;
import com.velsazo.mixv.editor.repository.ShareRepository;
import com.velsazo.mixv.editor.repository.StickerRepository;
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
import com.velsazo.mixv.sticker.repository.StickerMaterialRepository;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepositoryImpl;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepositoryImpl_Factory;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepository;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepositoryImpl;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepositoryImpl_Factory;
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel;
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel_Factory;
import com.velsazo.mixv.theme.repository.ThemeRepository;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger-style component wiring for the app. Most fields hold Provider objects, and each one is
 * built from other providers, so a field must be assigned before any factory that reads it is
 * created. Otherwise the factory captures a null provider and fails when first asked for an
 * instance.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<com.velsazo.mixv.animport.repository.Impl.MediaRepositoryImpl> mediaRepositoryImplProvider2;

  private Provider<com.velsazo.mixv.animport.repository.MediaRepository>
      provideMediaRepository$import_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<OperationDataBaseRepository>
      provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<AMapLocationRepository> aMapLocationRepositoryProvider;

  private Provider<SubtitleMaterialRepositoryImpl> subtitleMaterialRepositoryImplProvider;

  private Provider<SubtitleMaterialRepository>
      provideSubtitleMaterialRepository$subtitle_releaseProvider;

  private Provider<StickerMaterialRepositoryImpl> stickerMaterialRepositoryImplProvider;

  private Provider<StickerMaterialRepository>
      provideStickerMaterialRepository$sticker_releaseProvider;

  private Provider<StickerRepositoryImpl> stickerRepositoryImplProvider;

  private Provider<MediaStoreDao> provideMediaStoreDao$import_releaseProvider;

  private Provider<UpdatePlugin> provideUpdatePluginProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;

  private Provider<RecordFinishAnalytics> recordFinishAnaticsProvider;

  private Provider<VideoEditAnatics> videoEditAnaticsProvider;

  private Provider<VideoCutAnatics> videoCutAnaticsProvider;

  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  /**
   * Second half of provider setup. It reads providerSubtitleDirProvider, provideContextProvider,
   * provideTaskExecutorProvider, provideEventAnalyticsProvider and keyIndicatorAnalyticsProvider,
   * all assigned outside this method, so those must already be set when it runs.
   */
  private void initialize2(final Builder builder) {
    this.aMapLocationRepositoryProvider =
        AMapLocationRepository_Factory.create(provideContextProvider);
    // DoubleCheck makes the location repository a lazily created single instance for this
    // component. Factory-created providers return a new instance on each get(). The raw cast
    // widens Provider<AMapLocationRepository> to Provider<LocationRepository>.
    this.provideLocationRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) aMapLocationRepositoryProvider);
    this.subtitleMaterialRepositoryImplProvider =
        SubtitleMaterialRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider, providerSubtitleDirProvider);
    // Wrapped once here and reused by stickerRepositoryImplProvider below, so the sticker
    // repository and any other consumer share one subtitle material repository.
    this.provideSubtitleMaterialRepository$subtitle_releaseProvider =
        DoubleCheck.provider((Provider) subtitleMaterialRepositoryImplProvider);
    this.stickerMaterialRepositoryImplProvider =
        StickerMaterialRepositoryImpl_Factory.create(
            provideContextProvider, provideTaskExecutorProvider);
    this.provideStickerMaterialRepository$sticker_releaseProvider =
        DoubleCheck.provider((Provider) stickerMaterialRepositoryImplProvider);
    // Depends on the three DoubleCheck providers above, which is why this assignment must come
    // after them. Moving it earlier would capture nulls.
    this.stickerRepositoryImplProvider =
        StickerRepositoryImpl_Factory.create(
            provideSubtitleMaterialRepository$subtitle_releaseProvider,
            provideStickerMaterialRepository$sticker_releaseProvider,
            provideLocationRepository$editor_releaseProvider);
    this.provideStickerRepository$editor_releaseProvider =
        DoubleCheck.provider((Provider) stickerRepositoryImplProvider);
    // builder.importModule is passed to the module factory, so the builder must carry that module
    // before this runs.
    this.provideMediaStoreDao$import_releaseProvider =
        DoubleCheck.provider(
            ImportModule_ProvideMediaStoreDao$import_releaseFactory.create(
                builder.importModule, provideContextProvider));
    // This is the import module's MediaRepositoryImpl, distinct from the camera MediaRepository
    // field, and is named with the suffix 2 to avoid a clash. It needs the DAO provider assigned
    // just above.
    this.mediaRepositoryImplProvider2 =
        com.velsazo.mixv.animport.repository.Impl.MediaRepositoryImpl_Factory.create(
            provideMediaStoreDao$import_releaseProvider, provideTaskExecutorProvider);
    this.provideMediaRepository$import_releaseProvider =
        DoubleCheck.provider((Provider) mediaRepositoryImplProvider2);
    // UpdatePluginImpl_Factory takes no dependencies, so this provider can be created at any point
    // in the setup order.
    this.provideUpdatePluginProvider =
        DoubleCheck.provider(
            (Provider)
                UpdatePluginImpl_Factory.create());
    this.recordFinishAnaticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_RecordFinishAnaticsFactory.create(provideEventAnalyticsProvider));
    // Unlike the other two analytics providers, this one also needs keyIndicatorAnalyticsProvider,
    // which must be assigned before this method runs.
    this.videoEditAnaticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_VideoEditAnaticsFactory.create(
                provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
    this.videoCutAnaticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_VideoCutAnaticsFactory.create(provideEventAnalyticsProvider));
  }

  @Override
  public void inject(MixvApplication mixvApplication) {
    injectMixvApplication(mixvApplication);
  }

  @CanIgnoreReturnValue
  private MixvApplication injectMixvApplication(MixvApplication instance) {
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
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Fully qualified because the support-library DaggerApplication_MembersInjector shares its
    // simple name with the framework one imported above.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance,
        getDispatchingAndroidInjectorOfFragment2());
    BaseApplication_MembersInjector.injectInitManagers(instance, getInitManagers());
    return instance;
  }

  /**
   * Per-fragment subcomponent. A new instance, with fresh view-model factory providers, is built
   * for each BucketListFragment injection. The repository providers it reads belong to the outer
   * component.
   */
  private final class BucketListFragmentSubcomponentImpl
      implements ImportFragmentBuildersModule_ContributeBucketListFragment$import_release
      .BucketListFragmentSubcomponent {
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

    private BucketListFragmentSubcomponentImpl(BucketListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Maps each ViewModel class to the provider that creates it, with 17 entries; the capacity
     * hint of 17 matches this count. Keys must be unique, so adding a view model means adding one
     * put and raising the hint. Providers for the three view models with no dependencies are
     * created inline with create(). The camera-params, normal-record and remade entries use
     * providers owned by the outer component.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, (Provider) normalRecordViewModelProvider)
          .put(RemadeViewModel.class, (Provider) remadeViewModelProvider)
          .put(CameraViewModel.class, (Provider) cameraViewModelProvider)
          .put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider)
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
     * A new ViewModelFactory and a new map are built on every call. Here that means once per
     * fragment injection.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Builds the view-model providers used by the map. It only reads outer-component fields, so
     * the outer component must be fully initialized first. The builder argument is not read here.
     */
    private void initialize(final BucketListFragmentSubcomponentBuilder builder) {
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
      // The argument order must match EditorViewModel_Factory.create's parameter order. Several
      // arguments share a type, including three File providers and two EffectsRepository-named
      // providers, so swapping them would still compile but would wire the wrong directories or
      // repositories.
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
      // Uses the import-module MediaRepository, not the camera one used by
      // cameraViewModelProvider.
      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(BucketListFragment fragment) {
      injectBucketListFragment(fragment);
    }

    /**
     * The child fragment injector is set before the view-model factory. Both are fields on the
     * fragment that must be filled before it uses them.
     */
    @CanIgnoreReturnValue
    private BucketListFragment injectBucketListFragment(BucketListFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance,
          getDispatchingAndroidInjectorOfFragment2());
      BucketListFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the fragment instance for the subcomponent. seedInstance must be called with a
   * non-null fragment before build().
   */
  private final class BucketListFragmentSubcomponentBuilder
      extends ImportFragmentBuildersModule_ContributeBucketListFragment$import_release
      .BucketListFragmentSubcomponent.Builder {
    private BucketListFragment seedInstance;

    @Override
    public ImportFragmentBuildersModule_ContributeBucketListFragment$import_release
            .BucketListFragmentSubcomponent
        build() {
      // Fails fast with the fragment's class name when build() is called without a seed instance.
      if (seedInstance == null) {
        throw new IllegalStateException(
            BucketListFragment.class.getCanonicalName() + " must be set");
      }
      return new BucketListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BucketListFragment fragment) {
      // checkNotNull rejects null here, so a null fragment fails at seeding rather than at
      // build().
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for ThemeViewPagerListFragment. It declares view-model provider fields matching
   * part of the bucket-list subcomponent's set.
   */
  private final class ThemeViewPagerListFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release
      .ThemeViewPagerListFragmentSubcomponent {
    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;
  }
}
