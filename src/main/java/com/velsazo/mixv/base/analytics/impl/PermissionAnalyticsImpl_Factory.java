/*
 * Builds PermissionAnalyticsImpl for Dagger. create stores the EventAnalytics provider, and each
 * get passes a new provider lookup to the constructor, giving a new PermissionAnalyticsImpl per
 * call.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionAnalyticsImpl_Factory implements Factory<PermissionAnalyticsImpl> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public PermissionAnalyticsImpl_Factory(Provider<EventAnalytics> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public PermissionAnalyticsImpl get() {
    return new PermissionAnalyticsImpl(eventAnalyticsProvider.get());
  }

  public static Factory<PermissionAnalyticsImpl> create(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new PermissionAnalyticsImpl_Factory(eventAnalyticsProvider);
  }
}
