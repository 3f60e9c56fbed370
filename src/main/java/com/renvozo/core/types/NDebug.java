/*
 * Static pass-throughs to android.util.Log at debug, info and error level; the error overload
 * without a tag logs under TAG.
 */
package com.renvozo.core.types;

import android.util.Log;

/**
 * Log output of the native core libraries.
 */
public class NDebug {
    public static final String TAG = "mtcore";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
