/*
 * Sets up the push SDK when the application starts: every process registers the application
 * context and the small notification icon. Only the main process then starts asynchronous
 * initialization with logging and test mode off, the channel flavor, the device IMEI and the
 * default locale's country, across four push channels.
 */
package com.velsazo.mixv.operation.init

import android.app.Application
import android.text.TextUtils
import com.velsazo.mixv.base.init.InitManager
import com.velsazo.mixv.operation.R
import com.velsazo.mixv.operation.util.DeviceUtils
import com.renvozo.library.eva.Eva
import com.renvozo.pushkit.sdk.InitOptions
import com.renvozo.pushkit.sdk.MeituPush
import com.renvozo.pushkit.sdk.info.PushChannel
import java.util.Locale
import javax.inject.Inject

class PushInitManager @Inject constructor(): InitManager() {
    override fun init(application: Application, process: String) {

        // Runs before the process check, so subprocesses also get the context and icon.
        MeituPush.initContextAndSmallIcon(application, R.drawable.mz_push_notification_small_icon)

        if(isAppMainProcess(process)){
            MeituPush.initAsync(
                    InitOptions().setShowLog(false)
                            .setOpenTest(false)
                            .setFlavor(Eva.getChannel(application))
                            .setImei(DeviceUtils.getImei(application))
                            .setCountry(Locale.getDefault().country)
                    , false, PushChannel.MT_PUSH, PushChannel.HUA_WEI, PushChannel.XIAO_MI, PushChannel.MEI_ZU)
        }
    }

    /**
     * An empty process name counts as the main process, as does the bare package name
     * "com.velsazo.mixv"; named subprocesses do not.
     */
    private fun isAppMainProcess(process: String): Boolean = TextUtils.isEmpty(process)
            || "com.velsazo.mixv" == process

}
