/*
 * Dagger injector for EffectViewPagerFragment. The only field it sets is the child fragment
 * injector. On each injectMembers call that value is taken from the stored provider and written
 * through BaseFragment_MembersInjector.
 */
package com.velsazo.mixv.editor.fragments;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class EffectViewPagerFragment_MembersInjector implements MembersInjector<EffectViewPagerFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public EffectViewPagerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  /**
   * Builds a new injector around the given provider, with the same result as the constructor.
   */
  public static MembersInjector<EffectViewPagerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new EffectViewPagerFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(EffectViewPagerFragment instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
