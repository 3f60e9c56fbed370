/*
 * Supplies OperationNotificationInitManager, which takes no dependencies. create() always returns
 * the one static factory instance, but every get() builds a new manager.
 */
package com.velsazo.mixv.operation.init;

import dagger.internal.Factory;

public final class OperationNotificationInitManager_Factory
    implements Factory<OperationNotificationInitManager> {
  private static final OperationNotificationInitManager_Factory INSTANCE =
      new OperationNotificationInitManager_Factory();

  @Override
  public OperationNotificationInitManager get() {
    return new OperationNotificationInitManager();
  }

  public static Factory<OperationNotificationInitManager> create() {
    return INSTANCE;
  }
}
