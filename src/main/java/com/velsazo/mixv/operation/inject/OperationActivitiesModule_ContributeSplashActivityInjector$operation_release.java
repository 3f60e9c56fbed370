/*
 * Registers how SplashActivity is injected. It adds an entry keyed by SplashActivity.class whose
 * value is the builder of a subcomponent made only to inject that activity. The dispatching
 * injector uses the entry to build that subcomponent.
 */
package com.velsazo.mixv.operation.inject;

import android.app.Activity;

import com.velsazo.mixv.operation.activity.SplashActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of {@link SplashActivity} into the activity injector map.
 */
@dagger.Module(subcomponents = OperationActivitiesModule_ContributeSplashActivityInjector$operation_release.SplashActivitySubcomponent.class)
public abstract class OperationActivitiesModule_ContributeSplashActivityInjector$operation_release {
    private OperationActivitiesModule_ContributeSplashActivityInjector$operation_release() {}

    @Binds
    @IntoMap
    @ActivityKey(SplashActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
    }
}
