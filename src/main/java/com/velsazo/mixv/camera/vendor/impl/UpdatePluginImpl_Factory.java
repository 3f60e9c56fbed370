/*
 * Dagger factory for UpdatePluginImpl with no dependencies, so one shared factory instance is
 * reused while get() still builds a new object each time.
 */
package com.velsazo.mixv.camera.vendor.impl;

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
