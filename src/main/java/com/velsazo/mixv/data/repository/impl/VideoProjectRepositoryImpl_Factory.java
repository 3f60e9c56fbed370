/*
 * Dagger factory that assembles a VideoProjectRepositoryImpl from four providers: a Context, two
 * File directories and an AppTaskExecutor. No value is fetched when the factory is built. Each get
 * call asks every provider for a value and constructs a new repository, so repeated calls can
 * yield distinct repositories.
 */
package com.velsazo.mixv.data.repository.impl;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class VideoProjectRepositoryImpl_Factory implements Factory<VideoProjectRepositoryImpl> {
  private final Provider<Context> contextProvider;

  /**
   * The two directory providers share the type File, so only their position tells them apart.
   * Swapping them in create or in the constructor would still compile but would pass the wrong
   * directories.
   */
  private final Provider<File> internalFileDirProvider;

  private final Provider<File> videoCacheDirProvider;

  private final Provider<AppTaskExecutor> appTaskExecutorProvider;

  public VideoProjectRepositoryImpl_Factory(
      Provider<Context> contextProvider,
      Provider<File> internalFileDirProvider,
      Provider<File> videoCacheDirProvider,
      Provider<AppTaskExecutor> appTaskExecutorProvider) {
    this.contextProvider = contextProvider;
    this.internalFileDirProvider = internalFileDirProvider;
    this.videoCacheDirProvider = videoCacheDirProvider;
    this.appTaskExecutorProvider = appTaskExecutorProvider;
  }

  @Override
  public VideoProjectRepositoryImpl get() {
    // Arguments are passed in the constructor's order; because the two File values have the same
    // type, a reordering here would not be caught at compile time.
    return new VideoProjectRepositoryImpl(
        contextProvider.get(),
        internalFileDirProvider.get(),
        videoCacheDirProvider.get(),
        appTaskExecutorProvider.get());
  }

  public static Factory<VideoProjectRepositoryImpl> create(
      Provider<Context> contextProvider,
      Provider<File> internalFileDirProvider,
      Provider<File> videoCacheDirProvider,
      Provider<AppTaskExecutor> appTaskExecutorProvider) {
    return new VideoProjectRepositoryImpl_Factory(
        contextProvider, internalFileDirProvider, videoCacheDirProvider, appTaskExecutorProvider);
  }
}
