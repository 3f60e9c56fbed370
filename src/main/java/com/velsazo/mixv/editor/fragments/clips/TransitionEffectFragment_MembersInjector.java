/*
 * Injects a TransitionEffectFragment with its two dependencies. The injector holds one provider
 * for the child fragment injector, which belongs to the base fragment class, and one for the view
 * model factory. injectMembers reads both providers once per fragment and assigns the base field
 * first, through the shared base helper, then the fragment's own factory field.
 */
package com.velsazo.mixv.editor.fragments.clips;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TransitionEffectFragment_MembersInjector
    implements MembersInjector<TransitionEffectFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public TransitionEffectFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<TransitionEffectFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new TransitionEffectFragment_MembersInjector(
        childFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  /**
   * If a provider throws in get, injection stops there and later fields are left unassigned.
   */
  @Override
  public void injectMembers(TransitionEffectFragment instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(
      TransitionEffectFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    // Public and static so a caller already holding a factory can set the field without building
    // an injector.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
