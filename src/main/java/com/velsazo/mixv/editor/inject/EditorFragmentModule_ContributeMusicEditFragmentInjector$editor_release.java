package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.MusicEditFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Registers MusicEditFragment for injection. The subcomponent Builder is placed in the support
 * fragment injector map with the MusicEditFragment class as key, and the dispatching injector
 * fetches it by class to build a subcomponent and inject each fragment.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release.MusicEditFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeMusicEditFragmentInjector$editor_release() {}

  @Binds
  @IntoMap
  @FragmentKey(MusicEditFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MusicEditFragmentSubcomponent.Builder builder);

  /**
   * Has no scope annotation, so no binding inside it may carry a scope, and nothing is cached per
   * subcomponent.
   */
  @Subcomponent
  public interface MusicEditFragmentSubcomponent extends AndroidInjector<MusicEditFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MusicEditFragment> {}
  }
}
