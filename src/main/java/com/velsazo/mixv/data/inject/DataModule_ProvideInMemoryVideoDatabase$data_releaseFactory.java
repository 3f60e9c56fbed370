/*
 * Supplies a VideoDatabase by passing the Application from its provider to
 * DataModule.provideInMemoryVideoDatabase$data_release. Nothing is cached here: every get() calls
 * the module again. A null from the module raises an exception rather than being passed on.
 * create() builds a new factory around the given module and provider.
 */
package com.velsazo.mixv.data.inject;

import android.app.Application;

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
public final class DataModule_ProvideInMemoryVideoDatabase$data_releaseFactory implements Factory<VideoDatabase> {
  private final DataModule module;

  private final Provider<Application> appProvider;

  public DataModule_ProvideInMemoryVideoDatabase$data_releaseFactory(DataModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public VideoDatabase get() {
    return Preconditions.checkNotNull(
        module.provideInMemoryVideoDatabase$data_release(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoDatabase> create(DataModule module,
      Provider<Application> appProvider) {
    return new DataModule_ProvideInMemoryVideoDatabase$data_releaseFactory(module, appProvider);
  }
}
