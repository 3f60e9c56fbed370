/*
 * Abstracts the disk, network and main-thread executors. The executeOnMainThread default runs a
 * task inline when the caller is already on the main thread, and otherwise posts it.
 */
package com.velsazo.mixv.common.executor

import java.util.concurrent.Executor

interface AppTaskExecutor {
    fun diskIO(): Executor

    fun networkIO(): Executor

    fun mainThread(): Executor

    fun executeOnDiskIo(runnable: Runnable)

    fun postToMainThread(runnable: Runnable)

    fun isMainThread(): Boolean

    fun executeOnMainThread(runnable: Runnable) {
        if (isMainThread()) runnable.run() else postToMainThread(runnable)
    }
}
