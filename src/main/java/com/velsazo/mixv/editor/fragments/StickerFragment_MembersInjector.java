/*
 * Injects a StickerFragment with a child-fragment injector and a ViewModel factory, each fetched
 * from its provider when injectMembers is called. This class declares no setter of its own. The
 * base member goes through the BaseFragment injector helper, and the factory goes through
 * EffectFragment's injector helper, so the factory field that gets written is the one
 * EffectFragment's helper targets.
 */
package com.velsazo.mixv.editor.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class StickerFragment_MembersInjector implements MembersInjector<StickerFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public StickerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<StickerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new StickerFragment_MembersInjector(
        childFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StickerFragment instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // The EffectFragment helper accepts a StickerFragment here, so the factory field it sets is
    // the one reached through EffectFragment's helper rather than one declared in this class.
    EffectFragment_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }
}
