/*
 * Composite InitManager that runs its managers in the given order, passing each the same
 * application and process name.
 */
package com.velsazo.mixv.base.init

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

open class InitManagers(vararg params: InitManager) : InitManager() {

    private val managers: List<InitManager> = params.asList()

    override fun init(application: Application, process: String) {
        managers.forEach { it.init(application, process) }
    }

    /**
     * Finds this process's name by matching Process.myPid() among the running app processes. If no
     * entry matches, the hard-coded package name is used.
     */
    fun init(application: Application) {
        val pid = Process.myPid()
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName = "com.velsazo.mixv"
        for (appProcess in manager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName
                break
            }
        }
        init(application, processName)
    }

}
