package com.velsazo.mixv.app.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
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
import com.velsazo.mixv.editor.EditorActivity;
import com.velsazo.mixv.editor.EditorActivity_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorActivitiesModule_ContributeEditorActivityInjector$editor_release;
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
import com.velsazo.mixv.operation.activity.HomeCampaignActivity;
import com.velsazo.mixv.operation.activity.OperationBaseActivity_MembersInjector;
import com.velsazo.mixv.operation.activity.PushActivity;
import com.velsazo.mixv.operation.activity.SplashActivity;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeOperationActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributePushActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeSplashActivityInjector$operation_release;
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

public final class DaggerAppComponent implements AppComponent {
  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<com.velsazo.mixv.animport.repository.MediaRepository>
      provideMediaRepository$import_releaseProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<OperationDataBaseRepository>
      provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<RecordFinishAnalytics> recordFinishAnaticsProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<VideoEditAnatics> videoEditAnaticsProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  /**
   * Collects the EditorActivity instance before the subcomponent is built; build() refuses to run
   * until seedInstance has been called.
   */
  private final class EditorActivitySubcomponentBuilder
      extends EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder {

    private EditorActivity seedInstance;

    @Override
    public void seedInstance(EditorActivity instance) {
      // A null activity fails here with a NullPointerException, so build() can only find the field
      // null when seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent build() {
      // Guards against build() being called before seedInstance, naming the missing activity type
      // in the message.
      if (seedInstance == null) {
        throw new IllegalStateException(EditorActivity.class.getCanonicalName() + " must be set");
      }
      return new EditorActivitySubcomponentImpl(this);
    }
  }

  /**
   * Per-activity graph for EditorActivity: it holds ViewModel providers that depend on the outer
   * component's repositories and fills the activity's fields on inject.
   */
  private final class EditorActivitySubcomponentImpl
      implements EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent {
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

    private EditorActivitySubcomponentImpl(EditorActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Built fresh on every call, so each EditorActivity injection gets its own map, but the
     * providers inside it are the shared fields, so scoping is decided by those providers, not by
     * this map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The capacity of 17 matches the number of put calls below; adding or removing a ViewModel
      // binding means changing both, or the builder is sized wrong.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, DaggerAppComponent.this.cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, DaggerAppComponent.this.normalRecordViewModelProvider)
          .put(RemadeViewModel.class, DaggerAppComponent.this.remadeViewModelProvider)
          .put(CameraViewModel.class, cameraViewModelProvider)
          .put(CameraEffectsSelectViewModel.class, cameraEffectsSelectViewModelProvider)
          .put(DrStrangeViewModel.class, drStrangeViewModelProvider)
          .put(HomeCampaignOperationViewModel.class, homeCampaignOperationViewModelProvider)
          .put(SubtitleViewModel.class, SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, editorViewModelProvider)
          .put(MusicViewModel.class, musicViewModelProvider)
          .put(AdjustViewModel.class, AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, shareInfoViewModelProvider)
          .put(EffectViewModel.class, EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, stickerViewModelProvider)
          .put(ThemeViewModel.class, themeViewModelProvider)
          .put(SelectVideoViewModel.class, selectVideoViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Wires each editor-scoped ViewModel provider to the outer component's providers. It runs once
     * from the constructor, and getMapOfClassOfAndProviderOfViewModel reads these fields, so the
     * map must not be built before this method has run.
     */
    private void initialize(final EditorActivitySubcomponentBuilder builder) {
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
              DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // EditorViewModel takes both the effects and the theme repository; the theme one is held in
      // a field named provideEffectsRepository$theme_releaseProvider, so the two are told apart
      // only by the suffix.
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

    @Override
    public void inject(EditorActivity activity) {
      injectEditorActivity(activity);
    }

    /**
     * Base class members are injected first, then EditorActivity's own fields; the returned
     * instance is the same object that was passed in.
     */
    @CanIgnoreReturnValue
    private EditorActivity injectEditorActivity(EditorActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // Each get() call asks the outer provider for a value at injection time; whether it is
      // shared or fresh depends on how that provider was scoped.
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(
          instance, DaggerAppComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
          instance, DaggerAppComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(
          instance, DaggerAppComponent.this.provideEventAnalyticsProvider.get());
      // A new ViewModelFactory is made per injection, backed by the map of all 17 ViewModel
      // providers.
      EditorActivity_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      EditorActivity_MembersInjector.injectMShareAnalytics(
          instance, DaggerAppComponent.this.shareAnaticsProvider.get());
      EditorActivity_MembersInjector.injectMRecordFinishAnalytics(
          instance, DaggerAppComponent.this.recordFinishAnaticsProvider.get());
      EditorActivity_MembersInjector.injectMVideoEditorAnalytics(
          instance, DaggerAppComponent.this.videoEditAnaticsProvider.get());
      EditorActivity_MembersInjector.injectContext(
          instance, DaggerAppComponent.this.provideContextProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build rule as the editor builder: build() throws IllegalStateException unless
   * seedInstance was called with a non-null PushActivity.
   */
  private final class PushActivitySubcomponentBuilder
      extends OperationActivitiesModule_ContributePushActivityInjector$operation_release.PushActivitySubcomponent.Builder {

    private PushActivity seedInstance;

    @Override
    public void seedInstance(PushActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public OperationActivitiesModule_ContributePushActivityInjector$operation_release.PushActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PushActivity.class.getCanonicalName() + " must be set");
      }
      return new PushActivitySubcomponentImpl(this);
    }
  }

  private final class PushActivitySubcomponentImpl
      implements OperationActivitiesModule_ContributePushActivityInjector$operation_release.PushActivitySubcomponent {
    /**
     * Holds no state: PushActivity needs no ViewModel factory, so nothing is set up per activity.
     */
    private PushActivitySubcomponentImpl(PushActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(PushActivity activity) {
      injectPushActivity(activity);
    }

    /**
     * Injects the base activity members and then the operation-level shoot analytics; no ViewModel
     * factory is injected.
     */
    @CanIgnoreReturnValue
    private PushActivity injectPushActivity(PushActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(
          instance, DaggerAppComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
          instance, DaggerAppComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(
          instance, DaggerAppComponent.this.provideEventAnalyticsProvider.get());
      OperationBaseActivity_MembersInjector.injectMShootAnalytics(
          instance, DaggerAppComponent.this.shootAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Same seed-then-build rule for SplashActivity; a missing seed is reported by its canonical
   * class name.
   */
  private final class SplashActivitySubcomponentBuilder
      extends OperationActivitiesModule_ContributeSplashActivityInjector$operation_release.SplashActivitySubcomponent.Builder {

    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public OperationActivitiesModule_ContributeSplashActivityInjector$operation_release.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }
  }

  private final class SplashActivitySubcomponentImpl
      implements OperationActivitiesModule_ContributeSplashActivityInjector$operation_release.SplashActivitySubcomponent {
    /**
     * Holds no state, like the push subcomponent; every value comes straight from the outer
     * component's providers.
     */
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * The same member set as PushActivity: the four base activity fields plus shoot analytics from
     * the operation base class.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(
          instance, DaggerAppComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
          instance, DaggerAppComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(
          instance, DaggerAppComponent.this.provideEventAnalyticsProvider.get());
      OperationBaseActivity_MembersInjector.injectMShootAnalytics(
          instance, DaggerAppComponent.this.shootAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for HomeCampaignActivity; it keeps no fields and hands the activity straight to
   * injectHomeCampaignActivity.
   */
  private final class HomeCampaignActivitySubcomponentImpl
      implements OperationActivitiesModule_ContributeOperationActivityInjector$operation_release.HomeCampaignActivitySubcomponent {
    private HomeCampaignActivitySubcomponentImpl(HomeCampaignActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(HomeCampaignActivity activity) {
      injectHomeCampaignActivity(activity);
    }
  }
}
