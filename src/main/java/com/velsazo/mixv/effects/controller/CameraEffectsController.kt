/*
 * Drives a horizontal camera-effects picker and the overlays tied to it: a title, an AR target
 * image and a seek bar. The constructor wires an EffectsSelectAdapter to the given
 * EffectsSelectView. Effect lists are loaded through setNormalData, setARData and updateData, and
 * a label view switches between the normal and AR lists. A user pick flows through the adapter's
 * select callback, which hides overlays, rejects blocked effects and shows the title and AR
 * target. A finished download flows through the download listener, which records the target effect
 * and forwards the selection. Call the view-binding setters before any selection, because the
 * target image view is lateinit.
 */
package com.velsazo.mixv.effects.controller

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.os.Build
import android.support.annotation.IdRes
import android.support.annotation.MainThread
import android.support.annotation.UiThread
import android.support.annotation.WorkerThread
import android.support.v7.widget.LinearLayoutManager
import android.view.Display
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.editor.adapters.itemdecoration.ItemDecorationHorDivider
import com.velsazo.mixv.effects.R
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.velsazo.mixv.effects.guideview.EffectsGuideViewHolder
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSeekBar
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSelectAdapter
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSelectView
import com.velsazo.mixv.effects.widget.effectselectview.EffectsSmoothlabelView
import com.velsazo.mixv.effects.widget.effectselectview.EffectsTitleView

/**
 * Owns the adapter and the list it displays, and acts as the label view's click listener so label
 * taps swap the displayed list.
 */
@Suppress("unused", "UNUSED_PARAMETER")
class CameraEffectsController(val effectsSelectView: EffectsSelectView) : EffectsSmoothlabelView.Clicklisenter {
    var effectsSelectListener: EffectsSelectAdapter.EffectsSelectListener? = null
    var effectsClickListener: EffectsSelectAdapter.EffectsClickListener? = null
    var effectsTitleView: EffectsTitleView? = null
    var effectsGuideViewHolder: EffectsGuideViewHolder? = null
    var effectsSeekBar: EffectsSeekBar? = null
    /**
     * Must be bound through setEffectTargetViewId before showTarget, hideTarget, hideTitle or any
     * selection runs; otherwise Kotlin throws on first access.
     */
    private lateinit var effectsTargetView: ImageView
    /**
     * Only the download-complete callback assigns this; selection compares against it to skip
     * re-showing the title, and seek bar events report it as their effect.
     */
    private var mTargetEffectEntity: EffectsEntity? = null
    /**
     * Last index accepted by the select callback; the adapter is refreshed only when a new pick
     * differs from it.
     */
    private var targetEffectIndex: Int = 0
    private val mAdapter: EffectsSelectAdapter

    /**
     * The list the adapter actually renders; updateData refills it in place, so the adapter's
     * reference stays valid.
     */
    private val mEffectsList = ArrayList<EffectsEntity>()
    private val mEffectsARList = ArrayList<EffectsEntity>()
    private val mEffectsNormalList = ArrayList<EffectsEntity>()

    private val mLabelList = ArrayList<String>()
    /**
     * 0 means the normal list is showing and 1 the AR list; it is also passed to the adapter with
     * the data.
     */
    private var mCurrentPosition: Int
    var mEffectsSmoothlabelView: EffectsSmoothlabelView? = null

    private var mRotationType: Int
    /**
     * Screen rotation in degrees; 0 and 180 count as portrait and any other value as landscape
     * when placing the AR target.
     */
    private var mScreenRotation: Float = 0.toFloat()

    interface OnEffectsSeekBarChangeListener {
        fun onProgressChanged(effectEntity: EffectsEntity?, seekBar: EffectsSeekBar, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: EffectsSeekBar)

        fun onStopTrackingTouch(seekBar: EffectsSeekBar)
    }

    interface OnEffectsDownloadListener {
        fun onSystemLimit(message: String)
        fun onEffectsDownloadComplete(effectsEntity: EffectsEntity)
    }

    private val mOnEffectsDownloadListener: OnEffectsDownloadListener

    /**
     * The layout manager, divider and adapter are set up before the download listener is handed to
     * the view, so a download callback always finds the adapter ready.
     */
    init {
        mCurrentPosition = 0
        mRotationType = Surface.ROTATION_90
        effectsSelectView.mCameraEffectsController = this
        effectsSelectView.layoutManager = LinearLayoutManager(effectsSelectView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        effectsSelectView.addItemDecoration(
                ItemDecorationHorDivider(effectsSelectView.context, R.dimen.effects_list_margin_horizontal, 0, R.dimen.effects_list_margin_horizontal))

        mAdapter = EffectsSelectAdapter().apply { setData(mEffectsList, mCurrentPosition) }
        // Returning false tells the adapter the pick was refused, for coming-soon effects or an
        // API level below the effect's minimum, after all overlays have already been hidden.
        mAdapter.effectsSelectListener = (object : EffectsSelectAdapter.EffectsSelectListener {
            override fun onEffectsSelect(index: Int, effectsEntity: EffectsEntity): Boolean {
                hideTitle()
                effectsGuideViewHolder?.hide()
                hideSeekBar()


                if (effectsEntity.isComingSoon) {
                    effectsEntity.status = 2
                    handlerComingSoon(effectsEntity)
                    return false
                }
                if (effectsEntity.systemLimit != null && Build.VERSION.SDK_INT < effectsEntity.systemLimit!!.minApiLevel) {
                    effectsEntity.status = 2
                    effectsSelectView.notifySystemLimit(effectsSelectView.context.getString(R.string.effects_api_limit_toast))
                    return false
                }
                // The title and AR target are shown only when the picked id differs from the last
                // downloaded target, so re-picking the current effect leaves them hidden.
                if (mTargetEffectEntity == null || mTargetEffectEntity!!.id != effectsEntity.id) {
                    showTitle(effectsEntity.reminder, effectsEntity.hasViewFinder)
                    effectsEntity.ar?.let {
                        showTarget(it)
                    }
                }

                effectsSelectView.checkEffects(effectsEntity)
                if (this@CameraEffectsController.targetEffectIndex != index) {
                    mAdapter.notifyDataSetChanged()
                    this@CameraEffectsController.targetEffectIndex = index
                }

                return true
            }

            override fun onSystemLimit(message: String) {}
        })
        mAdapter.effectsClickListener = (object : EffectsSelectAdapter.EffectsClickListener {
            override fun onClick(index: Int, effectsEntity: EffectsEntity) {
                effectsClickListener?.onClick(index, effectsEntity)
            }
        })
        effectsSelectView.adapter = mAdapter
        // Relays system-limit messages to the public select listener and finishes a selection once
        // its effect has downloaded.
        mOnEffectsDownloadListener = object : OnEffectsDownloadListener {
            override fun onSystemLimit(message: String) {
                effectsSelectListener?.onSystemLimit(message)
            }

            @WorkerThread
            override fun onEffectsDownloadComplete(effectsEntity: EffectsEntity) {
                val index = mEffectsList.indexOf(effectsEntity)
                // Acts only if the downloaded effect is still the adapter's selected row; a
                // download for an effect the user has moved away from is ignored.
                if (index >= 0 && index == mAdapter.selectIndex) {
                    mTargetEffectEntity = effectsEntity
                    if (effectsEntity.isNeedPercent) {
                        showSeekBar(effectsEntity.percent)
                    }
                    effectsSelectListener?.onEffectsSelect(index, effectsEntity)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        effectsSelectView.mOnEffectsDownloadListener = mOnEffectsDownloadListener
    }

    @UiThread
    private fun handlerComingSoon(effectsEntity: EffectsEntity) {
        // The toast is skipped when there is no reminder or its resource id is 0.
        effectsEntity.reminder?.let {
            if (it.comingSoonToastRes != 0) {
                ToastCompat.showShort(effectsSelectView.context, it.comingSoonToastRes)
            }
        }
    }

    /**
     * Any position other than the current one toggles between the two lists, so this assumes
     * exactly two labels.
     */
    override fun onlabelclick(position: Int) {
        if (mCurrentPosition == position) {
            return
        }
        if (mCurrentPosition == 0) {
            mCurrentPosition = 1
            updateData(mEffectsARList)

        } else {
            mCurrentPosition = 0
            updateData(mEffectsNormalList)
        }
    }

    /**
     * Labels are added and the label view initialised only when the AR list is non-empty;
     * mEffectsSmoothlabelView must be set first or the non-null assertion throws.
     */
    internal fun setARData(effectsList: ArrayList<EffectsEntity>) {
        mEffectsARList.clear()
        mEffectsARList.addAll(effectsList)
        if (mEffectsARList.size != 0) {
            mLabelList.add("\u666e\u901aAR")
            mLabelList.add("ARCore")
            mEffectsSmoothlabelView!!.initData(mLabelList)
        }

    }

    fun hasARdata(): Boolean {
        return mEffectsARList.size != 0
    }

    internal fun setNormalData(effectsList: ArrayList<EffectsEntity>) {
        mEffectsNormalList.clear()
        mEffectsNormalList.addAll(effectsList)
    }

    /**
     * The inserted entry shifts every input effect down by one, so input item 0 becomes adapter
     * index 1.
     */
    internal fun updateData(effectsList: ArrayList<EffectsEntity>) {
        mEffectsList.clear()
        // The first item always means "no effect".
        mEffectsList.add(EffectsEntity(nameRes = R.string.effects_select_none, status = 2,
                ar = EffectsEntity.ArEntity("", "", "")))
        mEffectsList.addAll(effectsList)
        mAdapter.setData(mEffectsList, mCurrentPosition)
        mAdapter.notifyDataSetChanged()
    }


    /**
     * Detaches the controller's listeners from the view, adapter and seek bar; the controller
     * should not be used afterwards.
     */
    fun release() {
        effectsSelectView.mOnEffectsDownloadListener = null
        mAdapter.effectsSelectListener = null
        effectsSelectListener = null
        effectsClickListener = null
        effectsSeekBar?.removeAllOnSeekBarChangeListener()
    }

    fun setTitleViewId(rootView: View, @IdRes viewId: Int) {
        effectsTitleView = rootView.findViewById(viewId)
    }

    /**
     * Registers this controller as the label click listener, which routes taps into onlabelclick.
     */
    fun setSmoothlabelView(labelView: EffectsSmoothlabelView) {
        this.mEffectsSmoothlabelView = labelView
        this.mEffectsSmoothlabelView!!.setOnlabelClicklisenter(this)
    }

    fun setEffectsSeekBarId(rootView: View, @IdRes viewId: Int) {
        effectsSeekBar = rootView.findViewById(viewId)
    }

    fun setEffectTargetViewId(rootView: View, @IdRes viewId: Int) {
        effectsTargetView = rootView.findViewById(viewId)
    }

    fun showTitle(reminder: EffectsEntity.Reminder?, hasViewFinder: Boolean) {
        effectsTitleView?.show(reminder, hasViewFinder)
    }

    /**
     * Reports false when no title view has been bound.
     */
    fun isTitleShowing(): Boolean {
        effectsTitleView?.let {
            return it.isShowing()
        }
        return false
    }

    @MainThread
    fun showTarget(arEntity: EffectsEntity.ArEntity) {
        // Both orientations must define a target; if either is missing, or the current one has no
        // image, the target view is hidden instead.
        if (arEntity.horizontalArTarget == null || arEntity.verticalArTarget == null) {
            hideTarget()
            return
        }
        val arTarget = getCurrentOrientationArTarget(arEntity)
        if (arTarget == null || arTarget.arTargetImgRes == null) {
            hideTarget()
            return
        }
        effectsTargetView.setImageResource(arTarget.arTargetImgRes!!)
        setArTargetPosition(arTarget)
        effectsTargetView.visibility = View.VISIBLE
    }

    /**
     * Target fields are fractions of the real screen size. In portrait on a 1080×1920 screen, X
     * 0.1, Y 0.2, width 0.5 and height 0.3 give left margin 108, top margin 384, width 540 and
     * height 576.
     */
    fun setArTargetPosition(arTarget: EffectsEntity.ArEntity.ArTarget) {
        if (arTarget.arTargetImgRes != null) {
            effectsTargetView.setImageResource(arTarget.arTargetImgRes!!)
        }
        val manager = effectsTargetView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val outPoint = Point()
        // The real size includes system bars, which getSize may exclude; if the reflective call
        // fails, getSize is used instead.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(outPoint)
        } else if (Build.VERSION.SDK_INT >= 15) {
            try {
                Display::class.java.getMethod("getRealSize").invoke(display, outPoint)
            } catch (e: Exception) {
                display.getSize(outPoint)
            }
        }
        val lp = effectsTargetView.layoutParams as ViewGroup.MarginLayoutParams
        var height: Int
        var width: Int
        if (0f == mScreenRotation || 180f == mScreenRotation) {
            lp.topMargin = (outPoint.y.toFloat() * (arTarget.arTargetY ?: 0f)).toInt()
            lp.leftMargin = (outPoint.x.toFloat() * (arTarget.arTargetX ?: 0f)).toInt()
            height = ((arTarget.arTargetHeight ?: 0f) * outPoint.y).toInt()
            width = ((arTarget.arTargetWidth ?: 0f) * outPoint.x).toInt()
            effectsTargetView.rotation = 0f
        } else {
            // In landscape the target's axes are swapped, so it is placed by the center of the rotated area.
            height = ((arTarget.arTargetHeight ?: 0f) * outPoint.x).toInt()
            width = ((arTarget.arTargetWidth ?: 0f) * outPoint.y).toInt()
            val divYf = arTarget.arTargetY ?: 0f
            val divXf = arTarget.arTargetX ?: 0f
            // At 90° with the same numbers, height = 0.3×1080 = 324 and width = 0.5×1920 = 960,
            // and the rect is (540, 192, 864, 1152) with centre (702, 672).
            val centerRect: RectF = if (90f == mScreenRotation) {
                effectsTargetView.rotation = 90f
                RectF((1 - divYf) * outPoint.x - height, divXf * outPoint.y, (1 - divYf) * outPoint.x, divXf * outPoint.y + width)
            } else {
                effectsTargetView.rotation = 270f
                RectF(divYf * outPoint.x, divXf * outPoint.y, divYf * outPoint.x + height, divXf * outPoint.y + width)
            }

            // Centring the unrotated view on the rect, here 702−480 = 222 and 672−162 = 510, makes
            // the rotated image fill the rect.
            lp.leftMargin = (centerRect.centerX() - width / 2).toInt()
            lp.topMargin = (centerRect.centerY() - height / 2).toInt()
        }
        lp.height = height
        lp.width = width

        effectsTargetView.layoutParams = lp
    }

    /**
     * Portrait rotations use the vertical target and all others the horizontal one.
     */
    fun getCurrentOrientationArTarget(arEntity: EffectsEntity.ArEntity): EffectsEntity.ArEntity.ArTarget? {
        return if (0f == mScreenRotation || 180f == mScreenRotation) {
            arEntity.verticalArTarget
        } else {
            arEntity.horizontalArTarget
        }
    }

    internal fun hideTarget() {
        effectsTargetView.visibility = View.GONE
    }

    /**
     * The AR target is hidden along with the title, since both belong to the current pick.
     */
    fun hideTitle() {
        effectsTitleView?.hide()
        hideTarget()
    }

    private fun showSeekBar(progress: Int) {
        effectsSeekBar?.show(progress)
    }

    fun hideSeekBar() {
        effectsSeekBar?.hide()
    }

    /**
     * Each call adds another listener rather than replacing one; all are removed only in release.
     * Nothing is registered if the seek bar has not been bound yet.
     */
    fun setOnEffectSeekBarChangedListenr(onEffectsSeekBarChangeListener: OnEffectsSeekBarChangeListener) {
        effectsSeekBar?.addOnSeekBarChangeListener(object : EffectsSeekBar.OnEffectsSeekBarChangeListener {
            override fun onProgressChanged(seekBar: EffectsSeekBar, progress: Int, fromUser: Boolean) {
                onEffectsSeekBarChangeListener.onProgressChanged(mTargetEffectEntity, seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: EffectsSeekBar) {
                onEffectsSeekBarChangeListener.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: EffectsSeekBar) {
                onEffectsSeekBarChangeListener.onStopTrackingTouch(seekBar)
            }
        })
    }

    /**
     * Stores the rotation type and asks the adapter to react; the AR target position depends on
     * setRotation instead.
     */
    fun onScreenRotation(rotationType: Int) {
        mRotationType = rotationType
        mAdapter.onScreenRotation()
    }

    fun setRotation(screenRotation: Float) {
        mScreenRotation = screenRotation
    }

    /**
     * The result comes from the adapter's own lookup; this controller does not change its state
     * here.
     */
    fun selectEffectsById(effectsId: String): Boolean {
        return mAdapter.selectEffectsById(effectsId)
    }

    /**
     * Scans the whole list, so if ids repeat, the last match wins.
     */
    fun findItemViewById(effectId: String): View? {
        var index = -1
        for ((i, effectsEntity) in mEffectsList.withIndex()) {
            if (effectsEntity.id == effectId) {
                index = i
            }
        }
        return if (index >= 0) {
            // The layout manager returns null for positions not currently laid out, so an
            // off-screen effect yields null even when the id matches.
            effectsSelectView.layoutManager.findViewByPosition(index)
        } else null
    }
}
