/*
 * Configures Bugly's upgrade prompt: the check period, icons, dialog layout and button texts. It
 * then starts Bugly crash reporting with the app channel, log upload and a per-process upload
 * flag. All Beta fields are assigned before Bugly.init runs.
 */
package com.velsazo.mixv.app.init

import android.app.Application

import com.velsazo.mixv.app.R
import com.velsazo.mixv.app.util.ContextUtil
import com.velsazo.mixv.base.init.InitManager
import com.renvozo.library.eva.Eva
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.crashreport.CrashReport

import javax.inject.Inject

/**
 * Bugly的初始化
 */
class BuglyInitManager @Inject constructor() : InitManager() {

    override fun init(application: Application, process: String) {

        // 5 * 60 * 1000 = 300000 ms between upgrade checks.
        com.tencent.bugly.beta.Beta.upgradeCheckPeriod = 5 * 60 * 1000L//5min
        com.tencent.bugly.beta.Beta.largeIconId = R.mipmap.ic_launcher
        com.tencent.bugly.beta.Beta.smallIconId = R.mipmap.ic_launcher
        com.tencent.bugly.beta.Beta.defaultBannerId = R.mipmap.ic_launcher
        com.tencent.bugly.beta.Beta.defaultBannerId = R.mipmap.ic_launcher
        com.tencent.bugly.beta.Beta.upgradeDialogLayoutId = R.layout.app_dialog_upgrade
        com.tencent.bugly.beta.Beta.strUpgradeDialogContinueBtn = application.getString(R.string.app_check_upgrade_download)
        com.tencent.bugly.beta.Beta.strUpgradeDialogCancelBtn = application.getString(R.string.cancel)

        val context = application.applicationContext
        val packageName = context.getPackageName()
        val processName = ContextUtil.getProcessName()
        // 设置是否为上报进程
        val strategy = CrashReport.UserStrategy(context)
        strategy.setAppChannel(Eva.getChannel(context)) //如果通过“AndroidMarket”渠道不同，需要大家在安卓端的初始化的地方设置渠道
        strategy.setBuglyLogUpload(true) //启用Bugly的log输出
        // Only the process whose name equals the package name uploads reports; a null process name
        // also allows upload.
        strategy.setUploadProcess(processName == null || processName == packageName)
        // The false argument is Bugly's debug flag; the app key comes from string resources.
        Bugly.init(application, application.getString(R.string.app_bugly_app_key), false, strategy)

    }
}
