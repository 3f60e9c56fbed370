/*
 * Wires CameraRecordSettingDialogFragment into dagger.android support injection: when the fragment
 * is injected, its class is looked up in the fragment factory map, this subcomponent's builder is
 * seeded with the fragment and built, and the subcomponent injects its members.
 */
package com.velsazo.mixv.camera.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.camera.fragment.CameraRecordSettingDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release.CameraRecordSettingDialogFragmentSubcomponent.class
)
public abstract class CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release {
  private CameraFragmentBuildersModule_ContributeCameraRecordSettingDialogFragment$camera_release() {}

  /**
   * Binds aliases the builder as the map value; the wildcard lets one map hold factories for
   * different fragment types.
   */
  @Binds
  @IntoMap
  @FragmentKey(CameraRecordSettingDialogFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CameraRecordSettingDialogFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CameraRecordSettingDialogFragmentSubcomponent extends AndroidInjector<CameraRecordSettingDialogFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CameraRecordSettingDialogFragment> {}
  }
}
