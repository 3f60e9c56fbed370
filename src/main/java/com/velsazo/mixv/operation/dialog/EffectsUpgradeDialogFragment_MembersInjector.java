/*
 * Fills the two injected fields of EffectsUpgradeDialogFragment, an UpdatePlugin and a
 * ShootAnatics, by taking one value from each provider. injectMembers calls the two static setters
 * in a fixed order. The setters can also be called on their own with values that did not come from
 * a provider.
 */
package com.velsazo.mixv.operation.dialog;

import com.velsazo.mixv.base.analytics.ShootAnatics;
import com.velsazo.mixv.base.vendor.UpdatePlugin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EffectsUpgradeDialogFragment_MembersInjector
    implements MembersInjector<EffectsUpgradeDialogFragment> {
  private final Provider<UpdatePlugin> updatePluginProvider;

  private final Provider<ShootAnatics> mShootAnaticsProvider;

  public EffectsUpgradeDialogFragment_MembersInjector(
      Provider<UpdatePlugin> updatePluginProvider,
      Provider<ShootAnatics> mShootAnaticsProvider) {
    this.updatePluginProvider = updatePluginProvider;
    this.mShootAnaticsProvider = mShootAnaticsProvider;
  }

  public static MembersInjector<EffectsUpgradeDialogFragment> create(
      Provider<UpdatePlugin> updatePluginProvider,
      Provider<ShootAnatics> mShootAnaticsProvider) {
    return new EffectsUpgradeDialogFragment_MembersInjector(
        updatePluginProvider, mShootAnaticsProvider);
  }

  @Override
  public void injectMembers(EffectsUpgradeDialogFragment instance) {
    // Each get() asks the provider again, so whether this fragment shares its UpdatePlugin or
    // ShootAnatics with other objects depends on how that binding is scoped.
    injectUpdatePlugin(instance, updatePluginProvider.get());
    injectMShootAnatics(instance, mShootAnaticsProvider.get());
  }

  public static void injectUpdatePlugin(
      EffectsUpgradeDialogFragment instance, UpdatePlugin updatePlugin) {
    instance.updatePlugin = updatePlugin;
  }

  public static void injectMShootAnatics(
      EffectsUpgradeDialogFragment instance, ShootAnatics mShootAnatics) {
    instance.mShootAnatics = mShootAnatics;
  }
}
