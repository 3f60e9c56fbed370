/*
 * Hands out SensorsAnalyticsInitManager instances; the factory holds no state, so one INSTANCE
 * serves every create() call.
 */
package com.velsazo.mixv.app.init;

import dagger.internal.Factory;

public final class SensorsAnalyticsInitManager_Factory
    implements Factory<SensorsAnalyticsInitManager> {
  private static final SensorsAnalyticsInitManager_Factory INSTANCE =
      new SensorsAnalyticsInitManager_Factory();

  @Override
  public SensorsAnalyticsInitManager get() {
    // A new manager per call; nothing is cached here.
    return new SensorsAnalyticsInitManager();
  }

  public static Factory<SensorsAnalyticsInitManager> create() {
    return INSTANCE;
  }
}
