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
import com.velsazo.mixv.editor.fragments.LocalMusicFragment;
import com.velsazo.mixv.editor.fragments.LocalMusicFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.MusicSelectFragment;
import com.velsazo.mixv.editor.fragments.MusicSelectFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.ShareFragment;
import com.velsazo.mixv.editor.fragments.ShareFragment_MembersInjector;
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
 * Fragment-level injection graph for the editor screens. Each fragment subcomponent builds its own
 * view-model providers on top of the component-wide providers held here. Those outer fields must
 * be assigned before any subcomponent is built, because the subcomponents read them through
 * DaggerEditorComponent.this when they initialize.
 */
public final class DaggerEditorComponent implements EditorComponent {
  private Provider<Context> provideContextProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> providerSubtitleDirProvider;

  /**
   * Every editor view model listed below takes this project repository. Whether they share one
   * instance depends on how this provider is created, not on the subcomponents.
   */
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  /**
   * Share analytics feeds two places: the share-info view model, and ShareFragment directly
   * through member injection.
   */
  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  /**
   * Subcomponent created per LocalMusicFragment injection. Its view-model providers live only as
   * long as this instance, and they are rebuilt for every new subcomponent.
   */
  private final class LocalMusicFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
          .LocalMusicFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private LocalMusicFragmentSubcomponentImpl(
        LocalMusicFragmentSubcomponentBuilder localMusicFragmentSubcomponentBuilder) {

      initialize(localMusicFragmentSubcomponentBuilder);
    }

    /**
     * The map is rebuilt on each call, so each ViewModelFactory gets a fresh map. It holds 9
     * entries, matching the size passed to newMapBuilder(9). The same class key must not be added
     * twice. Subtitle, Adjust, Effect and VideoSegments use factories that take no dependencies.
     * The other five use the providers wired in initialize.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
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
     * A new factory is returned per injection, backed by the map above. It only covers the nine
     * view-model classes listed there.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Must run from the constructor before any inject call. Until it has run, the provider fields
     * are null, and the map built above would hold null providers. The builder argument is not
     * read here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(LocalMusicFragmentSubcomponentBuilder localMusicFragmentSubcomponentBuilder) {
      // Argument order must match the EditorViewModel constructor parameters. The three File
      // providers (cache, saved, subtitle) have the same type, so swapping them still compiles but
      // passes the wrong directory.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerEditorComponent.this.provideContextProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider,
              DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.provideTaskExecutorProvider,
              DaggerEditorComponent.this.provideVideoCacheDirProvider,
              DaggerEditorComponent.this.providerSavedVideoDirProvider,
              DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(LocalMusicFragment fragment) {
      injectLocalMusicFragment(fragment);
    }

    /**
     * The child fragment injector is set before the view-model factory. Both are fields on the
     * fragment, so their order only matters if a setter depends on the other.
     */
    @CanIgnoreReturnValue
    private LocalMusicFragment injectLocalMusicFragment(LocalMusicFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      LocalMusicFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder that the Android injector dispatch uses. seedInstance must be called with the fragment
   * before build.
   */
  private final class LocalMusicFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
          .LocalMusicFragmentSubcomponent.Builder {
    private LocalMusicFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release
        .LocalMusicFragmentSubcomponent
        build() {
      // Fails fast if build is called before seedInstance. Without this check, a subcomponent
      // could be made with no bound fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(LocalMusicFragment.class.getCanonicalName() + " must be set");
      }
      return new LocalMusicFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LocalMusicFragment instance) {
      // A null fragment is rejected here, at seeding time, rather than later in build.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same graph as the LocalMusicFragment subcomponent, bound to MusicSelectFragment. Any change to
   * the view-model wiring must be repeated in all three subcomponents.
   */
  private final class MusicSelectFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
          .MusicSelectFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private MusicSelectFragmentSubcomponentImpl(
        MusicSelectFragmentSubcomponentBuilder musicSelectFragmentSubcomponentBuilder) {

      initialize(musicSelectFragmentSubcomponentBuilder);
    }

    /**
     * The entry set is identical to the other two subcomponents. Adding a view model means adding
     * it in each map and raising the size passed to newMapBuilder.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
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

    /**
     * Must run in the constructor before inject uses the map. The builder argument is not read.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        MusicSelectFragmentSubcomponentBuilder musicSelectFragmentSubcomponentBuilder) {
      // Parameter order must match EditorViewModel's constructor. The three File providers can be
      // swapped without a compile error.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerEditorComponent.this.provideContextProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider,
              DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.provideTaskExecutorProvider,
              DaggerEditorComponent.this.provideVideoCacheDirProvider,
              DaggerEditorComponent.this.providerSavedVideoDirProvider,
              DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(MusicSelectFragment fragment) {
      injectMusicSelectFragment(fragment);
    }

    @CanIgnoreReturnValue
    private MusicSelectFragment injectMusicSelectFragment(MusicSelectFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      MusicSelectFragment_MembersInjector.injectMViewModelFactory(
          instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * seedInstance must be called with a non-null fragment before build.
   */
  private final class MusicSelectFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
          .MusicSelectFragmentSubcomponent.Builder {
    private MusicSelectFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release
        .MusicSelectFragmentSubcomponent
        build() {
      // Rejects building without a seeded fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(MusicSelectFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicSelectFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicSelectFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same view-model wiring as the other fragment subcomponents. ShareFragment additionally
   * receives share analytics directly.
   */
  private final class ShareFragmentSubcomponentImpl
      implements EditorFragmentModule_ContributeShareFragmentInjector$editor_release
          .ShareFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private ShareFragmentSubcomponentImpl(
        ShareFragmentSubcomponentBuilder shareFragmentSubcomponentBuilder) {

      initialize(shareFragmentSubcomponentBuilder);
    }

    /**
     * The map is rebuilt per call. It keeps the same nine keys as the other subcomponents.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>>
        getMapOfClassOfAndProviderOfViewModel() {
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

    /**
     * Must complete in the constructor before injectShareFragment reads the providers. The builder
     * argument is not read.
     */
    @SuppressWarnings("unchecked")
    private void initialize(ShareFragmentSubcomponentBuilder shareFragmentSubcomponentBuilder) {
      // Order must match the EditorViewModel constructor. The File providers are interchangeable
      // by type only.
      this.editorViewModelProvider =
          EditorViewModel_Factory.create(
              DaggerEditorComponent.this.provideContextProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideCameraPreferencesRepository$data_releaseProvider,
              DaggerEditorComponent.this.provideEdiorRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$effects_releaseProvider,
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.provideTaskExecutorProvider,
              DaggerEditorComponent.this.provideVideoCacheDirProvider,
              DaggerEditorComponent.this.providerSavedVideoDirProvider,
              DaggerEditorComponent.this.providerSubtitleDirProvider);
      this.musicViewModelProvider =
          MusicViewModel_Factory.create(
              DaggerEditorComponent.this.provideMusicRepository$editor_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider =
          ShareInfoViewModel_Factory.create(
              DaggerEditorComponent.this.provideShareRepository$editor_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.shareAnaticsProvider);
      this.stickerViewModelProvider =
          StickerViewModel_Factory.create(
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider,
              DaggerEditorComponent.this.provideLocationRepository$editor_releaseProvider,
              DaggerEditorComponent.this.provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider =
          ThemeViewModel_Factory.create(
              DaggerEditorComponent.this.provideEffectsRepository$theme_releaseProvider,
              DaggerEditorComponent.this.videoProjectRepositoryImplProvider);
    }

    @Override
    public void inject(ShareFragment fragment) {
      injectShareFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ShareFragment injectShareFragment(ShareFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      ShareFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      // The analytics object is taken from the outer component's provider at injection time.
      // Whether that is one shared instance depends on that provider's scoping.
      ShareFragment_MembersInjector.injectMShareAnalytics(
          instance, DaggerEditorComponent.this.shareAnaticsProvider.get());
      return instance;
    }
  }

  /**
   * seedInstance must be called with the ShareFragment before build.
   */
  private final class ShareFragmentSubcomponentBuilder
      extends EditorFragmentModule_ContributeShareFragmentInjector$editor_release
          .ShareFragmentSubcomponent.Builder {
    private ShareFragment seedInstance;

    @Override
    public EditorFragmentModule_ContributeShareFragmentInjector$editor_release
        .ShareFragmentSubcomponent
        build() {
      // Rejects building without a seeded fragment.
      if (seedInstance == null) {
        throw new IllegalStateException(ShareFragment.class.getCanonicalName() + " must be set");
      }
      return new ShareFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShareFragment instance) {
      // A null fragment fails here, not at build time.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
