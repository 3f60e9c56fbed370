/*
 * Dagger factory that builds a new AMapLocationRepository from its context provider. Nothing is
 * cached: every get asks the provider for a context and returns a fresh repository.
 */
package com.velsazo.mixv.editor.repository.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AMapLocationRepository_Factory implements Factory<AMapLocationRepository> {
  private final Provider<Context> contextProvider;

  public AMapLocationRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AMapLocationRepository get() {
    return new AMapLocationRepository(contextProvider.get());
  }

  public static Factory<AMapLocationRepository> create(Provider<Context> contextProvider) {
    return new AMapLocationRepository_Factory(contextProvider);
  }
}
