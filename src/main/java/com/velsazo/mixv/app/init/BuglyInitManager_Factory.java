/*
 * Stateless factory shared through create(); each get() builds a fresh BuglyInitManager, which
 * needs no dependencies.
 */
package com.velsazo.mixv.app.init;

import dagger.internal.Factory;

public final class BuglyInitManager_Factory implements Factory<BuglyInitManager> {
  private static final BuglyInitManager_Factory INSTANCE = new BuglyInitManager_Factory();

  @Override
  public BuglyInitManager get() {
    return new BuglyInitManager();
  }

  public static Factory<BuglyInitManager> create() {
    return INSTANCE;
  }
}
