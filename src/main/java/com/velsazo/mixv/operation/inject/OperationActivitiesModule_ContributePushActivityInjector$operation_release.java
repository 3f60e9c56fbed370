/*
 * Registers how PushActivity is injected. A map entry keyed by PushActivity.class holds the
 * builder of a subcomponent devoted to that activity. The dispatching injector picks this entry by
 * the activity's class and uses the builder to make an injector for it.
 */
package com.velsazo.mixv.operation.inject;

import android.app.Activity;

import com.velsazo.mixv.operation.activity.PushActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of {@link PushActivity} into the activity injector map.
 */
@dagger.Module(subcomponents = OperationActivitiesModule_ContributePushActivityInjector$operation_release.PushActivitySubcomponent.class)
public abstract class OperationActivitiesModule_ContributePushActivityInjector$operation_release {
    private OperationActivitiesModule_ContributePushActivityInjector$operation_release() {}

    @Binds
    @IntoMap
    @ActivityKey(PushActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(PushActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface PushActivitySubcomponent extends AndroidInjector<PushActivity> {
        /**
         * As an AndroidInjector.Builder, this builder receives the PushActivity instance through
         * seedInstance before build() creates the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PushActivity> {}
    }
}
