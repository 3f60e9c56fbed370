package com.velsazo.mixv.base

import com.velsazo.mixv.base.init.InitManagers
import dagger.android.support.DaggerApplication
import javax.inject.Inject

/**
 * The app's Application base: Dagger injects it in super.onCreate, then the injected init
 * managers run in the order they were given.
 */
abstract class BaseApplication : DaggerApplication() {

    @Inject
    lateinit var initManagers: InitManagers

    override fun onCreate() {
        super.onCreate()
        initManagers.init(this)
    }
}
