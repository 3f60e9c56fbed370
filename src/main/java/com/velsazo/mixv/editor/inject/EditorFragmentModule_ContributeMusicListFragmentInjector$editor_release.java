package com.velsazo.mixv.editor.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.editor.fragments.MusicListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes MusicListFragment to the support fragment injector map. Under the MusicListFragment
 * key sits its subcomponent Builder, which the dispatching injector uses to build a subcomponent
 * and inject each MusicListFragment.
 */
@dagger.Module(subcomponents = EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release.MusicListFragmentSubcomponent.class)
public abstract class EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release {
  private EditorFragmentModule_ContributeMusicListFragmentInjector$editor_release() {}

  /**
   * Dagger rejects the graph if a second binding uses this same MusicListFragment key.
   */
  @Binds
  @IntoMap
  @FragmentKey(MusicListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MusicListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface MusicListFragmentSubcomponent extends AndroidInjector<MusicListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MusicListFragment> {}
  }
}
