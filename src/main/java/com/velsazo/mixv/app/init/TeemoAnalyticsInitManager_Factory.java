/*
 * Provides TeemoAnalyticsInitManager through a single shared, stateless factory; every create()
 * returns that same INSTANCE.
 */
package com.velsazo.mixv.app.init;

import dagger.internal.Factory;

public final class TeemoAnalyticsInitManager_Factory
    implements Factory<TeemoAnalyticsInitManager> {
  private static final TeemoAnalyticsInitManager_Factory INSTANCE =
      new TeemoAnalyticsInitManager_Factory();

  @Override
  public TeemoAnalyticsInitManager get() {
    // Each call constructs a separate manager with no arguments.
    return new TeemoAnalyticsInitManager();
  }

  public static Factory<TeemoAnalyticsInitManager> create() {
    return INSTANCE;
  }
}
