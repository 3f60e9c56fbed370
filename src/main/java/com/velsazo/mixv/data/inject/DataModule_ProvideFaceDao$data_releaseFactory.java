/*
 * Supplies a VideoDao by passing the VideoDatabase from its provider to
 * DataModule.provideFaceDao$data_release. Each get() call fetches a database from the provider and
 * calls the module again. If the module returns null, an exception with the message shown is
 * thrown instead.
 */
package com.velsazo.mixv.data.inject;

import com.velsazo.mixv.data.dao.VideoDao;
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
public final class DataModule_ProvideFaceDao$data_releaseFactory implements Factory<VideoDao> {
  private final DataModule module;

  private final Provider<VideoDatabase> databaseProvider;

  public DataModule_ProvideFaceDao$data_releaseFactory(
      DataModule module, Provider<VideoDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public VideoDao get() {
    return Preconditions.checkNotNull(
        module.provideFaceDao$data_release(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoDao> create(
      DataModule module, Provider<VideoDatabase> databaseProvider) {
    return new DataModule_ProvideFaceDao$data_releaseFactory(module, databaseProvider);
  }
}
