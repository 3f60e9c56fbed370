/*
 * Dagger factory that builds EventAnalyticsImpl instances. Each get call creates a fresh instance
 * with the Context the provider returns at that moment, with no caching here.
 */
package com.velsazo.mixv.app.analytics.impl;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventAnalyticsImpl_Factory implements Factory<EventAnalyticsImpl> {
  private final Provider<Context> contextProvider;

  public EventAnalyticsImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventAnalyticsImpl get() {
    return new EventAnalyticsImpl(contextProvider.get());
  }

  public static Factory<EventAnalyticsImpl> create(Provider<Context> contextProvider) {
    return new EventAnalyticsImpl_Factory(contextProvider);
  }
}
