/*
 * Dagger factory for the Context binding: get() passes the Application to
 * BaseModule.provideContext and returns what it gives back.
 */
package com.velsazo.mixv.base.inject;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the application context the module takes from the Application.
 */
public final class BaseModule_ProvideContextFactory implements Factory<Context> {
  private final BaseModule module;

  /**
   * Application requests resolve to the MixvApplication seed instance through AppComponent's
   * BindsModule.
   */
  private final Provider<Application> applicationProvider;

  public BaseModule_ProvideContextFactory(BaseModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // A null from provideContext ends in NullPointerException with the message below, so injection
    // sites never see null.
    return Preconditions.checkNotNull(
        module.provideContext(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static entry point that builds the same factory as the constructor.
   */
  public static Factory<Context> create(BaseModule module, Provider<Application> applicationProvider) {
    return new BaseModule_ProvideContextFactory(module, applicationProvider);
  }
}
