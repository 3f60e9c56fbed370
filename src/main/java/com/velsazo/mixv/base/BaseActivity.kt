/*
 * Base activity whose injected fields must be set during super.onCreate. It gives its fragments
 * the dispatching injector and keeps the video project state and the key indicator counters in the
 * instance state bundle. It also reports each resume and pause to the analytics.
 */
package com.velsazo.mixv.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.velsazo.mixv.base.analytics.EventAnalytics
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState
import com.velsazo.mixv.data.repository.VideoProjectStateRepository
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Base for the app's activities (injected by BaseApplication as Injectable ones): hands its
 * fragments their injector and keeps the video project state and the key indicator counters
 * across process death.
 */
abstract class BaseActivity : AppCompatActivity(), HasSupportFragmentInjector {

    /**
     * These fields are lateinit, so reading one before injection throws; a subclass must be
     * injected, for example through BaseApplication's Injectable check, before the body of
     * onCreate runs.
     */
    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var videoProjectStateRepository: VideoProjectStateRepository

    @Inject
    lateinit var keyIndicatorAnalyticsState: KeyIndicatorAnalyticsState

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = supportFragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lifecycle callback that injects the activity fires inside super.onCreate, so the
        // fields are ready by the next line.
        super.onCreate(savedInstanceState)
        videoProjectStateRepository.restoreInstanceState(savedInstanceState)
        keyIndicatorAnalyticsState.restoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        eventAnalytics.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        eventAnalytics.onPause(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        videoProjectStateRepository.saveInstanceState(outState)
        keyIndicatorAnalyticsState.saveInstanceState(outState)
    }
}
