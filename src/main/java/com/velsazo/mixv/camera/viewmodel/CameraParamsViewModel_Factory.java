/*
 * Dagger factory that builds CameraParamsViewModel from five repository providers. The constructor
 * and the static create method only store the providers, and nothing is resolved until get().
 * get() pulls one instance from each provider and passes them to the view model constructor in its
 * declared order: effect-filter, camera-preferences, camera-setting, common-data, effects. Whether
 * repeated get() calls share repositories depends on how those providers are scoped, but each call
 * constructs a new view model.
 */
package com.velsazo.mixv.camera.viewmodel;

import com.velsazo.mixv.camera.repository.CameraEffectFilterRepository;
import com.velsazo.mixv.camera.repository.CameraSettingRepository;
import com.velsazo.mixv.data.repository.CameraPreferencesRepository;
import com.velsazo.mixv.data.repository.CommonDataRepository;
import com.velsazo.mixv.effects.repository.EffectsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraParamsViewModel_Factory implements Factory<CameraParamsViewModel> {
  private final Provider<CameraEffectFilterRepository> cameraEffectFilterRepositoryProvider;

  private final Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider;

  private final Provider<CameraSettingRepository> cameraSettingRepositoryProvider;

  private final Provider<CommonDataRepository> commonDataRepositoryProvider;

  private final Provider<EffectsRepository> effectsRepositoryProvider;

  public CameraParamsViewModel_Factory(
      Provider<CameraEffectFilterRepository> cameraEffectFilterRepositoryProvider,
      Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider,
      Provider<CameraSettingRepository> cameraSettingRepositoryProvider,
      Provider<CommonDataRepository> commonDataRepositoryProvider,
      Provider<EffectsRepository> effectsRepositoryProvider) {
    this.cameraEffectFilterRepositoryProvider = cameraEffectFilterRepositoryProvider;
    this.cameraPreferencesRepositoryProvider = cameraPreferencesRepositoryProvider;
    this.cameraSettingRepositoryProvider = cameraSettingRepositoryProvider;
    this.commonDataRepositoryProvider = commonDataRepositoryProvider;
    this.effectsRepositoryProvider = effectsRepositoryProvider;
  }

  @Override
  public CameraParamsViewModel get() {
    // The view model constructor reads saved settings, loads the filter list and calls
    // LiveData.setValue, so get() runs all of that work and must be called on the main thread.
    return new CameraParamsViewModel(cameraEffectFilterRepositoryProvider.get(), cameraPreferencesRepositoryProvider.get(), cameraSettingRepositoryProvider.get(), commonDataRepositoryProvider.get(), effectsRepositoryProvider.get());
  }

  /**
   * Wraps the providers without calling any of them.
   */
  public static Factory<CameraParamsViewModel> create(
      Provider<CameraEffectFilterRepository> cameraEffectFilterRepositoryProvider,
      Provider<CameraPreferencesRepository> cameraPreferencesRepositoryProvider,
      Provider<CameraSettingRepository> cameraSettingRepositoryProvider,
      Provider<CommonDataRepository> commonDataRepositoryProvider,
      Provider<EffectsRepository> effectsRepositoryProvider) {
    return new CameraParamsViewModel_Factory(cameraEffectFilterRepositoryProvider, cameraPreferencesRepositoryProvider, cameraSettingRepositoryProvider, commonDataRepositoryProvider, effectsRepositoryProvider);
  }
}
