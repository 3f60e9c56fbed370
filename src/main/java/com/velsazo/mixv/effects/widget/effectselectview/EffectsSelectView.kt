/*
 * Binds a CameraEffectsSelectViewModel to a CameraEffectsController from inside a RecyclerView.
 * Either init overload fetches the view model, scoped to a fragment or an activity, and observes
 * its two lists. Each non-null normal effects list goes to setNormalData and then updateData, and
 * each non-null AR list goes to setARData. mCameraEffectsController must be assigned before init,
 * and init must run before checkEffects.
 */
package com.velsazo.mixv.effects.widget.effectselectview

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import com.velsazo.mixv.effects.controller.CameraEffectsController
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.velsazo.mixv.effects.viewmodels.CameraEffectsSelectViewModel

class EffectsSelectView @JvmOverloads constructor(context: Context,
                                                  attributeSet: AttributeSet? = null,
                                                  defStyleAttr: Int = 0)
    : RecyclerView(context, attributeSet, defStyleAttr) {

    /**
     * Must be assigned before init's observers receive a value, otherwise the lateinit access
     * throws.
     */
    lateinit var mCameraEffectsController: CameraEffectsController

    private lateinit var mCameraEffectsSelectViewModel: CameraEffectsSelectViewModel

    /**
     * Optional: checkEffects hands it to the view model even when it is null, and
     * notifySystemLimit does nothing while it is null.
     */
    var mOnEffectsDownloadListener: CameraEffectsController.OnEffectsDownloadListener? = null

    internal fun init(mViewModelFactory: ViewModelProvider.Factory, fragment: Fragment) {
        // The view model is scoped to this fragment, so later calls with the same fragment get the
        // same instance.
        mCameraEffectsSelectViewModel = ViewModelProviders.of(fragment, mViewModelFactory).get(CameraEffectsSelectViewModel::class.java)

        mCameraEffectsSelectViewModel.effectsList.observe(fragment, Observer {
            // Null emissions are skipped, so the controller is never given a null list.
            it ?: return@Observer
            mCameraEffectsController.setNormalData(it)
            mCameraEffectsController.updateData(it)
        })

        mCameraEffectsSelectViewModel.arCoreEffectsList.observe(fragment, Observer {
            it ?: return@Observer
            mCameraEffectsController.setARData(it)
        })
    }

    /**
     * Same wiring as the fragment overload, but the view model and both observers are tied to the
     * activity's scope and lifecycle.
     */
    internal fun init(mViewModelFactory: ViewModelProvider.Factory,  fragmentActivity: FragmentActivity) {
        mCameraEffectsSelectViewModel = ViewModelProviders.of(fragmentActivity, mViewModelFactory).get(CameraEffectsSelectViewModel::class.java)

        mCameraEffectsSelectViewModel.effectsList.observe(fragmentActivity, Observer {
            it ?: return@Observer
            mCameraEffectsController.setNormalData(it)
            mCameraEffectsController.updateData(it)
        })

        mCameraEffectsSelectViewModel.arCoreEffectsList.observe(fragmentActivity, Observer {
            it ?: return@Observer
            mCameraEffectsController.setARData(it)
        })
    }

    internal fun checkEffects(effectsEntity: EffectsEntity) {
        mCameraEffectsSelectViewModel.checkEffects(effectsEntity, mOnEffectsDownloadListener)
    }

    internal fun notifySystemLimit(message: String) {
        mOnEffectsDownloadListener?.onSystemLimit(message)
    }
}
