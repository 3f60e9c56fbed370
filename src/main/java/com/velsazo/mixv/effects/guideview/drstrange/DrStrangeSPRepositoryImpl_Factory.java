/*
 * Dagger factory that builds DrStrangeSPRepositoryImpl from the SharedPreferences supplied by a
 * held provider.
 */
package com.velsazo.mixv.effects.guideview.drstrange;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrStrangeSPRepositoryImpl_Factory implements Factory<DrStrangeSPRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DrStrangeSPRepositoryImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Each get creates a new repository and asks the provider again for the SharedPreferences it
   * hands in.
   */
  @Override
  public DrStrangeSPRepositoryImpl get() {
    return new DrStrangeSPRepositoryImpl(sharedPreferencesProvider.get());
  }

  public static Factory<DrStrangeSPRepositoryImpl> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DrStrangeSPRepositoryImpl_Factory(sharedPreferencesProvider);
  }
}
