/*
 * Registers an injector for MusicViewPagerListFragment. The module declares a child subcomponent
 * and puts that subcomponent's builder into the fragment-injector map under the fragment's class.
 * When that fragment asks to be injected, the dispatching injector looks up its class in the map
 * and uses the builder to make an injector.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release
        .MusicViewPagerListFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release {
    private EditorFragmentModule_ContributeMusicViewPagerListFragmentInjector$editor_release() {
    }

    /**
     * Dagger rejects a map with two bindings under the same key, so only one module in a component
     * may use this fragment class as its key.
     */
    @FragmentKey(MusicViewPagerListFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MusicViewPagerListFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MusicViewPagerListFragmentSubcomponent extends AndroidInjector<MusicViewPagerListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MusicViewPagerListFragment> {}
    }
}
