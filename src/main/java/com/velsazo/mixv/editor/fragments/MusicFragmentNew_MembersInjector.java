/*
 * Injects three fields into a MusicFragmentNew, with one provider for each. On each injectMembers
 * call, the child fragment injector goes through BaseFragment_MembersInjector. The view-model
 * factory goes through EffectFragment_MembersInjector, because the field is declared in
 * EffectFragment. The analytics object goes through this class's own injectMVideoEditorAnalytics.
 * Fields are filled from the top of the class chain down, and every value is taken from its
 * provider at injection time.
 */
package com.velsazo.mixv.editor.fragments;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseFragment_MembersInjector;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MusicFragmentNew_MembersInjector implements MembersInjector<MusicFragmentNew> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider;

  public MusicFragmentNew_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mVideoEditorAnalyticsProvider = mVideoEditorAnalyticsProvider;
  }

  /**
   * Static equivalent of the three-argument constructor, typed as the interface.
   */
  public static MembersInjector<MusicFragmentNew> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<VideoEditAnatics> mVideoEditorAnalyticsProvider) {
    return new MusicFragmentNew_MembersInjector(childFragmentInjectorProvider, mViewModelFactoryProvider, mVideoEditorAnalyticsProvider);
  }

  @Override
  public void injectMembers(MusicFragmentNew instance) {
    BaseFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    // Reuses EffectFragment's setter. This compiles only while MusicFragmentNew is assignable to
    // EffectFragment.
    EffectFragment_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    // The analytics field is the only one specific to MusicFragmentNew, so it is set last with
    // this class's helper.
    injectMVideoEditorAnalytics(instance, mVideoEditorAnalyticsProvider.get());
  }

  /**
   * Direct assignment, so mVideoEditorAnalytics must be non-private. It is static and can be
   * called without an injector instance.
   */
  public static void injectMVideoEditorAnalytics(MusicFragmentNew instance,
      VideoEditAnatics mVideoEditorAnalytics) {
    instance.mVideoEditorAnalytics = mVideoEditorAnalytics;
  }
}
