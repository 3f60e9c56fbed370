/*
 * Hands out one shared factory whose get makes a new NoopEventAnalytics on each call, with no
 * dependencies needed.
 */
package com.velsazo.mixv.base.analytics.impl;

import dagger.internal.Factory;

public final class NoopEventAnalytics_Factory implements Factory<NoopEventAnalytics> {
  private static final NoopEventAnalytics_Factory INSTANCE = new NoopEventAnalytics_Factory();

  @Override
  public NoopEventAnalytics get() {
    return new NoopEventAnalytics();
  }

  public static Factory<NoopEventAnalytics> create() {
    return INSTANCE;
  }
}
