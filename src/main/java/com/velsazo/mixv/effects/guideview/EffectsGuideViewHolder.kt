/*
 * Base for effect guide overlays. The constructor inflates the subclass's layout, passes it to
 * initViews and keeps it as view. Rotation input arrives through onScreenRotation and setRotation.
 * Only setRotation notifies the subclass, through onScreenRotate.
 */
package com.velsazo.mixv.effects.guideview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import timber.log.Timber

abstract class EffectsGuideViewHolder(context: Context) {

    val view: View

    init {
        // The string is the standard layout inflater service name.
        val layoutInflater = context.getSystemService("layout_inflater") as LayoutInflater?
        @Suppress("DEPRECATION")
        val view = layoutInflater!!.inflate(getViewLayoutId(), null)
        // getViewLayoutId and initViews run from the base constructor, before subclass fields and
        // the rotation fields below are initialised.
        initViews(view)
        this.view = view
    }

    protected var rotationType: Int = 1

    protected var screenRotation: Float = 0.0f

    protected var lastScreenRotation: Float = 0.0f

    abstract fun onRecordStart()

    abstract fun onRecordEnd()

    abstract fun hide()

    abstract fun show()

    abstract fun onGuideStart()

    internal abstract fun reInit()

    internal abstract fun initViews(view: View)

    internal abstract fun getViewLayoutId(): Int

    abstract fun onEffectStatusChange(key: String, value: String)

    abstract fun getGuideViewLayoutParams(): ViewGroup.MarginLayoutParams

    internal abstract fun onScreenRotate()

    fun onScreenRotation(rotationType: Int) {
        // Only stores the value. onScreenRotate is not called.
        this.rotationType = rotationType
        Timber.d("onScreenRotation rotationType: $rotationType")
    }

    fun setRotation(screenRotation: Float) {
        // Stored before onScreenRotate so the subclass reads the new angle.
        this.screenRotation = screenRotation
        onScreenRotate()
        Timber.d("setRotation screenRotation: $screenRotation")
    }


}
