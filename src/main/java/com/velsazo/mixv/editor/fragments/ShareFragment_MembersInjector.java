/*
 * Injects a ShareFragment with three values, each pulled from its own stored provider. The
 * constructor and create only keep the providers. injectMembers then fetches a child-fragment
 * injector, a ViewModel factory and an analytics object. The first goes through the BaseFragment
 * injector helper, and the other two are assigned by this class's static setters. Each call to
 * injectMembers calls get() once on every provider, so injecting two fragments asks each provider
 * twice.
 */
package com.velsazo.mixv.editor.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.ShareAnaltics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ShareFragment_MembersInjector implements MembersInjector<ShareFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  /**
   * Supplies the ShareAnaltics instance. The provider is held rather than the object, so the
   * instance is obtained only when injectMembers runs, not when the injector is built.
   */
  private final Provider<ShareAnaltics> mShareAnalyticsProvider;

  public ShareFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ShareAnaltics> mShareAnalyticsProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mShareAnalyticsProvider = mShareAnalyticsProvider;
  }

  public static MembersInjector<ShareFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<ShareAnaltics> mShareAnalyticsProvider) {
    return new ShareFragment_MembersInjector(
        childFragmentInjectorProvider, mViewModelFactoryProvider, mShareAnalyticsProvider);
  }

  @Override
  public void injectMembers(ShareFragment instance) {
    // Fields are set base-first, then the ViewModel factory, then analytics. Nothing here reads
    // one field while setting another, so only the base helper's own behaviour depends on this
    // order.
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMShareAnalytics(instance, mShareAnalyticsProvider.get());
  }

  public static void injectMViewModelFactory(
      ShareFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * Plain static field assignment with no check, so passing null leaves mShareAnalytics null. Any
   * call replaces the value already there.
   */
  public static void injectMShareAnalytics(
      ShareFragment instance, ShareAnaltics mShareAnalytics) {
    instance.mShareAnalytics = mShareAnalytics;
  }
}
