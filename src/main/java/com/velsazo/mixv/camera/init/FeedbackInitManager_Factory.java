/*
 * Supplies a new FeedbackInitManager on every get() call, while create() always returns the single
 * shared factory instance, which holds no state.
 */
package com.velsazo.mixv.camera.init;

import dagger.internal.Factory;

public final class FeedbackInitManager_Factory implements Factory<FeedbackInitManager> {
  private static final FeedbackInitManager_Factory INSTANCE = new FeedbackInitManager_Factory();

  @Override
  public FeedbackInitManager get() {
    return new FeedbackInitManager();
  }

  public static Factory<FeedbackInitManager> create() {
    return INSTANCE;
  }
}
