/*
 * Builds RecordFinishAnalyticsImpl objects for Dagger. create wraps the EventAnalytics provider,
 * and each get asks it for an instance and passes that to the constructor, so every call yields a
 * new RecordFinishAnalyticsImpl.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecordFinishAnalyticsImpl_Factory implements Factory<RecordFinishAnalyticsImpl> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public RecordFinishAnalyticsImpl_Factory(Provider<EventAnalytics> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public RecordFinishAnalyticsImpl get() {
    return new RecordFinishAnalyticsImpl(eventAnalyticsProvider.get());
  }

  public static Factory<RecordFinishAnalyticsImpl> create(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new RecordFinishAnalyticsImpl_Factory(eventAnalyticsProvider);
  }
}
