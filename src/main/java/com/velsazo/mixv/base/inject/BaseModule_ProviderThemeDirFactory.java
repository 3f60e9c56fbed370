/*
 * Supplies a File from providerThemeDir: each get fetches a base File from its provider and passes
 * it to that method on the held BaseModule.
 */
package com.velsazo.mixv.base.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class BaseModule_ProviderThemeDirFactory implements Factory<File> {
  private final BaseModule module;

  private final Provider<File> fileDirProvider;

  public BaseModule_ProviderThemeDirFactory(BaseModule module, Provider<File> fileDirProvider) {
    this.module = module;
    this.fileDirProvider = fileDirProvider;
  }

  @Override
  public File get() {
    // A null from providerThemeDir is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providerThemeDir(fileDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(BaseModule module, Provider<File> fileDirProvider) {
    return new BaseModule_ProviderThemeDirFactory(module, fileDirProvider);
  }
}
