package com.renvozo.library.media.util;

import com.renvozo.library.media.util.log.Dog;
import com.renvozo.library.media.util.log.Doggy;

/**
 * 内部日志处理工具类，不提供给第三方
 */
public class MVELogUtils {
    /**
     * Prefixed to every tag except in the two-argument v(), which logs the tag as given.
     */
    private static String mGlobalTag = "MTMV[MTMVEditor]";
    /**
     * Starts true, yet the Doggy is only registered with Dog once setDebuggable(true) is called.
     */
    private static boolean sDebuggable = true;

    private static final Doggy sDoggy = new Doggy();

    //设置全局tag前缀，传入null时为空字符串
    public static void setGlobalTag(String globalTag) {
        // Null becomes an empty prefix so concatenation never yields the text "null" in front of
        // tags.
        mGlobalTag = globalTag == null ? "" : globalTag;
    }

    public static boolean isDebuggable() {
        return sDebuggable;
    }

    /**
     * <p>Debug mode switch</p>
     *
     * @param debuggable
     *         <p>Whether debugging is turned on or not, the default value is {@code true}</p>
     *         <p>调试开关，默认{@code true}</p>
     */
    public static void setDebuggable(boolean debuggable) {
        // The flag is written before Dog is updated, so calls from other threads can see the new
        // flag while the old registration still holds.
        MVELogUtils.sDebuggable = debuggable;
        if (debuggable) {
            // The same Doggy instance is added and removed, so repeated toggling works on one
            // registration rather than creating new ones.
            Dog.addDoggy(getDoggy());
        } else {
            Dog.removeDoggy(getDoggy());
        }
    }

    /**
     * Send a {@code VERBOSE} log message.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     */
    public static void v(String tag, String msg) {
        // Unlike the other methods, this overload passes the raw tag without the global prefix.
        if (sDebuggable) {
            sDoggy.v(tag, msg);
        }
    }

    /**
     * Send a {@code VERBOSE} log message and log the exception.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     * @param tr
     *         An exception to log
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (sDebuggable) {
            // The tag is built inside the check so no string is concatenated when logging is off.
            final String markTag = mGlobalTag + tag;
            sDoggy.v(markTag, msg, tr);
        }
    }

    /**
     * Send a {@code DEBUG} log message.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     */
    public static void d(String tag, String msg) {
        // Every level checks sDebuggable before anything else; when it is false the message and
        // throwable are dropped and sDoggy is never called.
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            sDoggy.d(markTag, msg);
        }
    }

    /**
     * Send a {@code DEBUG} log message and log the exception.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     * @param tr
     *         An exception to log
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            sDoggy.d(markTag, msg, tr);
        }
    }

    /**
     * Send an {@code INFO} log message.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     */
    public static void i(String tag, String msg) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            sDoggy.i(markTag, msg);
        }
    }

    /**
     * Send a {@code INFO} log message and log the exception.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     * @param tr
     *         An exception to log
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            sDoggy.i(markTag, msg, tr);
        }
    }

    /**
     * Send a {@code WARN} log message.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     */
    public static void w(String tag, String msg) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            sDoggy.w(markTag, msg);
        }
    }

    /**
     * Send a {@code WARN} log message and log the exception.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     * @param tr
     *         An exception to log
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            sDoggy.w(markTag, msg, tr);
        }
    }

    /**
     * Send a {@code WARN} log message and log the exception.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param tr
     *         An exception to log
     */
    public static void w(String tag, Throwable tr) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            // With only a throwable, the Doggy overload taking a tag and throwable is used, not
            // one with an empty message.
            sDoggy.w(markTag, tr);
        }
    }

    /**
     * Send an {@code ERROR} log message.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     */
    public static void e(String tag, String msg) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            sDoggy.e(markTag, msg);
        }
    }

    /**
     * Send a {@code ERROR} log message.
     *
     * @param tag
     *         Used to identify the source of a log message.
     * @param tr
     *         An exception to log
     */
    public static void e(String tag, Throwable tr) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            // A null message is passed explicitly, so Doggy must accept a null message when a
            // throwable is given.
            sDoggy.e(markTag, null, tr);
        }
    }

    /**
     * Send an {@code ERROR} log message and log the exception.
     *
     * @param tag
     *         Used to identify the source of a log message. It usually identifies
     *         the class or activity where the log call occurs.
     * @param msg
     *         The message you would like logged.
     * @param tr
     *         An exception to log
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (sDebuggable) {
            final String markTag = mGlobalTag + tag;
            sDoggy.e(markTag, msg, tr);
        }
    }

    /**
     * Exposed so callers can register or remove this same instance with Dog, as setDebuggable
     * does.
     */
    public static Doggy getDoggy() {
        return sDoggy;
    }
}
