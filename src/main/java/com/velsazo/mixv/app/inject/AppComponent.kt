/*
 * Declares the app's single Dagger component and its modules. The builder receives the
 * MixvApplication instance, which BindsModule exposes as Application to whatever needs it.
 * InternalModule packs the init managers into one InitManagers object, which BaseApplication
 * receives. Because this is an AndroidInjector<MixvApplication>, its inject call fills the
 * application's fields, and the two Android injection modules supply the injector maps for
 * framework and support types.
 */
package com.velsazo.mixv.app.inject

import android.app.Application

import com.velsazo.mixv.animport.inject.ImportModule
import com.velsazo.mixv.app.MixvApplication
import com.velsazo.mixv.app.analytics.impl.EventAnalyticsImpl
import com.velsazo.mixv.app.init.ActivatorInitManager
import com.velsazo.mixv.app.init.BuglyInitManager
import com.velsazo.mixv.app.init.SensorsAnalyticsInitManager
import com.velsazo.mixv.app.init.TeemoAnalyticsInitManager
import com.velsazo.mixv.app.init.UmengAnalyticsInitManager
import com.velsazo.mixv.app.vendor.impl.UpdatePluginImpl
import com.velsazo.mixv.base.analytics.EventAnalytics
import com.velsazo.mixv.base.init.InitManagers
import com.velsazo.mixv.base.init.LeakCanaryManager
import com.velsazo.mixv.base.inject.BaseModule
import com.velsazo.mixv.base.vendor.UpdatePlugin
import com.velsazo.mixv.camera.init.CameraInitManager
import com.velsazo.mixv.camera.inject.CameraFragmentBuildersModule
import com.velsazo.mixv.camera.inject.CameraModule
import com.velsazo.mixv.camera.inject.CameraViewModelModule
import com.velsazo.mixv.editor.init.EditorManager
import com.velsazo.mixv.editor.inject.EditorModule
import com.velsazo.mixv.effects.init.EffectsInitManager
import com.velsazo.mixv.effects.inject.EffectModule
import com.velsazo.mixv.operation.init.OperationNotificationInitManager
import com.velsazo.mixv.operation.init.PushInitManager
import com.velsazo.mixv.operation.inject.OperationModule
import com.velsazo.mixv.theme.init.ThemeInitManager
import com.velsazo.mixv.theme.inject.ThemeModule

import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * The app's root component: injects MixvApplication and holds every feature's activities,
 * fragments, view models and repositories.
 */
@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    AndroidInjectionModule::class,
    AppComponent.InternalModule::class,
    AppComponent.BindsModule::class,
    BaseModule::class,
    ActivitiesModule::class,
    AppFragmentBuildersModule::class,
    CameraModule::class,
    CameraViewModelModule::class,
    CameraFragmentBuildersModule::class,
    EffectModule::class,
    EditorModule::class,
    ThemeModule::class,
    ImportModule::class,
    OperationModule::class
])
interface AppComponent : AndroidInjector<MixvApplication> {

    /**
     * AndroidInjector.Builder binds the MixvApplication passed as its seed instance and builds the
     * component around it.
     */
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<MixvApplication>()

    @Module
    class InternalModule {
        /**
         * The managers run in this order when the application starts.
         */
        @Provides
        fun provideInitManagers(
                leakCanaryManager: LeakCanaryManager,
                editorManager: EditorManager,
                buglyInitManager: BuglyInitManager,
                umengAnalyticsInitManager: UmengAnalyticsInitManager,
                effectsManager: EffectsInitManager,
                cameraInitManager: CameraInitManager,
                pushInitManager: PushInitManager,
                operationNotificationInitManager: OperationNotificationInitManager,
                teemoAnalyticsInitManager: TeemoAnalyticsInitManager,
                themeInitManager: ThemeInitManager,
                sensorsAnalyticsInitManager: SensorsAnalyticsInitManager,
                activatorInitManager: ActivatorInitManager
        ): InitManagers {
            // Each manager is a separate injected argument, so Dagger builds all twelve before
            // this InitManagers exists, and none of them has started yet.
            return InitManagers(
                    leakCanaryManager,
                    editorManager,
                    buglyInitManager,
                    umengAnalyticsInitManager,
                    effectsManager,
                    cameraInitManager,
                    pushInitManager,
                    operationNotificationInitManager,
                    teemoAnalyticsInitManager,
                    themeInitManager,
                    sensorsAnalyticsInitManager,
                    activatorInitManager)
        }
    }

    @Module
    abstract class BindsModule {
        @Singleton
        @Binds
        abstract fun provideApplication(application: MixvApplication): Application

        @Singleton
        @Binds
        abstract fun provideEventAnalytics(eventAnalytics: EventAnalyticsImpl): EventAnalytics

        @Singleton
        @Binds
        abstract fun provideUpdatePlugin(updatePlugin: UpdatePluginImpl): UpdatePlugin
    }
}
