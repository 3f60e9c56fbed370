/*
 * Dagger factory that builds EffectsRepositoryImpl from three providers: an Android Context, an
 * AppTaskExecutor and a File.
 */
package com.velsazo.mixv.effects.repository.impl;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class EffectsRepositoryImpl_Factory implements Factory<EffectsRepositoryImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<AppTaskExecutor> mAppTaskExecutorProvider;

  private final Provider<File> mEffectsDirProvider;

  public EffectsRepositoryImpl_Factory(
      Provider<Context> mContextProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mEffectsDirProvider) {
    this.mContextProvider = mContextProvider;
    this.mAppTaskExecutorProvider = mAppTaskExecutorProvider;
    this.mEffectsDirProvider = mEffectsDirProvider;
  }

  /**
   * Each get queries all three providers and passes their values by position as Context, executor
   * and File, so this order must match the constructor's parameter order.
   */
  @Override
  public EffectsRepositoryImpl get() {
    return new EffectsRepositoryImpl(
        mContextProvider.get(),
        mAppTaskExecutorProvider.get(),
        mEffectsDirProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public static Factory<EffectsRepositoryImpl> create(
      Provider<Context> mContextProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mEffectsDirProvider) {
    return new EffectsRepositoryImpl_Factory(
        mContextProvider,
        mAppTaskExecutorProvider,
        mEffectsDirProvider);
  }
}
