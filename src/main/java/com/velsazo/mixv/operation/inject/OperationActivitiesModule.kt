/*
 * Registers SplashActivity, HomeCampaignActivity and PushActivity with dagger.android so that each
 * one can receive members injection. Each @ContributesAndroidInjector declares no extra modules,
 * so the generated subcomponents see only the bindings of the enclosing component.
 */
package com.velsazo.mixv.operation.inject

import com.velsazo.mixv.operation.activity.HomeCampaignActivity
import com.velsazo.mixv.operation.activity.PushActivity
import com.velsazo.mixv.operation.activity.SplashActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class OperationActivitiesModule {
    @ContributesAndroidInjector(modules = [])
    internal abstract fun contributeSplashActivityInjector(): SplashActivity

    @ContributesAndroidInjector(modules = [])
    internal abstract fun contributeOperationActivityInjector(): HomeCampaignActivity

    @ContributesAndroidInjector(modules = [])
    internal abstract fun contributePushActivityInjector(): PushActivity
}
