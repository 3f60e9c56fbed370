/*
 * Builds KeyIndicatorAnalyticsImpl objects for Dagger. create wraps the EventAnalytics provider,
 * and each get asks it for an instance and passes that to the constructor, so a new
 * KeyIndicatorAnalyticsImpl is made on every call.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeyIndicatorAnalyticsImpl_Factory implements Factory<KeyIndicatorAnalyticsImpl> {
  private final Provider<EventAnalytics> mEventAnalyticsProvider;

  public KeyIndicatorAnalyticsImpl_Factory(Provider<EventAnalytics> mEventAnalyticsProvider) {
    this.mEventAnalyticsProvider = mEventAnalyticsProvider;
  }

  @Override
  public KeyIndicatorAnalyticsImpl get() {
    return new KeyIndicatorAnalyticsImpl(mEventAnalyticsProvider.get());
  }

  public static Factory<KeyIndicatorAnalyticsImpl> create(
      Provider<EventAnalytics> mEventAnalyticsProvider) {
    return new KeyIndicatorAnalyticsImpl_Factory(mEventAnalyticsProvider);
  }
}
