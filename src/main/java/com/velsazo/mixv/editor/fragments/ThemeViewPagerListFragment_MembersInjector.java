/*
 * Injects a ThemeViewPagerListFragment in two steps, using providers kept in final fields.
 * injectMembers first gives the fragment a child-fragment injector through the BaseFragment
 * injector helper. It then sets its ViewModel factory with the static injectMViewModelFactory. No
 * provider is touched until injection, and each injection queries both providers once.
 */
package com.velsazo.mixv.editor.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ThemeViewPagerListFragment_MembersInjector
    implements MembersInjector<ThemeViewPagerListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public ThemeViewPagerListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ThemeViewPagerListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new ThemeViewPagerListFragment_MembersInjector(
        childFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ThemeViewPagerListFragment instance) {
    // Order runs from base class to subclass, so the inherited member is already set by the time
    // the factory field is written.
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Direct assignment with no validation. A null factory is stored as-is, and any later call
   * overwrites the previous value.
   */
  public static void injectMViewModelFactory(
      ThemeViewPagerListFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
