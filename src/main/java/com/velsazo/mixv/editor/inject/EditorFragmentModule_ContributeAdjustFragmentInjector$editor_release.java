package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.AdjustFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers AdjustFragment for Android injection. The Builder of its subcomponent is bound into
 * the fragment injector factory map under the AdjustFragment key, and the dispatching injector
 * builds one subcomponent per fragment to inject it.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release.AdjustFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeAdjustFragmentInjector$editor_release() {}

  /**
   * A second contribution under the same key makes Dagger reject the graph as a duplicate map key.
   */
  @Binds
  @IntoMap
  @FragmentKey(AdjustFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      AdjustFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface AdjustFragmentSubcomponent extends AndroidInjector<AdjustFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AdjustFragment> {}
  }
}
