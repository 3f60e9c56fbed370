package com.velsazo.mixv.app.inject;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel;
import com.velsazo.mixv.animport.viewmodel.SelectVideoViewModel_Factory;
import com.velsazo.mixv.base.analytics.ShareAnaltics;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment;
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.MTCameraFragment;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release;
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release;
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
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
 * Dagger component holding the app-wide providers; the fragment subcomponents below read these
 * fields through DaggerAppComponent.this, so every field must be assigned before any subcomponent
 * is built or injected.
 */
public final class DaggerAppComponent implements AppComponent {

    private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

    private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

    private Provider<RemadeViewModel> remadeViewModelProvider;

    private Provider<Context> provideContextProvider;

    private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

    private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

    private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

    private Provider<EditorRepository> provideEdiorRepository$editor_releaseProvider;

    private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

    private Provider<ShareRepository> provideShareRepository$editor_releaseProvider;

    private Provider<LocationRepository> provideLocationRepository$editor_releaseProvider;

    private Provider<StickerRepository> provideStickerRepository$editor_releaseProvider;

    private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

    /**
     * Fully qualified because the camera package has its own MediaRepository; CameraViewModel uses
     * the camera one and SelectVideoViewModel uses this one.
     */
    private Provider<com.velsazo.mixv.animport.repository.MediaRepository> provideMediaRepository$import_releaseProvider;

    private Provider<AppTaskExecutor> provideTaskExecutorProvider;

    private Provider<ShootAnatics> shootAnalyticsProvider;

    private Provider<OperationNetRepository> provideOperationRepositoryImpl$operation_releaseProvider;

    private Provider<OperationDataBaseRepository> provideOperationDataBaseRepositoryImpl$operation_releaseProvider;

    private Provider<MusicRepository> provideMusicRepository$editor_releaseProvider;

    /**
     * The four File providers share one type and are told apart only by field; factories that take
     * several of them depend on the argument order.
     */
    private Provider<File> provideVideoCacheDirProvider;

    private Provider<File> providerSavedVideoDirProvider;

    private Provider<File> providerSubtitleDirProvider;

    private Provider<File> providerEffectsDirProvider;

    private Provider<ThemeRepository> provideEffectsRepository$theme_releaseProvider;

    private Provider<ShareAnaltics> shareAnaticsProvider;

    /**
     * Only records the fragment to inject; seedInstance must receive a non-null fragment.
     */
    private final class MTCameraFragmentSubcomponentBuilder extends CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent.Builder {
        private MTCameraFragment seedInstance;

        @Override
        public void seedInstance(MTCameraFragment fragment) {
            // A null fragment is rejected here with a NullPointerException, so a builder never
            // holds null after a successful seed.
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }

    }

    private final class CameraRecordSettingDialogFragmentSubcomponentBuilder extends CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder {
        private CameraRecordSettingDialogFragment seedInstance;

        @Override
        public CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent build() {
            // build() without a prior seedInstance call fails fast with IllegalStateException
            // naming the fragment class, instead of injecting into nothing.
            if (seedInstance == null) {
                throw new IllegalStateException(CameraRecordSettingDialogFragment.class.getCanonicalName() + " must be set");
            }
            return new CameraRecordSettingDialogFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CameraRecordSettingDialogFragment fragment) {
            // A null fragment is rejected with a NullPointerException; build() relies on this
            // field being non-null only after a successful seed.
            this.seedInstance = Preconditions.checkNotNull(fragment);
        }

    }

    /**
     * Per-fragment subcomponent; its own providers use the outer component's repositories,
     * executor, context and directories, so view models share those dependencies across fragments.
     */
    private final class CameraRecordSettingDialogFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent {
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

        private CameraRecordSettingDialogFragmentSubcomponentImpl(CameraRecordSettingDialogFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Only wires providers here; no view model is constructed until the ViewModelFactory asks
         * for one. The builder argument is not read, and the seeded fragment plays no part in the
         * wiring.
         */
        private void initialize(final CameraRecordSettingDialogFragmentSubcomponentBuilder builder) {
            // Reads outer fields at this moment, so a null outer provider is captured as null and
            // fails only later, when the view model is requested.
            this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
            this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
            this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
            this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
            // Arguments are positional and several share a type. The three File providers must
            // stay in the order video cache, saved video, subtitle, and the two repositories from
            // effects and theme must also keep their order. Swapping either pair still compiles
            // but wires the wrong object.
            this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
            this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
            this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Holds 17 entries, matching the capacity passed to newMapBuilder; keep the two in
            // step when adding or removing a view model. Three entries reuse the outer component's
            // providers, ten use this subcomponent's fields, and four call a no-argument create()
            // each time the map is built. Each key must appear once, because the factory looks
            // view models up by class.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
        }

        private ViewModelFactory getViewModelFactory() {
            // A fresh map and factory are built on every call, so each injected fragment gets its
            // own ViewModelFactory; the providers inside it are the ones fixed in initialize.
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(CameraRecordSettingDialogFragment fragment) {
            injectCameraRecordSettingDialogFragment(fragment);
        }

        /**
         * Returns the same instance it was given, so callers may ignore the result.
         */
        @CanIgnoreReturnValue
        private CameraRecordSettingDialogFragment injectCameraRecordSettingDialogFragment(CameraRecordSettingDialogFragment instance) {
            // Only the view model factory is injected into this fragment; view models are obtained
            // through it afterwards.
            CameraRecordSettingDialogFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
            return instance;
        }

    }

    /**
     * Same view model set as the record setting subcomponent, plus a Context injected directly
     * into the fragment.
     */
    private final class CameraMoreSwitchDialogFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent {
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

        private CameraMoreSwitchDialogFragmentSubcomponentImpl(CameraMoreSwitchDialogFragmentSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Duplicates the wiring of the CameraRecordSettingDialogFragment subcomponent line for
         * line; a dependency change to any view model factory has to be made in both places.
         */
        private void initialize(final CameraMoreSwitchDialogFragmentSubcomponentBuilder builder) {
            this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$camera_releaseProvider);
            this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.providerEffectsDirProvider);
            this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerAppComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerAppComponent.this.shootAnalyticsProvider);
            this.homeCampaignOperationViewModelProvider = HomeCampaignOperationViewModel_Factory.create(DaggerAppComponent.this.provideOperationRepositoryImpl$operation_releaseProvider, DaggerAppComponent.this.provideOperationDataBaseRepositoryImpl$operation_releaseProvider);
            // Same positional wiring as the CameraRecordSettingDialogFragment subcomponent; the
            // File and repository arguments must keep this exact order.
            this.editorViewModelProvider = EditorViewModel_Factory.create(DaggerAppComponent.this.provideContextProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideCameraPreferencesRepository$data_releaseProvider, DaggerAppComponent.this.provideEdiorRepository$editor_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.provideTaskExecutorProvider, DaggerAppComponent.this.provideVideoCacheDirProvider, DaggerAppComponent.this.providerSavedVideoDirProvider, DaggerAppComponent.this.providerSubtitleDirProvider);
            this.musicViewModelProvider = MusicViewModel_Factory.create(DaggerAppComponent.this.provideMusicRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.shareInfoViewModelProvider = ShareInfoViewModel_Factory.create(DaggerAppComponent.this.provideShareRepository$editor_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.shareAnaticsProvider);
            this.stickerViewModelProvider = StickerViewModel_Factory.create(DaggerAppComponent.this.videoProjectRepositoryImplProvider, DaggerAppComponent.this.provideLocationRepository$editor_releaseProvider, DaggerAppComponent.this.provideStickerRepository$editor_releaseProvider);
            this.themeViewModelProvider = ThemeViewModel_Factory.create(DaggerAppComponent.this.provideEffectsRepository$theme_releaseProvider, DaggerAppComponent.this.videoProjectRepositoryImplProvider);
            this.selectVideoViewModelProvider = SelectVideoViewModel_Factory.create(DaggerAppComponent.this.provideMediaRepository$import_releaseProvider);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
            // Must list the same 17 keys as the CameraRecordSettingDialogFragment subcomponent, so
            // both dialogs resolve any view model class the same way; update both maps together.
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(17).put(CameraParamsViewModel.class, (Provider) DaggerAppComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerAppComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerAppComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).put(HomeCampaignOperationViewModel.class, (Provider) homeCampaignOperationViewModelProvider).put(SubtitleViewModel.class, (Provider) SubtitleViewModel_Factory.create()).put(EditorViewModel.class, (Provider) editorViewModelProvider).put(MusicViewModel.class, (Provider) musicViewModelProvider).put(AdjustViewModel.class, (Provider) AdjustViewModel_Factory.create()).put(ShareInfoViewModel.class, (Provider) shareInfoViewModelProvider).put(EffectViewModel.class, (Provider) EffectViewModel_Factory.create()).put(VideoSegmentsViewModel.class, (Provider) VideoSegmentsViewModel_Factory.create()).put(StickerViewModel.class, (Provider) stickerViewModelProvider).put(ThemeViewModel.class, (Provider) themeViewModelProvider).put(SelectVideoViewModel.class, (Provider) selectVideoViewModelProvider).build();
        }

        private ViewModelFactory getViewModelFactory() {
            return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(CameraMoreSwitchDialogFragment fragment) {
            injectCameraMoreSwitchDialogFragment(fragment);
        }

        /**
         * Returns its argument unchanged; inject() discards it.
         */
        @CanIgnoreReturnValue
        private CameraMoreSwitchDialogFragment injectCameraMoreSwitchDialogFragment(CameraMoreSwitchDialogFragment instance) {
            // The Context is fetched with get() at injection time, so the fragment holds the
            // resolved instance rather than a provider. provideContextProvider must therefore be
            // assigned before this dialog is injected.
            CameraMoreSwitchDialogFragment_MembersInjector.injectContext(instance, DaggerAppComponent.this.provideContextProvider.get());
            // The factory is injected after the Context. Each call builds its own factory, as in
            // getViewModelFactory.
            CameraMoreSwitchDialogFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
            return instance;
        }

    }
}
