/*
 * Dagger Factory for OperationNetRepositoryImpl. It wraps the Retrofit provider in
 * DoubleCheck.lazy, so each new repository gets a Lazy that memoizes Retrofit after its first
 * get().
 */
package com.velsazo.mixv.operation.repository.impl;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OperationNetRepositoryImpl_Factory
    implements Factory<OperationNetRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public OperationNetRepositoryImpl_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OperationNetRepositoryImpl get() {
    return new OperationNetRepositoryImpl(DoubleCheck.lazy(retrofitProvider));
  }

  public static Factory<OperationNetRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new OperationNetRepositoryImpl_Factory(retrofitProvider);
  }
}
