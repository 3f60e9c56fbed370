/*
 * Supplies a MediaStoreDao by calling the module's provider method with a context taken from
 * contextProvider. Nothing is cached here, so each get call asks the module again.
 */
package com.velsazo.mixv.animport.inject;

import android.content.Context;

import com.velsazo.mixv.animport.dao.MediaStoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImportModule_ProvideMediaStoreDao$import_releaseFactory implements Factory<MediaStoreDao> {
  private final ImportModule module;

  private final Provider<Context> contextProvider;

  public ImportModule_ProvideMediaStoreDao$import_releaseFactory(ImportModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaStoreDao get() {
    // A null from the module throws a NullPointerException with this message instead of being
    // handed to the consumer.
    return Preconditions.checkNotNull(
        module.provideMediaStoreDao$import_release(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaStoreDao> create(ImportModule module,
      Provider<Context> contextProvider) {
    return new ImportModule_ProvideMediaStoreDao$import_releaseFactory(module, contextProvider);
  }
}
