/*
 * Implements UpdatePlugin with an empty checkUpgrade, and isSupported returns a private flag that
 * stays false because nothing here sets it.
 */
package com.velsazo.mixv.camera.vendor.impl

import com.velsazo.mixv.base.vendor.UpdatePlugin

import javax.inject.Inject

class UpdatePluginImpl @Inject constructor() : UpdatePlugin {
    private var isSupported: Boolean = false

    override fun checkUpgrade() {
    }

    override fun isSupported(): Boolean {
        return isSupported
    }
}
