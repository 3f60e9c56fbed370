/*
 * Adds StickerFragment to the fragment-injector map. Its key is the fragment class, and its value
 * is the builder of a subcomponent that injects only that fragment type.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.StickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeStickerFragmentInjector$editor_release
        .StickerFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeStickerFragmentInjector$editor_release {
    private EditorFragmentModule_ContributeStickerFragmentInjector$editor_release() {
    }

    @FragmentKey(StickerFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(StickerFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface StickerFragmentSubcomponent extends AndroidInjector<StickerFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StickerFragment> {}
    }
}
