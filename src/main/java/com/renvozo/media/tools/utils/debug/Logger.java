package com.renvozo.media.tools.utils.debug;

import android.util.Log;

/**
 * Log of the video tools; messages without a tag go under "MediaTools".
 */
public class Logger {

    /**
     * Used when no tag is given; d and e with a tag log under that tag instead.
     */
    private static final String TAG = "MediaTools";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
