/*
 * Declares a subcomponent that injects BucketListFragment. Its builder is added to the map of
 * support fragment injector factories, keyed by BucketListFragment's class, so a fragment injector
 * lookup for this class resolves to the builder.
 */
package com.velsazo.mixv.animport.inject;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.animport.fragment.BucketListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ImportFragmentBuildersModule_ContributeBucketListFragment$import_release.BucketListFragmentSubcomponent.class)
public abstract class ImportFragmentBuildersModule_ContributeBucketListFragment$import_release {
  /**
   * Not instantiable; it only carries binding declarations.
   */
  private ImportFragmentBuildersModule_ContributeBucketListFragment$import_release() {}

  @Binds
  @IntoMap
  @FragmentKey(BucketListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BucketListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BucketListFragmentSubcomponent extends AndroidInjector<BucketListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BucketListFragment> {}
  }
}
