/*
 * Chooses public folders for saving media, with separate paths for Meizu and vivo devices. Each
 * path getter creates its folder on every read if it is missing. The brand checks compare
 * Build.BRAND ignoring case. isMeizuMediaGalleryError reports whether the installed Meizu
 * gallery's versionCode has reached a threshold.
 */
package com.velsazo.mixv.base.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import java.io.File
import timber.log.Timber

class SaveUtils {

  companion object {

    /**
     * Returns DCIM/Camera whether or not mkdirs succeeds.
     */
    val defaultSavePath: File
      get() {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"
        )
        if (!file.exists()) {
          file.mkdirs()
        }
        return file
      }

    val isMeizuDevice: Boolean
      get() = "Meizu".equals(Build.BRAND, ignoreCase = true)

    /**
     * 魅族设备且图库版本 >= 54020000
     */
    fun isMeizuMediaGalleryError(context: Context): Boolean {
      // A missing gallery package makes getPackageInfo throw; the exception is logged and the
      // method returns false, as it does for other brands. Example: versionCode 54020000 gives
      // true, and 54019999 gives false.
      try {
        if ("Meizu".equals(Build.BRAND, ignoreCase = true)) {
          val info = context.packageManager
              .getPackageInfo("com.meizu.media.gallery", 0)
          if (info.versionCode >= 54020000) {
            return true
          }
        }
      } catch (e: Exception) {
        Timber.e(e)
      }

      return false
    }

    // 视频存储路径为 DCIM/Video
    val meizuVideoSavePath: File
      get() {
        // Same DCIM root as defaultSavePath, but the Video subfolder; File drops the trailing
        // slash, so the path ends in Video.
        val file = File(
            "${Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            )}/Video/"
        )
        if (!file.exists()) {
          file.mkdirs()
        }

        return file
      }

    val isVivoDevice: Boolean
      get() = "vivo".equals(Build.BRAND, ignoreCase = true)

    // 保存到外部存储根目录下的 相机 目录
    val vivoVideoSavePath: File
      get() {
        // Unlike the other getters, this folder sits under the external storage root rather than
        // under DCIM.
        val sdCardPath = Environment.getExternalStorageDirectory().path
        val file = File("$sdCardPath/相机/")
        if (!file.exists()) {
          file.mkdirs()
        }
        return file
      }
  }
}
