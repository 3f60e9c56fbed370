package com.velsazo.mixv.base.listener

import android.os.SystemClock
import android.view.View

/**
 * Hands a click on to the listener unless the last one handed on was less than [interval] ms ago,
 * so a quick double tap acts once.
 */
class NoDoubleCLickListener @JvmOverloads constructor(
        private val listener: View.OnClickListener,
        private val interval: Long = MIN_CLICK_INTERVAL
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A lastClickTime of 0 means no click yet, so the first click always passes.
        // elapsedRealtime does not jump when the wall clock changes.
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            listener.onClick(v)
        }
    }

    companion object {
        const val MIN_CLICK_INTERVAL = 1000L
    }
}
