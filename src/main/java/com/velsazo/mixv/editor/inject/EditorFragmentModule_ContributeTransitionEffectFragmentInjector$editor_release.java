/*
 * Makes TransitionEffectFragment injectable. The nested subcomponent is listed on the module, and
 * its builder is stored in the fragment-injector map under the fragment's class.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release
        .TransitionEffectFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release {
    private EditorFragmentModule_ContributeTransitionEffectFragmentInjector$editor_release() {
    }

    @FragmentKey(TransitionEffectFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TransitionEffectFragmentSubcomponent
                                                                                            .Builder builder);

    /**
     * If TransitionEffectFragment is injected without this module installed in the component
     * graph, the dispatcher finds no map entry for its class and cannot inject it.
     */
    @Subcomponent
    public interface TransitionEffectFragmentSubcomponent extends AndroidInjector<TransitionEffectFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TransitionEffectFragment> {}
    }
}
