/*
 * Wires ARCoreCameraFragment into dagger.android support injection: its subcomponent builder is
 * bound under ARCoreCameraFragment.class in the map of support-Fragment injector factories, so
 * injecting the fragment builds a subcomponent for it.
 */
package com.velsazo.mixv.camera.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.camera.fragment.ARCoreCameraFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release.ARCoreCameraFragmentSubcomponent.class
)
public abstract class CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release {
  private CameraFragmentBuildersModule_ContributeARCoreCameraFragment$camera_release() {}

  @Binds
  @IntoMap
  @FragmentKey(ARCoreCameraFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ARCoreCameraFragmentSubcomponent.Builder builder);

  /**
   * There is no scope annotation here, unlike the activity subcomponents, so only unscoped
   * bindings or bindings scoped in a parent are available to it.
   */
  @Subcomponent
  public interface ARCoreCameraFragmentSubcomponent extends AndroidInjector<ARCoreCameraFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ARCoreCameraFragment> {}
  }
}
