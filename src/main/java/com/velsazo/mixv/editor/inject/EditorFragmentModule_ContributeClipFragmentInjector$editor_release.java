package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.clips.ClipFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Makes ClipFragment injectable through the support fragment injector map. The subcomponent
 * Builder is stored under the ClipFragment class key. When a ClipFragment asks to be injected,
 * that builder creates a fresh subcomponent whose injection fills the fragment's fields.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeClipFragmentInjector$editor_release.ClipFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeClipFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeClipFragmentInjector$editor_release() {}

  @Binds
  @IntoMap
  @FragmentKey(ClipFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ClipFragmentSubcomponent.Builder builder);

  /**
   * Carries no scope annotation, so any binding installed in this subcomponent must be unscoped.
   */
  @Subcomponent
  public interface ClipFragmentSubcomponent extends AndroidInjector<ClipFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ClipFragment> {}
  }
}
