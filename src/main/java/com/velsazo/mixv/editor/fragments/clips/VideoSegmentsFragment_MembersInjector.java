/*
 * Injects the three dependencies of a VideoSegmentsFragment. create builds an injector around the
 * providers. injectMembers reads each provider once per fragment and assigns, in order, the
 * base-class child fragment injector through the base helper, the view model factory and the
 * analytics object. Each static inject method is a single field write that can be used with a
 * value obtained some other way.
 */
package com.velsazo.mixv.editor.fragments.clips;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VideoSegmentsFragment_MembersInjector
    implements MembersInjector<VideoSegmentsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider;

  /**
   * Takes the view model factory provider before the analytics provider, the reverse of the clip
   * fragment injector. The parameter types differ, so swapped arguments fail to compile.
   */
  public VideoSegmentsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mVideoEditorAnalyticsProvider = mVideoEditorAnalyticsProvider;
  }

  public static MembersInjector<VideoSegmentsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider) {
    return new VideoSegmentsFragment_MembersInjector(
        childFragmentInjectorProvider, mViewModelFactoryProvider, mVideoEditorAnalyticsProvider);
  }

  /**
   * If one provider throws, the fields after it keep whatever value they held before this call.
   */
  @Override
  public void injectMembers(VideoSegmentsFragment instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMVideoEditorAnalytics(instance, mVideoEditorAnalyticsProvider.get());
  }

  public static void injectMViewModelFactory(
      VideoSegmentsFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMVideoEditorAnalytics(
      VideoSegmentsFragment instance, VideoEditAnatics mVideoEditorAnalytics) {
    // Assigns the field directly, so it must not be private in VideoSegmentsFragment.
    instance.mVideoEditorAnalytics = mVideoEditorAnalytics;
  }
}
