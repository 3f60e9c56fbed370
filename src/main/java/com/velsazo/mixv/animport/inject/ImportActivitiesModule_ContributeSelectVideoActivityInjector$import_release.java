/*
 * Declares a subcomponent that injects SelectVideoActivity. Its builder is added to the map of
 * activity injector factories, keyed by SelectVideoActivity's class, so an injector request for
 * that activity resolves to this builder.
 */
package com.velsazo.mixv.animport.inject;

import android.app.Activity;

import com.velsazo.mixv.animport.activity.SelectVideoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release.SelectVideoActivitySubcomponent.class)
public abstract class ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release {
    /**
     * Holds binding declarations only and cannot be instantiated.
     */
    private ImportActivitiesModule_ContributeSelectVideoActivityInjector$import_release() {
    }

    @Binds
    @IntoMap
    @ActivityKey(SelectVideoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SelectVideoActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface SelectVideoActivitySubcomponent
            extends AndroidInjector<SelectVideoActivity> {
        /**
         * Exposed through the map binding above as the factory for SelectVideoActivity injectors.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SelectVideoActivity> {
        }
    }
}
