/*
 * Gives each guide setting its own SharedPreferenceLiveData, built over the injected default
 * preferences with the key and default shown. Each getter returns the same instance every time, so
 * every caller sees and writes one shared object per key. The level and max level both start at 1.
 * The demonstration flag and the shared flag both start at false.
 */
package com.velsazo.mixv.effects.guideview.drstrange

import android.content.SharedPreferences
import com.velsazo.mixv.data.livedata.SharedPreferenceLiveData
import javax.inject.Inject
import javax.inject.Named

class DrStrangeSPRepositoryImpl @Inject constructor(@Named("default") sharedPreferences: SharedPreferences) : DrStrangeSPRepository {

    private val mIsReadDemonstrationSP =
        SharedPreferenceLiveData(sharedPreferences, DR_STRANGE_READ_DEMONSTRATION, false)

    private val mArLevelSP =
        SharedPreferenceLiveData(sharedPreferences, DR_STRANGE_LEVEL, 1)

    private val mMaxLevelSP =
        SharedPreferenceLiveData(sharedPreferences, DR_STRANGE_MAX_LEVEL, 1)

    private val mIsShared =
        SharedPreferenceLiveData(sharedPreferences, DR_STRANGE_IS_SHARED, false)

    override fun getIsReadDemonstration(): SharedPreferenceLiveData<Boolean> {
        return mIsReadDemonstrationSP
    }

    override fun getArLevel(): SharedPreferenceLiveData<Int> {
        return mArLevelSP
    }

    override fun getMaxLevel(): SharedPreferenceLiveData<Int> {
        return mMaxLevelSP
    }

    override fun getIsShared(): SharedPreferenceLiveData<Boolean> {
        return mIsShared
    }

    companion object {
        /**
         * These key strings are what link the values to the stored preferences, so renaming one
         * detaches it from values already stored.
         */
        const val DR_STRANGE_READ_DEMONSTRATION = "dr_strange_read_demonstration"
        const val DR_STRANGE_LEVEL = "dr_strange_level"
        const val DR_STRANGE_MAX_LEVEL = "dr_strange_max_level"
        const val DR_STRANGE_IS_SHARED = "dr_strange_is_shared"
    }

}
