/*
 * Runnable that hides the listener's activity progress loading display through
 * showProgressLoading(false).
 */
package com.velsazo.mixv.editor

class ReversingCanceledRunnable(private val listener: EditorActivity.OnReversingListener) : Runnable {

    override fun run() {
        listener.activity.showProgressLoading(false)
    }
}
