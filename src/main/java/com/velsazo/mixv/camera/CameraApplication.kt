/*
 * Supplies the application injector by building the generated CameraComponent around this
 * application instance, which becomes the graph's seed.
 */
package com.velsazo.mixv.camera

import com.velsazo.mixv.base.BaseApplication
import com.velsazo.mixv.camera.inject.DaggerCameraComponent

import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

class CameraApplication : BaseApplication() {
    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
            DaggerCameraComponent.builder().create(this)
}
