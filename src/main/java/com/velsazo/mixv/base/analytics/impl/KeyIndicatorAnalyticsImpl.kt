/*
 * Counts how often each step of the shoot, record, edit and share flow happens and forwards every
 * step to EventAnalytics, adding a separate first-time event while a counter is still 1. Every
 * step and every reset raises a version number. saveInstanceState writes the version and all
 * counters to a Bundle, and restoreInstanceState copies them back only when the saved version is
 * higher than the current one, so an older Bundle cannot overwrite counts recorded since. Counters
 * start at 1 and return to 1 on reset.
 */
package com.velsazo.mixv.base.analytics.impl

import android.os.Bundle
import com.velsazo.mixv.base.analytics.EventAnalytics
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalytics
import com.velsazo.mixv.base.analytics.KeyIndicatorAnalyticsState
import javax.inject.Inject

private const val SAVED_KEY_VERSION = "key_indicator_version"
/**
 * Event names and payload keys sent to EventAnalytics.
 */
private const val ENTER_SHOOT = "enter_shoot"  //enter_shoot
private const val RECORD_START = "record_start"
private const val SHOOT_FINISH = "shoot_finish"
private const val VIDEOEDIT_FINISH_COUNT = "videoedit_finish_count"
private const val SHARE_TIMES = "share_times"
private const val FIRST_RECORD_START = "first_record_start"
private const val FIRST_SHOOT_FINISH = "first_shoot_finish"
private const val FIRST_VIDEOEDIT_FINISH = "first_videoedit_finish"
private const val FIRST_SHARE = "first_share"
private const val KEY_TIMES = "times"
private const val KEY_FINISH_COUNT = "count"
private const val KEY_SHARE_PLATFORM = "platform"
private const val KEY_SHARE_PLATFORM_WECHAT_TYPE = "wechat_type"
private const val KEY_SHARE_PLATFORM_WECHAT_MOMENTS_TYPE = "wechat_moments_type"
/**
 * Bundle keys for the counters, written by saveInstanceState and read back under the same names by
 * restoreInstanceState.
 */
private const val SAVED_KEY_ENTER_SHOOT_TIMES = "key_indicator_enter_shoot_times"
private const val SAVED_KEY_RECORD_START_TIMES = "key_indicator_record_start_times"
private const val SAVED_KEY_SHOOT_FINISH_TIMES = "key_indicator_shoot_finish_times"
private const val SAVED_KEY_EDIT_START_TIMES = "key_indicator_edit_finish_times"
private const val SAVED_KEY_SHARE_TIMES = "key_indicator_share_times"



/**
 * Every event goes to mEventAnalytics; which implementation is used depends on the Dagger binding.
 */
class KeyIndicatorAnalyticsImpl @Inject constructor(
    private val mEventAnalytics: EventAnalytics
) :KeyIndicatorAnalytics, KeyIndicatorAnalyticsState{

    /**
     * Raised by every step and by reset, and compared with the saved value to decide whether a
     * Bundle is newer.
     */
    @Volatile
    private var version: Int = 0
    /**
     * Each counter holds the 1-based number the next call of its step will report.
     */
    @Volatile
    private var enterShootTimes = 1
    @Volatile
    private var recordStartTimes = 1
    @Volatile
    private var shootFinishTimes = 1
    @Volatile
    private var editFinishTimes = 1
    @Volatile
    private var shareTimes = 1

    override fun saveInstanceState(outState: Bundle) {
        outState.putInt(SAVED_KEY_VERSION, version)
        outState.putInt(SAVED_KEY_ENTER_SHOOT_TIMES, enterShootTimes)
        outState.putInt(SAVED_KEY_RECORD_START_TIMES, recordStartTimes)
        outState.putInt(SAVED_KEY_SHOOT_FINISH_TIMES, shootFinishTimes)
        outState.putInt(SAVED_KEY_EDIT_START_TIMES, editFinishTimes)
        outState.putInt(SAVED_KEY_SHARE_TIMES, shareTimes)
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val version = savedInstanceState.getInt(SAVED_KEY_VERSION, 0)
            // A fresh instance has version 0, so any Bundle saved after at least one step is
            // restored; if four steps already ran here (version 4), a Bundle saved at version 3 is
            // ignored. A missing counter key falls back to 1.
            if (version > this.version) {
                this.version = version
                this.enterShootTimes = savedInstanceState.getInt(SAVED_KEY_ENTER_SHOOT_TIMES, 1)
                this.recordStartTimes = savedInstanceState.getInt(SAVED_KEY_RECORD_START_TIMES, 1)
                this.shootFinishTimes = savedInstanceState.getInt(SAVED_KEY_SHOOT_FINISH_TIMES, 1)
                this.editFinishTimes = savedInstanceState.getInt(SAVED_KEY_EDIT_START_TIMES, 1)
                this.shareTimes = savedInstanceState.getInt(SAVED_KEY_SHARE_TIMES, 1)
            }
        }
    }

    /**
     * Sends no payload and fires only while the counter is at most 1, so only the first entry
     * since creation or reset is reported; later entries only bump the count.
     */
    override fun enterShoot() {
        if (enterShootTimes <= 1) {
            mEventAnalytics.onEvent(ENTER_SHOOT)
        }
        enterShootTimes++
        version++
    }

    /**
     * Sends FIRST_RECORD_START only on the first call, then RECORD_START on every call with the
     * call number as a String, e.g. times="3" on the third call.
     */
    override fun recordStart() {
        if (recordStartTimes == 1) {
            mEventAnalytics.onEvent(FIRST_RECORD_START)
        }
        val map = HashMap<String, Any>(1)
        map[KEY_TIMES] = recordStartTimes.toString()
        mEventAnalytics.onEvent(RECORD_START, map)
        recordStartTimes++
        version++
    }

    override fun shootFinish() {
        // Same pattern as recordStart: a first-time event once, then the call number as a String.
        if (shootFinishTimes == 1) {
            mEventAnalytics.onEvent(FIRST_SHOOT_FINISH)
        }
        val map = HashMap<String, Any>(1)
        map[KEY_TIMES] = shootFinishTimes.toString()
        mEventAnalytics.onEvent(SHOOT_FINISH, map)
        shootFinishTimes++
        version++
    }

    /**
     * Here count and times go into the map as Int, not String; e.g. the second call with count 4
     * sends count=4, times=2.
     */
    override fun videoEditFinish(count: Int) {
        if (editFinishTimes == 1) {
            mEventAnalytics.onEvent(FIRST_VIDEOEDIT_FINISH)
        }
        val map = HashMap<String, Any>(2)
        map[KEY_FINISH_COUNT] = count
        map[KEY_TIMES] = editFinishTimes
        mEventAnalytics.onEvent(VIDEOEDIT_FINISH_COUNT, map)
        editFinishTimes++
        version++
    }

    /**
     * The three strings are passed on unchanged next to the Int call number.
     */
    override fun shareStart(state: String,wechatType: String,wechatMomentsType: String) {
        if (shareTimes == 1) {
            mEventAnalytics.onEvent(FIRST_SHARE)
        }
        val map = HashMap<String, Any>(4)
        map[KEY_SHARE_PLATFORM] = state
        map[KEY_SHARE_PLATFORM_WECHAT_TYPE] = wechatType
        map[KEY_SHARE_PLATFORM_WECHAT_MOMENTS_TYPE] = wechatMomentsType
        map[KEY_TIMES] = shareTimes
        mEventAnalytics.onEvent(SHARE_TIMES, map)
        shareTimes++
        version++
    }

    /**
     * Raising the version means a Bundle saved before the reset is rejected by
     * restoreInstanceState, and the next call of each step sends its first-time event again.
     */
    override fun reset() {
        enterShootTimes = 1
        recordStartTimes = 1
        shootFinishTimes = 1
        editFinishTimes = 1
        shareTimes = 1
        version++
    }


}
