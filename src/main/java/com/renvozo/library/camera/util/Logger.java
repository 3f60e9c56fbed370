/*
 * Sends Android debug, warning and error logs through one global switch, which is off by default.
 * Debug output can also be throttled per tag for callers that log on every frame.
 */
package com.renvozo.library.camera.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 相机库日志，可整体开关。
 */
public class Logger {
    /**
     * Volatile so that a switch made on one thread is seen by the threads that log.
     */
    private static volatile boolean enabled = false;
    /**
     * Holds the last write time for each tag and is shared by every throttled message of that tag.
     * It is guarded by its own lock.
     */
    private static final Map<String, Long> sLastLogTimes = new HashMap<>();

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    /**
     * Writes at most one such message of the tag every intervalMillis, for calls made on every frame.
     */
    public static void d(String tag, String msg, long intervalMillis) {
        if (enabled) {
            long now = System.currentTimeMillis();
            synchronized (sLastLogTimes) {
                Long last = sLastLogTimes.get(tag);
                // For example, with a 1000 ms interval, calls at 0, 400 and 1000 ms log the first
                // and the third.
                if (last != null && now - last < intervalMillis) {
                    return;
                }
                sLastLogTimes.put(tag, now);
            }
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
