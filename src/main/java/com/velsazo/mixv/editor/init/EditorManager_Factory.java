/*
 * Supplies EditorManager objects to the graph: create always returns the one shared factory, while
 * get builds a new EditorManager on every call.
 */
package com.velsazo.mixv.editor.init;

import dagger.internal.Factory;

public final class EditorManager_Factory implements Factory<EditorManager> {
  private static final EditorManager_Factory INSTANCE = new EditorManager_Factory();

  @Override
  public EditorManager get() {
    return new EditorManager();
  }

  public static Factory<EditorManager> create() {
    return INSTANCE;
  }
}
