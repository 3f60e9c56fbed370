package com.renvozo.makeup.tool;

import android.util.Log;

/**
 * Log output of the makeup engine.
 */
public class MakeupDebug {
    public static void d(String tag, String msg) {
        // Unlike LogUtil, the caller's tag is used as the logcat tag itself.
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
