/*
 * Initializer that first registers the application globally and sets up the web view environment
 * with a fixed soft id. It then starts the revival manager with the analytics GID, a fixed source
 * app id, the device channel and debug turned off.
 */
package com.velsazo.mixv.app.init

import android.app.Application
import android.text.TextUtils

import com.velsazo.mixv.base.init.InitManager
import com.renvozo.library.analytics.AnalyticsAgent
import com.renvozo.library.application.BaseApplication
import com.renvozo.library.eva.Eva
import com.renvozo.library.revival.MtRevivalConfig
import com.renvozo.library.revival.MtRevivalManager
import com.renvozo.webview.core.CommonWebView

import javax.inject.Inject

/**
 * @description：激活组件初始化
 */
class ActivatorInitManager @Inject constructor() : InitManager() {

    override fun init(application: Application, process: String) {
        BaseApplication.setApplication(application)
        // The soft id is set before initEnvironment, whose comment says it sets the environment
        // and soft id.
        CommonWebView.setSoftId(24)
        //设置环境变量、softid、生成设备id等
        CommonWebView.initEnvironment(application)

        // 激活组件
        val channel = Eva.getChannel(application)
        MtRevivalManager.getInstance().init(
            application,
            MtRevivalConfig.Builder()
                .setGID(AnalyticsAgent.getGid())
                .setFromAppID("8")
                .setChannelID(channel)//渠道号
                .setGoogleChannel(TextUtils.equals(channel, "google"))
                .setDebug(false)//是否是debug模式
                .build()
        )
    }

}
