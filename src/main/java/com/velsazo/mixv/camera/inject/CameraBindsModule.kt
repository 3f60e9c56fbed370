/*
 * Maps interfaces to concrete types for the camera graph. Application resolves to
 * CameraApplication, UpdatePlugin to the camera's UpdatePluginImpl, and EventAnalytics to a no-op,
 * so no events are recorded. @Binds only aliases, so each concrete type must be injectable or
 * provided elsewhere in the graph.
 */
package com.velsazo.mixv.camera.inject

import android.app.Application

import com.velsazo.mixv.base.analytics.EventAnalytics
import com.velsazo.mixv.base.analytics.impl.NoopEventAnalytics
import com.velsazo.mixv.base.vendor.UpdatePlugin
import com.velsazo.mixv.camera.CameraApplication
import com.velsazo.mixv.camera.vendor.impl.UpdatePluginImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class CameraBindsModule {
    @Binds
    @Singleton
    abstract fun provideApplication(application: CameraApplication): Application

    @Binds
    @Singleton
    abstract fun provideUpdatePlugin(updatePlugin: UpdatePluginImpl): UpdatePlugin

    @Binds
    @Singleton
    abstract fun provideEventAnalytics(eventAnalytics: NoopEventAnalytics): EventAnalytics
}
