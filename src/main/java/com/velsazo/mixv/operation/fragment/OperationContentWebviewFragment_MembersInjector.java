/*
 * Injects OperationContentWebviewFragment by setting only its child fragment injector, a
 * DispatchingAndroidInjector for support-library fragments. The work goes to the static setter in
 * BaseFragment_MembersInjector, so this fragment gets that member the same way as other fragments
 * built on that base.
 */
package com.velsazo.mixv.operation.fragment;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OperationContentWebviewFragment_MembersInjector
    implements MembersInjector<OperationContentWebviewFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public OperationContentWebviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<OperationContentWebviewFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new OperationContentWebviewFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(OperationContentWebviewFragment instance) {
    // This is the only step, so the fragment receives no members beyond the one handled by the
    // base injector.
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
  }
}
