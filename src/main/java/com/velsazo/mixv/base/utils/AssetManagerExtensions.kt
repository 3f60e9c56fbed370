package com.velsazo.mixv.base.utils

import android.content.res.AssetManager
import java.io.File

/**
 * Copies the asset folder at path, with everything under it, into target (created as needed).
 */
fun AssetManager.copyDirectory(path: String, target: File) {
    if (!target.exists()) target.mkdirs()
    list(path)?.forEach {
        val child = "$path${File.separator}$it"
        val childTarget = File(target, it)
        // AssetManager.list gives an empty array for a file, which is how folders are told apart
        // from files.
        if (list(child)?.isNotEmpty() == true) {
            copyDirectory(child, childTarget)
        } else {
            copyFile(child, childTarget)
        }
    }
}

/**
 * Copies the asset file at path to target, replacing it.
 */
fun AssetManager.copyFile(path: String, target: File) {
    // Creates missing parents so copyFile works on its own. outputStream truncates any existing
    // file.
    target.parentFile?.mkdirs()
    open(path).use { input ->
        target.outputStream().use { input.copyTo(it) }
    }
}
