/*
 * Sets the view model factory field of CameraRecordSettingDialogFragment, calling the provider's
 * get once on each injectMembers call.
 */
package com.velsazo.mixv.camera.fragment;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraRecordSettingDialogFragment_MembersInjector implements MembersInjector<CameraRecordSettingDialogFragment> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Keeps only the provider; no factory is requested until injectMembers runs.
   */
  public CameraRecordSettingDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CameraRecordSettingDialogFragment> create(
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CameraRecordSettingDialogFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(CameraRecordSettingDialogFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the package-visible field directly; this has to happen before the fragment's onCreate
   * reads factory.
   */
  public static void injectFactory(CameraRecordSettingDialogFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
