/*
 * Reads the device IMEI when READ_PHONE_STATE is granted and returns null otherwise. On API 26 and
 * above it uses TelephonyManager.imei, and below that it uses the older deviceId.
 */
package com.velsazo.mixv.operation.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.content.ContextCompat
import android.telephony.TelephonyManager

class DeviceUtils {
    companion object {

        /**
         * MissingPermission is suppressed because the permission check runs before either call.
         */
        @SuppressLint("MissingPermission", "HardwareIds")
        fun getImei(context: Context): String? {
            var imei: String? = null
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // The !! throws NullPointerException if the telephony service is unavailable, so
                // in that case callers get an exception rather than null.
                val mTelephonyManager = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)!!
                imei = if (Build.VERSION.SDK_INT >= 26) {
                    mTelephonyManager.imei
                } else {
                    mTelephonyManager.deviceId
                }
            }
            return imei
        }
    }
}
