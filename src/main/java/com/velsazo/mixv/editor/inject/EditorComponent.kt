/*
 * Declares the singleton Dagger component for the editor application. Its graph is built from the
 * support and Android injection modules, its internal module, the editor module and bindings, and
 * the theme module. EditorApplication creates it through the nested Builder, passing itself as the
 * seed. The internal module supplies the InitManagers set.
 */
package com.velsazo.mixv.editor.inject

import com.velsazo.mixv.base.init.InitManagers
import com.velsazo.mixv.base.init.LeakCanaryManager
import com.velsazo.mixv.editor.EditorApplication
import com.velsazo.mixv.editor.init.EditorManager
import com.velsazo.mixv.theme.inject.ThemeModule

import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

@Singleton
@Component(modules = [
    AndroidSupportInjectionModule::class,
    AndroidInjectionModule::class,
    EditorComponent.InternalModule::class,
    EditorModule::class,
    EditorBindsModule::class,
    ThemeModule::class
])
interface EditorComponent : AndroidInjector<EditorApplication> {
    @Component.Builder
    abstract class Builder : AndroidInjector.Builder<EditorApplication>() {
    }

    @Module
    class InternalModule {
        @Provides
        fun provideInitManagers(
                leakCanaryManager: LeakCanaryManager,
                editorManager: EditorManager
        ): InitManagers {
            // Unlike the camera graph, this set holds the editor manager alongside the LeakCanary
            // manager.
            return InitManagers(leakCanaryManager, editorManager)
        }
    }
}
