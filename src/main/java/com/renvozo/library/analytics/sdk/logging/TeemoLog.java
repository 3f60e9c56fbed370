/*
 * Filters each message by level against two thresholds, logcat (default WARN) and a file (off
 * until setFileLevel gives a level and a file). The text is formatted once, and only if some
 * target wants the message. Logcat gets it at once. The file line is timestamped now and appended
 * later as a job on the analytics scheduler.
 */
package com.renvozo.library.analytics.sdk.logging;

import android.util.Log;

import com.renvozo.library.analytics.LogLevel;
import com.renvozo.library.analytics.sdk.io.FileHelper;
import com.renvozo.library.analytics.sdk.job.JobEngine;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging of the analytics SDK: to logcat from the console level up, to a log file from the file
 * level up.
 */
public class TeemoLog {
    private static final String TAG = "Teemo";

    private static LogLevel sConsoleLevel = LogLevel.WARN;
    private static LogLevel sFileLevel = LogLevel.OFF;
    private static File sLogFile;

    public static void setConsoleLevel(LogLevel level) {
        sConsoleLevel = level;
    }

    public static void setFileLevel(LogLevel level, File logFile) {
        sFileLevel = level;
        sLogFile = logFile;
    }

    public static void v(String tag, String msg, Object... args) {
        print(LogLevel.VERBOSE, tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        print(LogLevel.DEBUG, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        print(LogLevel.INFO, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        print(LogLevel.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        print(LogLevel.ERROR, tag, msg, args);
    }

    private static void print(LogLevel level, String tag, String msg, Object... args) {
        boolean console = level.compareTo(sConsoleLevel) >= 0;
        // Read once so a later setFileLevel can't send this line to a null file or a different
        // one.
        final File logFile = sLogFile;
        boolean file = logFile != null && level.compareTo(sFileLevel) >= 0;
        if (!console && !file) {
            return;
        }
        // With no arguments the message is used as is, so a literal percent sign is fine there;
        // with arguments it is a String.format pattern.
        String text = args == null || args.length == 0 ? msg : String.format(msg, args);
        final String line = "[" + tag + "] " + text;
        if (console) {
            // The Android priority is Log.VERBOSE (2) plus the level's ordinal; an ordinal of 3
            // gives 5, Android's WARN.
            Log.println(Log.VERBOSE + level.ordinal(), TAG, line);
        }
        if (file) {
            final String fileLine = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                    + " " + level.name().charAt(0) + " " + line + "\n";
            JobEngine.scheduler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        new FileHelper(logFile).appendUtf8(fileLine);
                    } catch (IOException ignored) {
                    }
                }
            });
        }
    }
}
