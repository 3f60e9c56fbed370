/*
 * Gives StickerEditFragment its own injector. The nested subcomponent becomes a child of whichever
 * component installs this module. Its builder is bound into the fragment-injector map under the
 * fragment's class.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.StickerEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release
        .StickerEditFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release {
    /**
     * The private constructor stops anyone from creating an instance. The class is only read as a
     * module declaration, and its one binding method is abstract.
     */
    private EditorFragmentModule_ContributeStickerEditFragmentInjector$editor_release() {
    }

    @FragmentKey(StickerEditFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(StickerEditFragmentSubcomponent
                                                                                            .Builder builder);

    @Subcomponent
    public interface StickerEditFragmentSubcomponent extends AndroidInjector<StickerEditFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StickerEditFragment> {}
    }
}
