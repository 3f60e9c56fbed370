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
import com.velsazo.mixv.editor.fragments.AdjustFragment;
import com.velsazo.mixv.editor.fragments.AdjustFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release;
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
  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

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
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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
}
