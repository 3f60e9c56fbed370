/*
 * Declares a subcomponent that injects CropVideoActivity. Its builder is registered in the map of
 * activity injector factories under CropVideoActivity's class, so an injector lookup for that
 * activity class finds this builder.
 */
package com.velsazo.mixv.animport.inject;

import android.app.Activity;

import com.velsazo.mixv.animport.activity.CropVideoActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release.CropVideoActivitySubcomponent.class)
public abstract class ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release {
    /**
     * Only carries declarations; the private constructor keeps it from being instantiated.
     */
    private ImportActivitiesModule_ContributeCropVideoActivityInjector$import_release() {
    }

    @Binds
    @IntoMap
    @ActivityKey(CropVideoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(CropVideoActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface CropVideoActivitySubcomponent
            extends AndroidInjector<CropVideoActivity> {
        /**
         * This builder is what the map binding above exposes as the injector factory.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CropVideoActivity> {
        }
    }
}
