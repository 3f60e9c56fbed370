/*
 * Exposes the persisted guide settings as observable values.
 */
package com.velsazo.mixv.effects.guideview.drstrange

import com.velsazo.mixv.data.livedata.SharedPreferenceLiveData

interface DrStrangeSPRepository {
    fun getIsReadDemonstration(): SharedPreferenceLiveData<Boolean>
    fun getArLevel(): SharedPreferenceLiveData<Int>
    fun getMaxLevel(): SharedPreferenceLiveData<Int>
    fun getIsShared(): SharedPreferenceLiveData<Boolean>
}
