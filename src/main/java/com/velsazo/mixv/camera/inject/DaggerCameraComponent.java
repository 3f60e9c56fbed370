/*
 * Builds and holds the camera app's object graph from one CameraApplication. The root component
 * keeps providers for the context, directories, executor, repositories, analytics and shared view
 * models. It also has one builder and one impl class for each activity or support fragment that
 * can be injected. inject(CameraApplication) gives the application a dispatching injector per
 * Android type. When an activity or fragment is later injected, its class is looked up in a map to
 * get a fresh subcomponent builder, which is seeded with that instance, built, and then copies
 * root providers into the instance's fields. Providers wrapped in DoubleCheck keep one instance
 * for the life of the component and are shared by every subcomponent; the others create a new
 * object on each get().
 */
package com.velsazo.mixv.camera.inject;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.BaseApplication_MembersInjector;
import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;
import com.velsazo.mixv.base.analytics.impl.NoopEventAnalytics_Factory;
import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsImplFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_KeyIndicatorAnalyticsStateFactory;
import com.velsazo.mixv.base.inject.AnalyticsModule_ShootAnalyticsFactory;
import com.velsazo.mixv.base.inject.BaseModule;
import com.velsazo.mixv.base.inject.BaseModule_ProvideAppPreferencesFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideCacheDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideContextFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideFileDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideInternalFileDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProvideVideoCacheDirFactory;
import com.velsazo.mixv.base.inject.BaseModule_ProviderEffectsDirFactory;
import com.velsazo.mixv.base.inject.ViewModelFactory;
import com.velsazo.mixv.base.vendor.UpdatePlugin;
import com.velsazo.mixv.camera.CameraApplication;
import com.velsazo.mixv.camera.activity.CameraActivity;
import com.velsazo.mixv.camera.activity.CameraActivity_MembersInjector;
import com.velsazo.mixv.camera.activity.CommonWebViewActivity;
import com.velsazo.mixv.camera.activity.SettingActivity;
import com.velsazo.mixv.camera.activity.SettingActivity_MembersInjector;
import com.velsazo.mixv.camera.fragment.ARCoreCameraFragment;
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment;
import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment;
import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment;
import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment_MembersInjector;
import com.velsazo.mixv.camera.fragment.MTCameraFragment;
import com.velsazo.mixv.camera.fragment.MTCameraFragment_MembersInjector;
import com.velsazo.mixv.camera.repository.CameraEffectFilterRepository;
import com.velsazo.mixv.camera.repository.CameraSettingRepository;
import com.velsazo.mixv.camera.repository.MediaRepository;
import com.velsazo.mixv.camera.repository.impl.CameraEffectFilterRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.CameraEffectFilterRepositoryImpl_Factory;
import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.CameraSettingRepositoryImpl_Factory;
import com.velsazo.mixv.camera.repository.impl.MediaRepositoryImpl;
import com.velsazo.mixv.camera.repository.impl.MediaRepositoryImpl_Factory;
import com.velsazo.mixv.camera.vendor.impl.UpdatePluginImpl_Factory;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraParamsViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel;
import com.velsazo.mixv.camera.viewmodel.CameraViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel;
import com.velsazo.mixv.camera.viewmodel.NormalRecordViewModel_Factory;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel;
import com.velsazo.mixv.camera.viewmodel.RemadeViewModel_Factory;
import com.velsazo.mixv.common.executor.AppTaskExecutor;
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl_Factory;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.CommonDataRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CameraPreferencesRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.CommonDataRepositoryImpl_Factory;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl;
import com.velsazo.mixv.data.repository.impl.VideoProjectRepositoryImpl_Factory;
import com.velsazo.mixv.effects.guideview.EffectsGuideViewFactoryImpl;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepository;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepositoryImpl;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeSPRepositoryImpl_Factory;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel;
import com.velsazo.mixv.effects.guideview.drstrange.DrStrangeViewModel_Factory;
import com.velsazo.mixv.effects.repository.EffectsRepository;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl;
import com.velsazo.mixv.effects.repository.impl.EffectsRepositoryImpl_Factory;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel;
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Raw and unchecked casts are needed throughout. Under Java generics a Provider of an
 * implementation type is not a Provider of its interface, and a Provider of a concrete Builder is
 * not a Provider of AndroidInjector.Factory. Such providers are therefore cast to plain Provider
 * before they are stored or put into maps, and this annotation silences the warnings those casts
 * raise.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCameraComponent implements CameraComponent {
  // Copied from the builder in initialize(). Only getInitManagers() reads it, so it must be set
  // before inject(CameraApplication) runs.
  private InternalModule internalModule;

  // Assigned partway through initialize(). The factories set up before that point read
  // builder.baseModule directly. getNamedFile() reads this field, so it must be non-null before
  // any CameraActivity is injected.
  private BaseModule baseModule;

  // Wraps the application handed to the builder, so every get() returns that same
  // CameraApplication object.
  private Provider<CameraApplication> seedInstanceProvider;

  // Application binding: the seed provider wrapped in DoubleCheck. Every Context, directory and
  // SharedPreferences binding below traces back to the one CameraApplication.
  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<File> provideInternalFileDirProvider;

  private Provider<File> provideCacheDirProvider;

  // Not wrapped in DoubleCheck. Each get() calls baseModule.provideVideoCacheDir again, with the
  // cached cache directory as its argument, and nothing here keeps the result between calls.
  private Provider<File> provideVideoCacheDirProvider;

  private Provider<AppTaskExecutor> provideTaskExecutorProvider;

  // Cached once for the component. Activities receive it as their VideoProjectStateRepository, and
  // the NormalRecord and Remade view model factories receive it through a raw cast. All of them
  // therefore share one instance.
  private Provider<VideoProjectRepositoryImpl> videoProjectRepositoryImplProvider;

  private Provider<EventAnalytics> provideEventAnalyticsProvider;

  // Cached implementation from which both keyIndicatorAnalyticsStateProvider and
  // keyIndicatorAnalyticsProvider are derived. Those two bindings are built on one shared
  // KeyIndicatorAnalyticsImpl.
  private Provider<KeyIndicatorAnalyticsImpl> keyIndicatorAnalyticsImplProvider;

  private Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  // Unscoped factory that is only handed out through its DoubleCheck wrapper on the next field.
  // The interface binding yields one instance, whereas calling get() on this field directly would
  // build a new repository each time.
  private Provider<CameraEffectFilterRepositoryImpl> cameraEffectFilterRepositoryImplProvider;

  private Provider<CameraEffectFilterRepository> provideCameraEffectFilterRepository$camera_releaseProvider;

  private Provider<SharedPreferences> provideAppPreferencesProvider;

  private Provider<CameraPreferencesRepositoryImpl> cameraPreferencesRepositoryImplProvider;

  private Provider<CameraPreferencesRepository> provideCameraPreferencesRepository$data_releaseProvider;

  private Provider<CameraSettingRepositoryImpl> cameraSettingRepositoryImplProvider;

  private Provider<CameraSettingRepository> provideCameraSettingRepository$camera_releaseProvider;

  private Provider<CommonDataRepositoryImpl> commonDataRepositoryImplProvider;

  private Provider<CommonDataRepository> provideCommonDataRepository$data_releaseProvider;

  private Provider<File> provideFileDirProvider;

  private Provider<File> providerEffectsDirProvider;

  private Provider<EffectsRepositoryImpl> effectsRepositoryImplProvider;

  private Provider<EffectsRepository> provideEffectsRepository$effects_releaseProvider;

  // Cached in the root, so every subcomponent's ViewModelFactory map points at the same
  // CameraParamsViewModel. The same holds for normalRecordViewModelProvider and
  // remadeViewModelProvider, unlike the view model providers each subcomponent creates for itself.
  private Provider<CameraParamsViewModel> cameraParamsViewModelProvider;

  private Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  // One shared ShootAnatics instance, built from the event analytics and key indicator bindings.
  // CameraActivity, MTCameraFragment and CameraMainControllerFragment receive it directly, and the
  // NormalRecord and DrStrange view models through their factories.
  private Provider<ShootAnatics> shootAnalyticsProvider;

  private Provider<NormalRecordViewModel> normalRecordViewModelProvider;

  private Provider<RemadeViewModel> remadeViewModelProvider;

  private Provider<MediaRepositoryImpl> mediaRepositoryImplProvider;

  private Provider<MediaRepository> provideMediaRepository$camera_releaseProvider;

  private Provider<DrStrangeSPRepositoryImpl> drStrangeSPRepositoryImplProvider;

  private Provider<DrStrangeSPRepository> provideDrStrangeSPRepository$effects_releaseProvider;

  private Provider<UpdatePlugin> provideUpdatePluginProvider;

  // Each of these eight builder providers returns a new builder on every get(), so every injected
  // activity or fragment gets its own subcomponent object. They feed the two class-keyed maps
  // below.
  private Provider<CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.Builder> cameraActivitySubcomponentBuilderProvider;

  private Provider<CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent.Builder> settingActivitySubcomponentBuilderProvider;

  private Provider<CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.Builder> commonWebViewActivitySubcomponentBuilderProvider;

  private Provider<CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.Builder> cameraMainControllerFragmentSubcomponentBuilderProvider;

  private Provider<CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.Builder> cameraMoreSwitchDialogFragmentSubcomponentBuilderProvider;

  private Provider<CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder> cameraRecordSettingDialogFragmentSubcomponentBuilderProvider;

  private Provider<CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent.Builder> mTCameraFragmentSubcomponentBuilderProvider;

  private Provider<CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent.Builder> aRCoreCameraFragmentSubcomponentBuilderProvider;

  // Only reachable through Builder.build(), which has already defaulted both modules and checked
  // the seed. initialize() can therefore read them without null checks.
  private DaggerCameraComponent(Builder builder) {
    initialize(builder);
  }

  // Entry point. Callers pass the application to seedInstance() and then call build(); build()
  // throws IllegalStateException if no application was given.
  public static CameraComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new map on every call, with three entries keyed by activity class. Each entry points
  // at the provider that makes that activity's subcomponent builder. The raw casts let a specific
  // Builder provider stand in for a Provider of AndroidInjector.Factory for activities.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf(
      ) {
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(3).put(CameraActivity.class, (Provider) cameraActivitySubcomponentBuilderProvider).put(SettingActivity.class, (Provider) settingActivitySubcomponentBuilderProvider).put(CommonWebViewActivity.class, (Provider) commonWebViewActivitySubcomponentBuilderProvider).build();
  }

  // Returns a new dispatcher over a fresh copy of the activity map on each call. For a
  // CameraActivity, the dispatcher finds its class key and calls get() for a new
  // CameraActivitySubcomponentBuilder. AndroidInjector.Builder.create(activity) then calls
  // seedInstance(activity) and build(), and inject(activity) fills the activity's fields.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  // The BroadcastReceiver, framework Fragment, Service and ContentProvider dispatchers are each
  // built over an empty map. No instance of those types has a registered factory here, so a
  // request to inject one finds nothing to use.
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  // Five entries keyed by support fragment class. The application, every activity except none, and
  // three fragments all use this map, so a nested fragment is resolved against these same five
  // classes whatever its parent is.
  private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf2(
      ) {
    return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(5).put(CameraMainControllerFragment.class, (Provider) cameraMainControllerFragmentSubcomponentBuilderProvider).put(CameraMoreSwitchDialogFragment.class, (Provider) cameraMoreSwitchDialogFragmentSubcomponentBuilderProvider).put(CameraRecordSettingDialogFragment.class, (Provider) cameraRecordSettingDialogFragmentSubcomponentBuilderProvider).put(MTCameraFragment.class, (Provider) mTCameraFragmentSubcomponentBuilderProvider).put(ARCoreCameraFragment.class, (Provider) aRCoreCameraFragmentSubcomponentBuilderProvider).build();
  }

  // A new dispatcher per call, all over the same five builder providers. The application, all
  // three activities, and the ARCore, MT and main controller fragments each receive their own
  // instance.
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment2(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  // Each call passes a new LeakCanaryManager to internalModule.provideInitManagers and does not
  // cache the result. inject(CameraApplication) calls it once per injection. A null result throws
  // NullPointerException with the message shown, because the binding is not marked nullable.
  private InitManagers getInitManagers() {
    return Preconditions.checkNotNull(internalModule.provideInitManagers(new LeakCanaryManager()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Computes the video cache directory for CameraActivity by calling provideVideoCacheDir directly
  // on the cached cache directory, the same call provideVideoCacheDirProvider makes. Nothing is
  // kept between calls, and a null result throws NullPointerException.
  private File getNamedFile() {
    return Preconditions.checkNotNull(baseModule.provideVideoCacheDir(provideCacheDirProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Assigns every root provider. Order matters: each Factory.create() and DoubleCheck.provider()
  // call captures the provider objects it receives at that moment. A dependency's field must
  // therefore be assigned before any line that passes it; moving the provideContextProvider line
  // below the repository factories, for example, would hand them null.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The eight builder providers come first. They reference no other field until get() is called,
    // so their position has no ordering constraint beyond being set before any map method runs.
    this.cameraActivitySubcomponentBuilderProvider = new Provider<CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.Builder>() {
      @Override
      public CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.Builder get() {
        return new CameraActivitySubcomponentBuilder();
      }
    };
    this.settingActivitySubcomponentBuilderProvider = new Provider<CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent.Builder>() {
      @Override
      public CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent.Builder get() {
        return new SettingActivitySubcomponentBuilder();
      }
    };
    this.commonWebViewActivitySubcomponentBuilderProvider = new Provider<CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.Builder>() {
      @Override
      public CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.Builder get() {
        return new CommonWebViewActivitySubcomponentBuilder();
      }
    };
    this.cameraMainControllerFragmentSubcomponentBuilderProvider = new Provider<CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.Builder>() {
      @Override
      public CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.Builder get() {
        return new CameraMainControllerFragmentSubcomponentBuilder();
      }
    };
    this.cameraMoreSwitchDialogFragmentSubcomponentBuilderProvider = new Provider<CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.Builder>() {
      @Override
      public CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.Builder get() {
        return new CameraMoreSwitchDialogFragmentSubcomponentBuilder();
      }
    };
    this.cameraRecordSettingDialogFragmentSubcomponentBuilderProvider = new Provider<CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder>() {
      @Override
      public CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder get() {
        return new CameraRecordSettingDialogFragmentSubcomponentBuilder();
      }
    };
    this.mTCameraFragmentSubcomponentBuilderProvider = new Provider<CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent.Builder>() {
      @Override
      public CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent.Builder get() {
        return new MTCameraFragmentSubcomponentBuilder();
      }
    };
    this.aRCoreCameraFragmentSubcomponentBuilderProvider = new Provider<CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent.Builder>() {
      @Override
      public CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent.Builder get() {
        return new ARCoreCameraFragmentSubcomponentBuilder();
      }
    };
    // Builder state copied in. internalModule later feeds getInitManagers(), and the seed becomes
    // the root of the Application binding.
    this.internalModule = builder.internalModule;
    this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    this.provideApplicationProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
    // Context and the internal, cache and file directories all derive from the one Application and
    // are each cached after their first get().
    this.provideContextProvider = DoubleCheck.provider(BaseModule_ProvideContextFactory.create(builder.baseModule, provideApplicationProvider));
    this.provideInternalFileDirProvider = DoubleCheck.provider(BaseModule_ProvideInternalFileDirFactory.create(builder.baseModule, provideApplicationProvider));
    this.provideCacheDirProvider = DoubleCheck.provider(BaseModule_ProvideCacheDirFactory.create(builder.baseModule, provideApplicationProvider));
    // Left unscoped. It depends on the cached cache-dir provider above, which must therefore
    // already be assigned.
    this.provideVideoCacheDirProvider = BaseModule_ProvideVideoCacheDirFactory.create(builder.baseModule, provideCacheDirProvider);
    // The task executor is cached. The video project, effects and media repositories and every
    // CameraEffectsSelectViewModel share one AppTaskExecutor.
    this.provideTaskExecutorProvider = DoubleCheck.provider((Provider) AppTaskExecutorImpl_Factory.create());
    // Needs context, internal dir, video cache dir and executor already assigned. Because the
    // result is cached, the unscoped video cache dir provider is asked only once on this path.
    this.videoProjectRepositoryImplProvider = DoubleCheck.provider(VideoProjectRepositoryImpl_Factory.create(provideContextProvider, provideInternalFileDirProvider, provideVideoCacheDirProvider, provideTaskExecutorProvider));
    // Cached event analytics, reused by the key indicator impl, by shoot analytics, and directly
    // by every activity's BaseActivity fields.
    this.provideEventAnalyticsProvider = DoubleCheck.provider((Provider) NoopEventAnalytics_Factory.create());
    this.keyIndicatorAnalyticsImplProvider = DoubleCheck.provider(AnalyticsModule_KeyIndicatorAnalyticsImplFactory.create(provideEventAnalyticsProvider));
    this.keyIndicatorAnalyticsStateProvider = DoubleCheck.provider(AnalyticsModule_KeyIndicatorAnalyticsStateFactory.create(keyIndicatorAnalyticsImplProvider));
    // Set here, after the providers above that took builder.baseModule directly. getNamedFile()
    // reads this field rather than the builder.
    this.baseModule = builder.baseModule;
    // Each repository is wired in two steps: an unscoped factory for the implementation, then a
    // DoubleCheck over it cast to the interface type. Consumers in this class receive only the
    // interface provider, so each repository has one instance per component.
    this.cameraEffectFilterRepositoryImplProvider = CameraEffectFilterRepositoryImpl_Factory.create(provideContextProvider);
    this.provideCameraEffectFilterRepository$camera_releaseProvider = DoubleCheck.provider((Provider) cameraEffectFilterRepositoryImplProvider);
    // One cached SharedPreferences, built from the Application, backs the camera preferences,
    // camera setting and DrStrangeSP repositories.
    this.provideAppPreferencesProvider = DoubleCheck.provider(BaseModule_ProvideAppPreferencesFactory.create(builder.baseModule, provideApplicationProvider));
    this.cameraPreferencesRepositoryImplProvider = CameraPreferencesRepositoryImpl_Factory.create(provideAppPreferencesProvider);
    this.provideCameraPreferencesRepository$data_releaseProvider = DoubleCheck.provider((Provider) cameraPreferencesRepositoryImplProvider);
    this.cameraSettingRepositoryImplProvider = CameraSettingRepositoryImpl_Factory.create(provideAppPreferencesProvider);
    this.provideCameraSettingRepository$camera_releaseProvider = DoubleCheck.provider((Provider) cameraSettingRepositoryImplProvider);
    this.commonDataRepositoryImplProvider = CommonDataRepositoryImpl_Factory.create(provideContextProvider);
    this.provideCommonDataRepository$data_releaseProvider = DoubleCheck.provider((Provider) commonDataRepositoryImplProvider);
    this.provideFileDirProvider = DoubleCheck.provider(BaseModule_ProvideFileDirFactory.create(builder.baseModule, provideApplicationProvider));
    // The effects directory is unscoped: each get() asks baseModule again, using the cached file
    // directory. It reaches the effects repository and every CameraEffectsSelectViewModel.
    this.providerEffectsDirProvider = BaseModule_ProviderEffectsDirFactory.create(builder.baseModule, provideFileDirProvider);
    this.effectsRepositoryImplProvider = EffectsRepositoryImpl_Factory.create(provideContextProvider, provideTaskExecutorProvider, providerEffectsDirProvider);
    this.provideEffectsRepository$effects_releaseProvider = DoubleCheck.provider((Provider) effectsRepositoryImplProvider);
    // Takes the five repository interface providers, so all five must be assigned above. Being
    // cached, it is built at most once, on the first get() from any ViewModelFactory.
    this.cameraParamsViewModelProvider = DoubleCheck.provider(CameraParamsViewModel_Factory.create(provideCameraEffectFilterRepository$camera_releaseProvider, provideCameraPreferencesRepository$data_releaseProvider, provideCameraSettingRepository$camera_releaseProvider, provideCommonDataRepository$data_releaseProvider, provideEffectsRepository$effects_releaseProvider));
    // Both key indicator bindings read the same cached impl. shoot analytics on the next line
    // needs this one and the event analytics provider already in place.
    this.keyIndicatorAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_KeyIndicatorAnalyticsFactory.create(keyIndicatorAnalyticsImplProvider));
    this.shootAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ShootAnalyticsFactory.create(provideEventAnalyticsProvider, keyIndicatorAnalyticsProvider));
    // The raw cast passes the implementation provider where the view model factory expects a
    // different Provider type. The view model still receives the one cached
    // VideoProjectRepositoryImpl.
    this.normalRecordViewModelProvider = DoubleCheck.provider(NormalRecordViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider, shootAnalyticsProvider));
    this.remadeViewModelProvider = DoubleCheck.provider(RemadeViewModel_Factory.create((Provider) videoProjectRepositoryImplProvider, provideCameraPreferencesRepository$data_releaseProvider));
    this.mediaRepositoryImplProvider = MediaRepositoryImpl_Factory.create(provideContextProvider, provideTaskExecutorProvider);
    this.provideMediaRepository$camera_releaseProvider = DoubleCheck.provider((Provider) mediaRepositoryImplProvider);
    this.drStrangeSPRepositoryImplProvider = DrStrangeSPRepositoryImpl_Factory.create(provideAppPreferencesProvider);
    this.provideDrStrangeSPRepository$effects_releaseProvider = DoubleCheck.provider((Provider) drStrangeSPRepositoryImplProvider);
    // Cached UpdatePlugin. In this component only SettingActivity receives it.
    this.provideUpdatePluginProvider = DoubleCheck.provider((Provider) UpdatePluginImpl_Factory.create());
  }

  // The only path by which the application receives its dispatchers and its InitManagers.
  @Override
  public void inject(CameraApplication application) {
    injectCameraApplication(application);
  }

  // Sets the five framework dispatchers, then calls injectSetInjected, then sets the support
  // fragment dispatcher, and finally the InitManagers. Each dispatcher is newly built, but all
  // share the same builder-provider fields. Repeating the call replaces the objects without
  // changing which classes can be injected, and builds a new InitManagers each time.
  @CanIgnoreReturnValue
  private CameraApplication injectCameraApplication(CameraApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    BaseApplication_MembersInjector.injectInitManagers(instance, getInitManagers());
    return instance;
  }

  // Same pattern as every builder here. seedInstance rejects null with NullPointerException, and
  // build() throws IllegalStateException naming the fragment class if no seed was set. The seed is
  // used only for that check; the impl never reads it.
  private final class ARCoreCameraFragmentSubcomponentBuilder extends CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent.Builder {
    private ARCoreCameraFragment seedInstance;

    @Override
    public CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ARCoreCameraFragment.class.getCanonicalName() + " must be set");
      }
      return new ARCoreCameraFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ARCoreCameraFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Holds no providers. Injecting an ARCoreCameraFragment sets only its child fragment injector,
  // built from the root's support fragment map.
  private final class ARCoreCameraFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent {
    private ARCoreCameraFragmentSubcomponentImpl(ARCoreCameraFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ARCoreCameraFragment fragment) {
      injectARCoreCameraFragment(fragment);
    }

    @CanIgnoreReturnValue
    private ARCoreCameraFragment injectARCoreCameraFragment(ARCoreCameraFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  // Gate for MTCameraFragment subcomponents: build() succeeds only after a non-null seedInstance
  // call.
  private final class MTCameraFragmentSubcomponentBuilder extends CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent.Builder {
    private MTCameraFragment seedInstance;

    @Override
    public CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MTCameraFragment.class.getCanonicalName() + " must be set");
      }
      return new MTCameraFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MTCameraFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Per-fragment subcomponent whose three view model providers are created once, in its
  // constructor. They are not wrapped in DoubleCheck, so every get() on them makes a new view
  // model, unlike the three cached ones it takes from the root.
  private final class MTCameraFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent {
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private MTCameraFragmentSubcomponentImpl(MTCameraFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Six entries: three root-cached providers and this subcomponent's three. For example, two
     * get() calls for CameraParamsViewModel return the same object, while two get() calls for
     * CameraViewModel return two different ones.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6).put(CameraParamsViewModel.class, (Provider) DaggerCameraComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerCameraComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerCameraComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).build();
    }

    /**
     * Builds a new factory over a new map on every call. All such maps still hold the same
     * provider objects.
     */
    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Each view model factory captures root providers through DaggerCameraComponent.this. The
     * root's constructor has already run initialize(), so those fields are set before any
     * subcomponent can exist.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MTCameraFragmentSubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerCameraComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerCameraComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerCameraComponent.this.provideContextProvider, DaggerCameraComponent.this.provideTaskExecutorProvider, DaggerCameraComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerCameraComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerCameraComponent.this.shootAnalyticsProvider);
    }

    @Override
    public void inject(MTCameraFragment fragment) {
      injectMTCameraFragment(fragment);
    }

    /**
     * Sets the child fragment injector, then the view model factory, then the shared cached
     * ShootAnatics. Nested fragments are resolved through the root's five-class map.
     */
    @CanIgnoreReturnValue
    private MTCameraFragment injectMTCameraFragment(MTCameraFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      MTCameraFragment_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      MTCameraFragment_MembersInjector.injectMShootAnatics(instance, DaggerCameraComponent.this.shootAnalyticsProvider.get());
      return instance;
    }
  }

  // Gate for CameraRecordSettingDialogFragment subcomponents, with the same null and missing-seed
  // checks as the other builders.
  private final class CameraRecordSettingDialogFragmentSubcomponentBuilder extends CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.Builder {
    private CameraRecordSettingDialogFragment seedInstance;

    @Override
    public CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CameraRecordSettingDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new CameraRecordSettingDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraRecordSettingDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Built the same way as the MT fragment subcomponent. The difference is its inject method: the
  // dialog gets only a ViewModelFactory, with no child fragment injector and no analytics.
  private final class CameraRecordSettingDialogFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent {
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private CameraRecordSettingDialogFragmentSubcomponentImpl(
        CameraRecordSettingDialogFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      // Same six keys as every subcomponent map. CameraViewModel, CameraEffectsSelectViewModel and
      // DrStrangeViewModel come from this subcomponent's own unscoped providers, so they are not
      // shared with other screens.
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6).put(CameraParamsViewModel.class, (Provider) DaggerCameraComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerCameraComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerCameraComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CameraRecordSettingDialogFragmentSubcomponentBuilder builder) {
      // CameraViewModel depends only on the cached media repository. It is created anew on each
      // get() but always wraps the same repository.
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerCameraComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerCameraComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerCameraComponent.this.provideContextProvider, DaggerCameraComponent.this.provideTaskExecutorProvider, DaggerCameraComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerCameraComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerCameraComponent.this.shootAnalyticsProvider);
    }

    @Override
    public void inject(CameraRecordSettingDialogFragment fragment) {
      injectCameraRecordSettingDialogFragment(fragment);
    }

    /**
     * The only field set is the ViewModelFactory, built fresh for this injection.
     */
    @CanIgnoreReturnValue
    private CameraRecordSettingDialogFragment injectCameraRecordSettingDialogFragment(
        CameraRecordSettingDialogFragment instance) {
      CameraRecordSettingDialogFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Gate for CameraMoreSwitchDialogFragment subcomponents, which dagger.android reaches through
  // the CameraMoreSwitchDialogFragment key in the support fragment map.
  private final class CameraMoreSwitchDialogFragmentSubcomponentBuilder extends CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.Builder {
    private CameraMoreSwitchDialogFragment seedInstance;

    @Override
    public CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(CameraMoreSwitchDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new CameraMoreSwitchDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraMoreSwitchDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Same provider setup as the other fragment subcomponents. Its inject also supplies a Context.
  private final class CameraMoreSwitchDialogFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent {
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private CameraMoreSwitchDialogFragmentSubcomponentImpl(
        CameraMoreSwitchDialogFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6).put(CameraParamsViewModel.class, (Provider) DaggerCameraComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerCameraComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerCameraComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CameraMoreSwitchDialogFragmentSubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerCameraComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerCameraComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerCameraComponent.this.provideContextProvider, DaggerCameraComponent.this.provideTaskExecutorProvider, DaggerCameraComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerCameraComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerCameraComponent.this.shootAnalyticsProvider);
    }

    @Override
    public void inject(CameraMoreSwitchDialogFragment fragment) {
      injectCameraMoreSwitchDialogFragment(fragment);
    }

    /**
     * Injects the cached Context, which comes from the application binding rather than from the
     * dialog's host, before the ViewModelFactory. No child fragment injector is set for this
     * dialog.
     */
    @CanIgnoreReturnValue
    private CameraMoreSwitchDialogFragment injectCameraMoreSwitchDialogFragment(
        CameraMoreSwitchDialogFragment instance) {
      CameraMoreSwitchDialogFragment_MembersInjector.injectContext(instance, DaggerCameraComponent.this.provideContextProvider.get());
      CameraMoreSwitchDialogFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Gate for CameraMainControllerFragment subcomponents; a missing seed fails build() with
  // IllegalStateException.
  private final class CameraMainControllerFragmentSubcomponentBuilder extends CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.Builder {
    private CameraMainControllerFragment seedInstance;

    @Override
    public CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CameraMainControllerFragment.class.getCanonicalName() + " must be set");
      }
      return new CameraMainControllerFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraMainControllerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Subcomponent with the most injected fields. Besides the usual view model providers, it builds
  // an EffectsGuideViewFactoryImpl on each injection.
  private final class CameraMainControllerFragmentSubcomponentImpl implements CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent {
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private CameraMainControllerFragmentSubcomponentImpl(
        CameraMainControllerFragmentSubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6).put(CameraParamsViewModel.class, (Provider) DaggerCameraComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerCameraComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerCameraComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Wraps its own ViewModelFactory. The guide-view factory and the fragment's injected factory
     * are two separate objects over maps that hold the same providers.
     */
    private EffectsGuideViewFactoryImpl getEffectsGuideViewFactoryImpl() {
      return new EffectsGuideViewFactoryImpl(getViewModelFactory());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CameraMainControllerFragmentSubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerCameraComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerCameraComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerCameraComponent.this.provideContextProvider, DaggerCameraComponent.this.provideTaskExecutorProvider, DaggerCameraComponent.this.providerEffectsDirProvider);
      // DrStrangeViewModel is unscoped, but its DrStrangeSP repository and shoot analytics are
      // both cached root providers shared with every other screen.
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerCameraComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerCameraComponent.this.shootAnalyticsProvider);
    }

    @Override
    public void inject(CameraMainControllerFragment fragment) {
      injectCameraMainControllerFragment(fragment);
    }

    /**
     * Five fields: child fragment injector, the application's Context, a ViewModelFactory, the
     * shared ShootAnatics, and the guide-view factory. getViewModelFactory() runs twice per
     * injection, once directly and once inside getEffectsGuideViewFactoryImpl().
     */
    @CanIgnoreReturnValue
    private CameraMainControllerFragment injectCameraMainControllerFragment(
        CameraMainControllerFragment instance) {
      BaseFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      CameraMainControllerFragment_MembersInjector.injectContext(instance, DaggerCameraComponent.this.provideContextProvider.get());
      CameraMainControllerFragment_MembersInjector.injectFactory(instance, getViewModelFactory());
      CameraMainControllerFragment_MembersInjector.injectMShootAnatics(instance, DaggerCameraComponent.this.shootAnalyticsProvider.get());
      CameraMainControllerFragment_MembersInjector.injectMEffectsGuideViewFactory(instance, getEffectsGuideViewFactoryImpl());
      return instance;
    }
  }

  // Gate for SettingActivity subcomponents; the activity map routes SettingActivity.class to this
  // builder.
  private final class SettingActivitySubcomponentBuilder extends CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent.Builder {
    private SettingActivity seedInstance;

    @Override
    public CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Activity subcomponent with the usual three unscoped view model providers. It is the only place
  // in this component where the UpdatePlugin is injected.
  private final class SettingActivitySubcomponentImpl implements CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent {
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private SettingActivitySubcomponentImpl(SettingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6).put(CameraParamsViewModel.class, (Provider) DaggerCameraComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerCameraComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerCameraComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingActivitySubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerCameraComponent.this.provideMediaRepository$camera_releaseProvider);
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerCameraComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerCameraComponent.this.provideContextProvider, DaggerCameraComponent.this.provideTaskExecutorProvider, DaggerCameraComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerCameraComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerCameraComponent.this.shootAnalyticsProvider);
    }

    @Override
    public void inject(SettingActivity activity) {
      injectSettingActivity(activity);
    }

    /**
     * Sets the four BaseActivity fields from root-cached providers, then the SettingActivity
     * fields: update plugin, Context and a fresh ViewModelFactory.
     */
    @CanIgnoreReturnValue
    private SettingActivity injectSettingActivity(SettingActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, DaggerCameraComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, DaggerCameraComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, DaggerCameraComponent.this.provideEventAnalyticsProvider.get());
      SettingActivity_MembersInjector.injectUpdatePlugin(instance, DaggerCameraComponent.this.provideUpdatePluginProvider.get());
      SettingActivity_MembersInjector.injectContext(instance, DaggerCameraComponent.this.provideContextProvider.get());
      SettingActivity_MembersInjector.injectFactory(instance, getViewModelFactory());
      return instance;
    }
  }

  // Gate for CommonWebViewActivity subcomponents; the instance is checked but never passed on to
  // the impl.
  private final class CommonWebViewActivitySubcomponentBuilder extends CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.Builder {
    private CommonWebViewActivity seedInstance;

    @Override
    public CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CommonWebViewActivity.class.getCanonicalName() + " must be set");
      }
      return new CommonWebViewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CommonWebViewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Holds no state. inject() sets the activity's BaseActivity fields; a build() with no seed still
  // fails.
  private final class CommonWebViewActivitySubcomponentImpl implements CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent {
    private CommonWebViewActivitySubcomponentImpl(CommonWebViewActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(CommonWebViewActivity activity) {
      // Calls the root's support fragment dispatcher explicitly through
      // DaggerCameraComponent.this. The repository and analytics values come from root-cached
      // providers, so they are the same objects CameraActivity and SettingActivity receive.
      BaseActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerCameraComponent.this.getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(activity, DaggerCameraComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(activity, DaggerCameraComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(activity, DaggerCameraComponent.this.provideEventAnalyticsProvider.get());
    }
  }

  // Gate for CameraActivity subcomponents, reached when the dispatcher looks up
  // CameraActivity.class in the three-entry activity map.
  private final class CameraActivitySubcomponentBuilder extends CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.Builder {
    private CameraActivity seedInstance;

    @Override
    public CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CameraActivity.class.getCanonicalName() + " must be set");
      }
      return new CameraActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CameraActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Activity subcomponent with per-instance unscoped view model providers. Its inject sets the
  // most fields of any activity here.
  private final class CameraActivitySubcomponentImpl implements CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent {
    private Provider<CameraViewModel> cameraViewModelProvider;

    private Provider<CameraEffectsSelectViewModel> cameraEffectsSelectViewModelProvider;

    private Provider<DrStrangeViewModel> drStrangeViewModelProvider;

    private CameraActivitySubcomponentImpl(CameraActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(6).put(CameraParamsViewModel.class, (Provider) DaggerCameraComponent.this.cameraParamsViewModelProvider).put(NormalRecordViewModel.class, (Provider) DaggerCameraComponent.this.normalRecordViewModelProvider).put(RemadeViewModel.class, (Provider) DaggerCameraComponent.this.remadeViewModelProvider).put(CameraViewModel.class, (Provider) cameraViewModelProvider).put(CameraEffectsSelectViewModel.class, (Provider) cameraEffectsSelectViewModelProvider).put(DrStrangeViewModel.class, (Provider) drStrangeViewModelProvider).build();
    }

    private ViewModelFactory getViewModelFactory() {
      return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CameraActivitySubcomponentBuilder builder) {
      this.cameraViewModelProvider = CameraViewModel_Factory.create(DaggerCameraComponent.this.provideMediaRepository$camera_releaseProvider);
      // Captures four root providers. The effects directory provider is unscoped, so each new
      // CameraEffectsSelectViewModel triggers another call into baseModule for that directory.
      this.cameraEffectsSelectViewModelProvider = CameraEffectsSelectViewModel_Factory.create(DaggerCameraComponent.this.provideEffectsRepository$effects_releaseProvider, DaggerCameraComponent.this.provideContextProvider, DaggerCameraComponent.this.provideTaskExecutorProvider, DaggerCameraComponent.this.providerEffectsDirProvider);
      this.drStrangeViewModelProvider = DrStrangeViewModel_Factory.create(DaggerCameraComponent.this.provideDrStrangeSPRepository$effects_releaseProvider, DaggerCameraComponent.this.shootAnalyticsProvider);
    }

    @Override
    public void inject(CameraActivity activity) {
      injectCameraActivity(activity);
    }

    /**
     * Sets ten fields. The four BaseActivity values come first, then the CameraActivity ones.
     * Event analytics is set twice, once through each members-injector, but both calls return the
     * same cached object.
     */
    @CanIgnoreReturnValue
    private CameraActivity injectCameraActivity(CameraActivity instance) {
      BaseActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(instance, DaggerCameraComponent.this.videoProjectRepositoryImplProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(instance, DaggerCameraComponent.this.keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(instance, DaggerCameraComponent.this.provideEventAnalyticsProvider.get());
      CameraActivity_MembersInjector.injectContext(instance, DaggerCameraComponent.this.provideContextProvider.get());
      // Unlike the other directories, which come from cached providers, this File is computed
      // again by getNamedFile() on every CameraActivity injection.
      CameraActivity_MembersInjector.injectFileVideoCache(instance, DaggerCameraComponent.this.getNamedFile());
      CameraActivity_MembersInjector.injectMViewModelFactory(instance, getViewModelFactory());
      CameraActivity_MembersInjector.injectMShootAnatics(instance, DaggerCameraComponent.this.shootAnalyticsProvider.get());
      CameraActivity_MembersInjector.injectEventAnalytics(instance, DaggerCameraComponent.this.provideEventAnalyticsProvider.get());
      CameraActivity_MembersInjector.injectMKeyIndicatorAnalytics(instance, DaggerCameraComponent.this.keyIndicatorAnalyticsProvider.get());
      return instance;
    }
  }

  // Its fields are private, and build() is the only code here that assigns internalModule and
  // baseModule. Both are therefore always fresh default instances; only the application seed comes
  // from the caller.
  private static final class Builder extends CameraComponent.Builder {
    private InternalModule internalModule;

    private BaseModule baseModule;

    private CameraApplication seedInstance;

    /**
     * Modules are defaulted before the seed check. A build() with no seed throws
     * IllegalStateException whose message is the canonical name of CameraApplication followed by "
     * must be set".
     */
    @Override
    public CameraComponent build() {
      if (internalModule == null) {
        this.internalModule = new InternalModule();
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(CameraApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerCameraComponent(this);
    }

    /**
     * Rejects null with NullPointerException through Preconditions.checkNotNull. A later call
     * replaces any earlier seed.
     */
    @Override
    public void seedInstance(CameraApplication instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
