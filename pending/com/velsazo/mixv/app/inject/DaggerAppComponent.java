package com.velsazo.mixv.app.inject;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.velsazo.mixv.animport.dao.MediaStoreDao;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportFragmentBuildersModule_ContributeBucketListFragment$import_release;
import com.velsazo.mixv.app.MixvApplication;
import com.velsazo.mixv.app.analytics.impl.EventAnalyticsImpl;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.PermissionAnalytics;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.inject.BaseModule;
import com.velsazo.mixv.base.upload.UploadManager;
import com.velsazo.mixv.base.vendor.UpdatePlugin;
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
import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.MediaRepositoryImpl;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.CommonDataRepository;
import com.velsazo.mixv.data.repository.Repository;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl;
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
import com.velsazo.mixv.editor.repository.EditorRepository;
import com.velsazo.mixv.editor.repository.MusicRepository;
import com.velsazo.mixv.editor.repository.ShareRepository;
import com.velsazo.mixv.editor.repository.StickerRepository;
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.ShareRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.StickerRepositoryImpl;
import com.velsazo.mixv.editor.repository.location.AMapLocationRepository;
import com.velsazo.mixv.editor.repository.location.LocationRepository;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepository;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepositoryImpl;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl;
import com.velsazo.mixv.operation.dao.OperationDao;
import com.velsazo.mixv.operation.database.OperationDatabase;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeOperationActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributePushActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeSplashActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release;
import com.velsazo.mixv.operation.repository.OperationDataBaseRepository;
import com.velsazo.mixv.operation.repository.OperationNetRepository;
import com.velsazo.mixv.operation.repository.impl.OperationDataBaseRepositoryImpl;
import com.velsazo.mixv.operation.repository.impl.OperationNetRepositoryImpl;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepository;
import com.velsazo.mixv.sticker.repository.StickerMaterialRepositoryImpl;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepository;
import com.velsazo.mixv.subtitle.repository.SubtitleMaterialRepositoryImpl;
import com.velsazo.mixv.theme.repository.ThemeRepository;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

// Dagger-generated application component holding the providers and subcomponent
// builders of the app's dependency graph.
public final class DaggerAppComponent implements AppComponent {
  /**
   * These are the module instances kept by the component, alongside the providers below.
   */
  private BaseModule baseModule;

  private AppComponent.InternalModule internalModule;

  /**
   * Context, Application on provideApplicationProvider and MixvApplication on seedInstanceProvider
   * are three separate providers. Each is requested as a distinct type.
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

  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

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
   * The video cache directory and the general cache directory on the next field are both
   * Provider<File>. Swapping them would compile without error.
   */
  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> provideCacheDirProvider;

  private Provider<StickerMaterialRepositoryImpl> stickerMaterialRepositoryImplProvider;

  private Provider<StickerMaterialRepository> provideStickerMaterialRepository$sticker_releaseProvider;

  private Provider<SubtitleMaterialRepositoryImpl> subtitleMaterialRepositoryImplProvider;

  private Provider<SubtitleMaterialRepository> provideSubtitleMaterialRepository$subtitle_releaseProvider;

  private Provider<DrStrangeSPRepositoryImpl> drStrangeSPRepositoryImplProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release.EffectsUpgradeDialogFragmentSubcomponent.Builder> effectsUpgradeDialogFragmentSubcomponentBuilderProvider;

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

}
