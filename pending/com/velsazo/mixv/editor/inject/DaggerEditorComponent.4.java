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
import com.velsazo.mixv.editor.fragments.EffectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.StickerEditFragment;
import com.velsazo.mixv.editor.fragments.StickerEditFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.StickerFragment;
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment_MembersInjector;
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
 * Holds the application-level providers that all three fragment subcomponents read. Each
 * subcomponent builds its own view model providers on top of these shared ones.
 */
public final class DaggerEditorComponent implements EditorComponent {
  /**
   * Shared by every view model that takes the project repository, across all three subcomponents.
   */
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  /**
   * Despite the name, this supplies the ThemeRepository that both EditorViewModel and
   * ThemeViewModel receive.
   */
  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  /**
   * Collects the StickerEditFragment instance that a StickerEditFragment subcomponent is built
   * for. The instance is required: build throws if it is missing.
   */
  private final class StickerEditFragmentSubcomponentBuilder 
      extends EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent.Builder {
    private StickerEditFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent build() {
      // Fails fast when the fragment was never seeded. Without this check, a subcomponent could be
      // built with no target instance.
      if (seedInstance == null) {
        throw new IllegalStateException(StickerEditFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerEditFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerEditFragment instance) {
      // Rejects null at seeding time, so build only has to check whether seeding happened at all.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds the view model providers used to inject one StickerEditFragment. They are wired from the
   * outer component's providers when this object is constructed.
   */
  private final class StickerEditFragmentSubcomponentImpl implements EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release.StickerEditFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * Wiring happens in the constructor, so the providers are never null once inject can be
     * called.
     */
    private StickerEditFragmentSubcomponentImpl(StickerEditFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Built fresh on every call, so each injection gets its own nine-entry map. The key must be
      // the exact class a fragment asks the factory for, because the lookup is by class. Entries
      // that call a _Factory.create() with no arguments take no dependencies from this component.
      // The other entries reuse the providers set up in initialize, so initialize must run before
      // this map is first built.
      return (Map<Class<? extends ViewModel>, Provider<ViewModel>>) MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    /**
     * Creates a new factory around a new map on each call. Two injections therefore never share a
     * factory instance.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StickerEditFragmentSubcomponentBuilder builder) {
      // These providers are created once per subcomponent and capture the outer component's
      // provider fields as they stand at this moment. If an outer field were still null here, the
      // null would be captured, and the failure would only show when a view model is first
      // requested. The argument order must match the parameter order of
      // EditorViewModel_Factory.create.
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      // The repository order here is project, location, sticker. This differs from the other view
      // models, so it has to match StickerViewModel_Factory.create exactly.
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(StickerEditFragment fragment) {
      injectStickerEditFragment(fragment);
    }

    @CanIgnoreReturnValue
    private StickerEditFragment injectStickerEditFragment(StickerEditFragment instance) {
      // The child fragment injector is set before the view model factory. Both are plain field
      // injections, so neither depends on the other being set first.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The factory passed in can create any of the nine view models listed in the map, not just
      // sticker-related ones.
      StickerEditFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the StickerViewPagerListFragment instance for its subcomponent. It follows the same
   * rule: build throws unless a non-null instance was seeded.
   */
  private final class StickerViewPagerListFragmentSubcomponentBuilder 
      extends EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent.Builder {
    private StickerViewPagerListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(StickerViewPagerListFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerViewPagerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerViewPagerListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same view model wiring as the StickerEditFragment subcomponent, kept as a separate copy for
   * StickerViewPagerListFragment. A change to one map or initialize must be repeated in the other
   * two subcomponents to keep them consistent.
   */
  private final class StickerViewPagerListFragmentSubcomponentImpl implements EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release.StickerViewPagerListFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private StickerViewPagerListFragmentSubcomponentImpl(StickerViewPagerListFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // The same nine entries, in the same order, as the other subcomponents. It is rebuilt on
      // every call.
      return (Map<Class<? extends ViewModel>, Provider<ViewModel>>) MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StickerViewPagerListFragmentSubcomponentBuilder builder) {
      // Captures the outer component's providers at construction, so those fields must already be
      // assigned.
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(StickerViewPagerListFragment fragment) {
      injectStickerViewPagerListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private StickerViewPagerListFragment injectStickerViewPagerListFragment(
        StickerViewPagerListFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // Injects the per-call view model factory through the StickerViewPagerListFragment injector.
      StickerViewPagerListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Collects the StickerFragment instance for its subcomponent. A missing instance makes build
   * throw, and a null instance is rejected when seeded.
   */
  private final class StickerFragmentSubcomponentBuilder 
      extends EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent.Builder {
    private StickerFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(StickerFragment.class.getCanonicalName() + " must be set");
      }
      return new StickerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StickerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * View model wiring for StickerFragment. It matches the other two subcomponents apart from the
   * members injector used for the factory.
   */
  private final class StickerFragmentSubcomponentImpl implements EditorFragmentModule_ContributeStickerFragmentInjector$editor_release.StickerFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private StickerFragmentSubcomponentImpl(StickerFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Nine entries, rebuilt per call. A view model class left out of this map cannot be created
      // by the resulting factory.
      return (Map<Class<? extends ViewModel>, Provider<ViewModel>>) MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StickerFragmentSubcomponentBuilder builder) {
      // Reads the outer providers once, when this subcomponent is constructed.
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(StickerFragment fragment) {
      injectStickerFragment(fragment);
    }

    @CanIgnoreReturnValue
    private StickerFragment injectStickerFragment(StickerFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The view model factory is set through EffectFragment_MembersInjector rather than a
      // StickerFragment-specific injector. Renaming or moving that injector method affects this
      // line.
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }
}
