/*
 * Fills the injectable fields of a ClipFragment. The graph obtains the injector through create,
 * which wraps three providers, and then calls injectMembers on each fragment. That call pulls one
 * value from every provider and assigns it: first the child fragment injector, which the base
 * class holds, then the analytics object, then the view model factory. The static inject methods
 * each perform a single assignment, so they can be called with a ready value and no provider.
 */
package com.velsazo.mixv.editor.fragments.clips;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ClipFragment_MembersInjector implements MembersInjector<ClipFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public ClipFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mVideoEditorAnalyticsProvider = mVideoEditorAnalyticsProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ClipFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new ClipFragment_MembersInjector(
        childFragmentInjectorProvider, mVideoEditorAnalyticsProvider, mViewModelFactoryProvider);
  }

  /**
   * Each call asks the providers afresh, so whether fragments share an object depends on the
   * binding behind each provider.
   */
  @Override
  public void injectMembers(ClipFragment instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMVideoEditorAnalytics(instance, mVideoEditorAnalyticsProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMVideoEditorAnalytics(
      ClipFragment instance, VideoEditAnatics mVideoEditorAnalytics) {
    // Assigns the field directly, so it cannot be private in ClipFragment.
    instance.mVideoEditorAnalytics = mVideoEditorAnalytics;
  }

  public static void injectMViewModelFactory(
      ClipFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
