/*
 * Runnable that passes a fractional progress to the activity's loading dialog as a percentage, so
 * 0.42 becomes 42f; it does nothing while no dialog fragment exists.
 */
package com.velsazo.mixv.editor

class ReversingProgressRunnable(private val listener: EditorActivity.OnReversingListener,
                                private val progress: Double) : Runnable {

    override fun run() {
        listener.activity.mLoadingDialogFragment?.updateProgress((this.progress * 100).toFloat())
    }
}
