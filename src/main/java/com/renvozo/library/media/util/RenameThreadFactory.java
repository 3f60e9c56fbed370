/*
 * Names each thread it creates as prefix, pool number, "-thread-", thread number, and forces the
 * thread to be non-daemon with normal priority.
 */
package com.renvozo.library.media.util;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于给内部的线程池（{@link java.util.concurrent.Executors}等）更改线程名称，为了方便排查问题
 * <p>
 * 使用java.util.concurrent.atomic包下的AtomicInteger，是为了保证自增和锁的机制
 */
public class RenameThreadFactory implements ThreadFactory {

    /**
     * Static, so this counter is shared by every factory instance and advances on every newThread
     * call, not once per factory.
     */
    private final static AtomicInteger mPoolNumber = new AtomicInteger(1);
    private final AtomicInteger mThreadNumber = new AtomicInteger(1);
    private String mPrefixThreadName;

    public RenameThreadFactory(@NonNull String prefixThreadName) {
        mPrefixThreadName = prefixThreadName;
    }

    /**
     * 创建线程
     *
     * @return new Thread
     */
    @Override
    public Thread newThread(final Runnable runnable) {
        // Both counters advance on each call. For example, a first factory with prefix
        // "MVEditor-createTimeline" names its first thread "MVEditor-createTimeline1-thread-1" and
        // its second "MVEditor-createTimeline2-thread-2".
        String name = mPrefixThreadName + String.valueOf(mPoolNumber.getAndIncrement())
                + "-thread-" + String.valueOf(mThreadNumber.getAndIncrement());
        // A new Thread inherits daemon status and priority from the thread that creates it, so
        // both are reset below.
        final Thread newThread = new Thread(runnable, name);
        //不创建守护线程
        if (newThread.isDaemon()) {
            newThread.setDaemon(false);
        }
        if (newThread.getPriority() != Thread.NORM_PRIORITY) {
            newThread.setPriority(Thread.NORM_PRIORITY);
        }
        return newThread;
    }
}
