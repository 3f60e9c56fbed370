package com.velsazo.mixv.base.upload

import com.velsazo.mixv.common.executor.AppTaskExecutor

/**
 * Adds up the progress of several tasks into one, each task weighted by its share of [total];
 * reports on the main thread: progress while they run, the results in task order once all
 * succeeded, or the first failure.
 */
class MultiProgressCounter(private val total: Int, private val appTaskExecutor: AppTaskExecutor) {

    interface ProgressListener {
        fun onProgress(current: Int, total: Int)
        fun onFail(errorCode: Int, msg: String?)
        fun onSuccess(resultList: List<String>)
    }

    var progressListener: ProgressListener? = null

    private val weights = mutableListOf<Int>()
    private val progresses = mutableListOf<Int>()
    private val results = mutableListOf<String?>()
    private var started = false
    private var finished = false

    /**
     * Adds a task worth weight of the total; returns its position.
     */
    @Synchronized
    fun addTaskProgress(weight: Int): Int {
        weights.add(weight)
        progresses.add(0)
        results.add(null)
        return weights.size - 1
    }

    @Synchronized
    fun start() {
        started = true
        notifyProgress()
    }

    /**
     * progress of the task at position, 0..100.
     */
    @Synchronized
    fun updateOneTaskProgress(position: Int, progress: Int) {
        // After success or failure every update is dropped, so the listener hears one ending only.
        if (finished) return
        progresses[position] = progress.coerceIn(0, 100)
        notifyProgress()
    }

    @Synchronized
    fun updateOneTaskSuccess(position: Int, result: String?) {
        if (finished) return
        progresses[position] = 100
        results[position] = result
        notifyProgress()
        // Needs every result to be non-null, so a task that succeeds with a null result never
        // completes the set.
        if (results.all { it != null }) {
            finished = true
            val list = results.map { it!! }
            post { progressListener?.onSuccess(list) }
        }
    }

    @Synchronized
    fun updateOneTaskFail(position: Int, errorCode: Int, msg: String?) {
        if (finished) return
        finished = true
        post { progressListener?.onFail(errorCode, msg) }
    }

    private fun notifyProgress() {
        // Before start, progress is stored but not reported.
        if (!started) return
        var current = 0
        for (i in weights.indices) {
            // Integer math per task: weight 30 at 50% adds 15. Rounding can leave current short of
            // total until every task reaches 100.
            current += weights[i] * progresses[i] / 100
        }
        post { progressListener?.onProgress(current, total) }
    }

    private fun post(action: () -> Unit) {
        // Listener calls run later on the main thread, outside this object's lock.
        appTaskExecutor.executeOnMainThread(Runnable(action))
    }
}
