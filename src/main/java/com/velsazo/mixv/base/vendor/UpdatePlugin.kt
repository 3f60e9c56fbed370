package com.velsazo.mixv.base.vendor

/**
 * The app's upgrade check, where the build has one.
 */
interface UpdatePlugin {

    fun isSupported(): Boolean

    fun checkUpgrade()
}
