package com.velsazo.mixv.app.inject;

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
import com.velsazo.mixv.animport.activity.CropVideoActivity;
import com.velsazo.mixv.animport.activity.CropVideoActivity_MembersInjector;
import com.velsazo.mixv.animport.activity.SelectVideoActivity;
import com.velsazo.mixv.animport.activity.SelectVideoActivity_MembersInjector;
import com.velsazo.mixv.animport.dao.MediaStoreDao;
import com.velsazo.mixv.animport.fragment.BucketListFragment;
import com.velsazo.mixv.animport.fragment.BucketListFragment_MembersInjector;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportFragmentBuildersModule_ContributeBucketListFragment$import_release;
import com.velsazo.mixv.animport.inject.ImportModule;
import com.velsazo.mixv.animport.inject.ImportModule_ProvideMediaStoreDao$import_releaseFactory;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.app.MixvApplication;
import com.velsazo.mixv.home.fragment.FeedbackDialogFragment;
import com.velsazo.mixv.home.fragment.FeedbackDialogFragment_MembersInjector;
import com.velsazo.mixv.app.analytics.impl.EventAnalyticsImpl;
import com.velsazo.mixv.app.analytics.impl.EventAnalyticsImpl_Factory;
import com.velsazo.mixv.app.init.ActivatorInitManager;
import com.velsazo.mixv.app.init.BuglyInitManager;
import com.velsazo.mixv.app.init.SensorsAnalyticsInitManager;
import com.velsazo.mixv.app.init.TeemoAnalyticsInitManager;
import com.velsazo.mixv.app.init.UmengAnalyticsInitManager;
import com.velsazo.mixv.app.vendor.impl.UpdatePluginImpl_Factory;
import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.BaseApplication_MembersInjector;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.PermissionAnalytics;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsImplFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsStateFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_PermissionAnalyticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_RecordFinishAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_ShareAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_ShootAnalyticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_VideoCutAnaticsFactory;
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
import com.velsazo.mixv.base.vendor.UpdatePlugin;
import com.velsazo.mixv.camera.activity.CameraActivity;
import com.velsazo.mixv.camera.activity.CameraActivity_MembersInjector;
import com.velsazo.mixv.camera.activity.CommonWebViewActivity;
import com.velsazo.mixv.camera.activity.SettingActivity;
import com.velsazo.mixv.camera.activity.SettingActivity_MembersInjector;
import com.velsazo.mixv.camera.fragment.ARCoreCameraFragment;
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment;
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment;
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.MTCameraFragment;
import com.velsazo.mixv.camera.fragment.MTCameraFragment_MembersInjector;
import com.velsazo.mixv.camera.init.CameraInitManager;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCameraActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeSettingActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release;
import com.velsazo.mixv.camera.repository.CameraEffectFilterRepository;
import com.velsazo.mixv.camera.repository.CameraSettingRepository;
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.repository.impl.CameraEffectFilterRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.CameraEffectFilterRepositoryImpl_Factory;
import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl_Factory;
import com.velsazo.mixv.camera.repository.impl.MediaRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.MediaRepositoryImpl_Factory;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel_Factory;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl_Factory;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.CommonDataRepository;
import com.velsazo.mixv.data.repository.Repository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.RepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl_Factory;
import com.velsazo.mixv.editor.EditorActivity;
import com.velsazo.mixv.editor.EditorActivity_MembersInjector;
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
import com.velsazo.mixv.editor.inject.EditorActivitiesModule_ContributeEditorActivityInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeClipFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeEffectFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeFilterFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeLocationFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeShareFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeStickerFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeThemeFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release;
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
import com.velsazo.mixv.effects.guideview.EffectsGuideViewFactoryImpl;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepository;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepositoryImpl;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepositoryImpl_Factory;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel_Factory;
import com.velsazo.mixv.effects.init.EffectsInitManager;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl_Factory;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel_Factory;
import com.velsazo.mixv.home.LauncherActivity;
import com.velsazo.mixv.home.LauncherActivity_MembersInjector;
import com.velsazo.mixv.home.MainActivity;
import com.velsazo.mixv.home.MainActivity_MembersInjector;
import com.velsazo.mixv.operation.activity.HomeCampaignActivity;
import com.velsazo.mixv.operation.activity.OperationBaseActivity_MembersInjector;
import com.velsazo.mixv.operation.activity.PushActivity;
import com.velsazo.mixv.operation.activity.SplashActivity;
import com.velsazo.mixv.operation.dao.OperationDao;
import com.velsazo.mixv.operation.database.OperationDatabase;
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment;
import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment_MembersInjector;
import com.velsazo.mixv.operation.fragment.OperationContentWebviewFragment;
import com.velsazo.mixv.operation.init.OperationNotificationInitManager;
import com.velsazo.mixv.operation.init.PushInitManager;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeOperationActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributePushActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeSplashActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationDataModule;
import com.velsazo.mixv.operation.inject.OperationDataModule_ProvideOperationDao$operation_releaseFactory;
import com.velsazo.mixv.operation.inject.OperationDataModule_ProvideOperationDatabase$operation_releaseFactory;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release;
import com.velsazo.mixv.operation.repository.OperationDataBaseRepository;
import com.velsazo.mixv.operation.repository.OperationNetRepository;
import com.velsazo.mixv.operation.repository.impl.OperationDataBaseRepositoryImpl;
import com.velsazo.mixv.operation.repository.impl.OperationDataBaseRepositoryImpl_Factory;
import com.velsazo.mixv.operation.repository.impl.OperationNetRepositoryImpl;
import com.velsazo.mixv.operation.repository.impl.OperationNetRepositoryImpl_Factory;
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
import com.velsazo.mixv.theme.init.ThemeInitManager;
import com.velsazo.mixv.theme.repository.ThemeRepository;
import com.velsazo.mixv.theme.repository.impl.ThemeRepositoryImpl;
import com.velsazo.mixv.theme.repository.impl.ThemeRepositoryImpl_Factory;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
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


// Dagger-generated application component holding the providers and subcomponent
// builders of the app's dependency graph.
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  /**
   * These are the module instances kept by the component, alongside the providers below.
   */
  private BaseModule baseModule;
    private AppComponent.InternalModule internalModule;
  /**
   * Providers held at component level are shared by every fragment subcomponent below. They must
   * be assigned before any subcomponent is built, because the subcomponents read them in their own
   * initialize methods.
   */
  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideAppPreferencesProvider;

  /**
   * Several fields share the type Provider<File>: this one, the music, effects, internal-file,
   * saved-video, subtitle, theme, video-cache and cache directory providers. The compiler cannot
   * tell them apart, so assigning or reading the wrong one still builds but resolves a different
   * directory. Match them by field name only.
   */
  private Provider<File> provideFileDirProvider;

  /**
   * Like the other directory fields, this is a Provider<File>. Only the field name separates it
   * from the other directory providers.
   */
  private Provider<File> providerInternalMusicDirProvider;

  /**
   * Several File providers are held in separate fields, and at each use site only the field name
   * distinguishes which directory is meant.
   */
  private Provider<File> providerEffectsDirProvider;

  private Provider<File> provideInternalFileDirProvider;

  /**
   * The network stack is split into three providers: a Retrofit.Builder, the default OkHttpClient
   * and the default Retrofit. The Retrofit instance is a separate binding from the builder, so
   * anything wanting the preconfigured client should request Retrofit rather than the builder.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;
    private Provider<OkHttpClient> defaultOkHttpClientProvider;
    private Provider<Retrofit> defaultRetrofitProvider;

    private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  /**
   * The saved-video directory is another Provider<File>. Keep it distinct from the cache
   * directories declared further down.
   */
  private Provider<File> providerSavedVideoDirProvider;

  private Provider<RecordFinishAnalytics> recordFinishAnaticsProvider;

  private Provider<PermissionAnalytics> permissionAnalyticsProvider;

  /**
   * Three providers cover key indicator analytics: the concrete implementation, the
   * KeyIndicatorAnalytics interface and KeyIndicatorAnalyticsState. They are separate fields
   * because each is requested as its own type.
   */
  private Provider<KeyIndicatorAnalyticsImpl> keyIndicatorAnalyticsImplProvider;
    private Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;
    private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;
    private Provider<Application> provideApplicationProvider;

  private Provider<MixvApplication> seedInstanceProvider;

  private Provider<UpdatePlugin> provideUpdatePluginProvider;

  /**
   * AMapLocationRepository has its own provider. The LocationRepository interface is held
   * separately by provideLocationRepository$editor_releaseProvider.
   */
  private Provider<AMapLocationRepository> aMapLocationRepositoryProvider;

  private Provider<UploadManager> provideUploadManagerProvider;

  /**
   * From here on, most repositories come as a pair: a provider typed as the concrete Impl class,
   * followed by one typed as the interface. Code that depends on the interface reads the second
   * field of each pair.
   */
  private Provider<CommonDataRepositoryImpl> commonDataRepositoryImplProvider;

  private Provider<CommonDataRepository> provideCommonDataRepository$data_releaseProvider;
    private Provider<CameraPreferencesRepositoryImpl> cameraPreferencesRepositoryImplProvider;

    private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;
    private Provider<EffectsRepositoryImpl> effectsRepositoryImplProvider;

    private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  /**
   * Despite the provideEffectsRepository prefix, this field supplies ThemeRepository, not
   * EffectsRepository. Look it up by its type rather than by its name.
   */
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<Repository> provideRepository$data_releaseProvider;

    private Provider<ShootAnatics> shootAnalyticsProvider;

    private Provider<ShareAnaltics> shareAnaticsProvider;
    private Provider<EventAnalyticsImpl> eventAnalyticsImplProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;
    private Provider<CameraSettingRepositoryImpl> cameraSettingRepositoryImplProvider;

  private Provider<CameraSettingRepository> provideCameraSettingRepository$camera_releaseProvider;
    private Provider<CameraEffectFilterRepositoryImpl> cameraEffectFilterRepositoryImplProvider;

  private Provider<CameraEffectFilterRepository> provideCameraEffectFilterRepository$camera_releaseProvider;

  private Provider<MediaRepositoryImpl> mediaRepositoryImplProvider;

    private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;
  // These providers live on the outer component and are read directly by both fragment
  // subcomponents, so every ViewModel map built below shares the same underlying bindings.
  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

    private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

    private Provider<RemadeViewModel> remadeViewModelProvider;

  /**
   * The operation storage chain is declared in order: database, then DAO, then the database
   * repository implementation and its interface. The network repository follows it.
   */
  private Provider<OperationDatabase> provideOperationDatabase$operation_releaseProvider;

  private Provider<OperationDao> provideOperationDao$operation_releaseProvider;

  private Provider<OperationDataBaseRepositoryImpl> operationDataBaseRepositoryImplProvider;

  private Provider<OperationDataBaseRepository>
      provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<OperationNetRepositoryImpl> operationNetRepositoryImplProvider;

    private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  /**
   * This type and the one on the next field are used without an import. They must therefore
   * resolve from this class's own package, com.velsazo.mixv.app.inject, and moving them to another
   * package would stop this file from compiling.
   */
  private Provider<ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent.Builder> launcherActivitySubcomponentBuilderProvider;

  private Provider<ActivitiesModule_ContributeYourActivityInjector$app_setupRelease.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;
    private Provider<CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.Builder> cameraActivitySubcomponentBuilderProvider;
    private Provider<CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.Builder> commonWebViewActivitySubcomponentBuilderProvider;

  private Provider<CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent.Builder> settingActivitySubcomponentBuilderProvider;
    private Provider<CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.Builder> cameraMainControllerFragmentSubcomponentBuilderProvider;
    private Provider<CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder> cameraRecordSettingDialogFragmentSubcomponentBuilderProvider;

  /**
   * The field is named for a CameraMoreSwitchDialogFragment subcomponent, while the module member
   * is ContributeCameraSettingPanelDialogFragment. The declared type is what ties the two
   * together.
   */
  private Provider<CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.Builder> cameraMoreSwitchDialogFragmentSubcomponentBuilderProvider;

  private Provider<CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent.Builder> mTCameraFragmentSubcomponentBuilderProvider;
    private Provider<CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent.Builder> aRCoreCameraFragmentSubcomponentBuilderProvider;
    private Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder> editorActivitySubcomponentBuilderProvider;
    private Provider<EditorRepositoryImpl> editorRepositoryImplProvider;

    private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  /**
   * The "2" suffix is needed because mediaRepositoryImplProvider already names the camera module's
   * MediaRepositoryImpl. This one holds the import module's class of the same simple name, so both
   * it and the interface on the next field are written fully qualified. Renaming either field, or
   * importing one of the two classes, would bring the clash back.
   */
  private Provider<com.velsazo.mixv.animport.repository.Impl.MediaRepositoryImpl> mediaRepositoryImplProvider2;

  /**
   * This is the import module's MediaRepository. It is a different type from the camera
   * MediaRepository held by provideMediaRepository$camera_releaseProvider, even though the simple
   * names match.
   */
  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

    private Provider<File> providerSubtitleDirProvider;

  private Provider<File> providerThemeDirProvider;

  private Provider<MusicRepositoryImpl> musicRepositoryImplProvider;

    private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareRepositoryImpl> shareRepositoryImplProvider;

    private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<StickerRepositoryImpl> stickerRepositoryImplProvider;

    private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent.Builder> stickerFragmentSubcomponentBuilderProvider;
    private Provider<EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder> filterFragmentSubcomponentBuilderProvider;
    private Provider<EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder> effectFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent.Builder> localMusicFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release.MusicSelectFragmentSubcomponent.Builder> musicSelectFragmentSubcomponentBuilderProvider;
    private Provider<EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder> editPanelFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent.Builder> musicEditFragmentSubcomponentBuilderProvider;
    private Provider<EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder> clipFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent.Builder> musicViewPagerListFragmentSubcomponentBuilderProvider;
    private Provider<EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder> adjustFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeShareFragmentInjector$editor_release.ShareFragmentSubcomponent.Builder> shareFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder> musicFragmentNewSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent.Builder> stickerViewPagerListFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent.Builder> musicListFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent.Builder> stickerEditFragmentSubcomponentBuilderProvider;

  private Provider<EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder> locationFragmentSubcomponentBuilderProvider;

  private Provider<ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release.SelectVideoActivitySubcomponent.Builder> selectVideoActivitySubcomponentBuilderProvider;

  private Provider<MediaStoreDao> provideMediaStoreDao$import_releaseProvider;
    private Provider<ImportFragmentBuildersModule_ContributeBucketListFragment$import_release.BucketListFragmentSubcomponent.Builder> bucketListFragmentSubcomponentBuilderProvider;
    private Provider<ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release.CropVideoActivitySubcomponent.Builder> cropVideoActivitySubcomponentBuilderProvider;
  /**
   * Several providers here share the type File and differ only by field name. Passing one in place
   * of another still compiles, so their order in factory calls must be checked by hand.
   */
  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> provideCacheDirProvider;

  private Provider<StickerMaterialRepositoryImpl> stickerMaterialRepositoryImplProvider;

  private Provider<StickerMaterialRepository>
      provideStickerMaterialRepository$sticker_releaseProvider;

  private Provider<SubtitleMaterialRepositoryImpl> subtitleMaterialRepositoryImplProvider;

  private Provider<SubtitleMaterialRepository>
      provideSubtitleMaterialRepository$subtitle_releaseProvider;
    private Provider<DrStrangeSPRepositoryImpl> drStrangeSPRepositoryImplProvider;

    private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;
    private Provider<OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release.EffectsUpgradeDialogFragmentSubcomponent.Builder> effectsUpgradeDialogFragmentSubcomponentBuilderProvider;

  private Provider<AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease.FeedbackDialogFragmentSubcomponent.Builder> feedbackDialogFragmentSubcomponentBuilderProvider;

  /**
   * The builder type is HomeCampaignActivitySubcomponent, contributed through
   * ContributeOperationActivityInjector. The field follows the subcomponent name, not the module
   * method name.
   */
  private Provider<OperationActivitiesModule_ContributeOperationActivityInjector$operation_release.HomeCampaignActivitySubcomponent.Builder> homeCampaignActivitySubcomponentBuilderProvider;

  private Provider<OperationActivitiesModule_ContributePushActivityInjector$operation_release.PushActivitySubcomponent.Builder> pushActivitySubcomponentBuilderProvider;

    private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  /**
   * This holds OperationContentWebviewFragmentSubcomponent, contributed through
   * ContributeHomeCampaignContentWebviewFragment. The field name follows the subcomponent.
   */
  private Provider<OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release.OperationContentWebviewFragmentSubcomponent.Builder> operationContentWebviewFragmentSubcomponentBuilderProvider;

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
   * Support-library fragment map. The capacity of 29 matches the twenty-nine put calls, and one
   * map key must not appear twice. Keys are exact classes, so MTCameraFragment and
   * ARCoreCameraFragment need separate entries even though both are camera fragments. The raw
   * casts serve the same purpose as in the Activity map.
   */
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(29)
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
        .put(FeedbackDialogFragment.class, (Provider) feedbackDialogFragmentSubcomponentBuilderProvider)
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

    // Creates the subcomponent builder providers and the providers for repositories, analytics and network objects.
    private void initialize(final DaggerAppComponent.Builder builder) {
        this.mainActivitySubcomponentBuilderProvider =
                new Provider<ActivitiesModule_ContributeYourActivityInjector$app_setupRelease.MainActivitySubcomponent
                        .Builder>() {
            @Override
            public ActivitiesModule_ContributeYourActivityInjector$app_setupRelease.MainActivitySubcomponent.Builder get
                    () {
                return new MainActivitySubcomponentBuilder();
            }
        };
        this.launcherActivitySubcomponentBuilderProvider =
                new Provider<ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent
                        .Builder>() {
            @Override
            public ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent
                    .Builder get() {
                return new LauncherActivitySubcomponentBuilder();
            }
        };
        this.cameraActivitySubcomponentBuilderProvider =
                new Provider<CameraActivitiesModule_ContributeCameraActivityInjector$camera_release
                        .CameraActivitySubcomponent.Builder>() {
                    @Override
                    public CameraActivitiesModule_ContributeCameraActivityInjector$camera_release
                            .CameraActivitySubcomponent.Builder get() {
                        return new CameraActivitySubcomponentBuilder();
                    }
                };
        this.settingActivitySubcomponentBuilderProvider =
                new Provider<CameraActivitiesModule_ContributeSettingActivityInjector$camera_release
                        .SettingActivitySubcomponent.Builder>() {
                    @Override
                    public CameraActivitiesModule_ContributeSettingActivityInjector$camera_release
                            .SettingActivitySubcomponent.Builder get() {
                        return new SettingActivitySubcomponentBuilder();
                    }
                };
        this.commonWebViewActivitySubcomponentBuilderProvider =
                new Provider<CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release
                        .CommonWebViewActivitySubcomponent.Builder>() {
                    @Override
                    public CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release
                            .CommonWebViewActivitySubcomponent.Builder get() {
                        return new CommonWebViewActivitySubcomponentBuilder();
                    }
                };
        this.homeCampaignActivitySubcomponentBuilderProvider =
                new Provider<OperationActivitiesModule_ContributeOperationActivityInjector$operation_release
                        .HomeCampaignActivitySubcomponent.Builder>() {
                    @Override
                    public OperationActivitiesModule_ContributeOperationActivityInjector$operation_release
                            .HomeCampaignActivitySubcomponent.Builder get() {
                        return new HomeCampaignActivitySubcomponentBuilder();
                    }
                };
        this.splashActivitySubcomponentBuilderProvider =
                new Provider<OperationActivitiesModule_ContributeSplashActivityInjector$operation_release
                        .SplashActivitySubcomponent.Builder>() {
                    @Override
                    public OperationActivitiesModule_ContributeSplashActivityInjector$operation_release
                            .SplashActivitySubcomponent.Builder get() {
                        return new SplashActivitySubcomponentBuilder();
                    }
                };
        this.pushActivitySubcomponentBuilderProvider =
                new Provider<OperationActivitiesModule_ContributePushActivityInjector$operation_release
                        .PushActivitySubcomponent.Builder>() {
                    @Override
                    public OperationActivitiesModule_ContributePushActivityInjector$operation_release
                            .PushActivitySubcomponent.Builder get() {
                        return new PushActivitySubcomponentBuilder();
                    }
                };
        this.editorActivitySubcomponentBuilderProvider =
                new Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release
                        .EditorActivitySubcomponent.Builder>() {
                    @Override
                    public EditorActivitiesModule_ContributeEditorActivityInjector$editor_release
                            .EditorActivitySubcomponent.Builder get() {
                        return new EditorActivitySubcomponentBuilder();
                    }
                };
        this.selectVideoActivitySubcomponentBuilderProvider =
                new Provider<ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release
                        .SelectVideoActivitySubcomponent.Builder>() {
                    @Override
                    public ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release
                            .SelectVideoActivitySubcomponent.Builder get() {
                        return new SelectVideoActivitySubcomponentBuilder();
                    }
                };
        this.cropVideoActivitySubcomponentBuilderProvider =
                new Provider<ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release
                        .CropVideoActivitySubcomponent.Builder>() {
                    @Override
                    public ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release
                            .CropVideoActivitySubcomponent.Builder get() {
                        return new CropVideoActivitySubcomponentBuilder();
                    }
                };
        this.cameraMainControllerFragmentSubcomponentBuilderProvider =
                new Provider<CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release
                        .CameraMainControllerFragmentSubcomponent.Builder>() {
                    @Override
                    public CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release
                            .CameraMainControllerFragmentSubcomponent.Builder get() {
                        return new CameraMainControllerFragmentSubcomponentBuilder();
                    }
                };
        this.cameraMoreSwitchDialogFragmentSubcomponentBuilderProvider =
                new Provider<CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release
                        .CameraMoreSwitchDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release
                            .CameraMoreSwitchDialogFragmentSubcomponent.Builder get() {
                        return new CameraMoreSwitchDialogFragmentSubcomponentBuilder();
                    }
                };
        this.cameraRecordSettingDialogFragmentSubcomponentBuilderProvider =
                new Provider<CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release
                        .CameraRecordSettingDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release
                            .CameraRecordSettingDialogFragmentSubcomponent.Builder get() {
                        return new CameraRecordSettingDialogFragmentSubcomponentBuilder();
                    }
                };
        this.mTCameraFragmentSubcomponentBuilderProvider =
                new Provider<CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release
                        .MTCameraFragmentSubcomponent.Builder>() {
                    @Override
                    public CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release
                            .MTCameraFragmentSubcomponent.Builder get() {
                        return new MTCameraFragmentSubcomponentBuilder();
                    }
                };
        this.aRCoreCameraFragmentSubcomponentBuilderProvider =
                new Provider<CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release
                        .ARCoreCameraFragmentSubcomponent.Builder>() {
                    @Override
                    public CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release
                            .ARCoreCameraFragmentSubcomponent.Builder get() {
                        return new ARCoreCameraFragmentSubcomponentBuilder();
                    }
                };
        this.operationContentWebviewFragmentSubcomponentBuilderProvider =
                new Provider<OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release
                        .OperationContentWebviewFragmentSubcomponent.Builder>() {
                    @Override
                    public OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release
                            .OperationContentWebviewFragmentSubcomponent.Builder
                    get() {
                        return new OperationContentWebviewFragmentSubcomponentBuilder();
                    }
                };
        this.feedbackDialogFragmentSubcomponentBuilderProvider =
                new Provider<AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease
                        .FeedbackDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease
                            .FeedbackDialogFragmentSubcomponent.Builder get() {
                        return new FeedbackDialogFragmentSubcomponentBuilder();
                    }
                };
        this.effectsUpgradeDialogFragmentSubcomponentBuilderProvider =
                new Provider<OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release
                        .EffectsUpgradeDialogFragmentSubcomponent.Builder>() {
                    @Override
                    public OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release
                            .EffectsUpgradeDialogFragmentSubcomponent.Builder get() {
                        return new EffectsUpgradeDialogFragmentSubcomponentBuilder();
                    }
                };
        this.effectFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeEffectFragmentInjector$editor_release
                        .EffectFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeEffectFragmentInjector$editor_release
                            .EffectFragmentSubcomponent.Builder get() {
                        return new EffectFragmentSubcomponentBuilder();
                    }
                };
        this.editPanelFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release
                        .EditPanelFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release
                            .EditPanelFragmentSubcomponent.Builder get() {
                        return new EditPanelFragmentSubcomponentBuilder();
                    }
                };
        this.shareFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeShareFragmentInjector$editor_release
                        .ShareFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeShareFragmentInjector$editor_release
                            .ShareFragmentSubcomponent.Builder get() {
                        return new ShareFragmentSubcomponentBuilder();
                    }
                };
        this.musicSelectFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
                        .MusicSelectFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
                            .MusicSelectFragmentSubcomponent.Builder get() {
                        return new MusicSelectFragmentSubcomponentBuilder();
                    }
                };
        this.localMusicFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
                        .LocalMusicFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
                            .LocalMusicFragmentSubcomponent.Builder get() {
                        return new LocalMusicFragmentSubcomponentBuilder();
                    }
                };
        this.videoSegmentsFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release
                        .VideoSegmentsFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release
                            .VideoSegmentsFragmentSubcomponent.Builder get() {
                        return new VideoSegmentsFragmentSubcomponentBuilder();
                    }
                };
        this.clipFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeClipFragmentInjector$editor_release
                        .ClipFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeClipFragmentInjector$editor_release
                            .ClipFragmentSubcomponent.Builder get() {
                        return new ClipFragmentSubcomponentBuilder();
                    }
                };
        this.musicFragmentNewSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release
                        .MusicFragmentNewSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release
                            .MusicFragmentNewSubcomponent.Builder get() {
                        return new MusicFragmentNewSubcomponentBuilder();
                    }
                };
        this.musicListFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release
                        .MusicListFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release
                            .MusicListFragmentSubcomponent.Builder get() {
                        return new MusicListFragmentSubcomponentBuilder();
                    }
                };
        this.musicEditFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release
                        .MusicEditFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release
                            .MusicEditFragmentSubcomponent.Builder get() {
                        return new MusicEditFragmentSubcomponentBuilder();
                    }
                };
        this.musicViewPagerListFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
                        .MusicViewPagerListFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
                            .MusicViewPagerListFragmentSubcomponent.Builder get() {
                        return new MusicViewPagerListFragmentSubcomponentBuilder();
                    }
                };
        this.adjustFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release
                        .AdjustFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release
                            .AdjustFragmentSubcomponent.Builder get() {
                        return new AdjustFragmentSubcomponentBuilder();
                    }
                };
        this.filterFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeFilterFragmentInjector$editor_release
                        .FilterFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeFilterFragmentInjector$editor_release
                            .FilterFragmentSubcomponent.Builder get() {
                        return new FilterFragmentSubcomponentBuilder();
                    }
                };
        this.transitionEffectFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release
                        .TransitionEffectFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release
                            .TransitionEffectFragmentSubcomponent.Builder get() {
                        return new TransitionEffectFragmentSubcomponentBuilder();
                    }
                };
        this.stickerFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeStickerFragmentInjector$editor_release
                        .StickerFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeStickerFragmentInjector$editor_release
                            .StickerFragmentSubcomponent.Builder get() {
                        return new StickerFragmentSubcomponentBuilder();
                    }
                };
        this.stickerViewPagerListFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release
                        .StickerViewPagerListFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release
                            .StickerViewPagerListFragmentSubcomponent.Builder get() {
                        return new StickerViewPagerListFragmentSubcomponentBuilder();
                    }
                };
        this.stickerEditFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release
                        .StickerEditFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release
                            .StickerEditFragmentSubcomponent.Builder get() {
                        return new StickerEditFragmentSubcomponentBuilder();
                    }
                };
        this.locationFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeLocationFragmentInjector$editor_release
                        .LocationFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeLocationFragmentInjector$editor_release
                            .LocationFragmentSubcomponent.Builder get() {
                        return new LocationFragmentSubcomponentBuilder();
                    }
                };
        this.themeFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeThemeFragmentInjector$editor_release
                        .ThemeFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeThemeFragmentInjector$editor_release
                            .ThemeFragmentSubcomponent.Builder get() {
                        return new ThemeFragmentSubcomponentBuilder();
                    }
                };
        this.themeViewPagerListFragmentSubcomponentBuilderProvider =
                new Provider<EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release
                        .ThemeViewPagerListFragmentSubcomponent.Builder>() {
                    @Override
                    public EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release
                            .ThemeViewPagerListFragmentSubcomponent.Builder get() {
                        return new ThemeViewPagerListFragmentSubcomponentBuilder();
                    }
                };
        this.bucketListFragmentSubcomponentBuilderProvider =
                new Provider<ImportFragmentBuildersModule_ContributeBucketListFragment$import_release
                        .BucketListFragmentSubcomponent.Builder>() {
                    @Override
                    public ImportFragmentBuildersModule_ContributeBucketListFragment$import_release
                            .BucketListFragmentSubcomponent.Builder get() {
                        return new BucketListFragmentSubcomponentBuilder();
                    }
                };
        // The seed instance is the Application passed to the builder; every Application-based
        // provider below reads it through this provider, so it must be assigned before any of
        // them.
        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
        // DoubleCheck makes the provider return one instance for the component's lifetime, so all
        // consumers of the Application share the object created on first get().
        this.provideApplicationProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
        // Context comes from the Application through BaseModule; many repositories below take this
        // provider, so it is built early and memoized to hand every consumer the same Context.
        this.provideContextProvider =
                DoubleCheck.provider(BaseModule_ProvideContextFactory
                        .create(builder.baseModule, provideApplicationProvider));
        // One task executor is shared by the effects, theme, video project, media, editor and
        // music repositories through this memoized provider.
        this.provideTaskExecutorProvider =
                DoubleCheck.provider((Provider) AppTaskExecutorImpl_Factory.create());
        // The file directory is memoized because the effects, theme, subtitle and internal music
        // directories are all derived from it.
        this.provideFileDirProvider =
                DoubleCheck.provider(
                        BaseModule_ProvideFileDirFactory.create(
                                builder.baseModule, provideApplicationProvider));
        // Not wrapped in DoubleCheck, so each get() calls the module method again and derives a
        // fresh value from the memoized file directory.
        this.providerEffectsDirProvider =
                BaseModule_ProviderEffectsDirFactory.create(
                        builder.baseModule, provideFileDirProvider);
        // This factory builds a new EffectsRepositoryImpl on every get(); only the DoubleCheck
        // wrapper assigned next makes it a single shared instance.
        this.effectsRepositoryImplProvider =
                EffectsRepositoryImpl_Factory.create(
                        provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
        // Consumers that must share one effects repository, such as CameraParamsViewModel, read
        // this wrapper and not the raw factory above.
        this.provideEffectsRepository$effects_releaseProvider =
                DoubleCheck.provider((Provider) effectsRepositoryImplProvider);
        // The cache directory feeds the video cache directory, the OkHttp client and the share
        // repository, so it has to exist before those providers are built.
        this.provideCacheDirProvider =
                DoubleCheck.provider(
                        BaseModule_ProvideCacheDirFactory.create(
                                builder.baseModule, provideApplicationProvider));
        this.providerThemeDirProvider =
                BaseModule_ProviderThemeDirFactory.create(builder.baseModule, provideFileDirProvider);
        this.themeRepositoryImplProvider =
                ThemeRepositoryImpl_Factory.create(
                        provideContextProvider, provideTaskExecutorProvider, providerThemeDirProvider);
        // Apart from the field name this wrapper holds ThemeRepositoryImpl, so it gives out one
        // shared theme repository.
        this.provideEffectsRepository$theme_releaseProvider =
                DoubleCheck.provider((Provider) themeRepositoryImplProvider);
        // The module is copied into a field here, but nothing in this method reads it.
        this.internalModule = builder.internalModule;
        this.provideInternalFileDirProvider =
                DoubleCheck.provider(
                        BaseModule_ProvideInternalFileDirFactory.create(
                                builder.baseModule, provideApplicationProvider));
        // Depends on the memoized cache directory; not memoized itself, so each get() goes back
        // through BaseModule.
        this.provideVideoCacheDirProvider =
                BaseModule_ProvideVideoCacheDirFactory.create(builder.baseModule, provideCacheDirProvider);
        // The implementation factory is memoized directly with no separate interface provider; the
        // raw-type casts further down reuse this same instance as a
        // Provider<VideoProjectRepository>.
        this.videoProjectRepositoryImplProvider =
                DoubleCheck.provider(
                        VideoProjectRepositoryImpl_Factory.create(
                                provideContextProvider,
                                provideInternalFileDirProvider,
                                provideVideoCacheDirProvider,
                                provideTaskExecutorProvider));
        this.eventAnalyticsImplProvider =
                EventAnalyticsImpl_Factory.create(provideContextProvider);
        // The one event analytics instance that the key indicator, permission, shoot and share
        // analytics all wrap.
        this.provideEventAnalyticsProvider = DoubleCheck.provider((Provider) eventAnalyticsImplProvider);
        // Both keyIndicatorAnalyticsStateProvider and keyIndicatorAnalyticsProvider derive from
        // this memoized implementation, so state and reporting act on the same object.
        this.keyIndicatorAnalyticsImplProvider =
                DoubleCheck.provider(
                        AnalyticsModule_KeyIndicatorAnalyticsImplFactory.create(provideEventAnalyticsProvider));
        this.keyIndicatorAnalyticsStateProvider =
                DoubleCheck.provider(
                        AnalyticsModule_KeyIndicatorAnalyticsStateFactory.create(
                                keyIndicatorAnalyticsImplProvider));
        this.provideRepository$data_releaseProvider =
                DoubleCheck.provider((Provider) RepositoryImpl_Factory.create());
        this.permissionAnalyticsProvider =
                DoubleCheck.provider(
                        AnalyticsModule_PermissionAnalyticsFactory.create(provideEventAnalyticsProvider));
        // Kept as a field as well as passed to the factories; the subcomponents can read it from
        // here after the builder is gone.
        this.baseModule = builder.baseModule;
        this.cameraEffectFilterRepositoryImplProvider =
                CameraEffectFilterRepositoryImpl_Factory.create(provideContextProvider);
        this.provideCameraEffectFilterRepository$camera_releaseProvider =
                DoubleCheck.provider((Provider) cameraEffectFilterRepositoryImplProvider);
        // The app preferences are shared by the camera preferences, camera setting and DrStrange
        // repositories, so they must be built before those three.
        this.provideAppPreferencesProvider =
                DoubleCheck.provider(
                        BaseModule_ProvideAppPreferencesFactory.create(
                                builder.baseModule, provideApplicationProvider));
        this.cameraPreferencesRepositoryImplProvider =
                CameraPreferencesRepositoryImpl_Factory.create(provideAppPreferencesProvider);
        this.provideCameraPreferencesRepository$data_releaseProvider =
                DoubleCheck.provider((Provider) cameraPreferencesRepositoryImplProvider);
        this.cameraSettingRepositoryImplProvider =
                CameraSettingRepositoryImpl_Factory.create(provideAppPreferencesProvider);
        this.provideCameraSettingRepository$camera_releaseProvider =
                DoubleCheck.provider((Provider) cameraSettingRepositoryImplProvider);
        this.commonDataRepositoryImplProvider =
                CommonDataRepositoryImpl_Factory.create(provideContextProvider);
        this.provideCommonDataRepository$data_releaseProvider =
                DoubleCheck.provider((Provider) commonDataRepositoryImplProvider);
        // The view model is memoized at app scope, so every injection gets one instance built from
        // the five shared repositories.
        this.cameraParamsViewModelProvider =
                DoubleCheck.provider(
                        CameraParamsViewModel_Factory.create(
                                provideCameraEffectFilterRepository$camera_releaseProvider,
                                provideCameraPreferencesRepository$data_releaseProvider,
                                provideCameraSettingRepository$camera_releaseProvider,
                                provideCommonDataRepository$data_releaseProvider,
                                provideEffectsRepository$effects_releaseProvider));
        // The state provider above and this provider come from the same implementation provider,
        // so they are backed by one object.
        this.keyIndicatorAnalyticsProvider =
                DoubleCheck.provider(
                        AnalyticsModule_KeyIndicatorAnalyticsFactory.create(keyIndicatorAnalyticsImplProvider));
        this.shootAnalyticsProvider =
                DoubleCheck.provider(
                        AnalyticsModule_ShootAnalyticsFactory.create(
                                provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
        // The double cast through the raw Provider type widens the implementation provider to the
        // interface type without an unchecked generic conversion error; at runtime it is the same
        // provider object.
        this.normalRecordViewModelProvider =
                DoubleCheck.provider(
                        NormalRecordViewModel_Factory.create(
                                (Provider<VideoProjectRepository>) (Provider) videoProjectRepositoryImplProvider,
                                provideCameraPreferencesRepository$data_releaseProvider,
                                shootAnalyticsProvider));
        this.remadeViewModelProvider =
                DoubleCheck.provider(
                        RemadeViewModel_Factory.create(
                                (Provider<VideoProjectRepository>) (Provider) videoProjectRepositoryImplProvider,
                                provideCameraPreferencesRepository$data_releaseProvider));
        this.mediaRepositoryImplProvider =
                MediaRepositoryImpl_Factory.create(provideContextProvider, provideTaskExecutorProvider);
        this.provideMediaRepository$camera_releaseProvider =
                DoubleCheck.provider((Provider) mediaRepositoryImplProvider);
        this.drStrangeSPRepositoryImplProvider =
                DrStrangeSPRepositoryImpl_Factory.create(provideAppPreferencesProvider);
        this.provideDrStrangeSPRepository$effects_releaseProvider =
                DoubleCheck.provider((Provider) drStrangeSPRepositoryImplProvider);
        // The HTTP client takes the cache directory, so provideCacheDirProvider must be assigned
        // before this line.
        this.defaultOkHttpClientProvider =
                DoubleCheck.provider(
                        NetworkModule_DefaultOkHttpClientFactory.create(
                                builder.networkModule, provideCacheDirProvider));
        // Not memoized, so each get() yields a new Retrofit builder on top of the one shared
        // OkHttp client.
        this.retrofitBuilderProvider =
                NetworkModule_RetrofitBuilderFactory.create(
                        builder.networkModule, defaultOkHttpClientProvider);
        // The default Retrofit is memoized; the operation network and share repositories both use
        // this single instance.
        this.defaultRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModule_DefaultRetrofitFactory.create(
                                builder.networkModule,
                                provideContextProvider,
                                defaultOkHttpClientProvider,
                                retrofitBuilderProvider));
        this.operationNetRepositoryImplProvider =
                OperationNetRepositoryImpl_Factory.create(defaultRetrofitProvider);
        this.provideOperationRepositoryImpl$operation_releaseProvider =
                DoubleCheck.provider((Provider) operationNetRepositoryImplProvider);
        // The database comes from the Application and is memoized so the DAO below always draws on
        // one database instance.
        this.provideOperationDatabase$operation_releaseProvider =
                DoubleCheck.provider(
                        OperationDataModule_ProvideOperationDatabase$operation_releaseFactory.create(
                                builder.operationDataModule, provideApplicationProvider));
        this.provideOperationDao$operation_releaseProvider =
                DoubleCheck.provider(
                        OperationDataModule_ProvideOperationDao$operation_releaseFactory.create(
                                builder.operationDataModule, provideOperationDatabase$operation_releaseProvider));
        // A fresh AppTaskExecutorImpl_Factory is passed instead of provideTaskExecutorProvider, so
        // this repository does not get the memoized shared executor.
        this.operationDataBaseRepositoryImplProvider =
                OperationDataBaseRepositoryImpl_Factory.create(
                        provideOperationDao$operation_releaseProvider,
                        AppTaskExecutorImpl_Factory.create());
        this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider =
                DoubleCheck.provider((Provider) operationDataBaseRepositoryImplProvider);
        this.editorRepositoryImplProvider =
                EditorRepositoryImpl_Factory.create(
                        provideContextProvider,
                        provideCommonDataRepository$data_releaseProvider,
                        provideTaskExecutorProvider);
        this.provideEdiorRepository$editor_releaseProvider =
                DoubleCheck.provider((Provider) editorRepositoryImplProvider);
        // Unlike the other directories, the saved video directory is derived from the Context and
        // not from the file directory.
        this.providerSavedVideoDirProvider =
                BaseModule_ProviderSavedVideoDirFactory.create(builder.baseModule, provideContextProvider);
        this.providerSubtitleDirProvider =
                BaseModule_ProviderSubtitleDirFactory.create(builder.baseModule, provideFileDirProvider);
        this.providerInternalMusicDirProvider =
                BaseModule_ProviderInternalMusicDirFactory.create(builder.baseModule, provideFileDirProvider);
        this.musicRepositoryImplProvider =
                MusicRepositoryImpl_Factory.create(
                        provideContextProvider, provideTaskExecutorProvider, providerInternalMusicDirProvider);
        this.provideMusicRepository$editor_releaseProvider =
                DoubleCheck.provider((Provider) musicRepositoryImplProvider);
        // The upload manager depends only on the network module and is memoized so the share
        // repository gets one instance.
        this.provideUploadManagerProvider =
                DoubleCheck.provider(NetworkModule_ProvideUploadManagerFactory.create(builder.networkModule));
        // It also takes a fresh executor factory in place of the shared one, and reuses the single
        // video project repository through the same raw-type cast as the view models.
        this.shareRepositoryImplProvider =
                ShareRepositoryImpl_Factory.create(
                        provideContextProvider,
                        AppTaskExecutorImpl_Factory.create(),
                        provideUploadManagerProvider,
                        defaultRetrofitProvider,
                        (Provider<VideoProjectRepository>) (Provider) videoProjectRepositoryImplProvider,
                        provideCacheDirProvider);
        this.provideShareRepository$editor_releaseProvider =
                DoubleCheck.provider((Provider) shareRepositoryImplProvider);
        this.shareAnaticsProvider =
                DoubleCheck.provider(
                        AnalyticsModule_ShareAnaticsFactory.create(
                                provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
    }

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

        private Provider<MusicViewModel> musicViewModelProvider;

        private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

        private Provider<StickerViewModel> stickerViewModelProvider;

        private Provider<ThemeViewModel> themeViewModelProvider;

        private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

        private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

        private ThemeViewPagerListFragmentSubcomponentImpl(ThemeViewPagerListFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Map of ViewModel class to its provider, 17 entries, matching the capacity passed to
            // newMapBuilder. Adding or removing a ViewModel means changing both the put chain and
            // the capacity. A class missing from this map cannot be created by the
            // ViewModelFactory built from it.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider).put(NormalRecordViewModel.class, normalRecordViewModelProvider).put(RemadeViewModel.class, remadeViewModelProvider).put(CameraViewModel.class, cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, SubtitleViewModel_Factory.create()).put(EditorViewModel.class, editorViewModelProvider).put(MusicViewModel.class, musicViewModelProvider).put(AdjustViewModel.class, AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, shareInfoViewModelProvider).put(EffectViewModel.class, EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, stickerViewModelProvider).put(ThemeViewModel.class, themeViewModelProvider).put(SelectVideoViewModel.class, selectVideoViewModelProvider).build();
        }

        private ViewModelFactory getViewModelFactory() {
            // A new ViewModelFactory and a new map are built on every call, so each injected
            // fragment gets its own factory instance. The ViewModel providers inside the map are
            // the ones stored once per subcomponent.
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Wires each per-subcomponent ViewModel provider to the outer component's repository,
         * context, executor and directory providers. It runs only from the constructor, so these
         * fields are set before getMapOfClassOfAndProviderOfViewModel can read them. The builder
         * argument is not read here.
         */
        private void initialize(final ThemeViewPagerListFragmentSubcomponentBuilder builder) {
            this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
            this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
            this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
            this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
            // EditorViewModel takes ten providers. The order here must match the parameter order
            // of EditorViewModel_Factory.create. Three of the arguments are File providers (video
            // cache, saved video, subtitle dirs), so swapping two of them still compiles but
            // passes the wrong directory.
            this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
            this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
            // ThemeViewModel gets the theme repository through the field named
            // provideEffectsRepository$theme_releaseProvider. Its declared type is
            // ThemeRepository, not EffectsRepository.
            this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
        }

        @Override
        public void inject(ThemeViewPagerListFragment fragment) {
            injectThemeViewPagerListFragment(fragment);
        }

        @CanIgnoreReturnValue
        private ThemeViewPagerListFragment injectThemeViewPagerListFragment(ThemeViewPagerListFragment instance) {
            // Sets the child fragment injector first and the ViewModel factory second. Both are
            // field injections on the same instance, and neither reads the other.
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
            ThemeViewPagerListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
  }

    private final class ThemeViewPagerListFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder {
        private ThemeViewPagerListFragment seedInstance;

        @Override
        public EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent build() {
            // build() refuses to run until seedInstance has been given a fragment, so a
            // subcomponent never exists without one. seedInstance itself rejects null through
            // Preconditions.checkNotNull, so a null fragment fails at seeding rather than here.
            if (seedInstance == null) {
                throw new IllegalStateException(ThemeViewPagerListFragment.class.getCanonicalName() + " must be set");
            }
            return new ThemeViewPagerListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ThemeViewPagerListFragment fragment) {
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Same wiring as ThemeViewPagerListFragmentSubcomponentImpl, but it injects ThemeFragment. The
     * two classes are separate copies, so a change to the ViewModel set or to a provider argument
     * has to be made in both.
     */
    private final class ThemeFragmentSubcomponentImpl implements EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent {
        private Provider<CameraViewModel> cameraViewModelProvider;

        private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

        private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

        private Provider<EditorViewModel> editorViewModelProvider;

        private Provider<MusicViewModel> musicViewModelProvider;

        private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

        private Provider<StickerViewModel> stickerViewModelProvider;

        private Provider<ThemeViewModel> themeViewModelProvider;

        private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

        private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

        private ThemeFragmentSubcomponentImpl(ThemeFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Identical to the ViewModel map in ThemeViewPagerListFragmentSubcomponentImpl: 17
            // entries with capacity 17. The two maps must be kept in step.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider).put(NormalRecordViewModel.class, normalRecordViewModelProvider).put(RemadeViewModel.class, remadeViewModelProvider).put(CameraViewModel.class, cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, SubtitleViewModel_Factory.create()).put(EditorViewModel.class, editorViewModelProvider).put(MusicViewModel.class, musicViewModelProvider).put(AdjustViewModel.class, AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, shareInfoViewModelProvider).put(EffectViewModel.class, EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, stickerViewModelProvider).put(ThemeViewModel.class, themeViewModelProvider).put(SelectVideoViewModel.class, selectVideoViewModelProvider).build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Runs only from the constructor and sets the per-subcomponent ViewModel providers before
         * the map can read them. The builder argument is unused.
         */
        private void initialize(final ThemeFragmentSubcomponentBuilder builder) {
            this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
            this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
            this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
            this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
            this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
            this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
            this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
        }

        @Override
        public void inject(ThemeFragment fragment) {
            injectThemeFragment(fragment);
        }

        @CanIgnoreReturnValue
        private ThemeFragment injectThemeFragment(ThemeFragment instance) {
            // Injects the child fragment injector and then the ViewModel factory. Each call builds
            // a fresh ViewModelFactory.
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
            ThemeFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    private final class ThemeFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder {
        private ThemeFragment seedInstance;

        @Override
        public EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent build() {
            // The subcomponent cannot be built without a seeded ThemeFragment. The
            // IllegalStateException message names the fragment class.
            if (seedInstance == null) {
                throw new IllegalStateException(ThemeFragment.class.getCanonicalName() + " must be set");
            }
            return new ThemeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ThemeFragment fragment) {
            // A null fragment is rejected here by checkNotNull, before build() is ever reached.
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

  // Builds the LocationFragment subcomponent. A fragment must be seeded before build() is called.
  private final class LocationFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder {
    private LocationFragment seedInstance;

    @Override
    public void seedInstance(LocationFragment instance) {
      // Passing null fails right here through Preconditions.checkNotNull, not later in build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent build() {
      // A builder that was never seeded is rejected rather than producing a subcomponent with no
      // fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(LocationFragment.class.getCanonicalName() + " must be set");
      }
      return new LocationFragmentSubcomponentImpl(this);
    }
  }

  // Builds the StickerEditFragment subcomponent under the same seeding rule as the location
  // builder.
  private final class StickerEditFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent.Builder {
    private StickerEditFragment seedInstance;

    @Override
    public void seedInstance(StickerEditFragment instance) {
      // Passing null fails right here through Preconditions.checkNotNull, not later in build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent build() {
      // A builder that was never seeded is rejected rather than producing a subcomponent with no
      // fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(StickerEditFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerEditFragmentSubcomponentImpl(this);
    }
  }

  // Injects a LocationFragment. Its ViewModel bindings mirror StickerEditFragmentSubcomponentImpl
  // entry for entry, so a change to one should be made to both.
  private final class LocationFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent {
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
     * All provider fields are assigned before the constructor returns. getViewModelFactory()
     * depends on them being non-null.
     */
    private LocationFragmentSubcomponentImpl(LocationFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Each call builds a fresh map and a fresh factory, so every injected fragment gets its own
     * ViewModelFactory instance.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Each factory is wired from the outer component's providers as they stand when this runs. Any
     * provider still null at that moment is captured as null.
     */
    private void initialize(final LocationFragmentSubcomponentBuilder builder) {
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

      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    /**
     * Maps each ViewModel class to the provider that creates it. A class with no entry here cannot
     * be produced by the ViewModelFactory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The capacity of 17 equals the number of put calls below. Adding or removing an entry
      // should update this count too.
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
     * Entry point called with the fragment instance that is to receive its members.
     */
    @Override
    public void inject(LocationFragment fragment) {
      injectLocationFragment(fragment);
    }

    /**
     * Fills the base-fragment child injector first, then the view-model factory. It returns the
     * same instance it was given.
     */
    @CanIgnoreReturnValue
    private LocationFragment injectLocationFragment(LocationFragment instance) {
      // The child fragment injector comes from the outer component, which is shared by every
      // fragment subcomponent.
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      LocationFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  // Injects a StickerEditFragment. Its ViewModel bindings mirror LocationFragmentSubcomponentImpl
  // entry for entry, so a change to one should be made to both.
  private final class StickerEditFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent {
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
     * All provider fields are assigned before the constructor returns. getViewModelFactory()
     * depends on them being non-null.
     */
    private StickerEditFragmentSubcomponentImpl(StickerEditFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Each call builds a fresh map and a fresh factory, so every injected fragment gets its own
     * ViewModelFactory instance.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Each factory is wired from the outer component's providers as they stand when this runs. Any
     * provider still null at that moment is captured as null.
     */
    private void initialize(final StickerEditFragmentSubcomponentBuilder builder) {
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

      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    /**
     * Maps each ViewModel class to the provider that creates it. The keys must stay identical to
     * the location subcomponent's map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The capacity of 17 equals the number of put calls below. Adding or removing an entry
      // should update this count too.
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
     * Entry point called with the fragment instance that is to receive its members.
     */
    @Override
    public void inject(StickerEditFragment fragment) {
      injectStickerEditFragment(fragment);
    }

    /**
     * Fills the base-fragment child injector first, then the view-model factory. It returns the
     * same instance it was given.
     */
    @CanIgnoreReturnValue
    private StickerEditFragment injectStickerEditFragment(StickerEditFragment instance) {
      // The child fragment injector comes from the outer component, which is shared by every
      // fragment subcomponent.
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance,
          DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      StickerEditFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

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
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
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
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      // This factory takes the video project repository first, and the location and sticker
      // repositories after it. In MusicViewModel, ShareInfoViewModel and ThemeViewModel, by
      // contrast, that repository comes later.
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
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
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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

  private final class TransitionEffectFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent {
    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private TransitionEffectFragmentSubcomponentImpl(TransitionEffectFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The map is rebuilt on every call, so each injection gets a fresh map. The provider objects
     * in it are the ones stored in the fields, though, so it does not copy any state.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The map holds 17 entries, one per ViewModel class, and the size passed to newMapBuilder
      // has to match them. Adding a ViewModel here means adding it to
      // FilterFragmentSubcomponentImpl as well, because both fragments otherwise resolve a
      // different set of ViewModels through the same ViewModelFactory.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider)
          .put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider)
          .put(CameraViewModel.class, (Provider) cameraViewModelProvider)
          .put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider)
          .put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider)
          .put(
              HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider)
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
     * A new ViewModelFactory is created per injection over the map above. Lookups are keyed by the
     * exact ViewModel class, so a class without an entry here cannot be obtained through this
     * factory.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The builder argument is not read. The seed fragment is only checked for non-null in build()
     * and is never used as a dependency.
     */
    private void initialize(final TransitionEffectFragmentSubcomponentBuilder builder) {
      // Camera and import each have their own MediaRepository type (camera vs animport), so the
      // two providers must not be swapped between CameraViewModel and SelectVideoViewModel.
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // The argument order must match EditorViewModel_Factory.create exactly. Three of the
      // arguments are Provider<File> (video cache, saved video, subtitle dirs), so swapping two of
      // them still compiles but hands the wrong directory to the ViewModel.
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(TransitionEffectFragment fragment) {
      injectTransitionEffectFragment(fragment);
    }

    /**
     * The instance is returned only so the call can be chained; inject() discards it.
     */
    @CanIgnoreReturnValue
    private TransitionEffectFragment injectTransitionEffectFragment(TransitionEffectFragment instance) {
      // The child fragment injector is set before the ViewModel factory, following BaseFragment's
      // own members-injector order. The dispatching injector comes from the outer component, so
      // nested fragments are served by the app-level bindings.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      TransitionEffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * The builder follows the AndroidInjector pattern: seedInstance must be called with a non-null
   * fragment before build(). Otherwise build() throws IllegalStateException naming the fragment
   * class.
   */
  private final class TransitionEffectFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent.Builder {
    private TransitionEffectFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TransitionEffectFragment.class.getCanonicalName() + " must be set");
      }
      return new TransitionEffectFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TransitionEffectFragment instance) {
      // A null fragment fails here immediately with a NullPointerException, rather than later at
      // build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * This is identical in wiring to TransitionEffectFragmentSubcomponentImpl; only the injected
   * fragment type and its members injector differ. Any change to the ViewModel set must be
   * mirrored in both classes.
   */
  private final class FilterFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent {
    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private FilterFragmentSubcomponentImpl(FilterFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Same 17-entry map as in the transition subcomponent. Keep the count and the entries in
      // sync with it.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider)
          .put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider)
          .put(CameraViewModel.class, (Provider) cameraViewModelProvider)
          .put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider)
          .put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider)
          .put(
              HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider)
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

    /**
     * The builder is not read; each FilterFragment subcomponent creates its own set of ViewModel
     * providers over the shared outer providers.
     */
    private void initialize(final FilterFragmentSubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(FilterFragment fragment) {
      injectFilterFragment(fragment);
    }

    @CanIgnoreReturnValue
    private FilterFragment injectFilterFragment(FilterFragment instance) {
      // This has the same order as the transition fragment: the child injector first, then the
      // ViewModel factory built fresh for this injection.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      FilterFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * build() requires a prior non-null seedInstance call; without one it throws
   * IllegalStateException with the FilterFragment class name.
   */
  private final class FilterFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder {
    private FilterFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FilterFragment.class.getCanonicalName() + " must be set");
      }
      return new FilterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FilterFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Injects an AdjustFragment. Each built instance creates its own set of ViewModel providers, so
   * two fragments injected through separate subcomponents do not share provider objects for the
   * subcomponent-level ViewModels.
   */
  private final class AdjustFragmentSubcomponentImpl implements EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent {
    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private AdjustFragmentSubcomponentImpl(AdjustFragmentSubcomponentBuilder builder) {

      this.initialize(builder);

    }

    /**
     * Builds the per-subcomponent ViewModel providers from the component-wide repository, context,
     * executor, directory and analytics providers. It must run before any call to
     * getMapOfClassOfAndProviderOfViewModel, because that map reads these fields and would
     * otherwise hold null providers. The builder is passed in but its seed fragment is not read
     * here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AdjustFragmentSubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // The argument order must match the EditorViewModel factory's parameter order: context,
      // project repository, camera preferences, editor repository, effects repository, theme
      // repository, executor, then the cache, saved-video and subtitle directories. The three
      // directory providers share the type File, so swapping them would still type-check.
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(AdjustFragment fragment) {
      injectAdjustFragment(fragment);
    }

    /**
     * The child fragment injector is set before the ViewModel factory, as the base fragment's
     * member comes first. The fragment passed in is returned so the call can be chained or
     * ignored.
     */
    @CanIgnoreReturnValue
    private AdjustFragment injectAdjustFragment(AdjustFragment adjustFragment) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(adjustFragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      AdjustFragment_MembersInjector.injectMViewModelFactory(adjustFragment, getViewModelFactory());
      return adjustFragment;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Each call builds a new map from the providers, so every injection gets its own
      // ViewModelFactory; nothing is cached between calls. The map is sized for exactly 17
      // entries, one per ViewModel class, so adding or removing a binding means changing the put
      // calls and this count together. Providers read here from the enclosing component are shared
      // with every subcomponent, while the others belong to this subcomponent instance. The four
      // bindings with no dependencies use a fresh factory on each call instead of a field.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    /**
     * Returns a new factory over a freshly built provider map on every call.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Builder for the AdjustFragment subcomponent. seedInstance must be called with a non-null
   * fragment before build.
   */
  private final class AdjustFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder {
    private AdjustFragment seedInstance;

    @Override
    public void seedInstance(AdjustFragment instance) {
      // A null fragment fails here at once instead of later at build.
      this.seedInstance = Preconditions.checkNotNull(instance);

    }

    @Override
    public EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent build() {
      // build refuses to run without a seeded fragment, whether seedInstance was never called or
      // was never called successfully.
      if(seedInstance == null) {
        throw new IllegalStateException(AdjustFragment.class.getCanonicalName() + " must be set");
      }
      return new AdjustFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Injects a MusicViewPagerListFragment. Its wiring mirrors the AdjustFragment subcomponent line
   * for line, so a binding change made in one usually needs the same change in the other. Each
   * built instance creates its own set of ViewModel providers.
   */
  private final class MusicViewPagerListFragmentSubcomponentImpl implements EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent {
    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private MusicViewPagerListFragmentSubcomponentImpl(MusicViewPagerListFragmentSubcomponentBuilder builder) {

      this.initialize(builder);

    }

    /**
     * Same provider setup as the AdjustFragment subcomponent. It must run before the map is built,
     * because the map reads these fields. The builder's seed fragment is not read here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MusicViewPagerListFragmentSubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // The argument order must match the EditorViewModel factory's parameters. The three trailing
      // File providers are cache, saved-video and subtitle directories, and a swap among them
      // would not be caught by the type checker.
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(MusicViewPagerListFragment fragment) {
      injectMusicViewPagerListFragment(fragment);
    }

    /**
     * The child fragment injector is set first, then the ViewModel factory. The fragment passed in
     * is returned.
     */
    @CanIgnoreReturnValue
    private MusicViewPagerListFragment injectMusicViewPagerListFragment(MusicViewPagerListFragment musicViewPagerListFragment) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(musicViewPagerListFragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      MusicViewPagerListFragment_MembersInjector.injectMViewModelFactory(musicViewPagerListFragment, getViewModelFactory());
      return musicViewPagerListFragment;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Builds a new 17-entry map on every call. The count must stay equal to the number of put
      // calls. The entries and their order are the same as in the AdjustFragment subcomponent.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Builder for the MusicViewPagerListFragment subcomponent. seedInstance must be given a non-null
   * fragment before build.
   */
  private final class MusicViewPagerListFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent.Builder {
    private MusicViewPagerListFragment seedInstance;

    @Override
    public void seedInstance(MusicViewPagerListFragment instance) {
      // A null fragment fails here at once.
      this.seedInstance = Preconditions.checkNotNull(instance);

    }

    @Override
    public EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release.MusicViewPagerListFragmentSubcomponent build() {
      // Without a seeded fragment, build throws IllegalStateException naming the fragment class.
      if(seedInstance == null) {
        throw new IllegalStateException(MusicViewPagerListFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicViewPagerListFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Builder for the music list subcomponent. The fragment must be seeded before build, which fails
   * with IllegalStateException otherwise.
   */
  private final class MusicListFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent.Builder {
    private MusicListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent build() {
      // Guards against build() being called without seedInstance(); the message names the fragment
      // class so the missing binding is easy to spot.
      if (seedInstance == null) {
        throw new IllegalStateException(MusicListFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicListFragment instance) {
      // A null fragment is rejected here, so build() can only see null when seedInstance was never
      // called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same contract as the music list builder: seedInstance is required before build, and a null
   * instance is rejected on seeding.
   */
  private final class MusicEditFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent.Builder {
    private MusicEditFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MusicEditFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicEditFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicEditFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent that injects a MusicListFragment. Its view-model providers are built once per
   * subcomponent, but they draw on the outer component's providers for every dependency.
   */
  private final class MusicListFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent {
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

    private MusicListFragmentSubcomponentImpl(MusicListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Unchecked because the factory providers are stored under their concrete view-model types and
     * later cast to raw Provider when placed in the map.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MusicListFragmentSubcomponentBuilder builder) {
      // Each factory keeps the outer provider, not a resolved value, so dependencies are fetched
      // only when a view model is actually created.
      this.cameraViewModelProvider = CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(provideEffectsRepository$effects_releaseProvider, provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(provideDrStrangeSPRepository$effects_releaseProvider, shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(provideOperationRepositoryImpl$operation_releaseProvider, provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // EditorViewModel takes ten providers in a fixed order. Reordering arguments of the same
      // type, such as the three File providers (cache, saved video, subtitle), would still compile
      // but hand the wrong directory to the view model.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(MusicListFragment fragment) {
      injectMusicListFragment(fragment);
    }

    /**
     * The return value exists only for chaining; inject() discards it.
     */
    @CanIgnoreReturnValue
    private MusicListFragment injectMusicListFragment(MusicListFragment instance) {
      // Child fragment injector is set before the view-model factory. Both come from this
      // subcomponent's graph.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      MusicListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Maps each view-model class to the provider that creates it. The map is presized for 17
     * entries, matching the puts below, so adding or removing a binding should keep the count in
     * step.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // The camera params, normal record and remade providers come from the outer component.
      // SubtitleViewModel, AdjustViewModel, EffectViewModel and VideoSegmentsViewModel use
      // factories with no dependencies, created on each map build.
      return
          MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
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

    /**
     * A new ViewModelFactory and a new map are built on every call, so each injection gets its own
     * factory instance backed by the same providers.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Mirror of MusicListFragmentSubcomponentImpl for MusicEditFragment. It builds an identical set
   * of view-model providers, so a binding change made in one subcomponent must be repeated here to
   * keep both fragments consistent.
   */
  private final class MusicEditFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent {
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

    private MusicEditFragmentSubcomponentImpl(MusicEditFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Provider wiring is duplicated from the music list subcomponent; the argument order must
     * match the same factory signatures.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MusicEditFragmentSubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(provideEffectsRepository$effects_releaseProvider, provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(provideDrStrangeSPRepository$effects_releaseProvider, shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(provideOperationRepositoryImpl$operation_releaseProvider, provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // As in the other subcomponent, the three File providers are passed in cache, saved video,
      // subtitle order, and swapping them would go unnoticed by the compiler.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(MusicEditFragment fragment) {
      injectMusicEditFragment(fragment);
    }

    /**
     * Returns the instance only to allow chaining; inject() ignores it.
     */
    @CanIgnoreReturnValue
    private MusicEditFragment injectMusicEditFragment(MusicEditFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      MusicEditFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    /**
     * Same 17-entry class-to-provider map as the music list subcomponent. Keep the presize and the
     * entries in step with it.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return
          MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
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

    /**
     * Creates a fresh factory per call; nothing is cached between injections.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }
  }

  // Subcomponent that injects one ClipFragment; it holds per-subcomponent ViewModel providers and
  // borrows repository, analytics and camera ViewModel providers from the enclosing component.
  private final class ClipFragmentSubcomponentImpl implements EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent {
    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private ClipFragmentSubcomponentImpl(ClipFragmentSubcomponentBuilder builder) {

      initialize(builder);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // The map is keyed by ViewModel class so ViewModelFactory can pick a provider by the class
      // requested; each key appears once, and MapBuilder is sized for 17 entries, matching the 17
      // puts here. A new ViewModel must be added with its own key, and a second put for the same
      // class would clash. The first three entries reuse the outer component's providers, the next
      // ones use this subcomponent's fields, and four are stateless factories created inline.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The builder argument is not read; the seed fragment is required by build() but no provider
     * here depends on it.
     */
    private void initialize(ClipFragmentSubcomponentBuilder builder) {
      // Every provider built here only wraps providers held by the enclosing DaggerAppComponent,
      // so those outer fields must already be assigned before this subcomponent is constructed; a
      // null outer provider would surface only later, when the matching ViewModel is first
      // requested.
      this.cameraViewModelProvider = CameraViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      // The effects directory File is passed last, after the task executor; it is a different
      // provider from the cache, saved video and subtitle directories used by EditorViewModel.
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideContextProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideTaskExecutorProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // EditorViewModel takes ten dependencies in the factory's parameter order: context, project
      // repository, camera preferences, editor repository, effects and theme repositories, task
      // executor, then the video cache, saved video and subtitle directories. The three File
      // providers share one type, so swapping any two would still compile but hand the wrong
      // directory.
      this.editorViewModelProvider = EditorViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideContextProvider, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideTaskExecutorProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideVideoCacheDirProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerSavedVideoDirProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(ClipFragment fragment) {
      injectClipFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ClipFragment injectClipFragment(ClipFragment instance) {
      // Each injected fragment gets the fragment-level dispatching injector from the outer
      // component so its child fragments can be injected in turn.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, com.velsazo.mixv.app.inject.DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // The analytics object is fetched once here with get() and stored on the fragment, so the
      // fragment keeps the instance the provider returned at injection time.
      ClipFragment_MembersInjector.injectMVideoEditorAnalytics(instance, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoEditAnaticsProvider.get());
      // A fresh ViewModelFactory and map are built on every injection; the providers inside are
      // created once per subcomponent in initialize.
      ClipFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      // The instance is returned only to allow chaining; inject ignores it, as the annotation
      // above permits.
      return instance;
    }
  }

  /**
   * Collects the ClipFragment instance and refuses to build a subcomponent without it.
   */
  private final class ClipFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder {
    private ClipFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent build() {
      // build() refuses to create the subcomponent until seedInstance has been called, so a
      // missing fragment fails here with the fragment's class name instead of later during
      // injection.
      if (seedInstance == null) {
        throw new IllegalStateException(ClipFragment.class.getCanonicalName() + " must be set");
      }
      return new ClipFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ClipFragment fragment) {
      // A null fragment is rejected at seeding time, so seedInstance never stores null.
      this.seedInstance = Preconditions.checkNotNull(fragment);

    }
  }

  // Subcomponent that injects one MusicFragmentNew; its providers and ViewModel map are built the
  // same way as for ClipFragment, so a change to one map normally has to be made in both.
  private final class MusicFragmentNewSubcomponentImpl implements EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent {
    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private MusicFragmentNewSubcomponentImpl(MusicFragmentNewSubcomponentBuilder builder) {

      initialize(builder);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Same 17-entry class-to-provider map as in the ClipFragment subcomponent; keys must stay
      // unique and the capacity in newMapBuilder should track the number of puts.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(MusicFragmentNewSubcomponentBuilder builder) {
      // These providers again only wrap the enclosing component's fields, which must be set before
      // this subcomponent is created.
      this.cameraViewModelProvider = CameraViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideContextProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideTaskExecutorProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      // Same ten-argument order as the ClipFragment wiring; the three File providers are
      // interchangeable by type, so their order is kept by position alone.
      this.editorViewModelProvider = EditorViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideContextProvider, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideTaskExecutorProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideVideoCacheDirProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerSavedVideoDirProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(MusicFragmentNew fragment) {
      injectMusicFragmentNew(fragment);
    }

    @CanIgnoreReturnValue
    private MusicFragmentNew injectMusicFragmentNew(MusicFragmentNew instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, com.velsazo.mixv.app.inject.DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // The ViewModel factory is set through EffectFragment's members injector, so this field is
      // declared on that type rather than on MusicFragmentNew; the analytics field below is
      // MusicFragmentNew's own.
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      // Analytics is resolved with get() at injection time and stored on the fragment.
      MusicFragmentNew_MembersInjector.injectMVideoEditorAnalytics(instance, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoEditAnaticsProvider.get());
      return instance;
    }
  }

  // Builder for the MusicFragmentNew subcomponent; a fragment must be seeded before build().
  private final class MusicFragmentNewSubcomponentBuilder extends EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder {
    private MusicFragmentNew seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent build() {
      // Without a seeded fragment build() throws IllegalStateException naming MusicFragmentNew.
      if (seedInstance == null) {
        throw new IllegalStateException(MusicFragmentNew.class.getCanonicalName() + " must be set");
      }
      return new MusicFragmentNewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicFragmentNew fragment) {
      // A null fragment is rejected here, so the later null check in build() only catches a
      // missing call.
      this.seedInstance = Preconditions.checkNotNull(fragment);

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
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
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
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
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

    /**
     * Sets the child fragment injector first, then the view model factory. The same instance is
     * returned, so callers may ignore the result.
     */
    @CanIgnoreReturnValue
    private LocalMusicFragment injectLocalMusicFragment(LocalMusicFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      LocalMusicFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  private final class MusicSelectFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
          .MusicSelectFragmentSubcomponent {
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

    private MusicSelectFragmentSubcomponentImpl(MusicSelectFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Every field must be assigned here before the map or factory methods run, because those
     * methods read them without null checks. The constructor calls this first for that reason.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MusicSelectFragmentSubcomponentBuilder builder) {
      // Providers wired here are stored per subcomponent instance. Each fragment injection
      // therefore gets its own factory chain over providers shared from the outer component.
      this.cameraViewModelProvider =
          CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
      // The effects directory goes in last here. It is a Provider<File> like the other directory
      // providers, so passing the wrong one would still compile.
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
      // The argument order must match EditorViewModel_Factory.create exactly. Several arguments
      // share the type Provider<File> (video cache, saved video and subtitle directories), so the
      // compiler cannot catch a swap between them.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerAppComponent.this.provideContextProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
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
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(
              DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(MusicSelectFragment fragment) {
      injectMusicSelectFragment(fragment);
    }

    /**
     * A new map is built on every call. The subcomponent's own providers and the outer component's
     * camera providers are mixed into one class-keyed table. The raw (Provider) casts let a
     * Provider of a concrete view model type stand in for Provider<ViewModel>.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
    getMapOfClassOfAndProviderOfViewModel() {
      // Holds 17 entries, matching the 17 puts below. The builder is sized up front, so adding or
      // removing a view model means changing this count as well. ViewModelFactory looks up
      // providers by class key, so each class may appear only once.
      return MapBuilder
          .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider)
          .put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider)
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
      return new ViewModelFactory(
          getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The child fragment injector is set before the view model factory. The return value may be
     * ignored, since the same instance passed in is what gets returned.
     */
    @CanIgnoreReturnValue
    private MusicSelectFragment injectMusicSelectFragment(MusicSelectFragment instance) {
      // Each injection asks the outer component for a fresh dispatching injector, so nested child
      // fragments can be injected too.
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // A new ViewModelFactory, over a newly built map, is created for each injection.
      MusicSelectFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the fragment instance the subcomponent is built for. build() refuses to run until
   * seedInstance has been called with a non-null fragment.
   */
  private final class MusicSelectFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
          .MusicSelectFragmentSubcomponent.Builder {
    private MusicSelectFragment seedInstance;

    @Override
    public void seedInstance(MusicSelectFragment instance) {
      // A null fragment fails right here, so build() can only reach its own check when
      // seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
        .MusicSelectFragmentSubcomponent
        build() {
      // Guards against calling build() without first calling seedInstance. The exception message
      // names the fragment class that was missing.
      if (seedInstance == null) {
        throw new IllegalStateException(
            MusicSelectFragment.class.getCanonicalName() + " must be set");
      }
      // The constructor gets the builder itself, but initialize does not read the seeded instance.
      // Only the outer component's providers are used.
      return new MusicSelectFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Same wiring as the music select subcomponent: the same ten providers and the same 17-entry
   * map, built from the outer component's shared providers.
   */
  private final class ShareFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeShareFragmentInjector$editor_release
          .ShareFragmentSubcomponent {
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

    private ShareFragmentSubcomponentImpl(
        ShareFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * These assignments must stay in step with the music select subcomponent's initialize. Both
     * build identical view model maps.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ShareFragmentSubcomponentBuilder builder) {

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
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerAppComponent.this.provideContextProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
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
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(
              DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
    getMapOfClassOfAndProviderOfViewModel() {
      // The size hint of 17 must equal the number of puts that follow. Class keys must not repeat.
      return MapBuilder
          .<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider)
          .put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider)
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
      return new ViewModelFactory(
          getMapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(ShareFragment fragment) {
      injectShareFragment(fragment);
    }

    /**
     * Besides the child fragment injector and view model factory, this also sets the share
     * analytics instance directly.
     */
    @CanIgnoreReturnValue
    private ShareFragment injectShareFragment(ShareFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      ShareFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      // Calls get() at injection time, so the fragment receives a concrete ShareAnaltics instance
      // rather than a provider. Whether it shares that instance with the ShareInfoViewModel
      // depends on how the outer provider is scoped.
      ShareFragment_MembersInjector.injectMShareAnalytics(
          instance, shareAnaticsProvider.get());
      return instance;
    }
  }

  /**
   * Same seeding rule as the music select builder: seedInstance must be given a non-null fragment
   * before build() is called.
   */
  private final class LocalMusicFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
          .LocalMusicFragmentSubcomponent.Builder {
    private LocalMusicFragment seedInstance;

    @Override
    public void seedInstance(LocalMusicFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
        .LocalMusicFragmentSubcomponent
        build() {
      // Reached only when seedInstance was never called, because a null argument is already
      // rejected in seedInstance.
      if (seedInstance == null) {
        throw new IllegalStateException(
            LocalMusicFragment.class.getCanonicalName() + " must be set");
      }
      return new LocalMusicFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Injects one EffectFragment. It holds its own view model providers, built from the outer
   * component's shared providers, so every instance gets a fresh set of factories.
   */
  private final class EffectFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeEffectFragmentInjector$editor_release
              .EffectFragmentSubcomponent {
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
     * The builder is accepted but not read; the seed fragment is only checked for null by the
     * builder.
     */
    private EffectFragmentSubcomponentImpl(EffectFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * The capacity of 17 matches the number of put calls below; adding or removing a view model
     * means changing both. Each class key may appear only once.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The fields used here are assigned in initialize(), which the constructor calls first, so
      // this map never holds a null provider from this class. The four create() calls with no
      // arguments are for view models that take no injected dependencies.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, normalRecordViewModelProvider)
          .put(RemadeViewModel.class, remadeViewModelProvider)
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

    /**
     * Builds a new map and factory on every call, so each injected fragment gets its own
     * ViewModelFactory instance.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Only wraps providers and does not call get(), so nothing is created until a view model is
     * asked for. The order of these assignments does not matter, since none of them reads another
     * field of this class.
     */
    private void initialize(final EffectFragmentSubcomponentBuilder builder) {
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
      // The argument order must match the EditorViewModel_Factory.create signature. Several
      // arguments share a type, such as the three File directory providers and the two effects and
      // theme repositories, so swapping two of them would still compile but would pass the wrong
      // value.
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
      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(EffectFragment fragment) {
      injectEffectFragment(fragment);
    }

    /**
     * Sets the child fragment injector before the view model factory, so both fields are filled by
     * the time this returns.
     */
    @CanIgnoreReturnValue
    private EffectFragment injectEffectFragment(EffectFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the EditPanelFragment to be injected. The subcomponent cannot be built without it.
   */
  private final class EditPanelFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release
              .EditPanelFragmentSubcomponent.Builder {
    private EditPanelFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release
            .EditPanelFragmentSubcomponent build() {
      // Fails fast with the fragment's class name if seedInstance() was never called, so an
      // unseeded subcomponent is never returned.
      if (seedInstance == null) {
        throw new IllegalStateException(EditPanelFragment.class.getCanonicalName() + " must be set");
      }
      return new EditPanelFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditPanelFragment instance) {
      // A null fragment is rejected here rather than later in build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same wiring as the effect fragment subcomponent. The two map builders and the two initialize
   * methods must be kept in step by hand when a view model is added.
   */
  private final class EditPanelFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release
              .EditPanelFragmentSubcomponent {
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
     * The builder is accepted but not read beyond the null check already made in build().
     */
    private EditPanelFragmentSubcomponentImpl(EditPanelFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * The 17 entries must match the capacity and must stay the same as in the effect fragment map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17)
          .put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider)
          .put(NormalRecordViewModel.class, normalRecordViewModelProvider)
          .put(RemadeViewModel.class, remadeViewModelProvider)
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
     * Each call to the constructor wraps the shared outer providers anew; it does not create any
     * repository or view model itself.
     */
    private void initialize(final EditPanelFragmentSubcomponentBuilder builder) {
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
      this.selectVideoViewModelProvider =
          SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(EditPanelFragment fragment) {
      injectEditPanelFragment(fragment);
    }

    /**
     * Injection order is the child fragment injector first, then the view model factory.
     */
    @CanIgnoreReturnValue
    private EditPanelFragment injectEditPanelFragment(EditPanelFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      EditPanelFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the ShareFragment to be injected. build() refuses to run until seedInstance() has
   * been given a non-null fragment.
   */
  private final class ShareFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeShareFragmentInjector$editor_release
              .ShareFragmentSubcomponent.Builder {
    private ShareFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeShareFragmentInjector$editor_release
            .ShareFragmentSubcomponent build() {
      // Throws IllegalStateException naming the fragment class when no instance was seeded.
      if (seedInstance == null) {
        throw new IllegalStateException(ShareFragment.class.getCanonicalName() + " must be set");
      }
      return new ShareFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShareFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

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

  private final class FeedbackDialogFragmentSubcomponentBuilder
      extends AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease
          .FeedbackDialogFragmentSubcomponent.Builder {
    private FeedbackDialogFragment seedInstance;

    @Override
    public void seedInstance(FeedbackDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease
            .FeedbackDialogFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FeedbackDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new FeedbackDialogFragmentSubcomponentImpl(this);
    }
  }

  private final class FeedbackDialogFragmentSubcomponentImpl
      implements AppFragmentBuildersModule_ContributeFeedbackDialogFragment$app_setupRelease
          .FeedbackDialogFragmentSubcomponent {
    private FeedbackDialogFragmentSubcomponentImpl(
        FeedbackDialogFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FeedbackDialogFragment fragment) {
      injectFeedbackDialogFragment(fragment);
    }

    @CanIgnoreReturnValue
    private FeedbackDialogFragment injectFeedbackDialogFragment(FeedbackDialogFragment instance) {
      FeedbackDialogFragment_MembersInjector.injectContext(instance, provideContextProvider.get());
      FeedbackDialogFragment_MembersInjector.injectShareAnaltics(
          instance, shareAnaticsProvider.get());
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

    private final class CameraRecordSettingDialogFragmentSubcomponentBuilder extends CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder {
        private CameraRecordSettingDialogFragment seedInstance;

        @Override
        public CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent build() {
            // build() without a prior seedInstance call fails fast with IllegalStateException
            // naming the fragment class, instead of injecting into nothing.
            if (seedInstance == null) {
                throw new IllegalStateException(CameraRecordSettingDialogFragment.class.getCanonicalName() + " must be set");
            }
            return new CameraRecordSettingDialogFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CameraRecordSettingDialogFragment fragment) {
            // A null fragment is rejected with a NullPointerException; build() relies on this
            // field being non-null only after a successful seed.
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Per-fragment subcomponent; its own providers use the outer component's repositories,
     * executor, context and directories, so view models share those dependencies across fragments.
     */
    private final class CameraRecordSettingDialogFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent {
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

        private CameraRecordSettingDialogFragmentSubcomponentImpl(CameraRecordSettingDialogFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Only wires providers here; no view model is constructed until the ViewModelFactory asks
         * for one. The builder argument is not read, and the seeded fragment plays no part in the
         * wiring.
         */
        private void initialize(final CameraRecordSettingDialogFragmentSubcomponentBuilder builder) {
            // Reads outer fields at this moment, so a null outer provider is captured as null and
            // fails only later, when the view model is requested.
            this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
            this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
            this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
            this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
            // Arguments are positional and several share a type. The three File providers must
            // stay in the order video cache, saved video, subtitle, and the two repositories from
            // effects and theme must also keep their order. Swapping either pair still compiles
            // but wires the wrong object.
            this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
            this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
            this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Holds 17 entries, matching the capacity passed to newMapBuilder; keep the two in
            // step when adding or removing a view model. Three entries reuse the outer component's
            // providers, ten use this subcomponent's fields, and four call a no-argument create()
            // each time the map is built. Each key must appear once, because the factory looks
            // view models up by class.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
        }

        private ViewModelFactory getViewModelFactory() {
            // A fresh map and factory are built on every call, so each injected fragment gets its
            // own ViewModelFactory; the providers inside it are the ones fixed in initialize.
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(CameraRecordSettingDialogFragment fragment) {
            injectCameraRecordSettingDialogFragment(fragment);
        }

        /**
         * Returns the same instance it was given, so callers may ignore the result.
         */
        @CanIgnoreReturnValue
        private CameraRecordSettingDialogFragment injectCameraRecordSettingDialogFragment(CameraRecordSettingDialogFragment instance) {
            // Only the view model factory is injected into this fragment; view models are obtained
            // through it afterwards.
            CameraRecordSettingDialogFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    /**
     * Same view model set as the record setting subcomponent, plus a Context injected directly
     * into the fragment.
     */
    private final class CameraMoreSwitchDialogFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent {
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

        private CameraMoreSwitchDialogFragmentSubcomponentImpl(CameraMoreSwitchDialogFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Duplicates the wiring of the CameraRecordSettingDialogFragment subcomponent line for
         * line; a dependency change to any view model factory has to be made in both places.
         */
        private void initialize(final CameraMoreSwitchDialogFragmentSubcomponentBuilder builder) {
            this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
            this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
            this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
            this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
            // Same positional wiring as the CameraRecordSettingDialogFragment subcomponent; the
            // File and repository arguments must keep this exact order.
            this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
            this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
            this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Must list the same 17 keys as the CameraRecordSettingDialogFragment subcomponent, so
            // both dialogs resolve any view model class the same way; update both maps together.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(CameraMoreSwitchDialogFragment fragment) {
            injectCameraMoreSwitchDialogFragment(fragment);
        }

        /**
         * Returns its argument unchanged; inject() discards it.
         */
        @CanIgnoreReturnValue
        private CameraMoreSwitchDialogFragment injectCameraMoreSwitchDialogFragment(CameraMoreSwitchDialogFragment instance) {
            // The Context is fetched with get() at injection time, so the fragment holds the
            // resolved instance rather than a provider. provideContextProvider must therefore be
            // assigned before this dialog is injected.
            CameraMoreSwitchDialogFragment_MembersInjector.injectContext(instance, DaggerAppComponent.this.provideContextProvider.get());
            // The factory is injected after the Context. Each call builds its own factory, as in
            // getViewModelFactory.
            CameraMoreSwitchDialogFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
            return instance;
        }
    }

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

    @CanIgnoreReturnValue
    private CropVideoActivity injectCropVideoActivity(CropVideoActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, provideEventAnalyticsProvider.get());
      CropVideoActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      CropVideoActivity_MembersInjector.injectContext(instance, provideContextProvider.get());
      CropVideoActivity_MembersInjector.injectEventAnalytics(instance, provideEventAnalyticsProvider.get());
      CropVideoActivity_MembersInjector.injectMVideoCutAnatics(instance, videoCutAnaticsProvider.get());
      return instance;
    }

    private void initialize(final CropVideoActivitySubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(provideEffectsRepository$effects_releaseProvider, provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(provideDrStrangeSPRepository$effects_releaseProvider, shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(provideOperationRepositoryImpl$operation_releaseProvider, provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(CropVideoActivity activity) {
      injectCropVideoActivity(activity);
    }
  }

  private final class CropVideoActivitySubcomponentBuilder extends ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release.CropVideoActivitySubcomponent.Builder {
    private CropVideoActivity seedInstance;

    @Override
    public ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release.CropVideoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CropVideoActivity.class.getCanonicalName() + " must be set");
      }
      return new CropVideoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CropVideoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SelectVideoActivitySubcomponentImpl implements ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release.SelectVideoActivitySubcomponent {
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

    private SelectVideoActivitySubcomponentImpl(SelectVideoActivitySubcomponentBuilder builder) {

      initialize(builder);

    }

    @CanIgnoreReturnValue
    private SelectVideoActivity injectSelectVideoActivity(SelectVideoActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, provideEventAnalyticsProvider.get());
      SelectVideoActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      SelectVideoActivity_MembersInjector.injectMFileVideoCache(instance, getNamedFile());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final SelectVideoActivitySubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(provideEffectsRepository$effects_releaseProvider, provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(provideDrStrangeSPRepository$effects_releaseProvider, shootAnalyticsProvider);
      this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(provideOperationRepositoryImpl$operation_releaseProvider, provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(provideMediaRepository$import_releaseProvider);
    }

    @Override
    public void inject(SelectVideoActivity activity) {
      injectSelectVideoActivity(activity);
    }
  }

  private final class SelectVideoActivitySubcomponentBuilder extends ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release.SelectVideoActivitySubcomponent.Builder {
    private SelectVideoActivity seedInstance;

    @Override
    public ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release.SelectVideoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SelectVideoActivity.class.getCanonicalName() + " must be set");
      }
      return new SelectVideoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SelectVideoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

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
          .put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider)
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
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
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
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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
    private HomeCampaignActivitySubcomponentImpl(
        HomeCampaignActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(HomeCampaignActivity activity) {
      injectHomeCampaignActivity(activity);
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
      BaseActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(activity, DaggerAppComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(activity, DaggerAppComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(activity, DaggerAppComponent.this.provideEventAnalyticsProvider.get());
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
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, (Provider) DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, (Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      // Music, share info, sticker, theme and editor view models all depend on
      // videoProjectRepositoryImplProvider.
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, (Provider) videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, (Provider) videoProjectRepositoryImplProvider);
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
