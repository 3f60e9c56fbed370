/*
 * Startup step that installs LeakCanary, returning early for instant apps and inside LeakCanary's
 * own analyzer process. The process name argument is not used.
 */
package com.velsazo.mixv.base.init

import android.app.Application
import com.google.android.instantapps.InstantApps
import com.squareup.leakcanary.LeakCanary
import javax.inject.Inject

class LeakCanaryManager @Inject constructor() : InitManager() {

    override fun init(application: Application, process: String) {
        if (InstantApps.isInstantApp(application)) return
        if (LeakCanary.isInAnalyzerProcess(application)) return // Skip leak canary if its another process
        LeakCanary.install(application)
    }

}
