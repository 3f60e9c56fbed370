/*
 * Provides a TransactionRunner by handing the OperationDatabase from its provider to
 * provideVideoDatabaseTransactionRunner$operation_release on OperationDataModule. Each get() asks
 * for the database again, so the runner shares a database with the DAO only if that binding hands
 * out one instance.
 */
package com.velsazo.mixv.operation.inject;

import com.velsazo.mixv.operation.database.OperationDatabase;
import com.velsazo.mixv.operation.database.TransactionRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OperationDataModule_ProvideVideoDatabaseTransactionRunner$operation_releaseFactory
    implements Factory<TransactionRunner> {
  private final OperationDataModule module;

  private final Provider<OperationDatabase> databaseProvider;

  public OperationDataModule_ProvideVideoDatabaseTransactionRunner$operation_releaseFactory(
      OperationDataModule module, Provider<OperationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TransactionRunner get() {
    // The module method must not return null. If it does, checkNotNull throws with this message.
    return Preconditions.checkNotNull(
        module.provideVideoDatabaseTransactionRunner$operation_release(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionRunner> create(
      OperationDataModule module, Provider<OperationDatabase> databaseProvider) {
    return new OperationDataModule_ProvideVideoDatabaseTransactionRunner$operation_releaseFactory(
        module, databaseProvider);
  }
}
