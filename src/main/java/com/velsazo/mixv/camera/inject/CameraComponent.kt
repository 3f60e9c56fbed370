/*
 * Declares the singleton-scoped Dagger component for the camera application. It assembles the
 * graph from the listed modules and exposes it as an AndroidInjector for CameraApplication. The
 * nested Builder, derived from AndroidInjector.Builder, takes the application instance that
 * CameraApplication passes through create(this). The internal module decides which init managers
 * go into InitManagers.
 */
package com.velsazo.mixv.camera.inject

import com.velsazo.mixv.base.init.InitManagers
import com.velsazo.mixv.base.init.LeakCanaryManager
import com.velsazo.mixv.base.inject.BaseModule
import com.velsazo.mixv.base.inject.ViewModelModule
import com.velsazo.mixv.camera.CameraApplication
import com.velsazo.mixv.effects.inject.EffectModule

import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * BaseModule and CameraActivitiesModule are also listed in CameraModule's includes, and Dagger
 * merges such repeated module listings into one.
 */
@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    AndroidInjectionModule::class,
    CameraComponent.InternalModule::class,
    BaseModule::class,
    CameraModule::class,
    CameraViewModelModule::class,
    ViewModelModule::class,
    CameraActivitiesModule::class,
    CameraFragmentBuildersModule::class,
    CameraRepositoryModule::class,
    EffectModule::class
])
interface CameraComponent : AndroidInjector<CameraApplication> {
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<CameraApplication>() {
    }

    @Module
    class InternalModule {
        @Provides
        fun provideInitManagers(
                leakCanaryManager: LeakCanaryManager
        ): InitManagers {
            // Only the LeakCanary manager goes into the set for this graph.
            return InitManagers(leakCanaryManager)
        }
    }
}
