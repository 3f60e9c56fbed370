/*
 * Produces RecordFinishAnalytics by fetching EventAnalytics from its provider and calling
 * AnalyticsModule.recordFinishAnatics, which constructs a RecordFinishAnalyticsImpl around it.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.RecordFinishAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_RecordFinishAnaticsFactory
    implements Factory<RecordFinishAnalytics> {
  /**
   * Queried once per get call, never in the constructor.
   */
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  public AnalyticsModule_RecordFinishAnaticsFactory(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public RecordFinishAnalytics get() {
    // Turns a null from the module method into a NullPointerException carrying this message, so
    // injection sites never receive null.
    return Preconditions.checkNotNull(
        AnalyticsModule.recordFinishAnatics(eventAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordFinishAnalytics> create(
      Provider<EventAnalytics> eventAnalyticsProvider) {
    return new AnalyticsModule_RecordFinishAnaticsFactory(eventAnalyticsProvider);
  }
}
