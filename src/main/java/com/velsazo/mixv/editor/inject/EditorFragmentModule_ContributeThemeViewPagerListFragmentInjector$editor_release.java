/*
 * Provides an injector for ThemeViewPagerListFragment. A subcomponent is declared as a child of
 * the installing component, and its builder is bound into the fragment-injector map under the
 * fragment's class.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.ThemeViewPagerListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release
        .ThemeViewPagerListFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release {
    private EditorFragmentModule_ContributeThemeViewPagerListFragmentInjector$editor_release() {
    }

    /**
     * The map value is typed as a factory for any support Fragment. The dispatcher picks the entry
     * by the runtime class of the fragment being injected.
     */
    @FragmentKey(ThemeViewPagerListFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ThemeViewPagerListFragmentSubcomponent
                                                                                            .Builder builder);

    @Subcomponent
    public interface ThemeViewPagerListFragmentSubcomponent extends AndroidInjector<ThemeViewPagerListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ThemeViewPagerListFragment> {}
    }
}
