/*
 * Dagger factory for MediaRepositoryImpl that holds providers for a Context and an
 * AppTaskExecutor; every get() asks both providers for an instance and passes them to a new
 * repository.
 */
package com.velsazo.mixv.camera.repository.impl;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppTaskExecutor> appTaskExecutorProvider;

  public MediaRepositoryImpl_Factory(
      Provider<Context> contextProvider, Provider<AppTaskExecutor> appTaskExecutorProvider) {
    this.contextProvider = contextProvider;
    this.appTaskExecutorProvider = appTaskExecutorProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // The providers are read in constructor order, Context first and then AppTaskExecutor, and
    // each call yields a new MediaRepositoryImpl.
    return new MediaRepositoryImpl(contextProvider.get(), appTaskExecutorProvider.get());
  }

  public static Factory<MediaRepositoryImpl> create(
      Provider<Context> contextProvider, Provider<AppTaskExecutor> appTaskExecutorProvider) {
    return new MediaRepositoryImpl_Factory(contextProvider, appTaskExecutorProvider);
  }
}
