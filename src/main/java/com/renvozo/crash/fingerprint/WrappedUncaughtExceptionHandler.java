/*
 * Default uncaught exception handler that fingerprints the throwable and then forwards it to
 * whichever handler was installed before it.
 */
package com.renvozo.crash.fingerprint;

final class WrappedUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler upstream;

    private WrappedUncaughtExceptionHandler(Thread.UncaughtExceptionHandler upstream) {
        this.upstream = upstream;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        Throwable eFingerprint = CrashFingerprint.fingerprint(this, e);
        if (upstream != null) {
            upstream.uncaughtException(t, eFingerprint);
        }
    }

    /**
     * Captures the current default before installing itself, so the previous handler stays in the
     * chain; if there was none, uncaughtException does nothing after fingerprinting.
     */
    static void replace() {
        Thread.UncaughtExceptionHandler upstream = Thread.getDefaultUncaughtExceptionHandler();
        WrappedUncaughtExceptionHandler handler = new WrappedUncaughtExceptionHandler(upstream);
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
