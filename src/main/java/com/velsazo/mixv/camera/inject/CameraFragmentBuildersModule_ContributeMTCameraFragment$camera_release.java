/*
 * Wires MTCameraFragment into dagger.android support injection by binding its subcomponent builder
 * into the fragment injector factory map under MTCameraFragment.class.
 */
package com.velsazo.mixv.camera.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.camera.fragment.MTCameraFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release.MTCameraFragmentSubcomponent.class
)
public abstract class CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release {
  private CameraFragmentBuildersModule_ContributeMTCameraFragment$camera_release() {}

  @Binds
  @IntoMap
  @FragmentKey(MTCameraFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MTCameraFragmentSubcomponent.Builder builder);

  /**
   * Unscoped subcomponent: each injection of an MTCameraFragment builds a new one.
   */
  @Subcomponent
  public interface MTCameraFragmentSubcomponent extends AndroidInjector<MTCameraFragment> {
    /**
     * This Builder type is the one the map binding above takes as its factory.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MTCameraFragment> {}
  }
}
