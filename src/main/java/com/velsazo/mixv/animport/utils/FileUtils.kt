package com.velsazo.mixv.animport.utils

import android.os.Environment
import android.text.TextUtils

import java.io.File

/**
 * Checks if the file exists; false when the path is empty or external storage is not readable
 */
fun isFileExist(filePath: String): Boolean {
    if (TextUtils.isEmpty(filePath)) {
        return false
    }
    // Read-only mounts still count as readable, so a file on such storage reports as existing.
    return if (isExternalStorageReadable()) {
        File(filePath).exists()
    } else false
}


fun isExternalStorageReadable(): Boolean {
    val state = Environment.getExternalStorageState()
    return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
}
