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
import com.velsazo.mixv.editor.fragments.ThemeFragment;
import com.velsazo.mixv.editor.fragments.ThemeFragment_MembersInjector;
import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment;
import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment_MembersInjector;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeThemeFragmentInjector$editor_release;
import com.velsazo.mixv.editor.inject.EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release;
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
 * Dagger component for the app. The app-level providers held in these fields are shared by every
 * fragment subcomponent below; the subcomponents read them through DaggerAppComponent.this rather
 * than holding copies, so whatever a field holds when a subcomponent is created is what that
 * subcomponent wires in.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> provideContextProvider;

    private Provider<File> provideVideoCacheDirProvider;

    private Provider<File> providerSavedVideoDirProvider;

    private Provider<File> providerSubtitleDirProvider;

    private Provider<File> providerEffectsDirProvider;

    private Provider<AppTaskExecutor> provideTaskExecutorProvider;

    private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

    private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

    private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

    private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

    private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

    private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

    private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

    private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

    private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

    private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

    private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

    private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

    private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

    private Provider<ShareAnaltics> shareAnaticsProvider;

    private Provider<ShootAnatics> shootAnalyticsProvider;

    private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

    private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

    private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

    private Provider<RemadeViewModel> remadeViewModelProvider;

    private final class ThemeViewPagerListFragmentSubcomponentImpl implements EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent {
        private Provider<CameraViewModel> cameraViewModelProvider;

        private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

        private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

        private Provider<EditorViewModel> editorViewModelProvider;

        private Provider<MusicViewModel> musicViewModelProvider;

        private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

        private Provider<StickerViewModel> stickerViewModelProvider;

        private Provider<ThemeViewModel> themeViewModelProvider;

        private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

        private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

        private ThemeViewPagerListFragmentSubcomponentImpl(ThemeViewPagerListFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Map of ViewModel class to its provider, 17 entries, matching the capacity passed to
            // newMapBuilder. Adding or removing a ViewModel means changing both the put chain and
            // the capacity. A class missing from this map cannot be created by the
            // ViewModelFactory built from it.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, cameraParamsViewModelProvider).put(NormalRecordViewModel.class, normalRecordViewModelProvider).put(RemadeViewModel.class, remadeViewModelProvider).put(CameraViewModel.class, cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, SubtitleViewModel_Factory.create()).put(EditorViewModel.class, editorViewModelProvider).put(MusicViewModel.class, musicViewModelProvider).put(AdjustViewModel.class, AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, shareInfoViewModelProvider).put(EffectViewModel.class, EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, stickerViewModelProvider).put(ThemeViewModel.class, themeViewModelProvider).put(SelectVideoViewModel.class, selectVideoViewModelProvider).build();
        }

        private ViewModelFactory getViewModelFactory() {
            // A new ViewModelFactory and a new map are built on every call, so each injected
            // fragment gets its own factory instance. The ViewModel providers inside the map are
            // the ones stored once per subcomponent.
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Wires each per-subcomponent ViewModel provider to the outer component's repository,
         * context, executor and directory providers. It runs only from the constructor, so these
         * fields are set before getMapOfClassOfAndProviderOfViewModel can read them. The builder
         * argument is not read here.
         */
        private void initialize(final ThemeViewPagerListFragmentSubcomponentBuilder builder) {
            this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
            this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
            this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
            this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
            // EditorViewModel takes ten providers. The order here must match the parameter order
            // of EditorViewModel_Factory.create. Three of the arguments are File providers (video
            // cache, saved video, subtitle dirs), so swapping two of them still compiles but
            // passes the wrong directory.
            this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
            this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
            // ThemeViewModel gets the theme repository through the field named
            // provideEffectsRepository$theme_releaseProvider. Its declared type is
            // ThemeRepository, not EffectsRepository.
            this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
        }

        @Override
        public void inject(ThemeViewPagerListFragment fragment) {
            injectThemeViewPagerListFragment(fragment);
        }

        @CanIgnoreReturnValue
        private ThemeViewPagerListFragment injectThemeViewPagerListFragment(ThemeViewPagerListFragment instance) {
            // Sets the child fragment injector first and the ViewModel factory second. Both are
            // field injections on the same instance, and neither reads the other.
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
            ThemeViewPagerListFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    private final class ThemeViewPagerListFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent.Builder {
        private ThemeViewPagerListFragment seedInstance;

        @Override
        public EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release.ThemeViewPagerListFragmentSubcomponent build() {
            // build() refuses to run until seedInstance has been given a fragment, so a
            // subcomponent never exists without one. seedInstance itself rejects null through
            // Preconditions.checkNotNull, so a null fragment fails at seeding rather than here.
            if (seedInstance == null) {
                throw new IllegalStateException(ThemeViewPagerListFragment.class.getCanonicalName() + " must be set");
            }
            return new ThemeViewPagerListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ThemeViewPagerListFragment fragment) {
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Same wiring as ThemeViewPagerListFragmentSubcomponentImpl, but it injects ThemeFragment. The
     * two classes are separate copies, so a change to the ViewModel set or to a provider argument
     * has to be made in both.
     */
    private final class ThemeFragmentSubcomponentImpl implements EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent {
        private Provider<CameraViewModel> cameraViewModelProvider;

        private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

        private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

        private Provider<EditorViewModel> editorViewModelProvider;

        private Provider<MusicViewModel> musicViewModelProvider;

        private Provider<ShareInfoViewModel> shareInfoViewModelProvider;

        private Provider<StickerViewModel> stickerViewModelProvider;

        private Provider<ThemeViewModel> themeViewModelProvider;

        private Provider<SelectVideoViewModel> selectVideoViewModelProvider;

        private Provider<HomeCampaignOperationViewModel> homeCampaignOperationViewModelProvider;

        private ThemeFragmentSubcomponentImpl(ThemeFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Identical to the ViewModel map in ThemeViewPagerListFragmentSubcomponentImpl: 17
            // entries with capacity 17. The two maps must be kept in step.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, cameraParamsViewModelProvider).put(NormalRecordViewModel.class, normalRecordViewModelProvider).put(RemadeViewModel.class, remadeViewModelProvider).put(CameraViewModel.class, cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, SubtitleViewModel_Factory.create()).put(EditorViewModel.class, editorViewModelProvider).put(MusicViewModel.class, musicViewModelProvider).put(AdjustViewModel.class, AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, shareInfoViewModelProvider).put(EffectViewModel.class, EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, stickerViewModelProvider).put(ThemeViewModel.class, themeViewModelProvider).put(SelectVideoViewModel.class, selectVideoViewModelProvider).build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Runs only from the constructor and sets the per-subcomponent ViewModel providers before
         * the map can read them. The builder argument is unused.
         */
        private void initialize(final ThemeFragmentSubcomponentBuilder builder) {
            this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
            this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
            this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
            this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
            this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
            this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
            this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
        }

        @Override
        public void inject(ThemeFragment fragment) {
            injectThemeFragment(fragment);
        }

        @CanIgnoreReturnValue
        private ThemeFragment injectThemeFragment(ThemeFragment instance) {
            // Injects the child fragment injector and then the ViewModel factory. Each call builds
            // a fresh ViewModelFactory.
            BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
            ThemeFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
            return instance;
        }
    }

    private final class ThemeFragmentSubcomponentBuilder extends EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent.Builder {
        private ThemeFragment seedInstance;

        @Override
        public EditorFragmentModule_ContributeThemeFragmentInjector$editor_release.ThemeFragmentSubcomponent build() {
            // The subcomponent cannot be built without a seeded ThemeFragment. The
            // IllegalStateException message names the fragment class.
            if (seedInstance == null) {
                throw new IllegalStateException(ThemeFragment.class.getCanonicalName() + " must be set");
            }
            return new ThemeFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ThemeFragment fragment) {
            // A null fragment is rejected here by checkNotNull, before build() is ever reached.
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }
    }
}
