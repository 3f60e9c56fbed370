/*
 * Runnable that hides the activity's progress loading display, the same call
 * ReversingCanceledRunnable makes.
 */
package com.velsazo.mixv.editor

class ReversingEndedRunnable(private val listener: EditorActivity.OnReversingListener) : Runnable {

    override fun run() {
        listener.activity.showProgressLoading(false)
    }
}
