package com.velsazo.mixv.app.inject;

import android.app.Application;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportFragmentBuildersModule_ContributeBucketListFragment$import_release;
import com.velsazo.mixv.app.analytics.impl.EventAnalyticsImpl;
import com.velsazo.mixv.app.analytics.impl.EventAnalyticsImpl_Factory;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsImplFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsStateFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_PermissionAnalyticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_ShareAnaticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_ShootAnalyticsFactory;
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
import com.velsazo.mixv.base.inject.NetworkModule_DefaultOkHttpClientFactory;
import com.velsazo.mixv.base.inject.NetworkModule_DefaultRetrofitFactory;
import com.velsazo.mixv.base.inject.NetworkModule_ProvideUploadManagerFactory;
import com.velsazo.mixv.base.inject.NetworkModule_RetrofitBuilderFactory;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCameraActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraActivitiesModule_ContributeSettingActivityInjector$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release;
import com.velsazo.mixv.camera.repository.impl.CameraEffectFilterRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.CameraEffectFilterRepositoryImpl_Factory;
import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl_Factory;
import com.velsazo.mixv.camera.repository.impl.MediaRepositoryImpl_Factory;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel_Factory;
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl_Factory;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.RepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl_Factory;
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
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl;
import com.velsazo.mixv.editor.repository.impl.EditorRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.impl.MusicRepositoryImpl_Factory;
import com.velsazo.mixv.editor.repository.impl.ShareRepositoryImpl_Factory;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepositoryImpl;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepositoryImpl_Factory;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl_Factory;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeOperationActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributePushActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationActivitiesModule_ContributeSplashActivityInjector$operation_release;
import com.velsazo.mixv.operation.inject.OperationDataModule_ProvideOperationDao$operation_releaseFactory;
import com.velsazo.mixv.operation.inject.OperationDataModule_ProvideOperationDatabase$operation_releaseFactory;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release;
import com.velsazo.mixv.operation.inject.OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release;
import com.velsazo.mixv.operation.repository.impl.OperationDataBaseRepositoryImpl_Factory;
import com.velsazo.mixv.operation.repository.impl.OperationNetRepositoryImpl_Factory;
import com.velsazo.mixv.theme.repository.impl.ThemeRepositoryImpl_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    private Provider<CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent.Builder> aRCoreCameraFragmentSubcomponentBuilderProvider;
    private Provider<EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder> adjustFragmentSubcomponentBuilderProvider;
    private BaseModule baseModule;
    private Provider<ImportFragmentBuildersModule_ContributeBucketListFragment$import_release.BucketListFragmentSubcomponent.Builder> bucketListFragmentSubcomponentBuilderProvider;
    private Provider<CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.Builder> cameraActivitySubcomponentBuilderProvider;
    private Provider<CameraEffectFilterRepositoryImpl> cameraEffectFilterRepositoryImplProvider;
    private Provider<CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.Builder> cameraMainControllerFragmentSubcomponentBuilderProvider;
    private Provider<CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.Builder> cameraMoreSwitchDialogFragmentSubcomponentBuilderProvider;
    private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;
    private Provider<CameraPreferencesRepositoryImpl> cameraPreferencesRepositoryImplProvider;
    private Provider<CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder> cameraRecordSettingDialogFragmentSubcomponentBuilderProvider;
    private Provider<CameraSettingRepositoryImpl> cameraSettingRepositoryImplProvider;
    private Provider<EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder> clipFragmentSubcomponentBuilderProvider;
    private Provider<CommonDataRepositoryImpl> commonDataRepositoryImplProvider;
    private Provider<CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.Builder> commonWebViewActivitySubcomponentBuilderProvider;
    private Provider<ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release.CropVideoActivitySubcomponent.Builder> cropVideoActivitySubcomponentBuilderProvider;
    private Provider<OkHttpClient> defaultOkHttpClientProvider;
    private Provider<Retrofit> defaultRetrofitProvider;
    private Provider<DrStrangeSPRepositoryImpl> drStrangeSPRepositoryImplProvider;
    private Provider<EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder> editPanelFragmentSubcomponentBuilderProvider;
    private Provider<EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder> editorActivitySubcomponentBuilderProvider;
    private Provider<EditorRepositoryImpl> editorRepositoryImplProvider;
    private Provider<EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder> effectFragmentSubcomponentBuilderProvider;
    private Provider<EffectsRepositoryImpl> effectsRepositoryImplProvider;
    private Provider<OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release.EffectsUpgradeDialogFragmentSubcomponent.Builder> effectsUpgradeDialogFragmentSubcomponentBuilderProvider;
    private Provider<EventAnalyticsImpl> eventAnalyticsImplProvider;
    private Provider<EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder> filterFragmentSubcomponentBuilderProvider;
    private Provider<OperationActivitiesModule_ContributeOperationActivityInjector$operation_release.HomeCampaignActivitySubcomponent.Builder> homeCampaignActivitySubcomponentBuilderProvider;
    private AppComponent.InternalModule internalModule;
    private Provider<KeyIndicatorAnalyticsImpl> keyIndicatorAnalyticsImplProvider;
    private Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;
    private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;
    private Provider<ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent.Builder> launcherActivitySubcomponentBuilderProvider;
    private Provider<Application> provideApplicationProvider;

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
        this.provideApplicationProvider = DoubleCheck.provider(seedInstanceProvider);
        // Context comes from the Application through BaseModule; many repositories below take this
        // provider, so it is built early and memoized to hand every consumer the same Context.
        this.provideContextProvider =
                DoubleCheck.provider(BaseModule_ProvideContextFactory
                        .create(builder.baseModule, provideApplicationProvider));
        // One task executor is shared by the effects, theme, video project, media, editor and
        // music repositories through this memoized provider.
        this.provideTaskExecutorProvider =
                DoubleCheck.provider(AppTaskExecutorImpl_Factory.create());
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
                DoubleCheck.provider(effectsRepositoryImplProvider);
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
                DoubleCheck.provider(themeRepositoryImplProvider);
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
        this.provideEventAnalyticsProvider = DoubleCheck.provider(eventAnalyticsImplProvider);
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
                DoubleCheck.provider(RepositoryImpl_Factory.create());
        this.permissionAnalyticsProvider =
                DoubleCheck.provider(
                        AnalyticsModule_PermissionAnalyticsFactory.create(provideEventAnalyticsProvider));
        // Kept as a field as well as passed to the factories; the subcomponents can read it from
        // here after the builder is gone.
        this.baseModule = builder.baseModule;
        this.cameraEffectFilterRepositoryImplProvider =
                CameraEffectFilterRepositoryImpl_Factory.create(provideContextProvider);
        this.provideCameraEffectFilterRepository$camera_releaseProvider =
                DoubleCheck.provider(cameraEffectFilterRepositoryImplProvider);
        // The app preferences are shared by the camera preferences, camera setting and DrStrange
        // repositories, so they must be built before those three.
        this.provideAppPreferencesProvider =
                DoubleCheck.provider(
                        BaseModule_ProvideAppPreferencesFactory.create(
                                builder.baseModule, provideApplicationProvider));
        this.cameraPreferencesRepositoryImplProvider =
                CameraPreferencesRepositoryImpl_Factory.create(provideAppPreferencesProvider);
        this.provideCameraPreferencesRepository$data_releaseProvider =
                DoubleCheck.provider(cameraPreferencesRepositoryImplProvider);
        this.cameraSettingRepositoryImplProvider =
                CameraSettingRepositoryImpl_Factory.create(provideAppPreferencesProvider);
        this.provideCameraSettingRepository$camera_releaseProvider =
                DoubleCheck.provider(cameraSettingRepositoryImplProvider);
        this.commonDataRepositoryImplProvider =
                CommonDataRepositoryImpl_Factory.create(provideContextProvider);
        this.provideCommonDataRepository$data_releaseProvider =
                DoubleCheck.provider(commonDataRepositoryImplProvider);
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
                DoubleCheck.provider(mediaRepositoryImplProvider);
        this.drStrangeSPRepositoryImplProvider =
                DrStrangeSPRepositoryImpl_Factory.create(provideAppPreferencesProvider);
        this.provideDrStrangeSPRepository$effects_releaseProvider =
                DoubleCheck.provider(drStrangeSPRepositoryImplProvider);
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
                DoubleCheck.provider(operationNetRepositoryImplProvider);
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
                DoubleCheck.provider(operationDataBaseRepositoryImplProvider);
        this.editorRepositoryImplProvider =
                EditorRepositoryImpl_Factory.create(
                        provideContextProvider,
                        provideCommonDataRepository$data_releaseProvider,
                        provideTaskExecutorProvider);
        this.provideEdiorRepository$editor_releaseProvider =
                DoubleCheck.provider(editorRepositoryImplProvider);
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
                DoubleCheck.provider(musicRepositoryImplProvider);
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
                DoubleCheck.provider(shareRepositoryImplProvider);
        this.shareAnaticsProvider =
                DoubleCheck.provider(
                        AnalyticsModule_ShareAnaticsFactory.create(
                                provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
    }
}
