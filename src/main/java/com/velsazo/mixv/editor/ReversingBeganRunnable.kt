/*
 * Runnable that turns on the listener's activity progress loading display through
 * showProgressLoading(true).
 */
package com.velsazo.mixv.editor

class ReversingBeganRunnable(private val listener: EditorActivity.OnReversingListener) : Runnable {

    override fun run() {
        listener.activity.showProgressLoading(true)
    }
}
