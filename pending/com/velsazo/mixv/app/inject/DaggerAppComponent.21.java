package com.velsazo.mixv.app.inject;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.inject.ImportModule;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.app.MixvApplication;
import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.PermissionAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.inject.BaseModule;
import com.velsazo.mixv.base.inject.NetworkModule;
import com.velsazo.mixv.camera.activity.CameraActivity;
import com.velsazo.mixv.camera.activity.CameraActivity_MembersInjector;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCameraActivityInjector$camera_release;
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.Repository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.repository.EditorRepository;
import com.velsazo.mixv.editor.repository.MusicRepository;
import com.velsazo.mixv.editor.repository.ShareRepository;
import com.velsazo.mixv.editor.repository.StickerRepository;
import com.velsazo.mixv.editor.repository.location.LocationRepository;
import com.velsazo.mixv.editor.viewmodels.EditorViewModel;
import com.velsazo.mixv.editor.viewmodels.EditorViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.MusicViewModel;
import com.velsazo.mixv.editor.viewmodels.MusicViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.ShareInfoViewModel;
import com.velsazo.mixv.editor.viewmodels.ShareInfoViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.StickerViewModel;
import com.velsazo.mixv.editor.viewmodels.StickerViewModel_Factory;
import com.velsazo.mixv.editor.viewmodels.ThemeViewModel;
import com.velsazo.mixv.editor.viewmodels.ThemeViewModel_Factory;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepository;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel_Factory;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel_Factory;
import com.velsazo.mixv.home.LauncherActivity;
import com.velsazo.mixv.home.LauncherActivity_MembersInjector;
import com.velsazo.mixv.home.MainActivity;
import com.velsazo.mixv.home.MainActivity_MembersInjector;
import com.velsazo.mixv.operation.inject.OperationDataModule;
import com.velsazo.mixv.operation.repository.OperationDataBaseRepository;
import com.velsazo.mixv.operation.repository.OperationNetRepository;
import com.velsazo.mixv.operation.viewmodel.HomeCampaignOperationViewModel;
import com.velsazo.mixv.operation.viewmodel.HomeCampaignOperationViewModel_Factory;
import com.velsazo.mixv.theme.repository.ThemeRepository;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Root injection graph for MixvApplication. It holds one Provider per binding, and its activity
 * subcomponents read those providers directly. Every field is filled once, when the component is
 * built, and never reassigned.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

  private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;

  private Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  private Provider<PermissionAnalytics> permissionAnalyticsProvider;

  private Provider<Repository> provideRepository$data_releaseProvider;

  private BaseModule baseModule;

  private InternalModule internalModule;

  /**
   * Static builder. Modules it is not given are created with their no-argument constructors. The
   * application instance is the only input the caller must supply.
   */
  private static final class Builder extends AppComponent.Builder {
    private BaseModule baseModule;

    private InternalModule internalModule;

    private NetworkModule networkModule;

    private OperationDataModule operationDataModule;

    private ImportModule importModule;

    private MixvApplication seedInstance;

    @Override
    public AppComponent build() {
      // Each module is made only if none was set, so one supplied before build() takes precedence
      // over the default.
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (internalModule == null) {
        this.internalModule = new InternalModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (operationDataModule == null) {
        this.operationDataModule = new OperationDataModule();
      }
      if (importModule == null) {
        this.importModule = new ImportModule();
      }
      // Checked last, after the defaults are filled in. A missing application fails here with
      // IllegalStateException, not later with a null dependency.
      if (seedInstance == null) {
        throw new IllegalStateException(MixvApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(MixvApplication instance) {
      // Null is rejected at the call itself, so build() only reaches its own check when
      // seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Inner, not static, so the subcomponent it builds can read the enclosing component's provider
   * fields.
   */
  private final class CameraActivitySubcomponentBuilder extends CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.Builder {
    private CameraActivity seedInstance;

    @Override
    public CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent build() {
      // Same rule as the root builder: an activity must be seeded before build(). The seed is not
      // used by the implementation, but the check still applies.
      if (seedInstance == null) {
        throw new IllegalStateException(CameraActivity.class.getCanonicalName() + " must be set");
      }
      return new CameraActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-activity graph for CameraActivity. Its view model providers are built from the enclosing
   * component's providers, so those must already be initialized when this is created.
   */
  private final class CameraActivitySubcomponentImpl implements CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent {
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
     * All providers are set up eagerly in the constructor, so the subcomponent is fully usable as
     * soon as build() returns.
     */
    private CameraActivitySubcomponentImpl(CameraActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Every factory receives Provider objects, not instances. Dependencies are resolved only when
     * a view model is requested, and each request goes through the shared root providers.
     */
    private void initialize(final CameraActivitySubcomponentBuilder builder) {
      // Two MediaRepository types exist: this one is the camera package's, while
      // selectVideoViewModelProvider below takes the animport one.
      this.cameraViewModelProvider = CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);
      // CameraEffectsSelectViewModel and EditorViewModel share the same effects repository and
      // task executor providers.
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(provideEffectsRepository$effects_releaseProvider, provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(provideDrStrangeSPRepository$effects_releaseProvider, shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(provideOperationRepositoryImpl$operation_releaseProvider, provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // Argument order must match the EditorViewModel_Factory.create signature. Three of these are
      // File providers of the same type, so swapping them still compiles but passes the wrong
      // directory.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      // Music, share info, sticker, theme and editor view models all depend on
      // videoProjectRepositoryImplProvider.
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(CameraActivity activity) {
      injectCameraActivity(activity);
    }

    /**
     * Returns the same instance it received, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private CameraActivity injectCameraActivity(CameraActivity instance) {
      // BaseActivity's members are injected first and CameraActivity's own members after them,
      // matching the superclass-to-subclass order.
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The concrete VideoProjectRepositoryImpl is passed where BaseActivity expects its project
      // state repository.
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, provideEventAnalyticsProvider.get());
      CameraActivity_MembersInjector.injectContext(instance, provideContextProvider.get());
      // The video cache File comes from getNamedFile(), not from provideVideoCacheDirProvider.
      CameraActivity_MembersInjector.injectFileVideoCache(instance, getNamedFile());
      CameraActivity_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      CameraActivity_MembersInjector.injectMShootAnatics(instance, shootAnalyticsProvider.get());
      // EventAnalytics is injected twice, once into BaseActivity's field and once into
      // CameraActivity's own field. Each injection makes a separate get() call on the same
      // provider.
      CameraActivity_MembersInjector.injectEventAnalytics(instance, provideEventAnalyticsProvider.get());
      CameraActivity_MembersInjector.injectMKeyIndicatorAnalytics(instance, keyIndicatorAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Builder for MainActivity's subcomponent. Its seed is required but not otherwise used.
   */
  private final class MainActivitySubcomponentBuilder extends ActivitiesModule_ContributeYourActivityInjector$app_setupRelease.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivitiesModule_ContributeYourActivityInjector$app_setupRelease.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * MainActivity only needs root-level bindings, so this subcomponent keeps no providers of its
   * own.
   */
  private final class MainActivitySubcomponentImpl implements ActivitiesModule_ContributeYourActivityInjector$app_setupRelease.MainActivitySubcomponent {
    /**
     * The builder is accepted only to match the construction pattern; nothing is read from it.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, provideEventAnalyticsProvider.get());
      MainActivity_MembersInjector.injectContext(instance, provideContextProvider.get());
      // MainActivity receives the Repository interface binding, not VideoProjectRepositoryImpl,
      // even though both come from the data layer.
      MainActivity_MembersInjector.injectRepository(instance, provideRepository$data_releaseProvider.get());
      return instance;
    }
  }

  private final class LauncherActivitySubcomponentBuilder extends ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent.Builder {
    private LauncherActivity seedInstance;

    @Override
    public ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LauncherActivity.class.getCanonicalName() + " must be set");
      }
      return new LauncherActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LauncherActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * LauncherActivity only needs root-level bindings, so this subcomponent also holds no state.
   */
  private final class LauncherActivitySubcomponentImpl implements ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent {
    private LauncherActivitySubcomponentImpl(LauncherActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LauncherActivity activity) {
      injectLauncherActivity(activity);
    }

    @CanIgnoreReturnValue
    private LauncherActivity injectLauncherActivity(LauncherActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // Unlike the BaseActivity subclasses, it receives both the support and the framework
      // fragment injectors, so it can inject either kind of fragment.
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Permission analytics is the only member specific to this activity.
      LauncherActivity_MembersInjector.injectPermissionAnalytics(instance, permissionAnalyticsProvider.get());
      return instance;
    }
  }
}
