/*
 * Fills the dependency fields of a CommonWebViewActivity from four providers. The constructor, or
 * the static create method, stores one provider per dependency. injectMembers then calls get() on
 * each provider and passes the value to the matching static setter on
 * BaseActivity_MembersInjector, so the activity receives the fields its base class declares. The
 * only state is the four stored providers, and the activity's fields stay unset until
 * injectMembers runs.
 */
package com.velsazo.mixv.camera.activity;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.BaseActivity_MembersInjector;
import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CommonWebViewActivity_MembersInjector
    implements MembersInjector<CommonWebViewActivity> {
  /**
   * Each provider is asked anew on every injectMembers call, so its own scope decides whether
   * separate activities get one shared instance or fresh ones.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public CommonWebViewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.videoProjectStateRepositoryProvider = videoProjectStateRepositoryProvider;
    this.keyIndicatorAnalyticsStateProvider = keyIndicatorAnalyticsStateProvider;
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  /**
   * Same as calling the constructor; arguments are passed through positionally, so swapping two
   * providers of different types will not compile.
   */
  public static MembersInjector<CommonWebViewActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new CommonWebViewActivity_MembersInjector(supportFragmentInjectorProvider,
            videoProjectStateRepositoryProvider,
              keyIndicatorAnalyticsStateProvider, eventAnalyticsProvider);
  }

  @Override
  public void injectMembers(CommonWebViewActivity instance) {
      // Each get() runs once per injection; if a provider throws, the setters after it are skipped
      // and those fields stay unset.
      BaseActivity_MembersInjector.injectSupportFragmentInjector(
      instance, supportFragmentInjectorProvider.get());
      BaseActivity_MembersInjector.injectVideoProjectStateRepository(
      instance, videoProjectStateRepositoryProvider.get());
      BaseActivity_MembersInjector.injectKeyIndicatorAnalyticsState(
      instance, keyIndicatorAnalyticsStateProvider.get());
      BaseActivity_MembersInjector.injectEventAnalytics(
      instance, eventAnalyticsProvider.get());
  }
}
