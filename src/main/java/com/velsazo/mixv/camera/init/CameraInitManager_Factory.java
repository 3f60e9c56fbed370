/*
 * Dagger factory for CameraInitManager: each get() builds a new manager from the File that the
 * cache-directory provider returns at that call.
 */
package com.velsazo.mixv.camera.init;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class CameraInitManager_Factory implements Factory<CameraInitManager> {
  private final Provider<File> cacheDirProvider;

  public CameraInitManager_Factory(Provider<File> cacheDirProvider) {
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public CameraInitManager get() {
    // The provider is read on each call, so the File is fetched only when a manager is built.
    return new CameraInitManager(cacheDirProvider.get());
  }

  public static Factory<CameraInitManager> create(Provider<File> cacheDirProvider) {
    return new CameraInitManager_Factory(cacheDirProvider);
  }
}
