package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.clips.FilterFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers FilterFragment with the fragment injector map. The key is the FilterFragment class and
 * the value is its subcomponent Builder, which the dispatching injector uses to build a
 * subcomponent and inject each FilterFragment.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeFilterFragmentInjector$editor_release.FilterFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeFilterFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeFilterFragmentInjector$editor_release() {}

  @Binds
  @IntoMap
  @FragmentKey(FilterFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      FilterFragmentSubcomponent.Builder builder);

  /**
   * Declared without a scope, so it cannot hold scoped bindings; every object it provides is
   * resolved through unscoped or parent bindings.
   */
  @Subcomponent
  public interface FilterFragmentSubcomponent extends AndroidInjector<FilterFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FilterFragment> {}
  }
}
