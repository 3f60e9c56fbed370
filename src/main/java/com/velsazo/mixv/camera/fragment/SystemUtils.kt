package com.velsazo.mixv.camera.fragment

import android.app.ActivityManager
import android.content.Context
import android.os.PowerManager

/**
 * Process and screen state, asked when the camera surface stops.
 */
object SystemUtils {

    /**
     * True when one of this app's processes is running in the foreground.
     */
    fun isAppForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.runningAppProcesses?.any {
            it.processName == context.packageName &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

    fun isScreenOn(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isInteractive
    }
}
