package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.LocationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Hooks LocationFragment into Android fragment injection. The binding stores its subcomponent
 * Builder in the factory map under the LocationFragment class, so each injection of a
 * LocationFragment creates a new subcomponent from that builder.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeLocationFragmentInjector$editor_release.LocationFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeLocationFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeLocationFragmentInjector$editor_release() {}

  /**
   * If another module binds the same LocationFragment key, Dagger reports a duplicate map key and
   * the graph does not build.
   */
  @Binds
  @IntoMap
  @FragmentKey(LocationFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LocationFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LocationFragmentSubcomponent extends AndroidInjector<LocationFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocationFragment> {}
  }
}
