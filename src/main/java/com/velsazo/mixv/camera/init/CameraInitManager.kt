/*
 * Sets up the camera's native libraries at application start: first the core application singleton
 * is given the Application, then makeup NDK setup gets the path of a "makeup3x" folder under the
 * injected cache directory.
 */
package com.velsazo.mixv.camera.init

import android.app.Application

import com.velsazo.mixv.base.init.InitManager
import com.renvozo.core.MteApplication
import com.renvozo.makeup.core.Makeup3XJNIConfig

import java.io.File

import javax.inject.Inject
import javax.inject.Named

class CameraInitManager @Inject constructor(@Named("cache") val cacheDir: File):InitManager() {
    override fun init(application: Application, process: String) {
        MteApplication.getInstance().init(application)
        Makeup3XJNIConfig.instance().ndkInit(application, File(cacheDir, "makeup3x").absolutePath)
    }

}
