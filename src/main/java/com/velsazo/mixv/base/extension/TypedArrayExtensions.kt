/*
 * Gives TypedArray a use block that recycles the array after the block runs, whether or not the
 * block throws.
 */
package com.velsazo.mixv.base.extension

import android.content.res.TypedArray

inline fun <T : TypedArray?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Exception) {
        exception = e
        throw e
    } finally {
        when {
            // With no exception from the block, a failing recycle propagates to the caller.
            exception == null -> this?.recycle()
            else -> try {
                this?.recycle()
            } catch (closeException: Exception) {
                // a failed recycle is ignored so the original exception propagates
            }
        }
    }
}
