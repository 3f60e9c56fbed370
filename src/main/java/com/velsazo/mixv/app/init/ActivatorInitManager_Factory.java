/*
 * Supplies ActivatorInitManager to the dependency graph: one stateless shared factory, and a new
 * manager from every get() call.
 */
package com.velsazo.mixv.app.init;

import dagger.internal.Factory;

public final class ActivatorInitManager_Factory implements Factory<ActivatorInitManager> {
  private static final ActivatorInitManager_Factory INSTANCE = new ActivatorInitManager_Factory();

  @Override
  public ActivatorInitManager get() {
    return new ActivatorInitManager();
  }

  public static Factory<ActivatorInitManager> create() {
    return INSTANCE;
  }
}
