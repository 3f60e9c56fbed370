/*
 * Once DaggerApplication has injected it, this base hooks activity creation so that Injectable
 * activities are injected. Through each FragmentActivity's fragment manager it also injects
 * Injectable fragments. It then starts the init managers.
 */
package com.velsazo.mixv.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.velsazo.mixv.base.init.InitManagers
import com.velsazo.mixv.base.inject.Injectable
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.DaggerApplication
import javax.inject.Inject

/**
 * The app's Application base: Dagger injects it in super.onCreate, then the injected init
 * managers run in the order they were given. Activities and fragments marked Injectable are
 * injected as they are created, fragments before they attach.
 */
abstract class BaseApplication : DaggerApplication() {

    @Inject
    lateinit var initManagers: InitManagers

    override fun onCreate() {
        // DaggerApplication injects this object inside super.onCreate, and initManagers is
        // lateinit, so it would throw if read before this call.
        super.onCreate()
        registerActivityLifecycleCallbacks(injectingCallbacks)
        initManagers.init(this)
    }

    /**
     * Like any property initializer, this is built when the object is constructed, so it exists
     * before onCreate registers the callbacks that use it.
     */
    private val injectingFragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Pre-attach runs before the fragment's onAttach and onCreate, so its fields are set
        // before its own code reads them.
        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            if (f is Injectable) {
                AndroidSupportInjection.inject(f)
            }
        }
    }

    private val injectingCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is Injectable) {
                AndroidInjection.inject(activity)
            }
            if (activity is FragmentActivity) {
                // Passing true makes the callbacks recursive, so child fragments nested inside
                // fragments are injected too.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(injectingFragmentCallbacks, true)
            }
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
