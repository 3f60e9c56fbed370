/*
 * EventAnalytics implementation in which every method does nothing, so events can be accepted and
 * discarded wherever it is injected.
 */
package com.velsazo.mixv.base.analytics.impl

import android.content.Context
import com.velsazo.mixv.base.analytics.EventAnalytics
import javax.inject.Inject

class NoopEventAnalytics @Inject constructor():EventAnalytics{

    override fun onStart(context: Context?) {

    }

    override fun onResume(context: Context?) {

    }

    override fun onPause(context: Context?) {

    }

    override fun onStop(context: Context?) {

    }

    override fun onPageStart(page: String?) {

    }

    override fun onPageEnd(page: String?) {

    }

    override fun onEvent(tag: String) {

    }

    override fun onEvent(tag: String, label: String) {

    }

    override fun onEvent(tag: String, map: Map<String, *>) {

    }

    override fun onEventValue(tag: String, map: Map<String, *>?, du: Int) {

    }
}
