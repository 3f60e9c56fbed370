package com.velsazo.mixv.base.utils

import java.util.Locale

object TimeTransformUtil {

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; 65000 gives "01:05".
     */
    @JvmStatic
    fun stringForTime(timeMs: Long): String {
        // Sub-second parts are dropped, and hours do not wrap: 90000000 gives "25:00:00".
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
