/*
 * Implements AppTaskExecutor by delegating every call to a privately created AppExecutors, so each
 * instance starts its own default thread pools. executeOnDiskIo and postToMainThread are
 * shorthands for calling execute on the matching executor.
 */
package com.velsazo.mixv.common.executor.impl

import android.os.Looper

import com.velsazo.mixv.common.executor.AppTaskExecutor

import java.util.concurrent.Executor

import javax.inject.Inject

class AppTaskExecutorImpl @Inject constructor() : AppTaskExecutor {
    private val mAppExecutors: AppExecutors = AppExecutors()

    override fun diskIO(): Executor {
        return mAppExecutors.diskIO()
    }

    override fun networkIO(): Executor {
        return mAppExecutors.networkIO()
    }

    override fun mainThread(): Executor {
        return mAppExecutors.mainThread()
    }

    override fun executeOnDiskIo(runnable: Runnable) {
        mAppExecutors.diskIO().execute(runnable)
    }

    override fun postToMainThread(runnable: Runnable) {
        mAppExecutors.mainThread().execute(runnable)
    }

    override fun isMainThread(): Boolean {
        // Returns true only when the calling thread is the one that owns the main looper.
        return Looper.getMainLooper().thread == Thread.currentThread()
    }
}
