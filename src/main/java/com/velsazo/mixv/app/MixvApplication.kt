/*
 * Application class that starts crash fingerprinting as soon as a base context arrives. It also
 * supplies the Dagger component that DaggerApplication uses for injection.
 */
package com.velsazo.mixv.app

import android.content.Context

import com.velsazo.mixv.app.inject.DaggerAppComponent
import com.velsazo.mixv.base.BaseApplication
import com.renvozo.crash.fingerprint.CrashFingerprint

import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication

/**
 * 项目application
 */
class MixvApplication : BaseApplication() {

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder().create(this)
    }

    override fun attachBaseContext(context: Context) {
        // Runs before super.attachBaseContext, so crash capture is set up before any later startup
        // work.
        CrashFingerprint.init(context)
        super.attachBaseContext(context)
    }
}
