/*
 * Runs jobs through an Android Handler tied to the looper of the thread that creates it; each
 * method forwards to the matching Handler call. JobEngine builds it on its worker thread, so jobs
 * run there.
 */
package com.renvozo.library.analytics.sdk.job;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

class HandlerJobScheduler implements JobScheduler {
    /**
     * Must be constructed on a thread whose looper is already prepared.
     */
    private final Handler handler = new Handler(Looper.myLooper());

    @Override
    public void post(@NonNull Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postAtFront(@NonNull Runnable runnable) {
        handler.postAtFrontOfQueue(runnable);
    }

    @Override
    public void post(@NonNull Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void remove(@NonNull Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
