/*
 * Dagger factory with no dependencies: create returns one shared factory, and get builds a new
 * AdjustViewModel on each call.
 */
package com.velsazo.mixv.editor.viewmodels;

import dagger.internal.Factory;

public final class AdjustViewModel_Factory implements Factory<AdjustViewModel> {
  private static final AdjustViewModel_Factory INSTANCE = new AdjustViewModel_Factory();

  @Override
  public AdjustViewModel get() {
    return new AdjustViewModel();
  }

  public static Factory<AdjustViewModel> create() {
    return INSTANCE;
  }
}
