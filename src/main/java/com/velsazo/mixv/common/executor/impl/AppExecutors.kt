/*
 * Each executor can be replaced through the constructor. By default, disk tasks share one thread
 * and so run one at a time in submission order, and network tasks share three threads.
 */
package com.velsazo.mixv.common.executor.impl

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Global executor pools for the whole application.
 */
class AppExecutors(
    val mDiskIO: Executor = Executors.newSingleThreadExecutor(),
    val networkIO: Executor = Executors.newFixedThreadPool(3),
    val mainThread: Executor = MainThreadExecutor()
) {

    fun diskIO() = mDiskIO

    fun networkIO() = networkIO

    fun mainThread() = mainThread

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // Posting always queues the command on the main looper, so it runs later even when it
            // is called from the main thread.
            mainThreadHandler.post(command)
        }
    }
}
