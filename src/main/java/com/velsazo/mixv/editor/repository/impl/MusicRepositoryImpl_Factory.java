/*
 * Creates MusicRepositoryImpl instances from three stored providers. On each get() it reads the
 * context, task executor and File providers at that moment and passes them to the constructor. The
 * factory caches nothing, so the same provider values go into every new repository.
 */
package com.velsazo.mixv.editor.repository.impl;

import android.content.Context;

import com.velsazo.mixv.common.executor.AppTaskExecutor;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class MusicRepositoryImpl_Factory implements Factory<MusicRepositoryImpl> {
  private final Provider<Context> mContextProvider;

  private final Provider<AppTaskExecutor> mAppTaskExecutorProvider;

  /**
   * Supplies the File passed as the repository's third constructor argument. The binding that
   * feeds this provider decides which file it is.
   */
  private final Provider<File> mMusicDirProvider;

  public MusicRepositoryImpl_Factory(
      Provider<Context> mContextProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mMusicDirProvider) {
    this.mContextProvider = mContextProvider;
    this.mAppTaskExecutorProvider = mAppTaskExecutorProvider;
    this.mMusicDirProvider = mMusicDirProvider;
  }

  @Override
  public MusicRepositoryImpl get() {
    return new MusicRepositoryImpl(
        mContextProvider.get(), mAppTaskExecutorProvider.get(), mMusicDirProvider.get());
  }

  public static Factory<MusicRepositoryImpl> create(
      Provider<Context> mContextProvider,
      Provider<AppTaskExecutor> mAppTaskExecutorProvider,
      Provider<File> mMusicDirProvider) {
    return new MusicRepositoryImpl_Factory(
        mContextProvider, mAppTaskExecutorProvider, mMusicDirProvider);
  }
}
