/*
 * Dagger factory with no dependencies: create returns one shared factory, and get builds a new
 * EffectViewModel on each call.
 */
package com.velsazo.mixv.editor.viewmodels;

import dagger.internal.Factory;

public final class EffectViewModel_Factory implements Factory<EffectViewModel> {
  private static final EffectViewModel_Factory INSTANCE = new EffectViewModel_Factory();

  @Override
  public EffectViewModel get() {
    return new EffectViewModel();
  }

  public static Factory<EffectViewModel> create() {
    return INSTANCE;
  }
}
