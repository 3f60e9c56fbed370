package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.MusicSelectFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers MusicSelectFragment with Android fragment injection. The binding maps the
 * MusicSelectFragment class to its subcomponent Builder inside the fragment injector factory map.
 * The dispatching injector then finds that builder by class, creates a subcomponent and injects
 * each MusicSelectFragment.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release.MusicSelectFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeMusicSelectFragmentInjector$editor_release() {}

  @Binds
  @IntoMap
  @FragmentKey(MusicSelectFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MusicSelectFragmentSubcomponent.Builder builder);

  /**
   * Unscoped, so every binding it resolves is unscoped or comes from an enclosing component.
   */
  @Subcomponent
  public interface MusicSelectFragmentSubcomponent extends AndroidInjector<MusicSelectFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MusicSelectFragment> {}
  }
}
