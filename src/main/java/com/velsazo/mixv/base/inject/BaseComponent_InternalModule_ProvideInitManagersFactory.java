/*
 * Produces InitManagers by taking a LeakCanaryManager from its provider and calling
 * provideInitManagers on a BaseComponent.InternalModule instance it holds. Unlike the static
 * analytics methods, this binding depends on a module object supplied when the factory is created.
 */
package com.velsazo.mixv.base.inject;

import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseComponent_InternalModule_ProvideInitManagersFactory
    implements Factory<InitManagers> {
  /**
   * Must be non-null, since get calls an instance method on it.
   */
  private final BaseComponent.InternalModule module;

  private final Provider<LeakCanaryManager> leakCanaryManagerProvider;

  public BaseComponent_InternalModule_ProvideInitManagersFactory(
      BaseComponent.InternalModule module,
      Provider<LeakCanaryManager> leakCanaryManagerProvider) {
    this.module = module;
    this.leakCanaryManagerProvider = leakCanaryManagerProvider;
  }

  @Override
  public InitManagers get() {
    // The LeakCanaryManager comes from the provider on each get; a null InitManagers throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideInitManagers(leakCanaryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitManagers> create(
      BaseComponent.InternalModule module,
      Provider<LeakCanaryManager> leakCanaryManagerProvider) {
    return new BaseComponent_InternalModule_ProvideInitManagersFactory(
        module, leakCanaryManagerProvider);
  }
}
