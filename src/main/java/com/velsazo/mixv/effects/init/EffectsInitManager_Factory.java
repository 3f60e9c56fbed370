/*
 * Dagger factory that builds EffectsInitManager with the EffectsRepository taken from a held
 * provider.
 */
package com.velsazo.mixv.effects.init;

import com.velsazo.mixv.effects.repository.EffectsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EffectsInitManager_Factory implements Factory<EffectsInitManager> {
  private final Provider<EffectsRepository> effectsRepositoryProvider;

  public EffectsInitManager_Factory(Provider<EffectsRepository> effectsRepositoryProvider) {
    this.effectsRepositoryProvider = effectsRepositoryProvider;
  }

  /**
   * A new manager is created on each get, and the provider is asked afresh for its repository.
   */
  @Override
  public EffectsInitManager get() {
    return new EffectsInitManager(effectsRepositoryProvider.get());
  }

  public static Factory<EffectsInitManager> create(
      Provider<EffectsRepository> effectsRepositoryProvider) {
    return new EffectsInitManager_Factory(effectsRepositoryProvider);
  }
}
