package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.EditPanelFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Adds EditPanelFragment to the fragment injector factory map. The map key is the
 * EditPanelFragment class and the value is its subcomponent Builder. The dispatching injector
 * looks up that builder by the fragment's class, builds a subcomponent for the instance and
 * injects it.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release.EditPanelFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeEditPanelFragmentInjector$editor_release() {}

  /**
   * The key must match the fragment's runtime class, because the lookup is by class and a missing
   * entry leaves the fragment uninjectable.
   */
  @Binds
  @IntoMap
  @FragmentKey(EditPanelFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      EditPanelFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface EditPanelFragmentSubcomponent extends AndroidInjector<EditPanelFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditPanelFragment> {}
  }
}
