/*
 * Resolves KeyIndicatorAnalyticsState by fetching the KeyIndicatorAnalyticsImpl from its provider
 * and returning it through AnalyticsModule.keyIndicatorAnalyticsState. As a result, the state view
 * and the KeyIndicatorAnalytics view are the same singleton object.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState;
import com.velsazo.mixv.base.analytics.impl.KeyIndicatorAnalyticsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_KeyIndicatorAnalyticsStateFactory
    implements Factory<KeyIndicatorAnalyticsState> {
  /**
   * Supplies KeyIndicatorAnalyticsImpl instances; the field name does not match this type.
   */
  private final Provider<KeyIndicatorAnalyticsImpl> eventAnalyticsProvider;

  public AnalyticsModule_KeyIndicatorAnalyticsStateFactory(
      Provider<KeyIndicatorAnalyticsImpl> eventAnalyticsProvider) {
    this.eventAnalyticsProvider = eventAnalyticsProvider;
  }

  @Override
  public KeyIndicatorAnalyticsState get() {
    // Throws NullPointerException with this message if the module method yields null.
    return Preconditions.checkNotNull(
        AnalyticsModule.keyIndicatorAnalyticsState(eventAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyIndicatorAnalyticsState> create(
      Provider<KeyIndicatorAnalyticsImpl> eventAnalyticsProvider) {
    return new AnalyticsModule_KeyIndicatorAnalyticsStateFactory(eventAnalyticsProvider);
  }
}
