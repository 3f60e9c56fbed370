/*
 * Supplies a TransactionRunner built by
 * DataModule.provideVideoDatabaseTransactionRunner$data_release from the VideoDatabase its
 * provider returns. The database is fetched on every get() call, so whether runners share one
 * database depends on how that provider behaves. A null runner from the module raises an exception
 * instead of being returned.
 */
package com.velsazo.mixv.data.inject;

import com.velsazo.mixv.data.database.TransactionRunner;
import com.velsazo.mixv.data.database.VideoDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Objects of this class are immutable.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideVideoDatabaseTransactionRunner$data_releaseFactory implements Factory<TransactionRunner> {
  private final DataModule module;

  private final Provider<VideoDatabase> databaseProvider;

  public DataModule_ProvideVideoDatabaseTransactionRunner$data_releaseFactory(DataModule module,
      Provider<VideoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TransactionRunner get() {
    return Preconditions.checkNotNull(
        module.provideVideoDatabaseTransactionRunner$data_release(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionRunner> create(DataModule module,
      Provider<VideoDatabase> databaseProvider) {
    return new DataModule_ProvideVideoDatabaseTransactionRunner$data_releaseFactory(module, databaseProvider);
  }
}
