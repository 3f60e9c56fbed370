/*
 * Dagger factory for the SharedPreferences binding: get() takes the Application from its provider,
 * hands it to BaseModule.provideAppPreferences and returns the result, refusing null.
 */
package com.velsazo.mixv.base.inject;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens the application's default shared preferences on every get().
 */
public final class BaseModule_ProvideAppPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * The BaseModule instance whose provide method does the work; the factory keeps no other state.
   */
  private final BaseModule module;

  private final Provider<Application> applicationProvider;

  public BaseModule_ProvideAppPreferencesFactory(BaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.provideAppPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static form of the constructor.
   */
  public static Factory<SharedPreferences> create(BaseModule module, Provider<Application> applicationProvider) {
    return new BaseModule_ProvideAppPreferencesFactory(module, applicationProvider);
  }
}
