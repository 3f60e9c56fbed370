/*
 * Runs theme setup at app initialization, calling themeRepository.initTheme only in the process
 * whose name equals the package name, so other processes skip it.
 */
package com.velsazo.mixv.theme.init

import android.app.Application
import com.velsazo.mixv.base.init.InitManager
import com.velsazo.mixv.theme.repository.ThemeRepository
import javax.inject.Inject

class ThemeInitManager @Inject constructor(private val themeRepository: ThemeRepository) : InitManager() {

    override fun init(application: Application, process: String) {
        if (application.packageName == process) {
            themeRepository.initTheme()
        }
    }
}
