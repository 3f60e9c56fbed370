/*
 * Assembles the InitManagers object from twelve separate init-manager providers plus the
 * InternalModule that combines them. The factory only stores its inputs; nothing is resolved until
 * get(), which pulls one instance from every provider and passes them in a fixed order to
 * provideInitManagers. Whether those instances are shared or fresh is decided by each provider's
 * own binding, not here.
 */
package com.velsazo.mixv.app.inject;

import com.velsazo.mixv.app.init.ActivatorInitManager;
import com.velsazo.mixv.app.init.BuglyInitManager;
import com.velsazo.mixv.app.init.SensorsAnalyticsInitManager;
import com.velsazo.mixv.app.init.TeemoAnalyticsInitManager;
import com.velsazo.mixv.app.init.UmengAnalyticsInitManager;
import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;
import com.velsazo.mixv.camera.init.CameraInitManager;
import com.velsazo.mixv.editor.init.EditorManager;
import com.velsazo.mixv.effects.init.EffectsInitManager;
import com.velsazo.mixv.operation.init.OperationNotificationInitManager;
import com.velsazo.mixv.operation.init.PushInitManager;
import com.velsazo.mixv.theme.init.ThemeInitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponent_InternalModule_ProvideInitManagersFactory
    implements Factory<InitManagers> {
  /**
   * Module instance whose provideInitManagers does the actual combining; kept so every get() can
   * call it again.
   */
  private final AppComponent.InternalModule module;

  /**
   * Each of the twelve provider fields supplies one manager; the field order follows the argument
   * order of provideInitManagers.
   */
  private final Provider<LeakCanaryManager> leakCanaryManagerProvider;

  private final Provider<EditorManager> editorManagerProvider;

  private final Provider<BuglyInitManager> buglyInitManagerProvider;

  private final Provider<UmengAnalyticsInitManager> umengAnalyticsInitManagerProvider;

  private final Provider<EffectsInitManager> effectsManagerProvider;

  private final Provider<CameraInitManager> cameraInitManagerProvider;

  private final Provider<PushInitManager> pushInitManagerProvider;

  private final Provider<OperationNotificationInitManager> operationNotificationInitManagerProvider;

  private final Provider<TeemoAnalyticsInitManager> teemoAnalyticsInitManagerProvider;

  private final Provider<ThemeInitManager> themeInitManagerProvider;

  private final Provider<SensorsAnalyticsInitManager> sensorsAnalyticsInitManagerProvider;

  private final Provider<ActivatorInitManager> activatorInitManagerProvider;

  public AppComponent_InternalModule_ProvideInitManagersFactory(
      AppComponent.InternalModule module,
      Provider<LeakCanaryManager> leakCanaryManagerProvider,
      Provider<EditorManager> editorManagerProvider,
      Provider<BuglyInitManager> buglyInitManagerProvider,
      Provider<UmengAnalyticsInitManager> umengAnalyticsInitManagerProvider,
      Provider<EffectsInitManager> effectsManagerProvider,
      Provider<CameraInitManager> cameraInitManagerProvider,
      Provider<PushInitManager> pushInitManagerProvider,
      Provider<OperationNotificationInitManager> operationNotificationInitManagerProvider,
      Provider<TeemoAnalyticsInitManager> teemoAnalyticsInitManagerProvider,
      Provider<ThemeInitManager> themeInitManagerProvider,
      Provider<SensorsAnalyticsInitManager> sensorsAnalyticsInitManagerProvider,
      Provider<ActivatorInitManager> activatorInitManagerProvider) {
    // Only references are stored here; no provider is called, so building the factory constructs
    // no managers and checks nothing for null.
    this.module = module;
    this.leakCanaryManagerProvider = leakCanaryManagerProvider;
    this.editorManagerProvider = editorManagerProvider;
    this.buglyInitManagerProvider = buglyInitManagerProvider;
    this.umengAnalyticsInitManagerProvider = umengAnalyticsInitManagerProvider;
    this.effectsManagerProvider = effectsManagerProvider;
    this.cameraInitManagerProvider = cameraInitManagerProvider;
    this.pushInitManagerProvider = pushInitManagerProvider;
    this.operationNotificationInitManagerProvider = operationNotificationInitManagerProvider;
    this.teemoAnalyticsInitManagerProvider = teemoAnalyticsInitManagerProvider;
    this.themeInitManagerProvider = themeInitManagerProvider;
    this.sensorsAnalyticsInitManagerProvider = sensorsAnalyticsInitManagerProvider;
    this.activatorInitManagerProvider = activatorInitManagerProvider;
  }

  /**
   * Each call resolves all twelve providers again, left to right, before the module runs; if any
   * provider throws, provideInitManagers is never reached and the exception propagates.
   */
  @Override
  public InitManagers get() {
    // checkNotNull turns a null result from provideInitManagers into a NullPointerException
    // carrying this message, because the binding is not declared @Nullable. The arguments must
    // match the method's parameter order; since every argument has a distinct type, a mismatch
    // fails to compile rather than passing the wrong manager.
    return Preconditions.checkNotNull(
            module.provideInitManagers(
                leakCanaryManagerProvider.get(),
                editorManagerProvider.get(),
                buglyInitManagerProvider.get(),
                umengAnalyticsInitManagerProvider.get(),
                effectsManagerProvider.get(),
                cameraInitManagerProvider.get(),
    				    pushInitManagerProvider.get(),
                operationNotificationInitManagerProvider.get(),
                teemoAnalyticsInitManagerProvider.get(),
                themeInitManagerProvider.get(),
                sensorsAnalyticsInitManagerProvider.get(),
                activatorInitManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns a new factory on every call; its parameter list mirrors the
   * constructor's in the same order.
   */
  public static Factory<InitManagers> create(
      AppComponent.InternalModule module,
      Provider<LeakCanaryManager> leakCanaryManagerProvider,
      Provider<EditorManager> editorManagerProvider,
      Provider<BuglyInitManager> buglyInitManagerProvider,
      Provider<UmengAnalyticsInitManager> umengAnalyticsInitManagerProvider,
      Provider<EffectsInitManager> effectsManagerProvider,
      Provider<CameraInitManager> cameraInitManagerProvider,
      Provider<PushInitManager> pushInitManagerProvider,
      Provider<OperationNotificationInitManager> operationNotificationInitManagerProvider,
      Provider<TeemoAnalyticsInitManager> teemoAnalyticsInitManagerProvider,
      Provider<ThemeInitManager> themeInitManagerProvider,
      Provider<SensorsAnalyticsInitManager> sensorsAnalyticsInitManagerProvider,
      Provider<ActivatorInitManager> activatorInitManagerProvider) {
    // The module and providers are passed through unchanged, so any null argument surfaces only
    // later, when get() dereferences it.
    return new AppComponent_InternalModule_ProvideInitManagersFactory(
        module,
        leakCanaryManagerProvider,
        editorManagerProvider,
        buglyInitManagerProvider,
        umengAnalyticsInitManagerProvider,
        effectsManagerProvider,
        cameraInitManagerProvider,
        pushInitManagerProvider,
        operationNotificationInitManagerProvider,
        teemoAnalyticsInitManagerProvider,
        themeInitManagerProvider,
        sensorsAnalyticsInitManagerProvider,
        activatorInitManagerProvider);
  }
}
