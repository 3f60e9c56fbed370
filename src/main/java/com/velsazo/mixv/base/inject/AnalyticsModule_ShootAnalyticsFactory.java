/*
 * Produces ShootAnatics: each get pulls EventAnalytics and KeyIndicatorAnalytics from the two
 * stored providers and hands them to AnalyticsModule.shootAnalytics, which builds a
 * ShootAnaticsImpl. The key-indicator provider leads to the impl that is also exposed as
 * KeyIndicatorAnalyticsState, so shoot reports land in the same object whose state other code
 * reads.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.ShootAnatics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ShootAnalyticsFactory implements Factory<ShootAnatics> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  public AnalyticsModule_ShootAnalyticsFactory(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.keyIndicatorAnalyticsProvider = keyIndicatorAnalyticsProvider;
  }

  @Override
  public ShootAnatics get() {
    // The providers are queried only here, when get runs, in argument order. A null from the
    // module method throws NullPointerException.
    return Preconditions.checkNotNull(
        AnalyticsModule.shootAnalytics(
            eventAnalyticsProvider.get(), keyIndicatorAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShootAnatics> create(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    return new AnalyticsModule_ShootAnalyticsFactory(
        eventAnalyticsProvider, keyIndicatorAnalyticsProvider);
  }
}
