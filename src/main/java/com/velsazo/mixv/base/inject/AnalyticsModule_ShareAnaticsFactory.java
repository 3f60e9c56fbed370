/*
 * Produces ShareAnaltics from two dependencies. On each get it pulls EventAnalytics and
 * KeyIndicatorAnalytics from their providers and passes both to AnalyticsModule.shareAnatics,
 * which builds a ShareAnalticsImpl. Because the KeyIndicatorAnalytics binding resolves to the
 * shared impl, share analytics reports into the same object as the other key-indicator users.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.ShareAnaltics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ShareAnaticsFactory implements Factory<ShareAnaltics> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  private final Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  public AnalyticsModule_ShareAnaticsFactory(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.keyIndicatorAnalyticsProvider = keyIndicatorAnalyticsProvider;
  }

  @Override
  public ShareAnaltics get() {
    // Both providers are read in argument order, event provider first, before the module method
    // runs; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        AnalyticsModule.shareAnatics(
            eventAnalyticsProvider.get(), keyIndicatorAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareAnaltics> create(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    return new AnalyticsModule_ShareAnaticsFactory(
        eventAnalyticsProvider, keyIndicatorAnalyticsProvider);
  }
}
