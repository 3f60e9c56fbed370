package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.LocalMusicFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes LocalMusicFragment to the support fragment injector map. Its subcomponent Builder
 * sits under the LocalMusicFragment key, and when such a fragment is injected the dispatching
 * injector builds a subcomponent from it and injects the instance.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release.LocalMusicFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeLocalMusicFragmentInjector$editor_release() {}

  @Binds
  @IntoMap
  @FragmentKey(LocalMusicFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LocalMusicFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface LocalMusicFragmentSubcomponent extends AndroidInjector<LocalMusicFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LocalMusicFragment> {}
  }
}
