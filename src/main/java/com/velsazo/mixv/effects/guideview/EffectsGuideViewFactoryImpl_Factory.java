/*
 * Dagger factory that builds EffectsGuideViewFactoryImpl, passing it the ViewModelProvider.Factory
 * taken from a held provider.
 */
package com.velsazo.mixv.effects.guideview;

import android.arch.lifecycle.ViewModelProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EffectsGuideViewFactoryImpl_Factory implements Factory<EffectsGuideViewFactoryImpl> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EffectsGuideViewFactoryImpl_Factory(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Queries the provider on every call, so each get returns a new instance wired to whatever
   * factory the provider yields at that moment.
   */
  @Override
  public EffectsGuideViewFactoryImpl get() {
    return new EffectsGuideViewFactoryImpl(viewModelFactoryProvider.get());
  }

  public static Factory<EffectsGuideViewFactoryImpl> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EffectsGuideViewFactoryImpl_Factory(viewModelFactoryProvider);
  }
}
