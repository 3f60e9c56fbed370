/*
 * Exposes the repository's four settings to observers as read-only LiveData. Writes go through the
 * setter methods. step is kept only in memory. The analytics object is injected into a field after
 * construction. It must be set before magicalPractice, startPractice or practiceLevel run, or the
 * lateinit access throws.
 */
package com.velsazo.mixv.effects.guideview.drstrange

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.velsazo.mixv.base.analytics.ShootAnatics
import javax.inject.Inject

@Suppress("MemberVisibilityCanBePrivate")
class DrStrangeViewModel @Inject constructor(private val mDrStrangeSPRepository: DrStrangeSPRepository) : ViewModel() {

    @Inject
    lateinit var mShootAnalytics: ShootAnatics

    /**
     * The cast only narrows the type, so observers see the same instance the setters write to.
     */
    val isReadDemonstration = mDrStrangeSPRepository.getIsReadDemonstration() as LiveData<Boolean>

    val arLevel = mDrStrangeSPRepository.getArLevel() as LiveData<Int>

    val maxLevel = mDrStrangeSPRepository.getMaxLevel() as LiveData<Int>

    val isShared = mDrStrangeSPRepository.getIsShared() as LiveData<Boolean>

    val step = MutableLiveData<Int>()

    fun readDemonstration() {
        mDrStrangeSPRepository.getIsReadDemonstration().value = true
    }

    fun setLevel(level: Int) {
        mDrStrangeSPRepository.getArLevel().value = level
    }

    fun unLockLevel(level: Int) {
        // The max only grows or stays the same: with a max of 3, level 2 leaves it at 3 and level
        // 5 sets it to 5. A null max counts as 0.
        if (level >= (mDrStrangeSPRepository.getMaxLevel().value ?: 0)) {
            mDrStrangeSPRepository.getMaxLevel().value = level
        }
    }

    fun setIsShared(isShared: Boolean) {
        mDrStrangeSPRepository.getIsShared().value = isShared
    }

    fun magicalPractice() {
        mShootAnalytics.magicalPractice()
    }

    fun startPractice() {
        mShootAnalytics.startPractice()
    }

    fun practiceLevel(level: Int, step: Int) {
        mShootAnalytics.practiceLevel(level, step)
    }

}
