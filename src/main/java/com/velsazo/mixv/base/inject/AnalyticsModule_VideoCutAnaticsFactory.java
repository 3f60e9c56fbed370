/*
 * Produces VideoCutAnatics by getting EventAnalytics from its provider and passing it to
 * AnalyticsModule.videoCutAnatics, which wraps it in a VideoCutAnaticsImpl. Unlike the shoot and
 * edit factories, it needs no key-indicator dependency.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_VideoCutAnaticsFactory implements Factory<VideoCutAnatics> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public AnalyticsModule_VideoCutAnaticsFactory(Provider<EventAnalytics> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public VideoCutAnatics get() {
    // A null return from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        AnalyticsModule.videoCutAnatics(eventAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoCutAnatics> create(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new AnalyticsModule_VideoCutAnaticsFactory(eventAnalyticsProvider);
  }
}
