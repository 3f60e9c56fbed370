/*
 * Wires CameraActivity into dagger.android injection: the subcomponent builder is bound into the
 * map of activity injector factories under the activity's class, so each injection builds a new
 * subcomponent that fills the activity's members.
 */
package com.velsazo.mixv.camera.inject;

import android.app.Activity;

import com.velsazo.mixv.base.inject.ActivityScope;
import com.velsazo.mixv.camera.activity.CameraActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = CameraActivitiesModule_ContributeCameraActivityInjector$camera_release.CameraActivitySubcomponent.class
)
public abstract class CameraActivitiesModule_ContributeCameraActivityInjector$camera_release {
  private CameraActivitiesModule_ContributeCameraActivityInjector$camera_release() {}

  @Binds
  @IntoMap
  @ActivityKey(CameraActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(CameraActivitySubcomponent.Builder builder);

  /**
   * ActivityScope ties scoped bindings to this subcomponent, so each injected activity gets its
   * own instances of them.
   */
  @ActivityScope
  @Subcomponent
  public interface CameraActivitySubcomponent extends AndroidInjector<CameraActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CameraActivity> {}
  }
}
