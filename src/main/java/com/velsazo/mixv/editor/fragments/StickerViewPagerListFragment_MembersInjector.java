/*
 * Sets up a StickerViewPagerListFragment by pulling two values from stored providers each time
 * injectMembers runs. The child-fragment injector is applied through the BaseFragment injector
 * helper. The ViewModel factory is then assigned by this class's static injectMViewModelFactory.
 * Building the injector with the constructor or create has no side effects, because the providers
 * are only queried during injection.
 */
package com.velsazo.mixv.editor.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StickerViewPagerListFragment_MembersInjector
    implements MembersInjector<StickerViewPagerListFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public StickerViewPagerListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<StickerViewPagerListFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new StickerViewPagerListFragment_MembersInjector(
        childFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StickerViewPagerListFragment instance) {
    // Base member first, then the subclass field. Each get() here happens per injection, so two
    // fragments may receive the same or different instances depending on the provider.
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Static direct write to mViewModelFactory with no null check, so whatever the caller passes,
   * including null, ends up in the field.
   */
  public static void injectMViewModelFactory(
      StickerViewPagerListFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
