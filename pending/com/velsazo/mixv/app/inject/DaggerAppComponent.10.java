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
import com.velsazo.mixv.editor.fragments.MusicEditFragment;
import com.velsazo.mixv.editor.fragments.MusicEditFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicListFragment;
import com.velsazo.mixv.editor.fragments.MusicListFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release;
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
 * Component-wide providers held here are shared by every fragment subcomponent below, so each
 * subcomponent's view-model factories wrap these same provider instances rather than creating
 * their own repositories or directories.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<Context> provideContextProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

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
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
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
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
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
}
