/*
 * Supplies a new FeedbackDialogImpl through its no-argument constructor on each get(), while
 * create() returns the one shared factory instance.
 */
package com.velsazo.mixv.home.fragment;

import dagger.internal.Factory;

public final class FeedbackDialogImpl_Factory implements Factory<FeedbackDialogImpl> {
  private static final FeedbackDialogImpl_Factory INSTANCE = new FeedbackDialogImpl_Factory();

  @Override
  public FeedbackDialogImpl get() {
    return new FeedbackDialogImpl();
  }

  public static Factory<FeedbackDialogImpl> create() {
    return INSTANCE;
  }
}
