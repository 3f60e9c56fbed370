/*
 * Sets up the editor libraries when the application initializes. Fixed logging settings are
 * applied first, and then the transition effect, filter and text effect configs are each
 * initialized with the application.
 */
package com.velsazo.mixv.editor.init

import android.app.Application

import com.velsazo.mixv.base.init.InitManager
import com.renvozo.library.editor.core.MVEditorGlobalConfig
import com.renvozo.library.editor.filter.unified.UnifiedFilterConfig
import com.renvozo.library.editor.mixv.transitioneffect.TransitionEffectConfig
import com.renvozo.library.editor.texteffect.TextEffectConfig
import com.renvozo.library.optimus.log.Dog

import javax.inject.Inject

class EditorManager @Inject constructor() : InitManager() {

    /**
     * The process argument is not read, so every process that calls this gets the same setup.
     */
    override fun init(application: Application, process: String) {
        MVEditorGlobalConfig.getInstance().setLogDebuggable(false)
        MVEditorGlobalConfig.getInstance().setNativeLogLevel(2)
        Dog.setLogLevel(1)
        TransitionEffectConfig.init(application)
        UnifiedFilterConfig.init(application)
        TextEffectConfig.init(application)
    }
}
