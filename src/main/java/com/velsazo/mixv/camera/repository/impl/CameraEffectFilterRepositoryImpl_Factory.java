/*
 * Dagger factory that builds CameraEffectFilterRepositoryImpl on demand: it stores a Context
 * provider and, on every get(), pulls a Context from it and constructs a fresh repository.
 */
package com.velsazo.mixv.camera.repository.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraEffectFilterRepositoryImpl_Factory implements Factory<CameraEffectFilterRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public CameraEffectFilterRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraEffectFilterRepositoryImpl get() {
    return new CameraEffectFilterRepositoryImpl(contextProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory; the provider is only called
   * later, inside get().
   */
  public static Factory<CameraEffectFilterRepositoryImpl> create(
      Provider<Context> contextProvider) {
    return new CameraEffectFilterRepositoryImpl_Factory(contextProvider);
  }
}
