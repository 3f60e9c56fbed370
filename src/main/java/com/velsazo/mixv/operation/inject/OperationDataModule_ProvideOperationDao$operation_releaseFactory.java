/*
 * Provides OperationDao by calling provideOperationDao$operation_release on OperationDataModule
 * with the OperationDatabase taken from its provider. Each get() first resolves the database and
 * then calls the module method. A null result is rejected.
 */
package com.velsazo.mixv.operation.inject;

import com.velsazo.mixv.operation.dao.OperationDao;
import com.velsazo.mixv.operation.database.OperationDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OperationDataModule_ProvideOperationDao$operation_releaseFactory
    implements Factory<OperationDao> {
  private final OperationDataModule module;

  private final Provider<OperationDatabase> databaseProvider;

  public OperationDataModule_ProvideOperationDao$operation_releaseFactory(
      OperationDataModule module, Provider<OperationDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OperationDao get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideOperationDao$operation_release(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OperationDao> create(
      OperationDataModule module, Provider<OperationDatabase> databaseProvider) {
    return new OperationDataModule_ProvideOperationDao$operation_releaseFactory(
        module, databaseProvider);
  }
}
