/*
 * Wires CameraMoreSwitchDialogFragment into dagger.android support injection by binding its
 * subcomponent builder into the fragment injector factory map; both the key and the subcomponent
 * use CameraMoreSwitchDialogFragment.
 */
package com.velsazo.mixv.camera.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.camera.fragment.CameraMoreSwitchDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponent listed here must match the one whose Builder is bound below, or Dagger has no
 * binding for that builder.
 */
@Module(
    subcomponents = CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release.CameraMoreSwitchDialogFragmentSubcomponent.class
)
public abstract class CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release {
  /**
   * Never instantiated; only its abstract binding is used.
   */
  private CameraFragmentBuildersModule_ContributeCameraSettingPanelDialogFragment$camera_release() {}

  @Binds
  @IntoMap
  @FragmentKey(CameraMoreSwitchDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CameraMoreSwitchDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CameraMoreSwitchDialogFragmentSubcomponent extends AndroidInjector<CameraMoreSwitchDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CameraMoreSwitchDialogFragment> {}
  }
}
