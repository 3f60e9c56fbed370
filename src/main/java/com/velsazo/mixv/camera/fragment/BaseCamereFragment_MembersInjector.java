/*
 * Fills the injectable members of a BaseCamereFragment through Dagger's MembersInjector. Its only
 * member is the inherited child-fragment injector, so injectMembers fetches that injector from the
 * stored provider and delegates the assignment to BaseFragment_MembersInjector. Both the
 * constructor and create build an identical injector.
 */
package com.velsazo.mixv.camera.fragment;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseCamereFragment_MembersInjector implements MembersInjector<BaseCamereFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public BaseCamereFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<BaseCamereFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new BaseCamereFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(BaseCamereFragment instance) {
    // The provider is queried on every injectMembers call, so each injection can get a fresh or a
    // shared instance depending on how the provider is scoped.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
