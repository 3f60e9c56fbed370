/*
 * Fills three fields of MTCameraFragment: the child fragment injector through
 * BaseFragment_MembersInjector, then the view model factory, then the ShootAnatics instance.
 * injectMembers calls get on each provider once per call and assigns in that order. The static
 * inject methods let a caller set a single field with a value it already holds.
 */
package com.velsazo.mixv.camera.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShootAnatics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MTCameraFragment_MembersInjector implements MembersInjector<MTCameraFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<ShootAnatics> mShootAnaticsProvider;

  /**
   * Stores the three providers without calling them, so nothing is resolved until injectMembers.
   */
  public MTCameraFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ShootAnatics> mShootAnaticsProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mShootAnaticsProvider = mShootAnaticsProvider;
  }

  public static MembersInjector<MTCameraFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ShootAnatics> mShootAnaticsProvider) {
    return new MTCameraFragment_MembersInjector(childFragmentInjectorProvider, mViewModelFactoryProvider, mShootAnaticsProvider);
  }

  @Override
  public void injectMembers(MTCameraFragment instance) {
    // The base-class field is set through the base injector's static method rather than assigned
    // here.
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMShootAnatics(instance, mShootAnaticsProvider.get());
  }

  /**
   * Direct assignment to the package-visible field with no check, so whatever value is passed,
   * null included, is stored as is.
   */
  public static void injectMViewModelFactory(MTCameraFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * Same direct assignment for the ShootAnatics field; it does not touch the other two fields.
   */
  public static void injectMShootAnatics(MTCameraFragment instance, ShootAnatics mShootAnatics) {
    instance.mShootAnatics = mShootAnatics;
  }
}
