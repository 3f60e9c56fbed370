/*
 * Fills the injectable members of an ARCoreCameraFragment through Dagger's MembersInjector
 * interface. It holds one provider of the child-fragment dispatching injector. On each
 * injectMembers call it fetches a value from that provider and passes it to
 * BaseFragment_MembersInjector, which sets the field the fragment inherits from its base class.
 */
package com.velsazo.mixv.camera.fragment;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ARCoreCameraFragment_MembersInjector implements MembersInjector<ARCoreCameraFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public ARCoreCameraFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<ARCoreCameraFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new ARCoreCameraFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(ARCoreCameraFragment instance) {
    // Provider.get() runs on every injection, so whether fragments share one dispatching injector
    // depends on the provider's scope, not on this class.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
