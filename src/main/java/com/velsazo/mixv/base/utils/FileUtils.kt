/*
 * Copies asset files or folders out to storage and checks that copies or other paths exist. An
 * asset path that lists children is treated as a folder and any other path as a single file. The
 * completion check walks the asset tree recursively against the matching storage path.
 */
package com.velsazo.mixv.base.utils

import android.content.Context
import java.io.File

object FileUtils {
  fun copyFilesFromAssets(
    context: Context, assetsFilePath: String,
    targetFilePath: String
  ) {
    val assetsFileList = context.assets?.list(assetsFilePath)
    // An empty or null listing takes the single-file branch. Exceptions in either copy are
    // swallowed without any report.
    if (assetsFileList?.isNotEmpty() == true) {
      // mkdir creates only the last folder, so the parent folders must already exist.
      File(targetFilePath).mkdir()
      try {
        context.assets?.copyDirectory(assetsFilePath, File(targetFilePath))
      } catch (e: Exception) {
      }
    } else {
      try {
        context.assets?.copyFile(assetsFilePath, File(targetFilePath))
      } catch (e: Exception) {
      }
    }
  }

  fun checkAsssetsFileCompletion(
    context: Context, assetsFilePath: String,
    sdCardPath: String
  ): Boolean {
    // Only existence is compared, not size or content. Example: a folder asset "a" with children x
    // and y needs sdCardPath/x and sdCardPath/y, and the check recurses into each.
    if (File(sdCardPath).exists() == false) {
      return false
    }
    val assetsFileList = context.assets?.list(assetsFilePath)
    if (assetsFileList?.isNotEmpty() == true) {
      assetsFileList.forEach {
        if (checkAsssetsFileCompletion(
                context, "$assetsFilePath${File.separator}$it",
                "$sdCardPath${File.separator}$it"
            ) == false) {
          return false
        }
      }
    }
    return true
  }

  /**
   * Null entries are skipped, so passing no paths or only nulls returns true.
   */
  fun checkFilesExits(vararg paths: String?): Boolean {
    paths.forEach {
      if (it != null && File(it).exists() == false) {
        return false
      }
    }
    return true
  }
}
