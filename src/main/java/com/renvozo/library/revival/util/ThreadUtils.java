/*
 * Thread helpers: a Handler on the main looper posts work to the UI thread, now or after a delay,
 * and one lazily built single-thread executor runs background tasks one at a time in submit order.
 */
package com.renvozo.library.revival.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static ExecutorService sSingleThread;

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainUI(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void runOnMainUI(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * synchronized so that concurrent first calls still create only one executor.
     */
    public static synchronized void runOnAsyncSingleThread(Runnable runnable) {
        if (sSingleThread == null) {
            sSingleThread = Executors.newSingleThreadExecutor();
        }
        sSingleThread.execute(runnable);
    }
}
