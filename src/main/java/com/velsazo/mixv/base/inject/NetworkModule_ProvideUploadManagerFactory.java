package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.upload.UploadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() makes a new upload manager; the component memoizes it.
 */
public final class NetworkModule_ProvideUploadManagerFactory implements Factory<UploadManager> {
  private final NetworkModule module;

  public NetworkModule_ProvideUploadManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public UploadManager get() {
    // The module builds it with no dependencies. A null return throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideUploadManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadManager> create(NetworkModule module) {
    return new NetworkModule_ProvideUploadManagerFactory(module);
  }
}
