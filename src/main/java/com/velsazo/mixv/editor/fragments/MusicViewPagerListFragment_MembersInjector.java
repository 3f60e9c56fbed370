/*
 * Sets the injectable fields of a MusicViewPagerListFragment from two providers. The constructor
 * and create only store the providers, and nothing is fetched until injectMembers runs. Each
 * injectMembers call calls get() on both providers. It passes the child-fragment injector to the
 * BaseFragment injector helper and writes the ViewModel factory straight into the fragment's own
 * field.
 */
package com.velsazo.mixv.editor.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MusicViewPagerListFragment_MembersInjector
    implements MembersInjector<MusicViewPagerListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public MusicViewPagerListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<MusicViewPagerListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new MusicViewPagerListFragment_MembersInjector(
        childFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MusicViewPagerListFragment instance) {
    // The base-class member is filled first and the subclass's field second. Both are set before
    // injectMembers returns, so the fragment can use either one once it has been injected.
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Static, so the field can be set without building any provider. It assigns the field directly,
   * which means the field is not private, and a second call overwrites the first value.
   */
  public static void injectMViewModelFactory(
      MusicViewPagerListFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
