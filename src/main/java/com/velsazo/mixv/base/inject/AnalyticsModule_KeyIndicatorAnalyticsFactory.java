/*
 * Resolves the KeyIndicatorAnalytics binding by asking its provider for a
 * KeyIndicatorAnalyticsImpl and passing it through AnalyticsModule.keyIndicatorAnalytics, which
 * returns it unchanged.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_KeyIndicatorAnalyticsFactory
    implements Factory<KeyIndicatorAnalytics> {
  /**
   * Supplies KeyIndicatorAnalyticsImpl instances, not EventAnalytics.
   */
  private final Provider<KeyIndicatorAnalyticsImpl> eventAnalyticsProvider;

  public AnalyticsModule_KeyIndicatorAnalyticsFactory(
      Provider<KeyIndicatorAnalyticsImpl> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public KeyIndicatorAnalytics get() {
    // If the module method yields null, this throws NullPointerException with this message instead
    // of injecting null.
    return Preconditions.checkNotNull(
        AnalyticsModule.keyIndicatorAnalytics(eventAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyIndicatorAnalytics> create(
      Provider<KeyIndicatorAnalyticsImpl> eventAnalyticsProvider) {
    return new AnalyticsModule_KeyIndicatorAnalyticsFactory(eventAnalyticsProvider);
  }
}
