package com.velsazo.mixv.camera.viewmodel;

import com.velsazo.mixv.camera.repository.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  private final Provider<MediaRepository> mediaRepositoryProvider;

  public CameraViewModel_Factory(Provider<MediaRepository> mediaRepositoryProvider) {
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public CameraViewModel get() {
    return new CameraViewModel(mediaRepositoryProvider.get());
  }

  public static Factory<CameraViewModel> create(Provider<MediaRepository> mediaRepositoryProvider) {
    return new CameraViewModel_Factory(mediaRepositoryProvider);
  }
}
