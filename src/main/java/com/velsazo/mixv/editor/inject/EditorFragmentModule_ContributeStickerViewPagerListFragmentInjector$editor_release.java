/*
 * Lets StickerViewPagerListFragment be injected by class lookup. A child subcomponent is declared,
 * and its builder is put into the fragment-injector map under the fragment's class.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release
        .StickerViewPagerListFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release {
    private EditorFragmentModule_ContributeStickerViewPagerListFragmentInjector$editor_release() {
    }

    @FragmentKey(StickerViewPagerListFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(StickerViewPagerListFragmentSubcomponent
                                                                                            .Builder builder);

    @Subcomponent
    public interface StickerViewPagerListFragmentSubcomponent extends AndroidInjector<StickerViewPagerListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StickerViewPagerListFragment> {}
    }
}
