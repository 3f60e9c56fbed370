/*
 * Lets Android injection find how to inject HomeCampaignActivity. The map entry keyed by that
 * activity class points to the builder of a subcomponent that exists only to inject it. When the
 * activity is injected, the dispatching injector looks up its class in the map, builds the
 * subcomponent and calls inject on it.
 */
package com.velsazo.mixv.operation.inject;

import android.app.Activity;

import com.velsazo.mixv.operation.activity.HomeCampaignActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Binds the injector factory of {@link HomeCampaignActivity} into the activity injector map.
 */
@dagger.Module(subcomponents = OperationActivitiesModule_ContributeOperationActivityInjector$operation_release.HomeCampaignActivitySubcomponent.class)
public abstract class OperationActivitiesModule_ContributeOperationActivityInjector$operation_release {
    private OperationActivitiesModule_ContributeOperationActivityInjector$operation_release() {}

    @Binds
    @IntoMap
    @ActivityKey(HomeCampaignActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(HomeCampaignActivitySubcomponent.Builder builder);

    /**
     * Extending AndroidInjector ties this subcomponent to a single method that injects one
     * HomeCampaignActivity instance.
     */
    @Subcomponent
    public interface HomeCampaignActivitySubcomponent extends AndroidInjector<HomeCampaignActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeCampaignActivity> {}
    }
}
