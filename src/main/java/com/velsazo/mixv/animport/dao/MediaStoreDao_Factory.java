/*
 * Dagger factory that builds a MediaStoreDao from the Context its provider supplies.
 */
package com.velsazo.mixv.animport.dao;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaStoreDao_Factory implements Factory<MediaStoreDao> {
  private final Provider<Context> contextProvider;

  public MediaStoreDao_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaStoreDao get() {
    // Each call asks the provider for a Context and builds a new MediaStoreDao, so no instance is
    // cached here.
    return new MediaStoreDao(contextProvider.get());
  }

  public static Factory<MediaStoreDao> create(Provider<Context> contextProvider) {
    return new MediaStoreDao_Factory(contextProvider);
  }
}
