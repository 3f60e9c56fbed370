/*
 * Dagger factory for CameraSettingRepositoryImpl: it keeps a SharedPreferences provider and, on
 * every get(), builds a new repository around the instance that provider returns.
 */
package com.velsazo.mixv.camera.repository.impl;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraSettingRepositoryImpl_Factory implements Factory<CameraSettingRepositoryImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CameraSettingRepositoryImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CameraSettingRepositoryImpl get() {
    return new CameraSettingRepositoryImpl(sharedPreferencesProvider.get());
  }

  /**
   * Creates a factory around the given provider without calling it; the preferences are first
   * fetched in get().
   */
  public static Factory<CameraSettingRepositoryImpl> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CameraSettingRepositoryImpl_Factory(sharedPreferencesProvider);
  }
}
