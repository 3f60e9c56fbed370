/*
 * Wraps the uncaught exception pre-handler kept on Thread, reached through reflection, so
 * throwables are fingerprinted before being passed on to the wrapped pre-handler. replace reads
 * the current pre-handler, wraps it and sets the wrapper. uncaughtException fingerprints through
 * preFingerprint, which skips the default-handler check, then forwards to the wrapped one.
 */
package com.renvozo.crash.fingerprint;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

final class WrappedUncaughtExceptionPreHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler upstream;

    private WrappedUncaughtExceptionPreHandler(Thread.UncaughtExceptionHandler upstream) {
        this.upstream = upstream;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        if (BuildConfig.DEBUG) {
            Log.d(CrashFingerprint.TAG, "PreHandler thread: " + t.getName(), e);
        }
        Throwable eFingerprint = CrashFingerprint.preFingerprint(e);
        if (upstream != null) {
            upstream.uncaughtException(t, eFingerprint);
        }
    }

    static boolean replace() {
        try {
            Method getMethod;
            Method setMethod;
            if (Build.VERSION.SDK_INT < 28) {
                getMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                setMethod = Thread.class.getDeclaredMethod("setUncaughtExceptionPreHandler", Thread.UncaughtExceptionHandler.class);
            } else {
                // From API 28 the lookup goes through Class.getDeclaredMethod obtained by
                // reflection itself, rather than calling it directly.
                Method getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
                // Passing null as the varargs array means the method takes no parameters.
                getMethod = (Method) getDeclaredMethodMethod.invoke(Thread.class, "getUncaughtExceptionPreHandler", null);
                setMethod = (Method) getDeclaredMethodMethod.invoke(Thread.class, "setUncaughtExceptionPreHandler", new Class<?>[]{Thread.UncaughtExceptionHandler.class});
            }
            // Both methods are static, so they are invoked with a null receiver.
            Thread.UncaughtExceptionHandler upstream = (Thread.UncaughtExceptionHandler) getMethod.invoke(null);
            WrappedUncaughtExceptionPreHandler preHandler = new WrappedUncaughtExceptionPreHandler(upstream);
            setMethod.invoke(null, preHandler);

            if (BuildConfig.DEBUG) {
                if (getMethod.invoke(null) == preHandler) {
                    Log.d(CrashFingerprint.TAG, "replacePreHandler: succeed.");
                } else {
                    Log.d(CrashFingerprint.TAG, "replacePreHandler: failed.");
                }
            }
            // Any reflection failure lands in the catch and returns false, which makes init fall
            // back to the default handler.
            return true;
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                Log.d(CrashFingerprint.TAG, "replacePreHandler", e);
            }
        }
        return false;
    }
}
