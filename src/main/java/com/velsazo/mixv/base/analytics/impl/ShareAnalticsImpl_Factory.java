/*
 * Dagger factory that builds ShareAnalticsImpl from two providers, one for EventAnalytics and one
 * for KeyIndicatorAnalytics; get() creates a fresh instance on each call.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareAnalticsImpl_Factory implements Factory<ShareAnalticsImpl> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  public ShareAnalticsImpl_Factory(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.keyIndicatorAnalyticsProvider = keyIndicatorAnalyticsProvider;
  }

  @Override
  public ShareAnalticsImpl get() {
    // Each call pulls one value from each provider and passes them in constructor order, event
    // analytics first; whether those values are shared between instances depends on the providers.
    return new ShareAnalticsImpl(
        eventAnalyticsProvider.get(), keyIndicatorAnalyticsProvider.get());
  }

  public static Factory<ShareAnalticsImpl> create(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    return new ShareAnalticsImpl_Factory(eventAnalyticsProvider, keyIndicatorAnalyticsProvider);
  }
}
