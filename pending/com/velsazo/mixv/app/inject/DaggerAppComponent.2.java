package com.velsazo.mixv.app.inject;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import com.velsazo.mixv.animport.activity.CropVideoActivity;
import com.velsazo.mixv.animport.activity.SelectVideoActivity;
import com.velsazo.mixv.animport.fragment.BucketListFragment;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportFragmentBuildersModule_ContributeBucketListFragment$import_release;
import com.velsazo.mixv.app.init.ActivatorInitManager;
import com.velsazo.mixv.app.init.BuglyInitManager;
import com.velsazo.mixv.app.init.SensorsAnalyticsInitManager;
import com.velsazo.mixv.app.init.TeemoAnalyticsInitManager;
import com.velsazo.mixv.app.init.UmengAnalyticsInitManager;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;
import com.velsazo.mixv.camera.activity.CameraActivity;
import com.velsazo.mixv.camera.activity.CommonWebViewActivity;
import com.velsazo.mixv.camera.activity.SettingActivity;
import com.velsazo.mixv.camera.fragment.ARCoreCameraFragment;
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment;
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment;
import com.velsazo.mixv.camera.fragment.MTCameraFragment;
import com.velsazo.mixv.camera.init.CameraInitManager;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCameraActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeSettingActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.EditorActivity;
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
import com.velsazo.mixv.editor.inject.EditorActivitiesModule_ContributeEditorActivityInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeClipFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeEffectFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeFilterFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeLocationFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeThemeFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release;
import com.velsazo.mixv.effects.init.EffectsInitManager;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.home.LauncherActivity;
import com.velsazo.mixv.home.MainActivity;
import com.velsazo.mixv.operation.activity.HomeCampaignActivity;
import com.velsazo.mixv.operation.activity.PushActivity;
import com.velsazo.mixv.operation.activity.SplashActivity;
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment;
import com.velsazo.mixv.operation.fragment.OperationContentWebviewFragment;
import com.velsazo.mixv.operation.init.OperationNotificationInitManager;
import com.velsazo.mixv.operation.init.PushInitManager;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeOperationActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributePushActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeSplashActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release;
import com.velsazo.mixv.theme.init.ThemeInitManager;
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

/**
 * Root component that holds one Provider per injectable Android class and builds the per-type
 * dispatching injectors from them. Every Provider field must be assigned before any injector or
 * init manager is built, because the maps and getters only read the fields.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent.Builder> aRCoreCameraFragmentSubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder> adjustFragmentSubcomponentBuilderProvider;
  private Provider<ImportFragmentBuildersModule_ContributeBucketListFragment$import_release.BucketListFragmentSubcomponent.Builder> bucketListFragmentSubcomponentBuilderProvider;
  private Provider<CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.Builder> cameraActivitySubcomponentBuilderProvider;
  private Provider<CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.Builder> cameraMainControllerFragmentSubcomponentBuilderProvider;
  private Provider<CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.Builder> cameraMoreSwitchDialogFragmentSubcomponentBuilderProvider;
  private Provider<CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder> cameraRecordSettingDialogFragmentSubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder> clipFragmentSubcomponentBuilderProvider;
  private Provider<CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.Builder> commonWebViewActivitySubcomponentBuilderProvider;
  private Provider<ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release.CropVideoActivitySubcomponent.Builder> cropVideoActivitySubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder> editPanelFragmentSubcomponentBuilderProvider;
  private Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder> editorActivitySubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder> effectFragmentSubcomponentBuilderProvider;
  private Provider<OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release.EffectsUpgradeDialogFragmentSubcomponent.Builder> effectsUpgradeDialogFragmentSubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder> filterFragmentSubcomponentBuilderProvider;
  private Provider<OperationActivitiesModule_ContributeOperationActivityInjector$operation_release.HomeCampaignActivitySubcomponent.Builder> homeCampaignActivitySubcomponentBuilderProvider;
  private Provider<ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent.Builder> launcherActivitySubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent.Builder> localMusicFragmentSubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder> locationFragmentSubcomponentBuilderProvider;
  private Provider<ActivitiesModule_ContributeYourActivityInjector$app_setupRelease.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;
  private Provider<OperationActivitiesModule_ContributePushActivityInjector$operation_release.PushActivitySubcomponent.Builder> pushActivitySubcomponentBuilderProvider;
  private Provider<ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release.SelectVideoActivitySubcomponent.Builder> selectVideoActivitySubcomponentBuilderProvider;
  private Provider<CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent.Builder> settingActivitySubcomponentBuilderProvider;
  private Provider<OperationActivitiesModule_ContributeSplashActivityInjector$operation_release.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder> themeFragmentSubcomponentBuilderProvider;
  private Provider<ThemeRepositoryImpl> themeRepositoryImplProvider;
  private Provider<EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder> themeViewPagerListFragmentSubcomponentBuilderProvider;
  private Provider<EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent.Builder> transitionEffectFragmentSubcomponentBuilderProvider;
  private Provider<VideoCutAnatics> videoCutAnaticsProvider;
  private Provider<VideoEditAnatics> videoEditAnaticsProvider;
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;
  private Provider<EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent.Builder> videoSegmentsFragmentSubcomponentBuilderProvider;

  /**
   * The constructor is private so instances come only through builder(). The two initialize steps
   * run in this order, and any field one of them reads must already be set by an earlier step.
   * Otherwise a map entry or a get() call would see a null Provider.
   */
  private DaggerAppComponent(Builder builder) {

    initialize(builder);
    initialize2(builder);
  }

  /**
   * Each call returns a new, empty Builder. Every call to the built component's build yields a
   * separate component with its own Provider fields.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each Activity class to the Provider of its subcomponent builder. The capacity of 11
   * matches the eleven put calls. Adding an Activity means adding both its Provider field and a
   * put here, or injecting that Activity finds no factory. The raw (Provider) casts are needed
   * because a Provider of a specific Builder type is not a Provider of AndroidInjector.Factory<?
   * extends Activity> under Java generics.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(11)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(LauncherActivity.class, (Provider) launcherActivitySubcomponentBuilderProvider)
        .put(CameraActivity.class, (Provider) cameraActivitySubcomponentBuilderProvider)
        .put(SettingActivity.class, (Provider) settingActivitySubcomponentBuilderProvider)
        .put(CommonWebViewActivity.class, (Provider) commonWebViewActivitySubcomponentBuilderProvider)
        .put(HomeCampaignActivity.class, (Provider) homeCampaignActivitySubcomponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider)
        .put(PushActivity.class, (Provider) pushActivitySubcomponentBuilderProvider)
        .put(EditorActivity.class, (Provider) editorActivitySubcomponentBuilderProvider)
        .put(SelectVideoActivity.class, (Provider) selectVideoActivitySubcomponentBuilderProvider)
        .put(CropVideoActivity.class, (Provider) cropVideoActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * A new dispatching injector and a new map are built on every call. Lookups go by the exact
   * runtime class, so a subclass of a listed Activity is not matched by its parent's entry.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * This Receiver injector is built over an empty map, so no BroadcastReceiver has a registered
   * factory here.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver()
   {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * This covers the framework android.app.Fragment only, and it has no entries. Support-library
   * fragments are served by getDispatchingAndroidInjectorOfFragment2 instead, so putting a support
   * fragment here would not make it injectable.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * No Service has a factory in this component, so the map passed here is empty.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.<Service>newDispatchingAndroidInjector(Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
  }

  /**
   * No ContentProvider has a factory in this component, so the map passed here is empty.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider()
   {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  /**
   * Support-library fragment map. The capacity of 28 matches the twenty-eight put calls, and one
   * map key must not appear twice. Keys are exact classes, so MTCameraFragment and
   * ARCoreCameraFragment need separate entries even though both are camera fragments. The raw
   * casts serve the same purpose as in the Activity map.
   */
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(28)
        .put(CameraMainControllerFragment.class, (Provider) cameraMainControllerFragmentSubcomponentBuilderProvider)
        .put(CameraMoreSwitchDialogFragment.class, (Provider) cameraMoreSwitchDialogFragmentSubcomponentBuilderProvider)
        .put(CameraRecordSettingDialogFragment.class, (Provider) cameraRecordSettingDialogFragmentSubcomponentBuilderProvider)
        .put(MTCameraFragment.class, (Provider) mTCameraFragmentSubcomponentBuilderProvider)
        .put(ARCoreCameraFragment.class, (Provider) aRCoreCameraFragmentSubcomponentBuilderProvider)
        .put(OperationContentWebviewFragment.class, (Provider) operationContentWebviewFragmentSubcomponentBuilderProvider)
        .put(EffectsUpgradeDialogFragment.class, (Provider) effectsUpgradeDialogFragmentSubcomponentBuilderProvider)
        .put(EffectFragment.class, (Provider) effectFragmentSubcomponentBuilderProvider)
        .put(EditPanelFragment.class, (Provider) editPanelFragmentSubcomponentBuilderProvider)
        .put(ShareFragment.class, (Provider) shareFragmentSubcomponentBuilderProvider)
        .put(MusicSelectFragment.class, (Provider) musicSelectFragmentSubcomponentBuilderProvider)
        .put(LocalMusicFragment.class, (Provider) localMusicFragmentSubcomponentBuilderProvider)
        .put(VideoSegmentsFragment.class, (Provider) videoSegmentsFragmentSubcomponentBuilderProvider)
        .put(ClipFragment.class, (Provider) clipFragmentSubcomponentBuilderProvider)
        .put(MusicFragmentNew.class, (Provider) musicFragmentNewSubcomponentBuilderProvider)
        .put(MusicListFragment.class, (Provider) musicListFragmentSubcomponentBuilderProvider)
        .put(MusicEditFragment.class, (Provider) musicEditFragmentSubcomponentBuilderProvider)
        .put(MusicViewPagerListFragment.class, (Provider) musicViewPagerListFragmentSubcomponentBuilderProvider)
        .put(AdjustFragment.class, (Provider) adjustFragmentSubcomponentBuilderProvider)
        .put(FilterFragment.class, (Provider) filterFragmentSubcomponentBuilderProvider)
        .put(TransitionEffectFragment.class, (Provider) transitionEffectFragmentSubcomponentBuilderProvider)
        .put(StickerFragment.class, (Provider) stickerFragmentSubcomponentBuilderProvider)
        .put(StickerViewPagerListFragment.class, (Provider) stickerViewPagerListFragmentSubcomponentBuilderProvider)
        .put(StickerEditFragment.class, (Provider) stickerEditFragmentSubcomponentBuilderProvider)
        .put(LocationFragment.class, (Provider) locationFragmentSubcomponentBuilderProvider)
        .put(ThemeFragment.class, (Provider) themeFragmentSubcomponentBuilderProvider)
        .put(ThemeViewPagerListFragment.class, (Provider) themeViewPagerListFragmentSubcomponentBuilderProvider)
        .put(BucketListFragment.class, (Provider) bucketListFragmentSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Injector for android.support.v4.app.Fragment, built fresh on each call from the map above.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment2()
   {
    return DispatchingAndroidInjector_Factory.<android.support.v4.app.Fragment>newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  /**
   * A new EffectsInitManager is made on each call. It gets whatever instance the effects
   * repository Provider returns at that moment.
   */
  private EffectsInitManager getEffectsInitManager() {
    return new EffectsInitManager(provideEffectsRepository$effects_releaseProvider.get());
  }

  /**
   * CameraInitManager receives the value from provideCacheDirProvider. getNamedFile reads the same
   * Provider, so both see the cache directory value that this Provider supplies.
   */
  private CameraInitManager getCameraInitManager() {
    return new CameraInitManager(provideCacheDirProvider.get());
  }

  /**
   * ThemeInitManager takes the theme module's effects repository Provider, not the effects
   * module's one used in getEffectsInitManager.
   */
  private ThemeInitManager getThemeInitManager() {
    return new ThemeInitManager(provideEffectsRepository$theme_releaseProvider.get());
  }

  /**
   * Builds every init manager and passes them to provideInitManagers in this argument order.
   * Reordering the arguments changes which manager each parameter receives, and any
   * order-dependent use inside InitManagers follows that parameter order. A null result from the
   * module fails here with the shown message rather than later at the call site.
   */
  private InitManagers getInitManagers() {
    return Preconditions.checkNotNull(
        internalModule.provideInitManagers(
            new LeakCanaryManager(),
            new EditorManager(),
            new BuglyInitManager(),
            new UmengAnalyticsInitManager(),
            getEffectsInitManager(),
            getCameraInitManager(),
            new PushInitManager(),
            new OperationNotificationInitManager(),
            new TeemoAnalyticsInitManager(),
            getThemeInitManager(),
            new SensorsAnalyticsInitManager(),
            new ActivatorInitManager()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The video cache directory is derived by baseModule from the cache directory Provider. A null
   * return throws immediately with the shown message instead of handing a null File to callers.
   */
  private File getNamedFile() {
    return Preconditions.checkNotNull(
        baseModule.provideVideoCacheDir(provideCacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
