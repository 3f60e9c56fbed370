/*
 * LifecycleService base that injects Dagger members into Injectable subclasses before
 * super.onCreate runs.
 */
package com.velsazo.mixv.base

import android.arch.lifecycle.LifecycleService
import com.velsazo.mixv.base.inject.Injectable
import dagger.android.AndroidInjection

abstract class BaseService : LifecycleService() {
    override fun onCreate() {
        if (this is Injectable) {
            AndroidInjection.inject(this)
        }
        super.onCreate()
    }
}
