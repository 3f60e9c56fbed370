package com.renvozo.meipaimv.sdk.utils;

import android.util.Log;

/**
 * Static logging facade; every method funnels into print, so the single debugOn switch silences
 * all output at once.
 */
public class MPLog {

    public static final String DEFAULT_TAG = "MP_SDK_LOG";//默认TAG

    /**
     * Off by default, so nothing reaches logcat until setLogOn(true) is called.
     */
    private static boolean debugOn = false;

    /**
     * 设置logcat日志总开关
     *
     * @param isOn 是否开启日志打印; true:打印, false:不打印
     */
    public static final void setLogOn(boolean isOn) {
        debugOn = isOn;
    }

    /**
     * log some information for debug
     *
     * @param msg
     */
    public static final void d(String msg) {
        print(DEFAULT_TAG, Log.DEBUG, msg);
    }

    /**
     * log some information for debug
     *
     * @param msg
     */
    public static final void d(String key, String msg) {
        print(key, Log.DEBUG, msg);
    }

    /**
     * log some information for info
     *
     * @param msg
     */
    public static final void i(String key, String msg) {
        print(key, Log.INFO, msg);
    }

    /**
     * log some information for warning
     *
     * @param msg
     */
    public static final void w(String msg) {
        print(DEFAULT_TAG, Log.WARN, msg);
    }

    /**
     * log some information for warning
     *
     * @param msg
     */
    public static final void w(String tag, String msg) {
        print(tag, Log.WARN, msg);
    }

    /**
     * log some information for warning
     *
     * @param msg
     */
    public static final void w(String tag, String msg, Exception e) {
        print(tag, Log.WARN, msg, e);
    }

    /**
     * log some information for error
     *
     * @param msg
     */
    public static final void e(String msg) {
        print(DEFAULT_TAG, Log.ERROR, msg);
    }

    /**
     * log some information for error
     *
     * @param msg
     */
    public static final void e(String tag, String msg) {
        print(tag, Log.ERROR, msg);
    }

    /**
     * log some information for error
     *
     * @param msg
     */
    public static final void e(String tag, String msg, Exception e) {
        print(tag, Log.ERROR, msg, e);
    }

    public static final boolean isLogOn() {
        return debugOn;
    }

    /**
     * Routes a level constant to the matching android.util.Log method; returns before touching Log
     * when logging is off.
     */
    public static final void print(String tag, int level, String msg) {
        if (!debugOn) {
            return;
        }

        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;

            // Any level outside VERBOSE..ERROR (for example ASSERT) is dropped silently rather
            // than logged.
            default:
                break;
        }
    }

    /**
     * Same routing as print(tag, level, msg) but passes the exception so its stack trace is logged
     * with the message.
     */
    public static final void print(String tag, int level, String msg, Exception e) {
        if (!debugOn) {
            return;
        }

        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, msg, e);
                break;
            case Log.DEBUG:
                Log.d(tag, msg, e);
                break;
            case Log.INFO:
                Log.i(tag, msg, e);
                break;
            case Log.WARN:
                Log.w(tag, msg, e);
                break;
            case Log.ERROR:
                Log.e(tag, msg, e);
                break;

            default:
                break;
        }

    }

}
