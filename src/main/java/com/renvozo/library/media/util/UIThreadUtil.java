package com.renvozo.library.media.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

/**
 * UI主线程的帮助类
 */
public class UIThreadUtil {

    //get main thread
    private static Thread mUiThread = Looper.getMainLooper().getThread();
    private static final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * IS UI Thread
     */
    public static boolean isUIThread() {
        // Compares against the main looper's thread, captured once when the class loads.
        return Thread.currentThread() == mUiThread;
    }

    /**
     * Run On Ui Thread
     *
     * @param r Runnable
     */
    public static void runOnUiThread(@NonNull Runnable r) {
        // On the main thread the runnable runs at once, synchronously; from other threads it is
        // queued and runs later.
        if (Thread.currentThread() != mUiThread) {
            mUIHandler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Run On Ui Thread with delay
     * <p>
     * 也可以延迟为0
     *
     * @param r Runnable
     */
    public static void postDelayed(@NonNull Runnable r, long delayMillis) {
        // Always posts, even from the main thread, so with delay 0 the runnable still runs after
        // the current message finishes.
        mUIHandler.postDelayed(r, delayMillis);
    }

    public static void post(Runnable r) {
        mUIHandler.post(r);
    }

    public static void removeCallbacks(Runnable r) {
        // A null runnable is ignored here, while post() and postDelayed() pass it straight to the
        // Handler.
        if (r != null) {
            mUIHandler.removeCallbacks(r);
        }
    }
}
