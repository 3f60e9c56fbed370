/*
 * Supplies per-request values to MixvApiInterceptor and the Retrofit base URL, and caches the
 * device id for the life of the process.
 */
package com.velsazo.mixv.base.net

import android.content.Context
import com.velsazo.mixv.base.utils.getIsoLanguage

/**
 * Provides parameters for network request.
 */
object NetParamsUtil {
    private var mDeviceId: String? = null

    /**
     * @return 语言
     */
    fun getLanguage(context: Context): String {
        return getIsoLanguage(context)
    }

    /**
     * 获取设备id
     */
    fun getDeviceId(context: Context): String {
        if (mDeviceId == null) {
            // A null id is stored as "", so later calls return "" without asking Settings again.
            mDeviceId = getAndroidId(context) ?: ""
        }
        return mDeviceId!!
    }

    /**
     * @return URL
     */
    fun getBaseUrl(): String {
        // If the system property mixv.base.url is set, it overrides BASE_URL.
        return System.getProperty("mixv.base.url", BASE_URL)
    }

    /**
     * @return user agent
     */
    fun getUserAgent(): String {
        return USER_AGENT
    }
}
