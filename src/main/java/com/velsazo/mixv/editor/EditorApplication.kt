/*
 * Builds the editor's Dagger component with this application as its seed. The onCreate override
 * only calls the base class.
 */
package com.velsazo.mixv.editor

import com.velsazo.mixv.base.BaseApplication
import com.velsazo.mixv.editor.inject.DaggerEditorComponent

import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

class EditorApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
            DaggerEditorComponent.builder().create(this)
}
