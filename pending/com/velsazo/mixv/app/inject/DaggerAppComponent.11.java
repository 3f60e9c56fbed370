package com.velsazo.mixv.app.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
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
import com.velsazo.mixv.editor.fragments.EffectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicFragmentNew;
import com.velsazo.mixv.editor.fragments.MusicFragmentNew_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.ClipFragment;
import com.velsazo.mixv.editor.fragments.clips.ClipFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeClipFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release;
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

@SuppressWarnings({"unchecked", "rawtypes"})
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

  private Provider<VideoEditAnatics> videoEditAnaticsProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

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
      this.editorViewModelProvider = EditorViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideContextProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideTaskExecutorProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideVideoCacheDirProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerSavedVideoDirProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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

  // Builder for the ClipFragment subcomponent; a fragment must be seeded before build().
  private final class ClipFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder {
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
      this.editorViewModelProvider = EditorViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideContextProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideTaskExecutorProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideVideoCacheDirProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerSavedVideoDirProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(com.velsazo.mixv.app.inject.DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, com.velsazo.mixv.app.inject.DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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
}
