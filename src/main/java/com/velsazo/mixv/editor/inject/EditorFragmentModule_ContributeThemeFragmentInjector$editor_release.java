/*
 * Registers ThemeFragment with the dispatching fragment injector. The fragment's class is the map
 * key, and the nested subcomponent's builder is the factory stored under it.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.ThemeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeThemeFragmentInjector$editor_release
        .ThemeFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeThemeFragmentInjector$editor_release {
    private EditorFragmentModule_ContributeThemeFragmentInjector$editor_release() {
    }

    @FragmentKey(ThemeFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ThemeFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ThemeFragmentSubcomponent extends AndroidInjector<ThemeFragment> {
        /**
         * The builder extends AndroidInjector.Builder. Its create(instance) seeds the fragment
         * instance and then calls build(), so each fragment gets a fresh injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ThemeFragment> {}
    }
}
