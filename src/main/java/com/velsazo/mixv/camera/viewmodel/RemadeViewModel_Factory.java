/*
 * Supplies RemadeViewModel instances to Dagger by holding providers for the two repositories. Each
 * get() pulls one repository from each provider and constructs a view model from them, and create
 * is a static shortcut to the constructor.
 */
package com.velsazo.mixv.camera.viewmodel;

import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemadeViewModel_Factory implements Factory<RemadeViewModel> {
  private final Provider<VideoProjectRepository> videoProjectRepositoryProvider;

  private final Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider;

  public RemadeViewModel_Factory(
      Provider<VideoProjectRepository> videoProjectRepositoryProvider,
      Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider) {
    this.videoProjectRepositoryProvider = videoProjectRepositoryProvider;
    this.cameraPreferencesRepositoryProvider = cameraPreferencesRepositoryProvider;
  }

  @Override
  public RemadeViewModel get() {
    // This builds a new instance on every call, and both providers are queried at that moment
    // rather than when the factory is built.
    return new RemadeViewModel(videoProjectRepositoryProvider.get(), cameraPreferencesRepositoryProvider.get());
  }

  public static Factory<RemadeViewModel> create(
      Provider<VideoProjectRepository> videoProjectRepositoryProvider,
      Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider) {
    return new RemadeViewModel_Factory(videoProjectRepositoryProvider, cameraPreferencesRepositoryProvider);
  }
}
