package com.velsazo.mixv.editor.inject;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;
import com.velsazo.mixv.base.inject.BaseModule;
import com.velsazo.mixv.base.inject.NetworkModule;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.base.widget.FeedbackDialog;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.editor.EditorActivity;
import com.velsazo.mixv.editor.EditorActivity_MembersInjector;
import com.velsazo.mixv.editor.EditorApplication;
import com.velsazo.mixv.editor.fragments.EditPanelFragment;
import com.velsazo.mixv.editor.fragments.EditPanelFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.EffectFragment;
import com.velsazo.mixv.editor.fragments.EffectFragment_MembersInjector;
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

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

  private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

  private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  private Provider<File> provideVideoCacheDirProvider;

  private Provider<File> providerSavedVideoDirProvider;

  private Provider<File> providerSubtitleDirProvider;

  private Provider<ShareAnaltics> shareAnaticsProvider;

  private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

  private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

  private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

  private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;

  private Provider<RecordFinishAnalytics> recordFinishAnaticsProvider;

  private Provider<VideoEditAnatics> videoEditAnaticsProvider;

  private Provider<FeedbackDialog> provideFeedbackDialogProvider;

  /**
   * Builder for the edit panel fragment subcomponent. It holds the one fragment to inject, and
   * build() refuses to proceed until that fragment is seeded.
   */
  private final class EditPanelFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.Builder  {
    private EditPanelFragment seedInstance;

    @Override
    public void seedInstance(EditPanelFragment instance) {
      // A null fragment is rejected here at seeding time, so build() only sees null when
      // seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent build() {
      // Fails fast with the fragment's class name rather than producing a subcomponent that would
      // inject nothing.
      if (seedInstance == null) {
        throw new IllegalStateException(EditPanelFragment.class.getCanonicalName() + " must be set");
      }
      return new EditPanelFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent that injects one EditPanelFragment. Its ViewModel providers are created once per
   * subcomponent in initialize().
   */
  private final class EditPanelFragmentSubcomponentImpl implements EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private EditPanelFragmentSubcomponentImpl(EditPanelFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @Override
    public void inject(EditPanelFragment instance) {
      injectEditPanelFragment(instance);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // The map holds 9 entries, one per ViewModel class, and the factory looks up providers by
      // exact class key. A ViewModel class missing from this map cannot be produced through this
      // factory, so a new ViewModel must be added here and to the capacity hint.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      // A new factory and a new map are built on each call, so every injection gets its own
      // ViewModelFactory instance.
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditPanelFragmentSubcomponentBuilder builder) {
      // The viewmodel providers are wired from the outer component's providers, so the outer
      // component must be fully initialized before any subcomponent is built.
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
    }

    @CanIgnoreReturnValue
    private EditPanelFragment injectEditPanelFragment(EditPanelFragment instance) {
      // The child fragment injector comes from the outer component, so nested fragments are
      // injected through the same dispatching injector as the activity's fragments.
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      EditPanelFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the effect fragment subcomponent, with the same seeding rules as the edit panel
   * builder.
   */
  private final class EffectFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.Builder  {
    private EffectFragment seedInstance;

    @Override
    public void seedInstance(EffectFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EffectFragment.class.getCanonicalName() + " must be set");
      }
      return new EffectFragmentSubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent that injects one EffectFragment; its wiring mirrors the edit panel subcomponent
   * line for line.
   */
  private final class EffectFragmentSubcomponentImpl implements EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private EffectFragmentSubcomponentImpl(EffectFragmentSubcomponentBuilder builder) {

      initialize(builder);
    }

    @Override
    public void inject(EffectFragment instance) {
      injectEffectFragment(instance);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Same 9-entry map as the edit panel subcomponent; keep the two in step, or the fragments
      // will be able to create different sets of ViewModels.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EffectFragmentSubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
    }

    @CanIgnoreReturnValue
    private EffectFragment injectEffectFragment(EffectFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      EffectFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the editor activity subcomponent; build() throws IllegalStateException if no
   * activity was seeded.
   */
  private final class EditorActivitySubcomponentBuilder extends EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent.Builder  {
    private EditorActivity seedInstance;

    @Override
    public void seedInstance(EditorActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EditorActivity.class.getCanonicalName() + " must be set");
      }
      return new EditorActivitySubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent that injects one EditorActivity: the base activity members, the ViewModel
   * factory, analytics, the feedback dialog and the context.
   */
  private final class EditorActivitySubcomponentImpl implements EditorActivitiesModule_ContributeEditorActivityInjector$editor_release.EditorActivitySubcomponent {
    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<MusicViewModel> musicViewModelProvider;

    private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

    private Provider<StickerViewModel> stickerViewModelProvider;

    private Provider<ThemeViewModel> themeViewModelProvider;

    private EditorActivitySubcomponentImpl(EditorActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @Override
    public void inject(EditorActivity instance) {
      injectEditorActivity(instance);
    }

    @SuppressWarnings("unchecked")
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
      // Same 9-entry map as the fragment subcomponents; the activity and its fragments each get
      // their own ViewModelFactory instance built from these providers.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditorActivitySubcomponentBuilder builder) {
      this.editorViewModelProvider = EditorViewModel_Factory.create(provideContextProvider, videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, provideEdiorRepository$editor_releaseProvider, provideEffectsRepository$effects_releaseProvider, provideEffectsRepository$theme_releaseProvider, provideTaskExecutorProvider, provideVideoCacheDirProvider, providerSavedVideoDirProvider, providerSubtitleDirProvider);
      this.musicViewModelProvider = MusicViewModel_Factory.create(provideMusicRepository$editor_releaseProvider, videoProjectRepositoryImplProvider);
      this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(provideShareRepository$editor_releaseProvider, videoProjectRepositoryImplProvider, shareAnaticsProvider);
      this.stickerViewModelProvider = StickerViewModel_Factory.create(videoProjectRepositoryImplProvider, provideLocationRepository$editor_releaseProvider, provideStickerRepository$editor_releaseProvider);
      this.themeViewModelProvider = ThemeViewModel_Factory.create(provideEffectsRepository$theme_releaseProvider, videoProjectRepositoryImplProvider);
    }

    @CanIgnoreReturnValue
    private EditorActivity injectEditorActivity(EditorActivity instance) {
      // Base class members are injected before the EditorActivity members, in the same order the
      // member injectors declare them.
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, DaggerEditorComponent.this.getDispatchingAndroidInjectorOfFragment2());
      // Each get() here runs once per activity injection, so whether these are shared instances or
      // fresh ones depends on how each provider was bound when the component was built; these
      // lines do not cache anything themselves.
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, provideEventAnalyticsProvider.get());
      EditorActivity_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      EditorActivity_MembersInjector.injectMShareAnalytics(instance, shareAnaticsProvider.get());
      EditorActivity_MembersInjector.injectMRecordFinishAnalytics(instance, recordFinishAnaticsProvider.get());
      EditorActivity_MembersInjector.injectMVideoEditorAnalytics(instance, videoEditAnaticsProvider.get());
      EditorActivity_MembersInjector.injectMFeedbackDialog(instance, provideFeedbackDialogProvider.get());
      EditorActivity_MembersInjector.injectContext(instance, provideContextProvider.get());
      return instance;
    }
  }

  /**
   * Component builder. The three modules are optional and get default instances, but the
   * application instance is required.
   */
  private static final class Builder extends EditorComponent.Builder {
    private BaseModule baseModule;

    private EditorComponent.InternalModule internalModule;

    private NetworkModule networkModule;

    private EditorApplication seedInstance;

    @Override
    public EditorComponent build() {
      // A module left unset gets a default instance here, so a caller only needs to set a module
      // to replace its defaults.
      if (internalModule == null) {
        this.internalModule = new EditorComponent.InternalModule();
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // This check comes after the module defaults, so a missing application throws even though
      // the modules were already filled in.
      if (seedInstance == null) {
        throw new IllegalStateException(EditorApplication.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the modules and the seed from this builder, so every field must be
      // set before this line.
      return new DaggerEditorComponent(this);
    }

    @Override
    public void seedInstance(EditorApplication instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
