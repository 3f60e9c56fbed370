/*
 * Dagger Factory for StickerMaterialRepositoryImpl. On each get() it reads a Context and an
 * AppTaskExecutor from their providers and passes them to a new instance. create() wraps the same
 * two providers.
 */
package com.velsazo.mixv.sticker.repository;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerMaterialRepositoryImpl_Factory
    implements Factory<StickerMaterialRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppTaskExecutor> appTaskExecutorProvider;

  public StickerMaterialRepositoryImpl_Factory(
      Provider<Context> contextProvider, Provider<AppTaskExecutor> appTaskExecutorProvider) {
    this.contextProvider = contextProvider;
    this.appTaskExecutorProvider = appTaskExecutorProvider;
  }

  @Override
  public StickerMaterialRepositoryImpl get() {
    // Each call constructs a fresh repository; this factory keeps no instance between calls.
    return new StickerMaterialRepositoryImpl(contextProvider.get(), appTaskExecutorProvider.get());
  }

  public static Factory<StickerMaterialRepositoryImpl> create(
      Provider<Context> contextProvider, Provider<AppTaskExecutor> appTaskExecutorProvider) {
    return new StickerMaterialRepositoryImpl_Factory(contextProvider, appTaskExecutorProvider);
  }
}
