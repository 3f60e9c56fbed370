package com.velsazo.mixv.base.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a new client around the cache directory on every get(); the component memoizes it.
 */
public final class NetworkModule_DefaultOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<File> cacheDirProvider;

  public NetworkModule_DefaultOkHttpClientFactory(
      NetworkModule module, Provider<File> cacheDirProvider) {
    this.module = module;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cache directory is read from its provider on each call. A null client throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.defaultOkHttpClient(cacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<File> cacheDirProvider) {
    return new NetworkModule_DefaultOkHttpClientFactory(module, cacheDirProvider);
  }
}
