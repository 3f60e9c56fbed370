/*
 * Registers how OperationContentWebviewFragment is injected. The map entry keyed by
 * OperationContentWebviewFragment.class holds the builder of a subcomponent made only for that
 * fragment. The support fragment injector uses that builder whenever a fragment of that class asks
 * to be injected.
 */
package com.velsazo.mixv.operation.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.operation.fragment.OperationContentWebviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release.OperationContentWebviewFragmentSubcomponent.class)
public abstract class OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release {
    private OperationFragmentsModule_ContributeHomeCampaignContentWebviewFragment$operation_release() {}

    /**
     * The map key is OperationContentWebviewFragment.class, so this entry is chosen by the
     * fragment's class alone, whatever the module is called.
     */
    @Binds
    @IntoMap
    @FragmentKey(OperationContentWebviewFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OperationContentWebviewFragmentSubcomponent.Builder builder);

    @Subcomponent()
    public interface OperationContentWebviewFragmentSubcomponent extends AndroidInjector<OperationContentWebviewFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OperationContentWebviewFragment> {}
    }
}
