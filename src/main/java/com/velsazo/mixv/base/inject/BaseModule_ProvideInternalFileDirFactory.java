/*
 * Dagger factory for the File from BaseModule.provideInternalFileDir: each get() takes the
 * Application from its provider, calls the module with it and rejects null.
 */
package com.velsazo.mixv.base.inject;

import android.app.Application;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Returns the Application's internal files directory.
 */
public final class BaseModule_ProvideInternalFileDirFactory implements Factory<File> {
  private final BaseModule module;

  /**
   * This provider yields the MixvApplication instance bound in AppComponent.
   */
  private final Provider<Application> applicationProvider;

  public BaseModule_ProvideInternalFileDirFactory(BaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // A null from the module throws NullPointerException with the message below rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.provideInternalFileDir(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static equivalent of the constructor.
   */
  public static Factory<File> create(BaseModule module, Provider<Application> applicationProvider) {
    return new BaseModule_ProvideInternalFileDirFactory(module, applicationProvider);
  }
}
