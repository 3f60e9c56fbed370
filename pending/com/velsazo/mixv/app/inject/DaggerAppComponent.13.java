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
import com.velsazo.mixv.editor.fragments.LocalMusicFragment;
import com.velsazo.mixv.editor.fragments.LocalMusicFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicSelectFragment;
import com.velsazo.mixv.editor.fragments.MusicSelectFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeShareFragmentInjector$editor_release;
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
 * Root component. It holds the application-wide providers that the fragment subcomponents below
 * read through DaggerAppComponent.this. Each subcomponent builds its own view model providers on
 * top of these shared ones.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

  private Provider<OperationDataBaseRepository>
      provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

  private Provider<com.velsazo.mixv.animport.repository.MediaRepository>
      provideMediaRepository$import_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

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
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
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
              DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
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
              DaggerAppComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerAppComponent.this.provideShareRepository$editor_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              DaggerAppComponent.this.videoProjectRepositoryImplProvider,
              DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerAppComponent.this.videoProjectRepositoryImplProvider);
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

  }

  /**
   * Its injection uses the outer component's dispatching injector for child fragments and a view
   * model factory for the fragment's mViewModelFactory field.
   */
  private final class LocalMusicFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
          .LocalMusicFragmentSubcomponent {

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
}
