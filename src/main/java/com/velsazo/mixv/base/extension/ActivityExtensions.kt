/*
 * Locks an activity to its present orientation axis and later hands rotation back to the sensor.
 */
package com.velsazo.mixv.base.extension

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

fun Activity.lockScreenOrientation() {
    requestedOrientation =
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
}

fun Activity.unlockScreenOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
}
