/*
 * Every message goes to Android Log under the fixed tag MtRevival, at debug, info, warn or error
 * level.
 */
package com.renvozo.library.revival.util;

import android.util.Log;

/**
 * The library's log, under one tag; messages with their own tag get it as a prefix.
 */
public class LogUtil {
    private static final String TAG = "MtRevival";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * For example d("Net", "timeout") logs "Net: timeout" under MtRevival; a null tag prints as
     * "null: ".
     */
    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    /**
     * The throwable goes to Log with the message, so its stack trace is printed too.
     */
    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
