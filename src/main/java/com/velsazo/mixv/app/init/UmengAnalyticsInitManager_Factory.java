/*
 * Provides UmengAnalyticsInitManager through one shared, stateless factory; every create() returns
 * that same INSTANCE.
 */
package com.velsazo.mixv.app.init;

import dagger.internal.Factory;

public final class UmengAnalyticsInitManager_Factory
    implements Factory<UmengAnalyticsInitManager> {
  private static final UmengAnalyticsInitManager_Factory INSTANCE =
      new UmengAnalyticsInitManager_Factory();

  @Override
  public UmengAnalyticsInitManager get() {
    // Each call constructs a separate manager with no arguments.
    return new UmengAnalyticsInitManager();
  }

  public static Factory<UmengAnalyticsInitManager> create() {
    return INSTANCE;
  }
}
