/*
 * Dependency-free Dagger factory: create returns one shared factory instance, yet each get call
 * constructs a new RepositoryImpl.
 */
package com.velsazo.mixv.data.repository.impl;

import dagger.internal.Factory;

public final class RepositoryImpl_Factory implements Factory<RepositoryImpl> {
  private static final RepositoryImpl_Factory INSTANCE = new RepositoryImpl_Factory();

  @Override
  public RepositoryImpl get() {
    return new RepositoryImpl();
  }

  public static Factory<RepositoryImpl> create() {
    return INSTANCE;
  }
}
