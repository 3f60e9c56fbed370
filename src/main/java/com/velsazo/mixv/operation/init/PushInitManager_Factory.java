/*
 * Hands out one shared, stateless factory from create(), while each get() constructs a new
 * PushInitManager with no arguments.
 */
package com.velsazo.mixv.operation.init;

import dagger.internal.Factory;

public final class PushInitManager_Factory implements Factory<PushInitManager> {
  private static final PushInitManager_Factory INSTANCE = new PushInitManager_Factory();

  @Override
  public PushInitManager get() {
    return new PushInitManager();
  }

  public static Factory<PushInitManager> create() {
    return INSTANCE;
  }
}
