/*
 * Makes ShareFragment injectable through the fragment-injector map. The map entry is keyed by the
 * fragment's class, and its value is the builder of the nested subcomponent.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.ShareFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeShareFragmentInjector$editor_release
        .ShareFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeShareFragmentInjector$editor_release {
    private EditorFragmentModule_ContributeShareFragmentInjector$editor_release() {
    }

    @FragmentKey(ShareFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ShareFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ShareFragmentSubcomponent extends AndroidInjector<ShareFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ShareFragment> {}
    }
}
