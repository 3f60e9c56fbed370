/*
 * Writes a bitmap to a file as PNG, first removing any existing file. It returns the file only if
 * a non-empty file exists afterwards, and null otherwise.
 */
package com.velsazo.mixv.base.utils

import android.graphics.Bitmap
import android.support.annotation.WorkerThread
import java.io.File
import java.io.FileOutputStream

class BitmapUtils {
  companion object {

    @WorkerThread
    fun bitmapToFile(bitmap: Bitmap, targetFile: File): File? {
      if (targetFile.exists()) {
        targetFile.delete()
      }
      // If the delete failed, the old file is left in place and null is returned without writing.
      if (targetFile.exists() == false) {
        try {
          // PNG is lossless, so compress ignores the quality value of 100.
          FileOutputStream(targetFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
        if (targetFile.exists() && targetFile.length() > 0) {
          return targetFile
        }
      }
      return null
    }
  }
}
