/*
 * Sends debug, warning and error messages to Android's Log under one fixed tag, prefixing each
 * message with the caller's tag in brackets. Everything is dropped unless setEnableLog(true) has
 * been called.
 */
package com.renvozo.mtuploader.util;

import android.util.Log;

public class Logger {

    /**
     * The static default is false, so logging stays off until enabled.
     */
    private static boolean isEnableLog;

    public static void setEnableLog(boolean enable) {
        isEnableLog = enable;
    }

    public static boolean getEnableLog() {
        return isEnableLog;
    }

    public static void d(String tag, String msg) {
        if (isEnableLog) {
            Log.d("MtUploadSDK", "[" + tag + "] " + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isEnableLog) {
            Log.w("MtUploadSDK", "[" + tag + "] " + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isEnableLog) {
            Log.e("MtUploadSDK", "[" + tag + "] " + msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isEnableLog) {
            // A placeholder is substituted so the e(tag, tr) overload, which passes a null
            // message, still prints text.
            if (msg == null) {
                msg = "noMsg";
            }
            if (tr == null) {
                Log.e("MtUploadSDK", "[" + tag + "] " + msg);
            } else {
                Log.e("MtUploadSDK", "[" + tag + "] " + msg, tr);
            }
        }
    }

    public static void e(String tag, Throwable tr) {
        e(tag, null, tr);
    }
}
