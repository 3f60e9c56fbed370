/*
 * Produces VideoEditAnatics from EventAnalytics and KeyIndicatorAnalytics. Both are pulled from
 * the stored providers on each get and passed to AnalyticsModule.videoEditAnatics, which builds a
 * VideoEditAnaticsImpl. Because the key-indicator binding is the shared KeyIndicatorAnalyticsImpl,
 * edit analytics reports into the same object as shoot and share analytics.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics;
import com.velsazo.mixv.base.analytics.VideoEditAnatics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_VideoEditAnaticsFactory implements Factory<VideoEditAnatics> {
  private final Provider<EventAnalytics> eventAnalyticsProvider;

  /**
   * Per AnalyticsModule, this resolves to the same KeyIndicatorAnalyticsImpl as the
   * KeyIndicatorAnalyticsState binding.
   */
  private final Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider;

  public AnalyticsModule_VideoEditAnaticsFactory(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
    this.keyIndicatorAnalyticsProvider = keyIndicatorAnalyticsProvider;
  }

  @Override
  public VideoEditAnatics get() {
    // The event provider is read first, then the key-indicator provider; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        AnalyticsModule.videoEditAnatics(
            eventAnalyticsProvider.get(), keyIndicatorAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoEditAnatics> create(
      Provider<EventAnalytics> eventAnalyticsProvider,
      Provider<KeyIndicatorAnalytics> keyIndicatorAnalyticsProvider) {
    return new AnalyticsModule_VideoEditAnaticsFactory(
        eventAnalyticsProvider, keyIndicatorAnalyticsProvider);
  }
}
