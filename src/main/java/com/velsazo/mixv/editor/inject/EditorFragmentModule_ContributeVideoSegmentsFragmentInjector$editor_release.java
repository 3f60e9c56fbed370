/*
 * Registers VideoSegmentsFragment in the fragment-injector map. The fragment's class is the key,
 * and the builder of a child subcomponent that injects only that fragment is the value.
 */
package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release
        .VideoSegmentsFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release {
    private EditorFragmentModule_ContributeVideoSegmentsFragmentInjector$editor_release() {
    }

    @FragmentKey(VideoSegmentsFragment.class)
    @Binds
    @IntoMap
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(VideoSegmentsFragmentSubcomponent
                                                                                            .Builder builder);

    /**
     * The subcomponent adds no modules of its own, so it relies on bindings from its parent
     * component for whatever VideoSegmentsFragment needs.
     */
    @Subcomponent
    public interface VideoSegmentsFragmentSubcomponent extends AndroidInjector<VideoSegmentsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VideoSegmentsFragment> {}
    }
}
