/*
 * Offers two static dispatch paths: a shared bounded thread pool for background work and a Handler
 * on the main looper for UI-thread work. The pool is built once in the static initializer and
 * never replaced, so after shutDown every later executeOnWorkerThread call is rejected.
 */
package com.renvozo.mtuploader.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MTUploadThreadManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the core size to the range 2 to 4: with 8 CPUs min(7,4)=4, and with 2 CPUs
     * min(1,4)=1, which max(2,1) raises to 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With 8 CPUs this is 17 threads.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * ThreadPoolExecutor adds threads beyond the core size only once these 128 slots are full;
     * with the queue full and the maximum reached, execute throws RejectedExecutionException under
     * the default policy.
     */
    private static BlockingQueue<Runnable> mPoolWorkQueue = new LinkedBlockingDeque<>(128);

    private static ThreadFactory mThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Numbers threads from 1 in creation order so pool threads can be told apart in thread
            // dumps.
            return new Thread(r, "MTGAME-" + "[" + mCount.getAndIncrement() + "]-");
        }
    };

    private static final Executor THREAD_POOL_EXECUTOR;


    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                mPoolWorkQueue, mThreadFactory);
        // Lets idle core threads also exit after 30 seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    public static Executor getThreadPoolExecutor() {
        return THREAD_POOL_EXECUTOR;
    }

    public static void executeOnUiThread(Runnable runnable) {
        executeOnUiThread(runnable, 0);
    }

    /**
     * The delay is in milliseconds; 0 posts to the back of the main queue rather than running
     * inline.
     */
    public static void executeOnUiThread(Runnable runnable, long delayed) {
        mMainHandler.postDelayed(runnable, delayed);
    }

    public static void executeOnWorkerThread(Runnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    public static void shutDown() {
        if (!((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).isShutdown()) {
            ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).shutdown();
        }
    }
}
