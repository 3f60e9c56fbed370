/*
 * Wires injection for MainActivity: the MainActivitySubcomponent builder is added to the
 * activity-keyed map of injector factories, and each subcomponent it builds scopes its bindings to
 * ActivityScope.
 */
package com.velsazo.mixv.app.inject;

import android.app.Activity;

import com.velsazo.mixv.base.inject.ActivityScope;
import com.velsazo.mixv.home.MainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ContributeYourActivityInjector$app_setupRelease.MainActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeYourActivityInjector$app_setupRelease {
  private ActivitiesModule_ContributeYourActivityInjector$app_setupRelease() {}

  /**
   * The builder itself serves as the AndroidInjector.Factory for MainActivity.
   */
  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @Subcomponent
  @ActivityScope
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
