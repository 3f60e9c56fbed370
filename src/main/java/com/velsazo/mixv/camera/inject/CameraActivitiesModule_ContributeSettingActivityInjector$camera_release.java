/*
 * Wires SettingActivity into dagger.android injection: the dispatching injector looks up
 * SettingActivity.class in the activity factory map, gets this subcomponent's builder, builds it
 * and injects the activity.
 */
package com.velsazo.mixv.camera.inject;

import android.app.Activity;

import com.velsazo.mixv.base.inject.ActivityScope;
import com.velsazo.mixv.camera.activity.SettingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CameraActivitiesModule_ContributeSettingActivityInjector$camera_release.SettingActivitySubcomponent.class
)
public abstract class CameraActivitiesModule_ContributeSettingActivityInjector$camera_release {
  private CameraActivitiesModule_ContributeSettingActivityInjector$camera_release() {}

  @Binds
  @IntoMap
  @ActivityKey(SettingActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(SettingActivitySubcomponent.Builder builder);

  /**
   * ActivityScope on the subcomponent means scoped bindings are shared within one activity's
   * injection but not across activities.
   */
  @ActivityScope
  @Subcomponent
  public interface SettingActivitySubcomponent extends AndroidInjector<SettingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingActivity> {}
  }
}
