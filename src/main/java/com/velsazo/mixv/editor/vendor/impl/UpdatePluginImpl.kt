/*
 * Injectable UpdatePlugin whose isSupported stays false, as nothing assigns it, and whose
 * checkUpgrade does nothing.
 */
package com.velsazo.mixv.editor.vendor.impl

import com.velsazo.mixv.base.vendor.UpdatePlugin

import javax.inject.Inject

class UpdatePluginImpl @Inject constructor() : UpdatePlugin {

    private var isSupported = false
    override fun isSupported(): Boolean {
        return isSupported
    }


    override fun checkUpgrade() {
    }
}
