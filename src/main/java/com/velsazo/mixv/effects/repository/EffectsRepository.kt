/*
 * Declares the effects data source: loading, observable effect lists, lookups by AR or effect id,
 * hand gesture assets and camera effects controllers. EffectsInitManager calls initEffects at
 * startup, only in the main process.
 */
package com.velsazo.mixv.effects.repository

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModelProvider
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.velsazo.mixv.effects.controller.CameraEffectsController
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSelectView
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams
import java.util.ArrayList

interface EffectsRepository {

    fun initEffects()

    /**
     * The result is a MutableLiveData, so holders can both observe it and write to it.
     */
    fun getEffectsList(): MutableLiveData<ArrayList<EffectsEntity>>

    fun getArCoreEffectsList(): MutableLiveData<ArrayList<EffectsEntity>>

    /**
     * The result is nullable, so callers must handle a missing effect.
     */
    fun getEffectByArId(arId: String): EffectsEntity?

    fun getFaceLiftEffects(): EffectsEntity?

    fun getHandGestureMaterialPath(): LiveData<String>

    /**
     * Observers receive the filter params through LiveData instead of a direct return value.
     */
    fun getFilterByEffectId(effectId: String): LiveData<CameraFilterEffectParams>

    fun isEffectsSupport(effectId: String): Boolean

    fun getHandGestureRpn(): String

    fun getHandGestureRcnn(): String

    /**
     * The two overloads differ only in their host, an activity or a fragment.
     */
    fun getCameraEffectsController(effectsSelectView: EffectsSelectView,
                                   mViewModelFactory: ViewModelProvider.Factory,
                                   fragmentActivity: FragmentActivity): CameraEffectsController

    fun getCameraEffectsController(effectsSelectView: EffectsSelectView,
                                   mViewModelFactory: ViewModelProvider.Factory,
                                   fragment: Fragment): CameraEffectsController
}
