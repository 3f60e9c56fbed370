/*
 * Wires CameraMainControllerFragment into dagger.android support injection by binding its
 * subcomponent builder into the fragment injector factory map under the fragment's class.
 */
package com.velsazo.mixv.camera.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.camera.fragment.CameraMainControllerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release.CameraMainControllerFragmentSubcomponent.class
)
public abstract class CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release {
  private CameraFragmentBuildersModule_ContributeCameraMainControllerFragment$camera_release() {}

  /**
   * FragmentKey comes from dagger.android.support, so the key and the bound factory use
   * android.support.v4.app.Fragment rather than the framework Fragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(CameraMainControllerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CameraMainControllerFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CameraMainControllerFragmentSubcomponent extends AndroidInjector<CameraMainControllerFragment> {
    /**
     * Extends AndroidInjector.Builder, whose create() seeds the fragment instance before building.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CameraMainControllerFragment> {}
  }
}
