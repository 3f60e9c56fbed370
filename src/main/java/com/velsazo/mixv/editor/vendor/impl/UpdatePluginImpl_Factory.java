/*
 * Dagger factory with no dependencies: create returns one shared factory, and get builds a new
 * UpdatePluginImpl on each call.
 */
package com.velsazo.mixv.editor.vendor.impl;

import dagger.internal.Factory;

public final class UpdatePluginImpl_Factory implements Factory<UpdatePluginImpl> {
  private static final UpdatePluginImpl_Factory INSTANCE = new UpdatePluginImpl_Factory();

  @Override
  public UpdatePluginImpl get() {
    return new UpdatePluginImpl();
  }

  public static Factory<UpdatePluginImpl> create() {
    return INSTANCE;
  }
}
