/*
 * Produces PermissionAnalytics by pulling EventAnalytics from its provider on each get and passing
 * it to AnalyticsModule.permissionAnalytics, which wraps it in a PermissionAnalyticsImpl.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.PermissionAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_PermissionAnalyticsFactory
    implements Factory<PermissionAnalytics> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public AnalyticsModule_PermissionAnalyticsFactory(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public PermissionAnalytics get() {
    // The provider is read when get runs, not when the factory is built, so the dependency need
    // not exist yet at construction. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        AnalyticsModule.permissionAnalytics(eventAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionAnalytics> create(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new AnalyticsModule_PermissionAnalyticsFactory(eventAnalyticsProvider);
  }
}
