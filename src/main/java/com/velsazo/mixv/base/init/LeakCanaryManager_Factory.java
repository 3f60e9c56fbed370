/*
 * Supplies LeakCanaryManager objects through one shared factory instance, whose get builds a new
 * LeakCanaryManager with no dependencies on every call.
 */
package com.velsazo.mixv.base.init;

import dagger.internal.Factory;

public final class LeakCanaryManager_Factory implements Factory<LeakCanaryManager> {
  private static final LeakCanaryManager_Factory INSTANCE = new LeakCanaryManager_Factory();

  @Override
  public LeakCanaryManager get() {
    return new LeakCanaryManager();
  }

  public static Factory<LeakCanaryManager> create() {
    return INSTANCE;
  }
}
