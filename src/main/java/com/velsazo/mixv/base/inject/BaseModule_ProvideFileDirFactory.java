/*
 * Dagger factory for the File from BaseModule.provideFileDir: it fetches the Application from its
 * provider on each get(), forwards it, and throws if the result is null.
 */
package com.velsazo.mixv.base.inject;

import android.app.Application;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Picks the writable files directory of the Application on every get().
 */
public final class BaseModule_ProvideFileDirFactory implements Factory<File> {
  private final BaseModule module;

  /**
   * AppComponent supplies the MixvApplication seed instance here.
   */
  private final Provider<Application> applicationProvider;

  public BaseModule_ProvideFileDirFactory(BaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    // checkNotNull turns a null from the module into NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideFileDir(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory as the constructor.
   */
  public static Factory<File> create(BaseModule module, Provider<Application> applicationProvider) {
    return new BaseModule_ProvideFileDirFactory(module, applicationProvider);
  }
}
