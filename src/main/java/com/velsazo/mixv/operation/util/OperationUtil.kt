/*
 * Small helpers for operation content: a membership test that treats an empty target as absent,
 * and a check of whether the installed app version is older than a version named by a push.
 */
package com.velsazo.mixv.operation.util

import android.content.Context
import android.text.TextUtils

class OperationUtil {

    companion object {

        fun isStringArrayContainsTargetString(stringArray: Array<String>, targetString: String): Boolean {
            // An empty target returns false even if the array holds an empty string.
            if (TextUtils.isEmpty(targetString)) return false
            return stringArray.contains(targetString)
        }

        /**
         * Returns true only when the installed versionName is lower than pushVersion according to
         * VersionCompareUtils. Any exception, such as a failed package lookup or a version
         * component too large for Int, yields false.
         */
        fun isNeedPop(context: Context, pushVersion: String?): Boolean {
            var flag = false
            try {
                val currentVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                flag = VersionCompareUtils.versionComparison(currentVersion, pushVersion)
            } catch (e: Exception) {
                flag = false
            }
            return flag
        }
    }
}
