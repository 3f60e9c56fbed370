/*
 * Wraps Android logging under the single tag ABTesting, putting the caller's tag in brackets
 * before the message; nothing is logged unless ABTestingManager's debug flag is on.
 */
package com.renvozo.library.abtesting;

import android.util.Log;

public class ABTestingLog {

    private static final String TAG = "ABTesting";

    public static void d(String tag, String msg){
        if (ABTestingManager.isDebug()) {
            Log.d(TAG, "[" + tag + "]: " + msg);
        }
    }

    public static void w(String tag, String msg){
        if (ABTestingManager.isDebug()) {
            Log.w(TAG, "[" + tag + "]: " + msg);
        }
    }

    public static void e(String tag, String msg){
        if (ABTestingManager.isDebug()) {
            Log.e(TAG, "[" + tag + "]: " + msg);
        }
    }
}
