/*
 * Builds a vertically centered hint with an icon above a white message, which can either stay
 * fully shown or flash briefly. The init block chains three animators into one sequential set:
 * fade in, hold, then fade out. The fade-in and fade-out animators write the view's alpha, and the
 * end of the fade-out sets the view GONE. Both show and hide cancel the set first, so a new call
 * replaces any running sequence instead of overlapping it.
 */
package com.velsazo.mixv.camera.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.velsazo.mixv.base.extension.dip2px
import com.velsazo.mixv.camera.R

class CameraHintView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attributeSet, defStyleAttr) {
    companion object {
        const val ANIMATOR_DURATION = 300L
        /**
         * The hold step between the fades, so one flash lasts 300 + 1000 + 300 = 1600 ms.
         */
        const val ANIMATOR_SHOWING_DURATION = 1000L
        /**
         * Interpreted as sp, so it scales with the user's font size setting.
         */
        const val MESSAGE_TEXT_SIZE = 14.5f
        /**
         * Used as the message's top margin, converted with dip2px.
         */
        const val ICO_TOP_MARGIN = 10f
    }

    private val mAnimatorHide = ValueAnimator.ofFloat(1f, 0f)
    private val mAnimatorShow = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Owns the ordered sequence; the single-value animators are driven only through it.
     */
    private val mAnimatorSetMove = AnimatorSet()
    private val mHintMessageView: TextView
    private val mHintIcoView: ImageView

    init {
        mAnimatorShow.duration = ANIMATOR_DURATION
        mAnimatorHide.duration = ANIMATOR_DURATION
        // fade in, stay visible, then fade out
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATOR_SHOWING_DURATION
            mAnimatorSetMove.playSequentially(mAnimatorShow, this, mAnimatorHide)
        }

        mAnimatorShow.addUpdateListener {
            this.alpha = it.animatedValue as Float
        }
        mAnimatorHide.addUpdateListener {
            this.alpha = it.animatedValue as Float
        }
        mAnimatorHide.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // After the fade-out ends, the view is set GONE as well as transparent, so it stops
            // taking layout space.
            override fun onAnimationEnd(animation: Animator?) {
                this@CameraHintView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })

        orientation = VERTICAL
        gravity = Gravity.CENTER
        mHintMessageView = TextView(context).apply {
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, MESSAGE_TEXT_SIZE)
            setText(R.string.camera_switch_frame_message)
        }

        mHintIcoView = ImageView(context)
        // the margin separates the message from the icon above it
        val messageParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = context.dip2px(ICO_TOP_MARGIN)
        }
        mHintIcoView.setImageResource(R.drawable.ic_switch_frames)
        this.addView(mHintIcoView)

        // Added after the icon, so in the vertical layout the message sits below it.
        this.addView(mHintMessageView, messageParams)
    }


    /**
     * When alwaysShow is true, the hint stays opaque with no timer until hide is called. Otherwise
     * it runs the 1600 ms flash and then goes GONE.
     */
    fun show(alwaysShow: Boolean) {
        // Cancelling happens before the visibility is set, so any callback that the cancel
        // triggers cannot leave the view hidden afterwards.
        mAnimatorSetMove.cancel()
        if (!alwaysShow) {
            // Starting from alpha 0 prevents an opaque frame before the fade-in's first update.
            this.alpha = 0f
            this.visibility = View.VISIBLE
            mAnimatorSetMove.start()
        } else {
            this.alpha = 1f
            this.visibility = View.VISIBLE
        }
    }

    fun hide() {
        // Stops any flash in progress so the fade animators cannot raise the alpha again after the
        // view is hidden.
        mAnimatorSetMove.cancel()
        this.alpha = 0f
        this.visibility = View.GONE
    }
}
