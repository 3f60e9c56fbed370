/*
 * Starts Teemo analytics with UUID creation enabled and INFO-level logging to console and file,
 * then sets the channel.
 */
package com.velsazo.mixv.app.init

import android.app.Application

import com.velsazo.mixv.base.init.InitManager
import com.renvozo.library.analytics.LogLevel
import com.renvozo.library.analytics.Teemo
import com.renvozo.library.analytics.sdk.content.PrivacyControl
import com.renvozo.library.eva.Eva

import javax.inject.Inject

/**
 * 美图统计Teemo的初始化
 */
class TeemoAnalyticsInitManager @Inject constructor() : InitManager() {

    override fun init(application: Application, process: String) {

        // Any exception from setup or start is swallowed so app startup continues; setChannel
        // below still runs even when start failed.
        try {
            Teemo.setup(application)
                .enable(PrivacyControl.C_UUID_CRE)
                .setLogConsoleLevel(LogLevel.INFO)
                .setLogFileLevel(LogLevel.INFO)
                .start()
        } catch (e: Exception) {

        }

        Teemo.setChannel(Eva.getChannel(application))
    }
}
