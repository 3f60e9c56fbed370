/*
 * Dagger injector for BaseRVFragment of any element type T. It keeps one provider for the child
 * fragment injector. On each injectMembers call it gets a value from that provider and hands it to
 * BaseFragment_MembersInjector, which writes the only field set here.
 */
package com.velsazo.mixv.editor.fragments;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseRVFragment_MembersInjector<T> implements MembersInjector<BaseRVFragment<T>> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseRVFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  /**
   * T is inferred at the call site and plays no part at run time because of erasure. Each call
   * builds a new injector around the given provider.
   */
  public static <T> MembersInjector<BaseRVFragment<T>> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new BaseRVFragment_MembersInjector<T>(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseRVFragment<T> instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
