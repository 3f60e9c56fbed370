/*
 * Maps interfaces to concrete types for the editor graph. It mirrors the camera bindings but uses
 * the editor's own UpdatePluginImpl and adds a FeedbackDialog binding. Application resolves to
 * EditorApplication, which the component builder supplies. Analytics and feedback both resolve to
 * no-op types, so events are dropped and show does nothing.
 */
package com.velsazo.mixv.editor.inject

import android.app.Application

import com.velsazo.mixv.base.analytics.EventAnalytics
import com.velsazo.mixv.base.analytics.impl.NoopEventAnalytics
import com.velsazo.mixv.base.vendor.UpdatePlugin
import com.velsazo.mixv.base.widget.FeedbackDialog
import com.velsazo.mixv.base.widget.NoopFeedbackDialog
import com.velsazo.mixv.editor.EditorApplication
import com.velsazo.mixv.editor.vendor.impl.UpdatePluginImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
internal abstract class EditorBindsModule {
    @Binds
    @Singleton
    abstract fun provideApplication(application: EditorApplication): Application

    @Binds
    @Singleton
    abstract fun provideUpdatePlugin(updatePlugin: UpdatePluginImpl): UpdatePlugin

    @Binds
    @Singleton
    abstract fun provideEventAnalytics(eventAnalytics: NoopEventAnalytics): EventAnalytics

    @Binds
    @Singleton
    abstract fun provideFeedbackDialog(feedbackDialog: NoopFeedbackDialog): FeedbackDialog
}
