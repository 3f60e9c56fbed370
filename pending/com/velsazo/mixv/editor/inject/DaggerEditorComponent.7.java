package com.velsazo.mixv.editor.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.fragments.EffectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicFragmentNew;
import com.velsazo.mixv.editor.fragments.MusicFragmentNew_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.ClipFragment;
import com.velsazo.mixv.editor.fragments.clips.ClipFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment;
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment_MembersInjector;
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

public final class DaggerEditorComponent implements EditorComponent {
  private Provider<Context> provideContextProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<VideoEditAnatics> videoEditAnaticsProvider;

  private final class MusicFragmentNewSubcomponentImpl implements EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private MusicFragmentNewSubcomponentImpl(MusicFragmentNewSubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // Nine ViewModel classes map to providers, which matches the capacity of 9. Adding an entry
      // means raising that number. A class with no entry here cannot be created through the
      // ViewModelFactory built from this map. SubtitleViewModel, AdjustViewModel, EffectViewModel
      // and VideoSegmentsViewModel use no-argument factories. The other five use providers wired
      // in initialize, so this method must only run after initialize has finished.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      // A new factory and a new map are built on every call, so each injected fragment gets its
      // own ViewModelFactory instance.
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The builder is accepted but never read. Each ViewModel provider is wired from the outer
     * component's providers. Those outer fields must already be set when this subcomponent is
     * constructed, or the factories capture null providers.
     */
    private void initialize(final MusicFragmentNewSubcomponentBuilder builder) {
      // The argument order must match the EditorViewModel_Factory.create signature. The three File
      // providers are passed last as cache dir, saved dir and subtitle dir. Swapping two of them
      // still compiles but hands the wrong directory to the view model.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(MusicFragmentNew arg0) {
      // This delegates to the private injector and drops the returned instance.
      injectMusicFragmentNew(arg0);
    }

    @CanIgnoreReturnValue
    private MusicFragmentNew injectMusicFragmentNew(MusicFragmentNew instance) {
      // The child fragment injector is set first, through the base class injector, before the
      // fragment-specific members are injected.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The view model factory for MusicFragmentNew is injected through
      // EffectFragment_MembersInjector, not through MusicFragmentNew's own injector. This suggests
      // the field is declared on that superclass.
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      // videoEditAnaticsProvider.get() is called on each injection. Whether this yields a shared
      // instance depends on how that provider is scoped.
      MusicFragmentNew_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      return instance;
    }
  }

  /**
   * This builder holds the fragment being injected. build() refuses to produce a subcomponent
   * until seedInstance has been called.
   */
  private final class MusicFragmentNewSubcomponentBuilder extends EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.Builder {
    private MusicFragmentNew seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent build(
        ) {
      // A missing seed fails here with the fragment's canonical class name, rather than failing
      // later inside injection.
      if (seedInstance == null) {
        throw new IllegalStateException(MusicFragmentNew.class.getCanonicalName() + " must be set");
      }
      return new MusicFragmentNewSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicFragmentNew instance) {
      // A null fragment is rejected at seeding time, so build() only ever sees a non-null seed or
      // one that was never set.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ClipFragmentSubcomponentImpl implements EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private ClipFragmentSubcomponentImpl(ClipFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // This is the same nine-entry map as the MusicFragmentNew subcomponent. A ViewModel added to
      // one map has to be added to all three to stay available in every fragment.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The wiring is identical to the other subcomponents. The providers are per subcomponent, so
     * no ViewModel provider instance is shared between fragments.
     */
    private void initialize(final ClipFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(ClipFragment arg0) {
      injectClipFragment(arg0);
    }

    @CanIgnoreReturnValue
    private ClipFragment injectClipFragment(ClipFragment instance) {
      // The child injector is set before the ClipFragment-specific members.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // For ClipFragment, the analytics object is injected before the view model factory. The
      // other two fragments use the opposite order. The two fields are independent, so the order
      // has no effect here.
      ClipFragment_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      ClipFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class ClipFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.Builder {
    private ClipFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent build(
        ) {
      // Same guard as the other builders: build() without a prior seedInstance throws
      // IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(ClipFragment.class.getCanonicalName() + " must be set");
      }
      return new ClipFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ClipFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class VideoSegmentsFragmentSubcomponentImpl implements EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private VideoSegmentsFragmentSubcomponentImpl(VideoSegmentsFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // This is the same nine-entry map again. The capacity of 9 and the entry list must stay in
      // step with the other two subcomponents.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final VideoSegmentsFragmentSubcomponentBuilder builder) {
      // The argument order must match EditorViewModel_Factory.create exactly, including the three
      // File providers at the end.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(VideoSegmentsFragment arg0) {
      injectVideoSegmentsFragment(arg0);
    }

    @CanIgnoreReturnValue
    private VideoSegmentsFragment injectVideoSegmentsFragment(VideoSegmentsFragment instance) {
      // The child injector is set first. After that, VideoSegmentsFragment's own injector sets the
      // factory and the analytics.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      VideoSegmentsFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      VideoSegmentsFragment_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      return instance;
    }
  }

  private final class VideoSegmentsFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent.Builder {
    private VideoSegmentsFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release.VideoSegmentsFragmentSubcomponent build(
        ) {
      // Building without a seeded VideoSegmentsFragment fails fast with its canonical class name.
      if (seedInstance == null) {
        throw new IllegalStateException(VideoSegmentsFragment.class.getCanonicalName() + " must be set");
      }
      return new VideoSegmentsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoSegmentsFragment instance) {
      // A null fragment is rejected when seeding.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
