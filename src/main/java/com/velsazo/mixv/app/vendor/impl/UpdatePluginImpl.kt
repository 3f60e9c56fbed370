package com.velsazo.mixv.app.vendor.impl

import com.velsazo.mixv.base.vendor.UpdatePlugin
import com.tencent.bugly.beta.Beta

import javax.inject.Inject

/**
 * Upgrades go through Bugly's Beta, set up by BuglyInitManager.
 */
class UpdatePluginImpl @Inject constructor() : UpdatePlugin {

    /**
     * Always true here, so callers may offer the upgrade check unconditionally.
     */
    override fun isSupported(): Boolean {
        return true
    }

    override fun checkUpgrade() {
        Beta.checkUpgrade()
    }
}
