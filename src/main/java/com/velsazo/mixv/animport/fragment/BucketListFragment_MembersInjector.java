/*
 * Fills the injected fields of a BucketListFragment: the child fragment injector declared on
 * BaseFragment and the view model factory. Each injectMembers call takes fresh values from both
 * providers. injectFactory assigns the field directly, which requires factory to stay non-private
 * and in this package.
 */
package com.velsazo.mixv.animport.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BucketListFragment_MembersInjector implements MembersInjector<BucketListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BucketListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BucketListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BucketListFragment_MembersInjector(childFragmentInjectorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BucketListFragment instance) {
    // Base class fields are injected first, then this class's own field.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static, so a factory obtained elsewhere can be set without an instance of this injector.
   */
  public static void injectFactory(BucketListFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
