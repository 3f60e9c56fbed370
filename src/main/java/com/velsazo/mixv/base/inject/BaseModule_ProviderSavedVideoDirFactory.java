/*
 * Dagger factory for the saved-video File. It takes a Context provider instead of
 * Provider<Application> and passes that Context to BaseModule.providerSavedVideoDir, rejecting
 * null.
 */
package com.velsazo.mixv.base.inject;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Chooses the directory saved videos go to for this device, asked again on every get().
 */
public final class BaseModule_ProviderSavedVideoDirFactory implements Factory<File> {
  private final BaseModule module;

  /**
   * This gets a Context from the graph's Context binding, not the Application directly.
   */
  private final Provider<Context> contextProvider;

  public BaseModule_ProviderSavedVideoDirFactory(BaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providerSavedVideoDir(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static Factory<File> create(BaseModule module, Provider<Context> contextProvider) {
    return new BaseModule_ProviderSavedVideoDirFactory(module, contextProvider);
  }
}
