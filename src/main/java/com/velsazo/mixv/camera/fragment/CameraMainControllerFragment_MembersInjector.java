/*
 * Fills the injectable members of a CameraMainControllerFragment from five providers passed in at
 * construction. injectMembers first lets BaseFragment_MembersInjector set the inherited
 * child-fragment injector. It then uses the static inject methods to set the fragment's own
 * context, ViewModel factory, ShootAnatics and guide-view factory fields. The static setters are
 * public, so other code can assign a single member without building the whole injector.
 */
package com.velsazo.mixv.camera.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.effects.guideview.EffectsGuideViewFactoryImpl;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CameraMainControllerFragment_MembersInjector implements MembersInjector<CameraMainControllerFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<ShootAnatics> mShootAnaticsProvider;

  private final Provider<EffectsGuideViewFactoryImpl> mEffectsGuideViewFactoryProvider;

  public CameraMainControllerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Context> contextProvider, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ShootAnatics> mShootAnaticsProvider,
      Provider<EffectsGuideViewFactoryImpl> mEffectsGuideViewFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
    this.mShootAnaticsProvider = mShootAnaticsProvider;
    this.mEffectsGuideViewFactoryProvider = mEffectsGuideViewFactoryProvider;
  }

  public static MembersInjector<CameraMainControllerFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<Context> contextProvider, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ShootAnatics> mShootAnaticsProvider,
      Provider<EffectsGuideViewFactoryImpl> mEffectsGuideViewFactoryProvider) {
    // The argument order must match the constructor exactly; all five parameters are Provider
    // types, so a swap between two of the same type would still compile.
    return new CameraMainControllerFragment_MembersInjector(childFragmentInjectorProvider, contextProvider, factoryProvider, mShootAnaticsProvider, mEffectsGuideViewFactoryProvider);
  }

  @Override
  public void injectMembers(CameraMainControllerFragment instance) {
    // The inherited base-class member is set before the fragment's own fields, and each provider's
    // get() is called exactly once per injection.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectContext(instance, contextProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectMShootAnatics(instance, mShootAnaticsProvider.get());
    injectMEffectsGuideViewFactory(instance, mEffectsGuideViewFactoryProvider.get());
  }

  /**
   * These static setters write the fields directly, so the fields in CameraMainControllerFragment
   * must stay non-private and in this package, or the assignments stop compiling.
   */
  public static void injectContext(CameraMainControllerFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectFactory(CameraMainControllerFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectMShootAnatics(CameraMainControllerFragment instance,
      ShootAnatics mShootAnatics) {
    instance.mShootAnatics = mShootAnatics;
  }

  public static void injectMEffectsGuideViewFactory(CameraMainControllerFragment instance,
      EffectsGuideViewFactoryImpl mEffectsGuideViewFactory) {
    instance.mEffectsGuideViewFactory = mEffectsGuideViewFactory;
  }
}
