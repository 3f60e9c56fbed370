/*
 * Supplies a new NoopFeedbackDialog on every get() call, while create() always returns the one
 * shared, stateless factory instance.
 */
package com.velsazo.mixv.base.widget;

import dagger.internal.Factory;

public final class NoopFeedbackDialog_Factory implements Factory<NoopFeedbackDialog> {
  private static final NoopFeedbackDialog_Factory INSTANCE = new NoopFeedbackDialog_Factory();

  @Override
  public NoopFeedbackDialog get() {
    return new NoopFeedbackDialog();
  }

  public static Factory<NoopFeedbackDialog> create() {
    return INSTANCE;
  }
}
