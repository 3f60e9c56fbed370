/*
 * Starts Umeng analytics with the app key from resources and the device channel. It then enables
 * encryption, disables debug mode and turns on uncaught-exception capture. It logs the channel
 * last.
 */
package com.velsazo.mixv.app.init

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import com.velsazo.mixv.app.R
import com.velsazo.mixv.base.init.InitManager
import com.renvozo.library.eva.Eva
import com.umeng.analytics.MobclickAgent

import javax.inject.Inject

/**
 * 友盟统计的初始化
 */
class UmengAnalyticsInitManager @Inject constructor() : InitManager() {

    /**
     * Suppresses the LogNotTimber lint check for the android.util.Log call at the end.
     */
    @SuppressLint("LogNotTimber")
    override fun init(application: Application, process: String) {

        val umengKeyName = application.getString(R.string.umeng_app_key)
        val umengChannelId = Eva.getChannel(application)
        MobclickAgent.startWithConfigure(
            MobclickAgent.UMAnalyticsConfig(
                application,
                umengKeyName,
                umengChannelId,
                MobclickAgent.EScenarioType.E_UM_NORMAL,
                true
            )
        )

        MobclickAgent.enableEncrypt(true)
        MobclickAgent.setDebugMode(false)
        // 开启程序异常捕获
        MobclickAgent.setCatchUncaughtExceptions(true)

        Log.i("Eva", "channel: $umengChannelId.")
    }
}
