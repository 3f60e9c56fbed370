/*
 * IntentService that is also a LifecycleOwner: each overridden callback first tells a
 * ServiceLifecycleDispatcher, which emits the matching lifecycle event, and then calls super.
 * Subclasses marked Injectable get their Dagger members injected in onCreate before anything else
 * runs.
 */
package com.velsazo.mixv.base

import android.app.IntentService
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ServiceLifecycleDispatcher
import android.content.Intent
import android.os.IBinder
import android.support.annotation.CallSuper
import com.velsazo.mixv.base.inject.Injectable
import dagger.android.AndroidInjection

abstract class BaseIntentService(name:String):IntentService(name),LifecycleOwner {

    private val mDispatcher = ServiceLifecycleDispatcher(this)

    /**
     * Injection comes before super.onCreate, so injected fields are set before any later callback
     * uses them.
     */
    override fun onCreate() {
        if (this is Injectable){
            AndroidInjection.inject(this)
        }
        mDispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    @CallSuper
    override fun onBind(intent: Intent): IBinder? {
        mDispatcher.onServicePreSuperOnBind()
        return null
    }

    @CallSuper
    override fun onStart(intent: Intent, startId: Int) {
        mDispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    @CallSuper
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    @CallSuper
    override fun onDestroy() {
        mDispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    /**
     * Lifecycle state is driven only by the dispatcher calls above.
     */
    override fun getLifecycle(): Lifecycle = mDispatcher.lifecycle
}
