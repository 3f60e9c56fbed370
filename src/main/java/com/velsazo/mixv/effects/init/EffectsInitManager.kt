/*
 * Loads effects at startup through the repository's initEffects, but only when the given process
 * is the main one.
 */
package com.velsazo.mixv.effects.init

import android.app.Application
import com.velsazo.mixv.base.init.InitManager
import com.velsazo.mixv.effects.repository.EffectsRepository
import javax.inject.Inject

class EffectsInitManager @Inject constructor(
        private val effectsRepository: EffectsRepository
) : InitManager() {
    override fun init(application: Application, process: String) {
        // The main process name equals the package name, so other named processes skip loading.
        if (application.packageName == process) {
            effectsRepository.initEffects()
        }
    }
}
