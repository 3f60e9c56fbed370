/*
 * Supplies a VideoDatabase by passing the Application from its provider to
 * DataModule.provideVideoDatabase$data_release. Every get() calls the module again without
 * caching. A null result raises an exception instead of being returned. create() wraps the given
 * module and provider in a new factory.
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
public final class DataModule_ProvideVideoDatabase$data_releaseFactory implements Factory<VideoDatabase> {
  private final DataModule module;

  private final Provider<Application> appProvider;

  public DataModule_ProvideVideoDatabase$data_releaseFactory(DataModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public VideoDatabase get() {
    return Preconditions.checkNotNull(
        module.provideVideoDatabase$data_release(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoDatabase> create(DataModule module,
      Provider<Application> appProvider) {
    return new DataModule_ProvideVideoDatabase$data_releaseFactory(module, appProvider);
  }
}
