/*
 * Supplies one lazily created executor that runs every submitted task in order on at most one
 * named worker thread. The thread is created on demand and is allowed to die when idle.
 */
package com.renvozo.library.media.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 此类用于提供CreateTimeLine任务线程的Executor
 */
public class MVCreateTimeLineThreadExecutor {

    private static final String THREAD_NAME_PREFIX_CREATE_TIME_LINE = "MVEditor-createTimeline";
    /**
     * Volatile so the double-checked locking in getInstance never shows another thread a partly
     * built executor.
     */
    private volatile static ExecutorService sExecutor = null;

    /**
     * 单例获取ExecutorService，最多容纳1个任务，其余保存在队列中，空闲时销毁线程
     *
     * @return ExecutorService
     */
    public static ExecutorService getInstance() {
        if (sExecutor == null) {
            synchronized (MVCreateTimeLineThreadExecutor.class) {
                // Checked again under the lock, so two threads racing past the first check create
                // only one executor.
                if (sExecutor == null) {
                    // With a core size of 0, a maximum of 1 and an unbounded queue, tasks wait in
                    // FIFO order for one thread. That thread ends after 60 seconds idle, and the
                    // next task starts a new one, named by RenameThreadFactory.
                    sExecutor = new ThreadPoolExecutor(0, 1,
                            60L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new RenameThreadFactory(THREAD_NAME_PREFIX_CREATE_TIME_LINE));
                }
            }
        }
        return sExecutor;
    }

    /**
     * 执行
     */
    public static void execute(Runnable runnable) {
        getInstance().execute(runnable);
    }
}
