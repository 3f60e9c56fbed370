/*
 * Dagger factory for CommonDataRepositoryImpl. Each get call asks the context provider for a
 * Context and constructs a new repository from it, so the factory keeps no repository instance.
 */
package com.velsazo.mixv.data.repository.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonDataRepositoryImpl_Factory implements Factory<CommonDataRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public CommonDataRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonDataRepositoryImpl get() {
    return new CommonDataRepositoryImpl(contextProvider.get());
  }

  public static Factory<CommonDataRepositoryImpl> create(Provider<Context> contextProvider) {
    return new CommonDataRepositoryImpl_Factory(contextProvider);
  }
}
