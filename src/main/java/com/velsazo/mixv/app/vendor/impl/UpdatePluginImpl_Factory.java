/*
 * Supplies UpdatePluginImpl objects to Dagger through one shared factory instance, whose get
 * builds a new UpdatePluginImpl with no dependencies on every call.
 */
package com.velsazo.mixv.app.vendor.impl;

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
