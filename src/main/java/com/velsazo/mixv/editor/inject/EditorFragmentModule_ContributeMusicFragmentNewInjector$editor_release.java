package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.MusicFragmentNew;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Adds MusicFragmentNew to the fragment injector factory map. Its subcomponent Builder is stored
 * under the MusicFragmentNew key, and the dispatching injector builds a subcomponent from it for
 * every MusicFragmentNew that is injected.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release.MusicFragmentNewSubcomponent.class)
public abstract class EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release {
  private EditorFragmentModule_ContributeMusicFragmentNewInjector$editor_release() {}

  /**
   * Lookup is by exact class, so a subclass of MusicFragmentNew would need its own key to be
   * injected.
   */
  @Binds
  @IntoMap
  @FragmentKey(MusicFragmentNew.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MusicFragmentNewSubcomponent.Builder builder);

  @Subcomponent
  public interface MusicFragmentNewSubcomponent extends AndroidInjector<MusicFragmentNew> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MusicFragmentNew> {}
  }
}
