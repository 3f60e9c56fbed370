package com.velsazo.mixv.app.inject;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.activity.CropVideoActivity;
import com.velsazo.mixv.animport.activity.CropVideoActivity_MembersInjector;
import com.velsazo.mixv.animport.activity.SelectVideoActivity;
import com.velsazo.mixv.animport.activity.SelectVideoActivity_MembersInjector;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.inject.ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;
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

public final class DaggerAppComponent implements AppComponent {
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private Provider<Context> provideContextProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;

  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<VideoCutAnatics> videoCutAnaticsProvider;

  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

  private final class CropVideoActivitySubcomponentImpl implements ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release.CropVideoActivitySubcomponent {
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

    private CropVideoActivitySubcomponentImpl(CropVideoActivitySubcomponentBuilder builder) {

      initialize(builder);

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
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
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
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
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
}
