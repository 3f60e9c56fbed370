package com.velsazo.mixv.editor.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.base.BaseApplication_MembersInjector;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.EditorApplication;
import com.velsazo.mixv.editor.fragments.LocationFragment;
import com.velsazo.mixv.editor.fragments.LocationFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.ThemeFragment;
import com.velsazo.mixv.editor.fragments.ThemeFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment_MembersInjector;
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
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerEditorComponent implements EditorComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  /**
   * Entry point for the application; the private helper does the work and returns the same
   * instance, so the result may be ignored.
   */
  @Override
  public void inject(EditorApplication application) {
    injectEditorApplication(application);
  }

  @CanIgnoreReturnValue
  private EditorApplication injectEditorApplication(EditorApplication instance) {
    // Each Android framework type gets its own dispatching injector; all five must be set before
    // injectSetInjected marks the application as injected.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, 
        getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, 
        getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, 
        getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, 
        getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, 
        getDispatchingAndroidInjectorOfContentProvider());
    // Marks the application as injected only after the framework injectors above are in place.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support-library fragment injector lives in a different class of the same name, so it is
    // named with its full package.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, 
        getDispatchingAndroidInjectorOfFragment2());
    // Init managers are injected last, after every Android injector is set.
    BaseApplication_MembersInjector.injectInitManagers(instance, getInitManagers());
    return instance;
  }

  /**
   * Subcomponent that injects a single ThemeFragment. Its ViewModel wiring is identical to the
   * Location and ThemeViewPagerList subcomponents below; a change to the set of ViewModels has to
   * be made in all three.
   */
  private final class ThemeFragmentSubcomponentImpl implements EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    /**
     * initialize must run here, before any inject call, because the map and every ViewModel
     * provider read the fields it sets.
     */
    private ThemeFragmentSubcomponentImpl(ThemeFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Builds a new map on every call. The Subtitle, Adjust, Effect and VideoSegments entries come
     * from factories created with no arguments, so those ViewModels take no dependencies from this
     * component.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // The factory looks up ViewModel classes in this map, so a ViewModel missing here cannot be
      // created through it. The 9 passed to newMapBuilder matches the nine puts below; keep the
      // two in step when adding or removing an entry. This method reads the provider fields, so it
      // is only valid after initialize has run.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, SubtitleViewModel_Factory.create()).put(EditorViewModel.class, editorViewModelProvider).put(MusicViewModel.class, musicViewModelProvider).put(AdjustViewModel.class, AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, shareInfoViewModelProvider).put(EffectViewModel.class, EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, stickerViewModelProvider).put(ThemeViewModel.class, themeViewModelProvider).build();
    }

    /**
     * Each call returns a new ViewModelFactory over a freshly built map, so each injected fragment
     * gets its own factory instance.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * The builder argument is unused beyond being passed in; the seed fragment takes no part in
     * the wiring.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ThemeFragmentSubcomponentBuilder builder) {
      // Wiring is read from the enclosing component's provider fields when this runs, so those
      // fields must already be set before this subcomponent is built. The order of arguments
      // follows the parameter order of EditorViewModel_Factory.create; swapping the two File
      // providers or the two effects-named providers would still compile, because each pair has
      // the same type.
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      // The same videoProjectRepositoryImplProvider feeds every ViewModel here, so they all draw
      // the project repository from one source.
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(ThemeFragment fragment) {
      injectThemeFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ThemeFragment injectThemeFragment(ThemeFragment instance) {
      // The child fragment injector comes from the enclosing component's support-fragment
      // injector, not from this subcomponent, so nested fragments are injected against the
      // application-level graph.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, 
          DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // Set after the child injector; the fragment's mViewModelFactory field receives a factory
      // whose map covers all nine ViewModels, not just ThemeViewModel.
      ThemeFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Holds the fragment to be injected until build is called; one builder yields one subcomponent
   * per fragment.
   */
  private final class ThemeFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder {
    private ThemeFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent build() {
      // build fails fast with IllegalStateException when seedInstance was never called, naming the
      // fragment class in the message.
      if (seedInstance == null) {
        throw new IllegalStateException(ThemeFragment.class.getCanonicalName() + " must be set");
      }
      return new ThemeFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ThemeFragment instance) {
      // A null fragment is rejected here by checkNotNull, so build can only see null when
      // seedInstance was skipped.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent that injects a single LocationFragment, with the same ViewModel map as the Theme
   * subcomponent.
   */
  private final class LocationFragmentSubcomponentImpl implements EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private LocationFragmentSubcomponentImpl(LocationFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Must list the same nine entries, with the same size hint, as the other two subcomponents
      // so every fragment can create any editor ViewModel.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, SubtitleViewModel_Factory.create()).put(EditorViewModel.class, editorViewModelProvider).put(MusicViewModel.class, musicViewModelProvider).put(AdjustViewModel.class, AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, shareInfoViewModelProvider).put(EffectViewModel.class, EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, stickerViewModelProvider).put(ThemeViewModel.class, themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocationFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(LocationFragment fragment) {
      injectLocationFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LocationFragment injectLocationFragment(LocationFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, 
          DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // The factory covers all nine ViewModels, including StickerViewModel with its location
      // repository.
      LocationFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class LocationFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.Builder {
    private LocationFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent build() {
      // Fails with IllegalStateException if seedInstance was not called first.
      if (seedInstance == null) {
        throw new IllegalStateException(LocationFragment.class.getCanonicalName() + " must be set");
      }
      return new LocationFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent that injects a single ThemeViewPagerListFragment, wired the same way as the other
   * two.
   */
  private final class ThemeViewPagerListFragmentSubcomponentImpl implements EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private ThemeViewPagerListFragmentSubcomponentImpl(ThemeViewPagerListFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
      // Same nine entries and size hint as the other subcomponents; keep them aligned.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, SubtitleViewModel_Factory.create()).put(EditorViewModel.class, editorViewModelProvider).put(MusicViewModel.class, musicViewModelProvider).put(AdjustViewModel.class, AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, shareInfoViewModelProvider).put(EffectViewModel.class, EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, stickerViewModelProvider).put(ThemeViewModel.class, themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ThemeViewPagerListFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerEditorComponent.this.provideContextProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.provideTaskExecutorProvider, DaggerEditorComponent.this.provideVideoCacheDirProvider, DaggerEditorComponent.this.providerSavedVideoDirProvider, DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerEditorComponent.this.videoProjectRepositoryImplProvider, DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider, DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(ThemeViewPagerListFragment fragment) {
      injectThemeViewPagerListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ThemeViewPagerListFragment injectThemeViewPagerListFragment(
        ThemeViewPagerListFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, 
          DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // Receives its own new factory; instances are not shared with other fragments through this
      // factory.
      ThemeViewPagerListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  private final class ThemeViewPagerListFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder {
    private ThemeViewPagerListFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent build() {
      // Fails with IllegalStateException if seedInstance was not called first.
      if (seedInstance == null) {
        throw new IllegalStateException(ThemeViewPagerListFragment.class.getCanonicalName() + " must be set");
      }
      return new ThemeViewPagerListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ThemeViewPagerListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
