/*
 * Provides the editor component's InitManagers. It fetches a LeakCanaryManager and an
 * EditorManager from their providers and hands both to the module's provideInitManagers method. A
 * null result is rejected rather than injected.
 */
package com.velsazo.mixv.editor.inject;

import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;
import com.velsazo.mixv.editor.init.EditorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorComponent_InternalModule_ProvideInitManagersFactory implements Factory<InitManagers> {
  private final EditorComponent.InternalModule module;

  private final Provider<LeakCanaryManager> leakCanaryManagerProvider;

  private final Provider<EditorManager> editorManagerProvider;

  public EditorComponent_InternalModule_ProvideInitManagersFactory(
      EditorComponent.InternalModule module,
      Provider<LeakCanaryManager> leakCanaryManagerProvider,
      Provider<EditorManager> editorManagerProvider) {
    this.module = module;
    this.leakCanaryManagerProvider = leakCanaryManagerProvider;
    this.editorManagerProvider = editorManagerProvider;
  }

  @Override
  public InitManagers get() {
    // Java evaluates arguments left to right, so the LeakCanaryManager is obtained before the
    // EditorManager on every get(). A null return from the module throws NullPointerException
    // instead of reaching consumers.
    return Preconditions.checkNotNull(
        module.provideInitManagers(leakCanaryManagerProvider.get(), editorManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitManagers> create(
      EditorComponent.InternalModule module,
      Provider<LeakCanaryManager> leakCanaryManagerProvider,
      Provider<EditorManager> editorManagerProvider) {
    return new EditorComponent_InternalModule_ProvideInitManagersFactory(module, leakCanaryManagerProvider, editorManagerProvider);
  }
}
