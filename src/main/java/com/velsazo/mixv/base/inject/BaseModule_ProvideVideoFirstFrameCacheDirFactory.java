/*
 * Supplies a File from provideVideoFirstFrameCacheDir: on each get it fetches a base File from its
 * provider and passes it to that method on the held BaseModule.
 */
package com.velsazo.mixv.base.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class BaseModule_ProvideVideoFirstFrameCacheDirFactory implements Factory<File> {
  private final BaseModule module;

  private final Provider<File> cacheDirProvider;

  public BaseModule_ProvideVideoFirstFrameCacheDirFactory(
      BaseModule module, Provider<File> cacheDirProvider) {
    this.module = module;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public File get() {
    // Like the video cache factory, this takes its input from a cache-directory File provider; a
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideVideoFirstFrameCacheDir(cacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(BaseModule module, Provider<File> cacheDirProvider) {
    return new BaseModule_ProvideVideoFirstFrameCacheDirFactory(module, cacheDirProvider);
  }
}
