/*
 * Dagger module that generates an Android injector for each of three camera activities, each
 * marked with ActivityScope and given no extra modules, so they can receive member injection
 * through dagger.android.
 */
package com.velsazo.mixv.camera.inject

import com.velsazo.mixv.base.inject.ActivityScope
import com.velsazo.mixv.base.inject.BaseActivityModule
import com.velsazo.mixv.camera.activity.CameraActivity
import com.velsazo.mixv.camera.activity.CommonWebViewActivity
import com.velsazo.mixv.camera.activity.SettingActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class CameraActivitiesModule : BaseActivityModule() {

    /**
     * An empty modules array means the generated subcomponent sees only bindings from its parent
     * components.
     */
    @ActivityScope
    @ContributesAndroidInjector(modules = arrayOf())
    internal abstract fun contributeCameraActivityInjector(): CameraActivity


    @ActivityScope
    @ContributesAndroidInjector(modules = arrayOf())
    internal abstract fun contributeSettingActivityInjector(): SettingActivity

    @ActivityScope
    @ContributesAndroidInjector(modules = arrayOf())
    internal abstract fun contributeCommonWebViewActivityInjector(): CommonWebViewActivity
}
