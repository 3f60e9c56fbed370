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
import com.velsazo.mixv.editor.fragments.AdjustFragment;
import com.velsazo.mixv.editor.fragments.AdjustFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.FilterFragment;
import com.velsazo.mixv.editor.fragments.clips.FilterFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment;
import com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment_MembersInjector;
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
 * Component for the editor screens. Each fragment subcomponent below reads this class's provider
 * fields when it is constructed, so those fields must be assigned before any subcomponent
 * builder's build() runs; a field still null at that point is captured as null.
 */
public final class DaggerEditorComponent implements EditorComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  /**
   * Subcomponent for TransitionEffectFragment. Its bindings match FilterFragmentSubcomponentImpl
   * and AdjustFragmentSubcomponentImpl, so a ViewModel added to or removed from one map has to be
   * changed in all three, or that fragment's factory will lack it.
   */
  private final class TransitionEffectFragmentSubcomponentImpl implements EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private TransitionEffectFragmentSubcomponentImpl(TransitionEffectFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Maps each ViewModel class to the provider that builds it. There are nine entries and the
     * builder is sized for exactly nine. A new map is built on every call, so each injection gets
     * its own map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Only Subtitle, Adjust, Effect and VideoSegments use factories that take no arguments. The
      // other five use the providers wired in initialize(), which must run before this method.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    /**
     * A new ViewModelFactory is built for every fragment injected, so injected fragments never
     * share one.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TransitionEffectFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(TransitionEffectFragment fragment) {
      injectTransitionEffectFragment(fragment);
    }

    /**
     * The return value exists only for chaining and may be ignored.
     */
    @CanIgnoreReturnValue
    private TransitionEffectFragment injectTransitionEffectFragment(TransitionEffectFragment instance) {
      // The child fragment injector is set before the ViewModel factory. Both are assigned here,
      // before inject returns, so both must be set before the fragment uses either one.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      TransitionEffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for FilterFragment, with the same bindings as the transition and adjust
   * subcomponents.
   */
  private final class FilterFragmentSubcomponentImpl implements EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private FilterFragmentSubcomponentImpl(FilterFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Nine entries, matching the size passed to the builder. The map is rebuilt on every call.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FilterFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(FilterFragment fragment) {
      injectFilterFragment(fragment);
    }

    @CanIgnoreReturnValue
    private FilterFragment injectFilterFragment(FilterFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      FilterFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Subcomponent for AdjustFragment, with the same bindings as the filter and transition
   * subcomponents.
   */
  private final class AdjustFragmentSubcomponentImpl implements EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private AdjustFragmentSubcomponentImpl(AdjustFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Nine entries, matching the size passed to the builder. The map is rebuilt on every call.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AdjustFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(AdjustFragment fragment) {
      injectAdjustFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AdjustFragment injectAdjustFragment(AdjustFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      AdjustFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the filter subcomponent. seedInstance must be called with a non-null fragment
   * before build().
   */
  private final class FilterFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.Builder {
    private FilterFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent build() {
      // Calling build() without a seed fails right away with the fragment's class name instead of
      // building a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(FilterFragment.class.getCanonicalName() + " must be set");
      }
      return new FilterFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FilterFragment instance) {
      // A null fragment is rejected here, so a seed that was set is never null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the transition subcomponent. It follows the same rule: seed with a non-null
   * fragment, then build.
   */
  private final class TransitionEffectFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent.Builder {
    private TransitionEffectFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release.TransitionEffectFragmentSubcomponent build() {
      // Building without a seed throws IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(TransitionEffectFragment.class.getCanonicalName() + " must be set");
      }
      return new TransitionEffectFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TransitionEffectFragment instance) {
      // Rejects null when the seed is set.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Builder for the adjust subcomponent. It follows the same rule: seed with a non-null fragment,
   * then build.
   */
  private final class AdjustFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.Builder {
    private AdjustFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent build() {
      // Building without a seed throws IllegalStateException.
      if (seedInstance == null) {
        throw new IllegalStateException(AdjustFragment.class.getCanonicalName() + " must be set");
      }
      return new AdjustFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AdjustFragment instance) {
      // Rejects null when the seed is set.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
