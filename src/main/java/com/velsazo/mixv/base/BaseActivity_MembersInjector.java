/*
 * Fills the injectable fields of a BaseActivity from four providers. The constructor or create
 * stores the providers, and injectMembers asks each one for a value and hands it to a static
 * setter that writes one field. The static setters can also be called alone to set a single field.
 * injectMembers must run on an instance before code on it reads those fields, and every call asks
 * the providers again, so whether instances are shared depends on how each provider was bound.
 */
package com.velsazo.mixv.base;

import android.support.v4.app.Fragment;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.data.repository.VideoProjectStateRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Source of the DispatchingAndroidInjector for support-library Fragment instances, written to
   * BaseActivity.supportFragmentInjector.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider;

  private final Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider;

  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public BaseActivity_MembersInjector(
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
   * Static entry point equal to the constructor, returned as the MembersInjector interface so
   * callers need not name this class.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<VideoProjectStateRepository> videoProjectStateRepositoryProvider,
      Provider<KeyIndicatorAnalyticsState> keyIndicatorAnalyticsStateProvider,
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new BaseActivity_MembersInjector(
        supportFragmentInjectorProvider,
        videoProjectStateRepositoryProvider,
        keyIndicatorAnalyticsStateProvider,
        eventAnalyticsProvider);
  }

  /**
   * Fields are set in a fixed order: fragment injector, project state repository, key indicator
   * state, then event analytics. A provider that throws stops the sequence and leaves the later
   * fields unset.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectVideoProjectStateRepository(instance, videoProjectStateRepositoryProvider.get());
    injectKeyIndicatorAnalyticsState(instance, keyIndicatorAnalyticsStateProvider.get());
    injectEventAnalytics(instance, eventAnalyticsProvider.get());
  }

  /**
   * Writes straight into the field, so BaseActivity.supportFragmentInjector must be visible to
   * this package rather than private.
   */
  public static void injectSupportFragmentInjector(
      BaseActivity instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectVideoProjectStateRepository(
      BaseActivity instance, VideoProjectStateRepository videoProjectStateRepository) {
    instance.videoProjectStateRepository = videoProjectStateRepository;
  }

  public static void injectKeyIndicatorAnalyticsState(
      BaseActivity instance, KeyIndicatorAnalyticsState keyIndicatorAnalyticsState) {
    instance.keyIndicatorAnalyticsState = keyIndicatorAnalyticsState;
  }

  public static void injectEventAnalytics(BaseActivity instance, EventAnalytics eventAnalytics) {
    instance.eventAnalytics = eventAnalytics;
  }
}
