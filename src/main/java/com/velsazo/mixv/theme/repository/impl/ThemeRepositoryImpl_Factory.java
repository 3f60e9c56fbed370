/*
 * A Dagger factory for ThemeRepositoryImpl. create stores providers for a Context, an
 * AppTaskExecutor and a File, and each get pulls one value from each provider and builds a new
 * repository.
 */
package com.velsazo.mixv.theme.repository.impl;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class ThemeRepositoryImpl_Factory implements Factory<ThemeRepositoryImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<AppTaskExecutor> mAppTaskExecutorProvider;

  private final Provider<File> mThemeFileProvider;

  public ThemeRepositoryImpl_Factory(
      Provider<Context> mContextProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mThemeFileProvider) {
    this.mContextProvider = mContextProvider;
    this.mAppTaskExecutorProvider = mAppTaskExecutorProvider;
    this.mThemeFileProvider = mThemeFileProvider;
  }

  @Override
  public ThemeRepositoryImpl get() {
    // The providers are queried in constructor order (context, executor, file) on every call. Each
    // call returns a new instance, and whether the dependencies are shared is decided by the
    // providers.
    return new ThemeRepositoryImpl(
        mContextProvider.get(), mAppTaskExecutorProvider.get(), mThemeFileProvider.get());
  }

  public static Factory<ThemeRepositoryImpl> create(
      Provider<Context> mContextProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mThemeFileProvider) {
    // The static create is equivalent to calling the constructor; it returns a new factory each
    // time.
    return new ThemeRepositoryImpl_Factory(
        mContextProvider, mAppTaskExecutorProvider, mThemeFileProvider);
  }
}
