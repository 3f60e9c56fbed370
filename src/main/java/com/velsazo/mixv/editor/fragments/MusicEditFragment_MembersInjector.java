/*
 * Fills a MusicEditFragment's injected fields as a Dagger MembersInjector. Providers for the child
 * fragment injector and the view-model factory are stored by the constructor. injectMembers
 * queries each provider on every call, writing the base field through BaseFragment_MembersInjector
 * and then the factory through injectMViewModelFactory.
 */
package com.velsazo.mixv.editor.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MusicEditFragment_MembersInjector implements MembersInjector<MusicEditFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public MusicEditFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  /**
   * Static form of the constructor, returning the MembersInjector interface.
   */
  public static MembersInjector<MusicEditFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new MusicEditFragment_MembersInjector(childFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MusicEditFragment instance) {
    // The inherited field is written before the view-model factory.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Sets the field by direct assignment, so mViewModelFactory must be visible from this package;
   * it works without an injector instance.
   */
  public static void injectMViewModelFactory(MusicEditFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
