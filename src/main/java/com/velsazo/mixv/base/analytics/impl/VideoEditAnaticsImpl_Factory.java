/*
 * Dagger factory that builds a new VideoEditAnaticsImpl on each get call. It pulls one
 * EventAnalytics and one KeyIndicatorAnalytics from its providers at that moment and passes them
 * in constructor order. create only wraps the two providers without calling either.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoEditAnaticsImpl_Factory implements Factory<VideoEditAnaticsImpl> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  public VideoEditAnaticsImpl_Factory(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.keyIndicatorAnalyticsProvider = keyIndicatorAnalyticsProvider;
  }

  /**
   * The providers are resolved on every call, so whether instances are shared between results
   * depends on how their bindings are scoped.
   */
  @Override
  public VideoEditAnaticsImpl get() {
    return new VideoEditAnaticsImpl(eventAnalyticsProvider.get(), keyIndicatorAnalyticsProvider.get());
  }

  public static Factory<VideoEditAnaticsImpl> create(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    return new VideoEditAnaticsImpl_Factory(eventAnalyticsProvider, keyIndicatorAnalyticsProvider);
  }
}
