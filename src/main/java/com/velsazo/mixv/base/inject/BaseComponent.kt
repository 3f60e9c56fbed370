/*
 * Application-wide singleton Dagger component that injects BaseApplication. It combines
 * dagger.android injection support with the base, view model, activity and fragment modules. Its
 * Builder follows AndroidInjector.Builder, and InternalModule supplies InitManagers holding only
 * the LeakCanary step.
 */
package com.velsazo.mixv.base.inject

import com.velsazo.mixv.base.BaseApplication
import com.velsazo.mixv.base.init.InitManagers
import com.velsazo.mixv.base.init.LeakCanaryManager
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * App 全局 Component
 * 配置了 BaseApplication 中各项需要使用到活跃时间较长的组件和东西
 */
@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    AndroidInjectionModule::class,
    BaseModule::class,
    BaseComponent.InternalModule::class,
    ViewModelModule::class,
    BaseActivityModule::class,
    BaseFragmentBuildersModule::class
])
interface BaseComponent : AndroidInjector<BaseApplication> {

    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<BaseApplication>()

    @Module
    class InternalModule {
        /**
         * Unscoped, so each injection gets a new InitManagers that wraps the injected
         * LeakCanaryManager.
         */
        @Provides
        fun provideInitManagers(leakCanaryManager: LeakCanaryManager): InitManagers {
            return InitManagers(leakCanaryManager)
        }
    }

}
