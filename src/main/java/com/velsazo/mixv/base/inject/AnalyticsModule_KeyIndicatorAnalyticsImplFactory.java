/*
 * Builds KeyIndicatorAnalyticsImpl by taking an EventAnalytics from its provider and handing it to
 * AnalyticsModule.keyIndicatorAnalyticsImpl. Both key-indicator interface bindings resolve to the
 * object this factory produces.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_KeyIndicatorAnalyticsImplFactory
    implements Factory<KeyIndicatorAnalyticsImpl> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public AnalyticsModule_KeyIndicatorAnalyticsImplFactory(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public KeyIndicatorAnalyticsImpl get() {
    // Each call queries the provider again and runs the module method, which constructs a new
    // impl, so reuse comes from the component's @Singleton handling. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        AnalyticsModule.keyIndicatorAnalyticsImpl(eventAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyIndicatorAnalyticsImpl> create(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new AnalyticsModule_KeyIndicatorAnalyticsImplFactory(eventAnalyticsProvider);
  }
}
