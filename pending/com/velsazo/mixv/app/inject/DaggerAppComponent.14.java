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
import com.velsazo.mixv.editor.fragments.EditPanelFragment;
import com.velsazo.mixv.editor.fragments.EditPanelFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.EffectFragment;
import com.velsazo.mixv.editor.fragments.EffectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.ShareFragment;
import com.velsazo.mixv.editor.fragments.ShareFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeEffectFragmentInjector$editor_release;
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
 * Component that wires the app's repositories, executors, directories and analytics into the
 * editor fragments. The outer Provider fields are shared by every fragment subcomponent below, so
 * each must be assigned before any subcomponent is built; a field still null at that point would
 * be captured as null by the view model factories.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;
  private Provider<Context> provideContextProvider;
  private Provider<AppTaskExecutor> provideTaskExecutorProvider;
  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;
  private Provider<File> providerEffectsDirProvider;
  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;
  private Provider<ShootAnatics> shootAnalyticsProvider;
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;
  private Provider<File> provideVideoCacheDirProvider;
  private Provider<ShareAnaltics> shareAnaticsProvider;
  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;
  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;
  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;
  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;
  private Provider<File> providerSavedVideoDirProvider;
  private Provider<File> providerSubtitleDirProvider;
  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;
  private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;
  private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;
  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;
  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;
  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;
  private Provider<RemadeViewModel> remadeViewModelProvider;
  /**
   * Uses the fully qualified name because a different MediaRepository type from the camera package
   * is already imported.
   */
  private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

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
          .put(CameraParamsViewModel.class, cameraParamsViewModelProvider)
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
              videoProjectRepositoryImplProvider,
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
              provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              provideShareRepository$editor_releaseProvider,
              videoProjectRepositoryImplProvider,
              shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              videoProjectRepositoryImplProvider,
              provideLocationRepository$editor_releaseProvider,
              provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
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
          .put(CameraParamsViewModel.class, cameraParamsViewModelProvider)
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
              videoProjectRepositoryImplProvider,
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
              provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              provideShareRepository$editor_releaseProvider,
              videoProjectRepositoryImplProvider,
              shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              videoProjectRepositoryImplProvider,
              provideLocationRepository$editor_releaseProvider,
              provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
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
   * Holds no providers of its own; everything it injects comes from the outer component.
   */
  private final class ShareFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeShareFragmentInjector$editor_release
              .ShareFragmentSubcomponent {
    /**
     * Keeps no state, so the builder is accepted only to match the builder's construction call.
     */
    private ShareFragmentSubcomponentImpl(ShareFragmentSubcomponentBuilder builder) {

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
}
