/*
 * Dagger Factory that builds a new OperationDataBaseRepositoryImpl each time get() runs. It pulls
 * the DAO and the executor from their providers at that moment rather than holding instances.
 * create() only wraps the two providers in a new factory.
 */
package com.velsazo.mixv.operation.repository.impl;

import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl;
import com.velsazo.mixv.operation.dao.OperationDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationDataBaseRepositoryImpl_Factory
    implements Factory<OperationDataBaseRepositoryImpl> {
  private final Provider<OperationDao> operationDaoProvider;

  private final Provider<AppTaskExecutorImpl> appTaskExecutorProvider;

  public OperationDataBaseRepositoryImpl_Factory(
      Provider<OperationDao> operationDaoProvider,
      Provider<AppTaskExecutorImpl> appTaskExecutorProvider) {
    this.operationDaoProvider = operationDaoProvider;
    this.appTaskExecutorProvider = appTaskExecutorProvider;
  }

  @Override
  public OperationDataBaseRepositoryImpl get() {
    // Provider values are fetched in the constructor's parameter order, DAO first and then
    // executor; swapping them would not match the constructor signature.
    return new OperationDataBaseRepositoryImpl(
        operationDaoProvider.get(), appTaskExecutorProvider.get());
  }

  public static Factory<OperationDataBaseRepositoryImpl> create(
      Provider<OperationDao> operationDaoProvider,
      Provider<AppTaskExecutorImpl> appTaskExecutorProvider) {
    return new OperationDataBaseRepositoryImpl_Factory(
        operationDaoProvider, appTaskExecutorProvider);
  }
}
