package com.velsazo.mixv.editor.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.fragments.MusicEditFragment;
import com.velsazo.mixv.editor.fragments.MusicEditFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicListFragment;
import com.velsazo.mixv.editor.fragments.MusicListFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment_MembersInjector;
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
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel;
import com.velsazo.mixv.subtitle.viewmodels.SubtitleViewModel_Factory;
import com.velsazo.mixv.theme.repository.ThemeRepository;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Map;

import javax.inject.Provider;

/**
 * Wires the editor's fragment subcomponents and their view model factories.
 */
public final class DaggerEditorComponent implements EditorComponent {
  /**
   * Subcomponent that injects a single MusicListFragment. It shares every repository, directory
   * and executor provider with the enclosing component and only adds the per-fragment view model
   * providers.
   */
  private final class MusicListFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release
          .MusicListFragmentSubcomponent {
    private MusicListFragmentSubcomponentImpl(MusicListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MusicListFragmentSubcomponentBuilder builder) {
      // Runs once per subcomponent, which means once per injected fragment. The providers created
      // here wrap the outer component's providers and are what the view model map hands out, so
      // they must be assigned before getViewModelFactory is first called from inject.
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
    }

    @Override
    public void inject(MusicListFragment fragment) {
      injectMusicListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MusicListFragment injectMusicListFragment(MusicListFragment instance) {
      // The child fragment injector is set before the view model factory so that BaseFragment's
      // field is in place whatever order the fragment later reads them in; both are plain field
      // writes with no return value used.
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MusicListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Each call builds a fresh map and a fresh ViewModelFactory, so no factory is shared between
      // fragments. The nine entries must keep distinct keys, because the map builder is sized for
      // exactly nine and a duplicate key would mean one view model class resolves to two
      // providers.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    /**
     * A new ViewModelFactory is made per injection, holding the map built just before it.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;
  }

  /**
   * Collects the MusicListFragment that the subcomponent is created for. build may be called only
   * after seedInstance has been given a non-null fragment.
   */
  private final class MusicListFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release
          .MusicListFragmentSubcomponent.Builder {
    private MusicListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release
            .MusicListFragmentSubcomponent
        build() {
      // Fails fast when seedInstance was never called, since the subcomponent is defined around
      // one concrete fragment. The fragment itself is not read by initialize; only its presence is
      // enforced.
      if (seedInstance == null) {
        throw new IllegalStateException(
            MusicListFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicListFragment fragment) {
      // A null fragment is rejected here through checkNotNull, so build only has to guard against
      // seedInstance never being called at all.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for MusicViewPagerListFragment. Its wiring is the same as the MusicListFragment
   * subcomponent; a change to either view model map has to be made in all three fragment
   * subcomponents to keep them matching.
   */
  private final class MusicViewPagerListFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
          .MusicViewPagerListFragmentSubcomponent {
    private MusicViewPagerListFragmentSubcomponentImpl(
        MusicViewPagerListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MusicViewPagerListFragmentSubcomponentBuilder builder) {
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
    }

    @Override
    public void inject(MusicViewPagerListFragment fragment) {
      injectMusicViewPagerListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MusicViewPagerListFragment injectMusicViewPagerListFragment(
        MusicViewPagerListFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MusicViewPagerListFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Same nine view model entries as in the other fragment subcomponents, so the fragment can
      // request any of the editor's view models through the factory.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;
  }

  /**
   * Builder that requires a non-null MusicViewPagerListFragment before build succeeds.
   */
  private final class MusicViewPagerListFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
          .MusicViewPagerListFragmentSubcomponent.Builder {
    private MusicViewPagerListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
            .MusicViewPagerListFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MusicViewPagerListFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicViewPagerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicViewPagerListFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Subcomponent for MusicEditFragment, wired the same way as the other two music fragment
   * subcomponents.
   */
  private final class MusicEditFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release
          .MusicEditFragmentSubcomponent {
    private MusicEditFragmentSubcomponentImpl(MusicEditFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MusicEditFragmentSubcomponentBuilder builder) {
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
    }

    @Override
    public void inject(MusicEditFragment fragment) {
      injectMusicEditFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MusicEditFragment injectMusicEditFragment(MusicEditFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MusicEditFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Keys must stay unique and the count must stay at nine for the builder's sized capacity to
      // match.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9)
          .put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create())
          .put(EditorViewModel.class, (Provider) editorViewModelProvider)
          .put(MusicViewModel.class, (Provider) musicViewModelProvider)
          .put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create())
          .put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider)
          .put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create())
          .put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create())
          .put(StickerViewModel.class, (Provider) stickerViewModelProvider)
          .put(ThemeViewModel.class, (Provider) themeViewModelProvider)
          .build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;
  }

  /**
   * Builder that requires a non-null MusicEditFragment before build succeeds.
   */
  private final class MusicEditFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release
          .MusicEditFragmentSubcomponent.Builder {
    private MusicEditFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release
            .MusicEditFragmentSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MusicEditFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicEditFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicEditFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Providers below are owned by the outer component and shared by every fragment subcomponent it
   * creates. All view model factories read them lazily, so they must be assigned before any
   * subcomponent is built.
   */
  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  /**
   * Despite the effects-style name, this supplies the ThemeRepository that both the editor and
   * theme view models take.
   */
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Passed to nearly every view model factory above, so all editor view models work over the same
   * project repository provider.
   */
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;
}
