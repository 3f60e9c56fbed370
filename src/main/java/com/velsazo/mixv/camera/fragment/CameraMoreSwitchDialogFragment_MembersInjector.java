/*
 * Fills the two injectable fields of CameraMoreSwitchDialogFragment, the Context and the
 * ViewModelProvider.Factory, from providers given at construction. injectMembers gets one value
 * from each provider and passes it to the matching static setter. The fragment's onCreateView
 * reads the factory through initData, so injection has to finish before the view is created.
 */
package com.velsazo.mixv.camera.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraMoreSwitchDialogFragment_MembersInjector implements MembersInjector<CameraMoreSwitchDialogFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CameraMoreSwitchDialogFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CameraMoreSwitchDialogFragment> create(
      Provider<Context> contextProvider, Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CameraMoreSwitchDialogFragment_MembersInjector(contextProvider, factoryProvider);
  }

  @Override
  public void injectMembers(CameraMoreSwitchDialogFragment instance) {
    // Context is assigned before the factory, each from a single get() call per injection. The
    // fragment uses both only after onCreateView begins.
    injectContext(instance, contextProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Writes the field directly, which requires CameraMoreSwitchDialogFragment to keep context and
   * factory non-private and in this package.
   */
  public static void injectContext(CameraMoreSwitchDialogFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectFactory(CameraMoreSwitchDialogFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
