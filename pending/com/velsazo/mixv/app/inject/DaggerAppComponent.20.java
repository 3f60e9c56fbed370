package com.velsazo.mixv.app.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.base.vendor.UpdatePlugin;
import com.velsazo.mixv.camera.activity.CommonWebViewActivity;
import com.velsazo.mixv.camera.activity.SettingActivity;
import com.velsazo.mixv.camera.activity.SettingActivity_MembersInjector;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCameraActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeSettingActivityInjector$camera_release;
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
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepository;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel_Factory;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel_Factory;
import com.velsazo.mixv.operation.activity.HomeCampaignActivity;
import com.velsazo.mixv.operation.activity.OperationBaseActivity_MembersInjector;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeOperationActivityInjector$operation_release;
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
 * All module-level providers live in these fields and are shared by every activity subcomponent,
 * which reaches them through DaggerAppComponent.this.
 */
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

  /**
   * This MediaRepository is the import module's type, which differs from the camera
   * MediaRepository above, hence the fully qualified name.
   */
  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<UpdatePlugin> provideUpdatePluginProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  /**
   * This subcomponent keeps no state of its own and reads every dependency from the enclosing
   * DaggerAppComponent.
   */
  private final class HomeCampaignActivitySubcomponentImpl
      implements OperationActivitiesModule_ContributeOperationActivityInjector$operation_release.HomeCampaignActivitySubcomponent {
    private HomeCampaignActivitySubcomponentImpl(
        HomeCampaignActivitySubcomponentBuilder builder) {
    }

    @CanIgnoreReturnValue
    private HomeCampaignActivity injectHomeCampaignActivity(HomeCampaignActivity instance) {
      // The members come from BaseActivity_MembersInjector and
      // OperationBaseActivity_MembersInjector, so this activity must extend both of those base
      // classes' injected fields.
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, DaggerAppComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, DaggerAppComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, DaggerAppComponent.this.provideEventAnalyticsProvider.get());
      // This is the only injection specific to the operation base class; the activity gets no
      // ViewModelFactory.
      OperationBaseActivity_MembersInjector.injectMShootAnalytics(instance, DaggerAppComponent.this.shootAnalyticsProvider.get());
      return instance;
    }

    @Override
    public void inject(HomeCampaignActivity activity) {
      injectHomeCampaignActivity(activity);
    }
  }

  private final class HomeCampaignActivitySubcomponentBuilder
      extends OperationActivitiesModule_ContributeOperationActivityInjector$operation_release.HomeCampaignActivitySubcomponent.Builder {
    private HomeCampaignActivity seedInstance;

    @Override
    public OperationActivitiesModule_ContributeOperationActivityInjector$operation_release.HomeCampaignActivitySubcomponent build() {
      // build() refuses to proceed until seedInstance has been called, even though the impl never
      // reads the seeded activity.
      if (seedInstance == null) {
        throw new IllegalStateException(HomeCampaignActivity.class.getCanonicalName() + " must be set");
      }
      return new HomeCampaignActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(HomeCampaignActivity activity) {
      // A null activity is rejected here, so the check in build() only catches the case where
      // seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class CommonWebViewActivitySubcomponentImpl
      implements CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent {
    private CommonWebViewActivitySubcomponentImpl(CommonWebViewActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(CommonWebViewActivity activity) {
    }
  }

  private final class CommonWebViewActivitySubcomponentBuilder
      extends CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.Builder {
    private CommonWebViewActivity seedInstance;

    @Override
    public CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent build() {
      // This applies the same rule as the other builders: seedInstance must be called with a
      // non-null activity before build().
      if (seedInstance == null) {
        throw new IllegalStateException(CommonWebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new CommonWebViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CommonWebViewActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class SettingActivitySubcomponentImpl
      implements CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent {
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
     * initialize must run before injectSettingActivity is used, because the ViewModel map reads
     * the providers it assigns.
     */
    private SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // The map must list every ViewModel the activity's factory may be asked for; its size of 17
      // matches the number of put calls, and adding an entry means raising it. Entries from the
      // outer component are shared across subcomponents, while the ones built in initialize belong
      // to this subcomponent alone.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Each provider here wraps providers held by the outer component, so the outer fields must
     * already be set before any subcomponent is built. A provider is created once per
     * subcomponent, while each get() call can still build a new ViewModel.
     */
    private void initialize(final SettingActivitySubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    @CanIgnoreReturnValue
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      // The four base-activity fields are injected first and in the same order as for
      // HomeCampaignActivity. The setting-specific fields follow after them.
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // get() is called at injection time, so the activity holds the instance that exists at that
      // moment, not a provider it can query later.
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, DaggerAppComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, DaggerAppComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, DaggerAppComponent.this.provideEventAnalyticsProvider.get());
      SettingActivity_MembersInjector.injectUpdatePlugin(instance, DaggerAppComponent.this.provideUpdatePluginProvider.get());
      SettingActivity_MembersInjector.injectContext(instance, DaggerAppComponent.this.provideContextProvider.get());
      // A new ViewModelFactory and map are built on every injection instead of being cached in the
      // subcomponent.
      SettingActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class SettingActivitySubcomponentBuilder
      extends CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent.Builder {
    private SettingActivity seedInstance;

    @Override
    public CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent build() {
      // This applies the same rule as the other builders: seedInstance must be called with a
      // non-null activity before build().
      if (seedInstance == null) {
        throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * This holds the same ViewModel provider set as SettingActivitySubcomponentImpl, kept as a
   * separate copy per subcomponent.
   */
  private final class CameraActivitySubcomponentImpl
      implements CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent {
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
     * The constructor sets up the ViewModel providers that getMapOfClassOfAndProviderOfViewModel
     * reads. If the map were built before initialize ran, those entries would be null.
     */
    private CameraActivitySubcomponentImpl(CameraActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // This map must hold the same 17 entries as the one in SettingActivitySubcomponentImpl, so a
      // ViewModel added to one list has to be added to the other as well.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }
}
