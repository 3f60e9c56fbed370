package com.renvozo.debug;

import android.util.Log;

/**
 * Log output of the native engine wrappers.
 */
public class Logger {
    /**
     * Plain pass-through to android.util.Log with the caller's tag.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
