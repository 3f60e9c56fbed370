/*
 * Registers how EffectsUpgradeDialogFragment is injected. A map entry keyed by that fragment's
 * class points to the builder of a subcomponent that exists only to inject it. The support
 * fragment injector looks up the fragment's class in the map, builds the subcomponent and calls
 * inject on it.
 */
package com.velsazo.mixv.operation.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes the injector factory of EffectsUpgradeDialogFragment through
 *  {@link dagger.multibindings.IntoMap }
 */
@dagger.Module(subcomponents = OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release.EffectsUpgradeDialogFragmentSubcomponent.class)
public abstract class OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release {
    private OperationFragmentsModule_ContributeEffectsUpgradeDialogFragment$operation_release() {}

    /**
     * FragmentKey comes from the support package, so this entry goes into the map for
     * support-library fragments and not the framework fragment map.
     */
    @Binds
    @IntoMap
    @FragmentKey(EffectsUpgradeDialogFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(EffectsUpgradeDialogFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface EffectsUpgradeDialogFragmentSubcomponent extends AndroidInjector<EffectsUpgradeDialogFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EffectsUpgradeDialogFragment> {}
    }
}
