/*
 * Lets analytics counters be saved to a Bundle and restored after recreation.
 */
package com.velsazo.mixv.base.analytics

import android.os.Bundle

interface KeyIndicatorAnalyticsState {
    fun saveInstanceState(outState: Bundle)
    fun restoreInstanceState(savedInstanceState: Bundle?)
}
