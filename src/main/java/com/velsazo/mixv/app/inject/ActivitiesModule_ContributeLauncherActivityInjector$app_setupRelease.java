/*
 * Registers how LauncherActivity is injected: its subcomponent builder is bound into the map of
 * injector factories under the LauncherActivity key, so an injection lookup for that activity
 * class reaches a builder that creates an ActivityScope subcomponent.
 */
package com.velsazo.mixv.app.inject;

import android.app.Activity;

import com.velsazo.mixv.base.inject.ActivityScope;
import com.velsazo.mixv.home.LauncherActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease.LauncherActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease {
    /**
     * Private so this abstract module is only read for its bindings and never instantiated.
     */
    private ActivitiesModule_ContributeLauncherActivityInjector$app_setupRelease() {}

    @Binds
    @IntoMap
    @ActivityKey(LauncherActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LauncherActivitySubcomponent.Builder builder);

    @Subcomponent
    @ActivityScope
    public interface LauncherActivitySubcomponent extends AndroidInjector<LauncherActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LauncherActivity> {}
    }
}
