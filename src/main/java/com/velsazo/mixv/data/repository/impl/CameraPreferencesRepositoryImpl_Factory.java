/*
 * Dagger factory that builds a new CameraPreferencesRepositoryImpl on each get call. It takes the
 * SharedPreferences from its provider at that moment, not when the factory is created; create is
 * the static entry point that wraps a provider in a factory.
 */
package com.velsazo.mixv.data.repository.impl;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraPreferencesRepositoryImpl_Factory implements Factory<CameraPreferencesRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CameraPreferencesRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CameraPreferencesRepositoryImpl get() {
    return new CameraPreferencesRepositoryImpl(sharedPreferencesProvider.get());
  }

  public static Factory<CameraPreferencesRepositoryImpl> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CameraPreferencesRepositoryImpl_Factory(sharedPreferencesProvider);
  }
}
