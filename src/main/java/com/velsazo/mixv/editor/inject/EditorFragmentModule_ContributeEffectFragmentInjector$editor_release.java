package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.EffectFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the EffectFragment subcomponent Builder into the map of support fragment injector
 * factories, keyed by EffectFragment. Each EffectFragment injection therefore goes through a new
 * subcomponent created from that builder.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeEffectFragmentInjector$editor_release.EffectFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeEffectFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeEffectFragmentInjector$editor_release() {}

  /**
   * Only one binding per key is allowed in the map; adding another EffectFragment entry elsewhere
   * fails the graph at build time.
   */
  @Binds
  @IntoMap
  @FragmentKey(EffectFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EffectFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface EffectFragmentSubcomponent extends AndroidInjector<EffectFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EffectFragment> {}
  }
}
