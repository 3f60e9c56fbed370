/*
 * Decides whether one dotted version is lower than another by packing each into a fixed-width
 * integer. Both versions must be non-empty and consist only of digits and dots ending in a digit;
 * anything else compares as not lower. getNumber keeps the first three components, turns each into
 * two digits through getNum, and pads shorter versions before parsing.
 */
package com.velsazo.mixv.operation.util

import android.text.TextUtils

class VersionCompareUtils {

    companion object {
        fun versionComparison(versionName: String?, pushVersion: String?): Boolean {
            var flag = false
            if (TextUtils.isEmpty(pushVersion) || TextUtils.isEmpty(versionName)) return flag
            val regex = "(\\d+\\.?)*\\d$".toRegex()
            // matches() must cover the whole string, so inputs like "1.2-beta" or "v1.2" return
            // false.
            if (!regex.matches(versionName!!)) return false
            if (!regex.matches(pushVersion!!)) return false
            val currNumber = getNumber(versionName)
            val tarNumber = getNumber(pushVersion)
            // Example: "1.2.3" packs to 10203 and "1.3" packs to "0103" plus "00", which is 10300.
            // Since 10203 < 10300 the result is true, and equal packs give false.
            if (currNumber < tarNumber) return true
            return false
        }

        private fun getNumber(number: String): Int {
            val versionSequence = number.split("\\.".toRegex())
            val size = versionSequence.size
            val result = StringBuilder()
            versionSequence.forEachIndexed { index, s ->
                if (index < 3) result.append(getNum(s))
            }
            // Padding brings one- and two-component versions to six digits: "1" becomes "01" plus
            // "0000", which is 10000, the same value as "1.0.0".
            if (size == 1) {
                result.append("0000")
            } else if (size == 2) {
                result.append("00")
            } else if (size < 1) {
                result.append("0")
            }
            return result.toString().toInt()
        }

        private fun getNum(num: String): String {
            val numInt = num.toInt()
            // Zero maps to "00", 1 to 9 get a leading zero ("7" becomes "07"), 10 to 99 stay as
            // they are, and 100 or more keep only their first two digits ("123" becomes "12"). A
            // component too large for Int throws NumberFormatException from toInt.
            return when (numInt) {
                in Int.MIN_VALUE..0 -> "00"
                in 1..9 -> "0$numInt"
                in 10..99 -> "$numInt"
                else -> "$numInt".substring(0, 2)
            }
        }
    }
}
