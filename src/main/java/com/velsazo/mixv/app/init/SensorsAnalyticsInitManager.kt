/*
 * Initializer whose init does nothing; it holds only the SA_SERVER_URL constant.
 */
package com.velsazo.mixv.app.init

import android.app.Application

import com.velsazo.mixv.base.init.InitManager

import javax.inject.Inject

class SensorsAnalyticsInitManager @Inject constructor() : InitManager() {
    companion object {
        const val SA_SERVER_URL = "https://sensors.example/sa?project=MixV"
    }

    override fun init(application: Application, process: String) {
    }
}
