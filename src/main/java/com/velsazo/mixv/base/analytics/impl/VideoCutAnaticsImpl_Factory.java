/*
 * Dagger factory for VideoCutAnaticsImpl: each get call builds a new instance from whatever the
 * EventAnalytics provider returns at that moment, and create only wraps the provider without
 * calling it.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoCutAnaticsImpl_Factory implements Factory<VideoCutAnaticsImpl> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public VideoCutAnaticsImpl_Factory(Provider<EventAnalytics> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public VideoCutAnaticsImpl get() {
    return new VideoCutAnaticsImpl(eventAnalyticsProvider.get());
  }

  public static Factory<VideoCutAnaticsImpl> create(Provider<EventAnalytics> eventAnalyticsProvider) {
    return new VideoCutAnaticsImpl_Factory(eventAnalyticsProvider);
  }
}
