/*
 * Dagger factory that builds a new AppTaskExecutorImpl on each get() call. create() always returns
 * one shared instance of the factory, which holds no state.
 */
package com.velsazo.mixv.common.executor.impl;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppTaskExecutorImpl_Factory implements Factory<AppTaskExecutorImpl> {
  private static final AppTaskExecutorImpl_Factory INSTANCE = new AppTaskExecutorImpl_Factory();

  @Override
  public AppTaskExecutorImpl get() {
    return new AppTaskExecutorImpl();
  }

  public static Factory<AppTaskExecutorImpl> create() {
    return INSTANCE;
  }
}
