/*
 * Wires CommonWebViewActivity into dagger.android injection by binding its subcomponent builder
 * into the activity injector factory map, keyed by CommonWebViewActivity.class.
 */
package com.velsazo.mixv.camera.inject;

import android.app.Activity;

import com.velsazo.mixv.base.inject.ActivityScope;
import com.velsazo.mixv.camera.activity.CommonWebViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release.CommonWebViewActivitySubcomponent.class
)
public abstract class CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release {
  /**
   * The private constructor blocks instances; the module only declares bindings.
   */
  private CameraActivitiesModule_ContributeCommonWebViewActivityInjector$camera_release() {}

  /**
   * Binds rather than Provides: the builder itself serves as the factory. A second binding for
   * this key in one component fails Dagger's duplicate map key check.
   */
  @Binds
  @IntoMap
  @ActivityKey(CommonWebViewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CommonWebViewActivitySubcomponent.Builder builder);

  @ActivityScope
  @Subcomponent
  public interface CommonWebViewActivitySubcomponent extends AndroidInjector<CommonWebViewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CommonWebViewActivity> {}
  }
}
