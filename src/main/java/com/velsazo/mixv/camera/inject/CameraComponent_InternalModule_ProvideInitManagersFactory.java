/*
 * Provides the camera component's InitManagers. It fetches a LeakCanaryManager from its provider,
 * passes it to the module's provideInitManagers method, and refuses a null result.
 */
package com.velsazo.mixv.camera.inject;

import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraComponent_InternalModule_ProvideInitManagersFactory implements Factory<InitManagers> {
  private final CameraComponent.InternalModule module;

  private final Provider<LeakCanaryManager> leakCanaryManagerProvider;

  public CameraComponent_InternalModule_ProvideInitManagersFactory(CameraComponent.InternalModule module, Provider<LeakCanaryManager> leakCanaryManagerProvider) {
    this.module = module;
    this.leakCanaryManagerProvider = leakCanaryManagerProvider;
  }

  @Override
  public InitManagers get() {
    // The provider is queried anew on each get(). Whether that gives a fresh or shared
    // LeakCanaryManager depends on its binding. A null from the module throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideInitManagers(leakCanaryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitManagers> create(CameraComponent.InternalModule module, Provider<LeakCanaryManager> leakCanaryManagerProvider) {
    return new CameraComponent_InternalModule_ProvideInitManagersFactory(module, leakCanaryManagerProvider);
  }
}
