/*
 * Supplies SelectVideoViewModel instances. Each get call takes a MediaRepository from the held
 * provider and constructs a new view model, and create is a static shortcut to the constructor.
 */
package com.velsazo.mixv.animport.viewmodel;

import com.velsazo.mixv.animport.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectVideoViewModel_Factory implements Factory<SelectVideoViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public SelectVideoViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public SelectVideoViewModel get() {
    return new SelectVideoViewModel(mediaRepositoryProvider.get());
  }

  public static Factory<SelectVideoViewModel> create(
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new SelectVideoViewModel_Factory(mediaRepositoryProvider);
  }
}
