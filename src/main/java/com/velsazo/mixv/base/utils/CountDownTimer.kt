package com.velsazo.mixv.base.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down from millisInFuture, calling onTick every countDownInterval ms on the main thread
 * and onFinish at the end. It can be cancelled from inside onTick and started again after cancel.
 */
abstract class CountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {

    private var stopTimeInFuture = 0L
    private var cancelled = false
    private val handler = Handler(Looper.getMainLooper())

    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            synchronized(this@CountDownTimer) {
                if (cancelled) return
                // elapsedRealtime keeps counting in deep sleep and ignores clock changes.
                val millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime()
                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    val lastTickStart = SystemClock.elapsedRealtime()
                    onTick(millisLeft)
                    // onTick may have called cancel, so stop without rescheduling.
                    if (cancelled) return
                    // The next tick waits out what is left of the interval after onTick ran, but
                    // never past the end.
                    val lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart
                    var delay = if (millisLeft < countDownInterval) millisLeft
                    else countDownInterval - lastTickDuration
                    // If onTick ran longer than an interval, whole intervals are skipped: with
                    // interval 1000 and onTick taking 2300, -1300 becomes 700.
                    while (delay < 0) delay += countDownInterval
                    handler.postDelayed(this, delay)
                }
            }
        }
    }

    @Synchronized
    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tickRunnable)
    }

    @Synchronized
    fun start(): CountDownTimer {
        // Drops any pending tick so a restart never runs two chains.
        handler.removeCallbacks(tickRunnable)
        cancelled = false
        if (millisInFuture <= 0) {
            onFinish()
            return this
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tickRunnable)
        return this
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()
}
