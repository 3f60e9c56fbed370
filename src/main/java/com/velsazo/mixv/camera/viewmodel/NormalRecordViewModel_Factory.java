/*
 * Dagger factory that builds NormalRecordViewModel from providers for its two repositories and its
 * analytics object.
 */
package com.velsazo.mixv.camera.viewmodel;

import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.VideoProjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NormalRecordViewModel_Factory implements Factory<NormalRecordViewModel> {
  private final Provider<VideoProjectRepository> videoProjectRepositoryProvider;

  private final Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider;

  private final Provider<ShootAnatics> shootAnaticsProvider;

  /**
   * Keeps the providers unresolved; no dependency is obtained until get is called.
   */
  public NormalRecordViewModel_Factory(
      Provider<VideoProjectRepository> videoProjectRepositoryProvider,
      Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider,
      Provider<ShootAnatics> shootAnaticsProvider) {
    this.videoProjectRepositoryProvider = videoProjectRepositoryProvider;
    this.cameraPreferencesRepositoryProvider = cameraPreferencesRepositoryProvider;
    this.shootAnaticsProvider = shootAnaticsProvider;
  }

  /**
   * Each call builds a new view model, taking every dependency from its provider at that moment.
   */
  @Override
  public NormalRecordViewModel get() {
    return new NormalRecordViewModel(
        videoProjectRepositoryProvider.get(),
        cameraPreferencesRepositoryProvider.get(),
        shootAnaticsProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory instance.
   */
  public static Factory<NormalRecordViewModel> create(
      Provider<VideoProjectRepository> videoProjectRepositoryProvider,
      Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider,
      Provider<ShootAnatics> shootAnaticsProvider) {
    return new NormalRecordViewModel_Factory(
        videoProjectRepositoryProvider, cameraPreferencesRepositoryProvider, shootAnaticsProvider);
  }
}
