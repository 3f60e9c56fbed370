/*
 * A Dagger factory for ThemeInitManager: create wraps a ThemeRepository provider in a new factory,
 * and each get asks that provider for a repository and constructs a fresh manager.
 */
package com.velsazo.mixv.theme.init;

import com.velsazo.mixv.theme.repository.ThemeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeInitManager_Factory implements Factory<ThemeInitManager> {
  private final Provider<ThemeRepository> themeRepositoryProvider;

  public ThemeInitManager_Factory(Provider<ThemeRepository> themeRepositoryProvider) {
    this.themeRepositoryProvider = themeRepositoryProvider;
  }

  @Override
  public ThemeInitManager get() {
    // The provider is consulted on every call, so whether managers share a repository depends on
    // the provider.
    return new ThemeInitManager(themeRepositoryProvider.get());
  }

  public static Factory<ThemeInitManager> create(
      Provider<ThemeRepository> themeRepositoryProvider) {
    return new ThemeInitManager_Factory(themeRepositoryProvider);
  }
}
