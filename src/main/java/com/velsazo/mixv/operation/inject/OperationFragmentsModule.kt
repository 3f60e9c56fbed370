/*
 * Lets dagger.android inject OperationContentWebviewFragment and EffectsUpgradeDialogFragment by
 * generating an injector subcomponent for each one. Neither declares extra modules.
 */
package com.velsazo.mixv.operation.inject

import com.velsazo.mixv.operation.dialog.EffectsUpgradeDialogFragment
import com.velsazo.mixv.operation.fragment.OperationContentWebviewFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class OperationFragmentsModule {

  @ContributesAndroidInjector
  internal abstract fun contributeHomeCampaignContentWebviewFragment(): OperationContentWebviewFragment


  @ContributesAndroidInjector
  internal abstract fun contributeEffectsUpgradeDialogFragment(): EffectsUpgradeDialogFragment
}
