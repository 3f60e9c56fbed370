/*
 * Provides one process-wide scheduler backed by a background PreloadHandlerThread started in the
 * constructor. Until that thread's looper is ready, jobs go into a TmpJobScheduler, which only
 * records them. Once the looper is prepared, the recorded jobs are handed to a HandlerJobScheduler
 * on that thread, which then replaces the temporary one. Every scheduling method synchronizes on
 * the engine, so a post cannot land in the temporary list after the handover.
 */
package com.renvozo.library.analytics.sdk.job;

import android.os.HandlerThread;
import android.os.MessageQueue;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

public class JobEngine implements JobScheduler {
    private static final String THREAD_NAME = "MTAnalytics-Thread";

    private static JobEngine INSTANCE = new JobEngine();

    private final PreloadHandlerThread mThread;
    private JobScheduler mScheduler;


    private JobEngine() {
        mScheduler = new TmpJobScheduler();
        mThread = new PreloadHandlerThread(THREAD_NAME);
        // Registered before start(), so the thread is not yet prepared and the listener is stored
        // rather than called at once.
        mThread.registerPrepareListener(new PreloadHandlerThread.PrepareListener() {
            @Override
            public void onLooperPrepared(HandlerThread thread) {
                onThreadLooperPrepared();
            }
        });
        mThread.start();
    }

    public static JobScheduler scheduler() {
        return INSTANCE;
    }

    @Override
    public synchronized void post(@NonNull Runnable runnable) {
        mScheduler.post(runnable);
    }

    @Override
    public synchronized void postAtFront(@NonNull Runnable runnable) {
        mScheduler.postAtFront(runnable);
    }

    @Override
    public synchronized void post(@NonNull Runnable runnable, long delay) {
        mScheduler.post(runnable, delay);
    }

    @Override
    public synchronized void remove(@NonNull Runnable runnable) {
        mScheduler.remove(runnable);
    }

    public static void addOnEngineIdleListener(MessageQueue.IdleHandler listener) {
        IdleHandlerManager.add(listener);
    }

    @WorkerThread
    private synchronized void onThreadLooperPrepared() {
        HandlerJobScheduler hs = new HandlerJobScheduler();
        if (mScheduler instanceof JobScheduleTransfer) {
            ((JobScheduleTransfer) mScheduler).takeOver(hs);
        }
        mScheduler = hs;
    }
}
