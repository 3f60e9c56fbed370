/*
 * Marks crash stack traces with an extra trailing frame whose file name comes from a string
 * resource. init builds the frame once and installs a wrapping handler, preferring the pre-handler
 * on API 26 and above and falling back to the default uncaught exception handler. Those handlers
 * call fingerprint or preFingerprint, which append the frame to the throwable and each of its
 * causes. The frame sits in a volatile static so handler threads see the value init set.
 */
package com.renvozo.crash.fingerprint;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;

public final class CrashFingerprint {

    static final String TAG = "CrashFingerprint";

    private static final int VERSION = 1;

    private static volatile StackTraceElement sStackTraceElement;

    public static void init(Context context) {
        String fingerprint = context.getString(R.string.crash_fingerprint_value);
        // An empty resource value leaves the frame null, which turns both fingerprint methods into
        // pass-throughs, and installs no handler.
        if (!fingerprint.isEmpty()) {
            String fileName = fingerprint + ".java";
            sStackTraceElement = new StackTraceElement("com.android.internal.crash", "fingerprint", fileName, VERSION);
        } else {
            return;
        }

        if (Build.VERSION.SDK_INT >= 26 && WrappedUncaughtExceptionPreHandler.replace()) {
            // pre-handler installed
        } else {
            WrappedUncaughtExceptionHandler.replace();
        }
    }

    public static Throwable fingerprint(Thread.UncaughtExceptionHandler handler, Throwable tr) {
        // The frame is applied only when the caller is still the installed default handler.
        if (sStackTraceElement != null && tr != null && Thread.getDefaultUncaughtExceptionHandler() == handler) {
            fingerprintStackTrace(tr, sStackTraceElement);
        }
        return tr;
    }

    static Throwable preFingerprint(Throwable tr) {
        if (sStackTraceElement != null && tr != null) {
            fingerprintStackTrace(tr, sStackTraceElement);
        }
        return tr;
    }

    private static void fingerprintStackTrace(Throwable tr, StackTraceElement element) {
        if (tr == null) {
            return;
        }
        try {
            StackTraceElement[] oldStackTrace = tr.getStackTrace();
            if (oldStackTrace != null) {
                int oldLen = oldStackTrace.length;
                // A trace already ending in this exact frame instance is left alone, so repeated
                // calls do not stack copies.
                if (oldStackTrace.length != 0 && oldStackTrace[oldLen - 1] == element) {
                    // 已指纹
                    return;
                }

                StackTraceElement[] newStackTrace = Arrays.copyOf(oldStackTrace, oldLen + 1);
                newStackTrace[oldLen] = element;
                tr.setStackTrace(newStackTrace);
            } else {
                tr.setStackTrace(new StackTraceElement[]{element});
            }

            Throwable cause = tr.getCause();
            if (cause != null) {
                fingerprintStackTrace(cause, element);
            }

            if (BuildConfig.DEBUG) {
                Log.d(TAG, "fingerprintStackTrace succeed.");
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "fingerprintStackTrace failed.", e);
            }
        }
    }
}
