/*
 * Recycles a bitmap after a block uses it, and writes a bitmap to a file, removing the file on
 * failure.
 */
package com.velsazo.mixv.base.extension

import android.graphics.Bitmap
import android.support.annotation.IntRange
import android.support.annotation.WorkerThread
import java.io.File
import java.io.FileOutputStream

inline fun <T : Bitmap?, R> T.use(block: (T) -> R): R {
    // A null or already recycled bitmap starts as failed, so finally skips recycling it.
    var isFailed = this?.isRecycled ?: true
    try {
        return block(this)
    } catch (e: Exception) {
        isFailed = true
        try {
            this?.recycle()
        } catch (e: Exception) {
        }
        throw e
    } finally {
        if (!isFailed) {
            this?.recycle()
        }
    }
}

/**
 * 在IO线程完成IO操作
 */
@WorkerThread
fun Bitmap.compress(
    file: File,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    @IntRange(from = 0, to = 100) quality: Int = 100
): Boolean {
    if (file.exists() || file.createNewFile()) {
        try {
            // An exception here falls through to deletion; a false compress result returns
            // directly and keeps the file.
            FileOutputStream(file).use {
                return compress(format, quality, it)
            }
        } catch (e: Exception) {
        }
    }
    if (file.exists()) {
        file.delete()
    }
    return false
}
