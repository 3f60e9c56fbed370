/*
 * Runs an action on the main thread: at once when the caller is already there, otherwise posted
 * through a lazily created Handler bound to the main looper.
 */
package com.velsazo.mixv.base.extension

import android.os.Handler
import android.os.Looper

fun runOnUiThread(action: () -> Unit) {
    if (isMainLooperAlive()) action.invoke()
    else handler.post {
        action.invoke()
    }
}

private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

private fun isMainLooperAlive() = Looper.myLooper() == Looper.getMainLooper()
