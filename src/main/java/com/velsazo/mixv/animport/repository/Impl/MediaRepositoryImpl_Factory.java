/*
 * Builds MediaRepositoryImpl instances for Dagger from two held providers. On each get call it
 * takes one MediaStoreDao and one AppTaskExecutor and constructs a new repository.
 */
package com.velsazo.mixv.animport.repository.Impl;

import com.velsazo.mixv.animport.dao.MediaStoreDao;
import com.velsazo.mixv.common.executor.AppTaskExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaRepositoryImpl_Factory implements Factory<MediaRepositoryImpl> {
  private final Provider<MediaStoreDao> mediaStoreDaoProvider;

  private final Provider<AppTaskExecutor> appTaskExecutorProvider;

  public MediaRepositoryImpl_Factory(Provider<MediaStoreDao> mediaStoreDaoProvider,
      Provider<AppTaskExecutor> appTaskExecutorProvider) {
    this.mediaStoreDaoProvider = mediaStoreDaoProvider;
    this.appTaskExecutorProvider = appTaskExecutorProvider;
  }

  @Override public MediaRepositoryImpl get() {
    return new MediaRepositoryImpl(mediaStoreDaoProvider.get(), appTaskExecutorProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory, doing the same as calling
   * the constructor directly.
   */
  public static Factory<MediaRepositoryImpl> create(Provider<MediaStoreDao> mediaStoreDaoProvider,
      Provider<AppTaskExecutor> appTaskExecutorProvider) {
    return new MediaRepositoryImpl_Factory(mediaStoreDaoProvider, appTaskExecutorProvider);
  }
}
