/*
 * Shows an effect's reminder as a centered vertical stack of a main title, a subtitle and an icon,
 * and starts hidden. show first checks the reminder, then on the view's message queue fills or
 * hides each child and sizes the icon. It then either pins alpha at 1 or runs mShowAnimation to
 * fade in, hold and fade out. The animator is built by reinitHoldingTime and rebuilt only when the
 * hold time changes. Its end listener and hide both set the view GONE and clear mIsShowing, which
 * is what isShowing reports.
 */
package com.velsazo.mixv.effects.widget.effectselectview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velsazo.mixv.base.extension.dip2px
import com.velsazo.mixv.effects.R
import com.velsazo.mixv.effects.entities.EffectsEntity

import timber.log.Timber

class EffectsTitleView @JvmOverloads
constructor(context: Context,
            attributeSet: AttributeSet? = null,
            defStyleAttr: Int = 0)
    : LinearLayout(context, attributeSet, defStyleAttr) {

    private val mMainTitleView: TextView

    private val mSubTitleView: TextView

    private val mReminderImageView: ImageView

    private var mIsShowing = false

    private lateinit var mShowAnimation: ValueAnimator

    // Hold time in ms that the current mShowAnimation was built for; show compares against it to
    // decide whether to rebuild the animator.
    private var mHoldingTime = ANIMATION_KEEP_DURATION

    init {
        orientation = VERTICAL

        gravity = Gravity.CENTER

        mMainTitleView = TextView(context)
        mMainTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, MAIN_TITLE_TEXT_SIZE)
        mMainTitleView.setTextColor(MAIN_TITLE_TEXT_COLOR)
        mMainTitleView.gravity = Gravity.CENTER

        mSubTitleView = TextView(context)
        mSubTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SUB_TITLE_TEXT_SIZE)
        mSubTitleView.setTextColor(SUB_TITLE_TEXT_COLOR)
        mSubTitleView.gravity = Gravity.CENTER

        addView(mMainTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        addView(mSubTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                .apply {
                    topMargin = context.dip2px(TITLE_MARGIN)
                })

        mReminderImageView = ImageView(context)
        addView(mReminderImageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = context.dip2px(REMINDER_ICO_MARGIN)
        })

        // Builds the first animator with the default 400 ms hold, so mShowAnimation is initialized
        // before any call to show.
        reinitHoldingTime(mHoldingTime)

        visibility = View.GONE
    }

    fun show(reminder: EffectsEntity.Reminder?, hasViewFinder: Boolean) {

        // A missing reminder, or one with no first line, no second line, no icon URL and no icon
        // resource, hides the view instead.
        if (reminder == null
                || (reminder.firstLineRes == 0
                        && reminder.secondLineRes == 0
                        && TextUtils.isEmpty(reminder.ico)
                        && reminder.iconResId == 0)) {

            hide()

            return
        }

        // The work is posted to the view's queue, so it runs on the UI thread in call order
        // relative to hide, which is also posted.
        post {
            if (reminder.firstLineRes != 0) {
                mMainTitleView.visibility = View.VISIBLE
                mMainTitleView.setText(reminder.firstLineRes)
            } else {
                mMainTitleView.visibility = View.GONE
            }

            if (reminder.secondLineRes != 0) {
                mSubTitleView.visibility = View.VISIBLE
                mSubTitleView.setText(reminder.secondLineRes)
            } else {
                mSubTitleView.visibility = View.GONE
            }

            if (TextUtils.isEmpty(reminder.ico)
                    && reminder.iconResId == 0) {
                mReminderImageView.visibility = View.GONE
            } else {
                mReminderImageView.visibility = View.VISIBLE
                // A non-empty icon URL takes priority over iconResId.
                if (!TextUtils.isEmpty(reminder.ico)) {
                    Glide.with(mReminderImageView)
                            .load(reminder.ico)
                            .into(mReminderImageView)
                } else {
                    mReminderImageView.setImageResource(reminder.iconResId)
                }
                var layoutParams = mReminderImageView.layoutParams
                if (layoutParams == null) {
                    layoutParams = ViewGroup.LayoutParams(-2, -2)
                }
                val icoHeight = reminder.icoHeight
                val icoWidth = reminder.icoWidth

                // Missing or non-positive sizes fall back to wrap content; otherwise both sizes
                // are converted from dp with dip2px.
                if (icoHeight == null
                        || icoWidth == null
                        || icoHeight <= 0f
                        || icoWidth <= 0f) {

                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {

                    layoutParams.width = context.dip2px(icoWidth)
                    layoutParams.height = context.dip2px(icoHeight)
                }
                mReminderImageView.layoutParams = layoutParams
            }

            // Cancelling first matters because a running animator's end listener sets the view
            // GONE and clears mIsShowing, and that must happen before the lines below make the
            // view visible again.
            mShowAnimation.cancel()

            alpha = 0f
            visibility = View.VISIBLE

            // With alwaysShow the view stays at full alpha with no timer and remains until hide is
            // called.
            if (!reminder.alwaysShow) {
                // A hold time of zero or less falls back to the 400 ms default.
                val holdingTime = if (reminder.icoHoldingTime <= 0) ANIMATION_KEEP_DURATION else reminder.icoHoldingTime

                if (mHoldingTime != holdingTime) {
                    mHoldingTime = holdingTime
                    reinitHoldingTime(mHoldingTime)
                }
                mShowAnimation.start()
            } else {
                alpha = 1f
            }
            mIsShowing = true

            // Only hasViewFinder picks the background, and 0 clears any background.
            if (hasViewFinder) {
                setBackgroundResource(R.drawable.background_view_finder)
            } else {
                setBackgroundResource(0)
            }
        }
    }

    private fun reinitHoldingTime(holdingTime: Int) {
        val totalTime = holdingTime + ANIMATION_SHOW_DURATION + ANIMATION_HIDE_DURATION

        // The animated value runs from 0 to totalTime; with the default hold that is 300 + 400 +
        // 300 = 1000.
        mShowAnimation = ValueAnimator.ofInt(0, totalTime)

        // Fade in, stay fully visible for the holding time, then fade out
        mShowAnimation.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int

                // Example with a hold of 400: value 150 gives 150 / 300 = 0.5, values 300 to 700
                // give 1, and value 850 gives (1000 - 850) / 300 = 0.5.
                val alpha = if (value <= ANIMATION_SHOW_DURATION) {
                    value.toFloat() / ANIMATION_SHOW_DURATION
                } else if (value > ANIMATION_SHOW_DURATION && value <= (ANIMATION_SHOW_DURATION + holdingTime)) {
                    1.0f
                } else {
                    (totalTime - value).toFloat() / ANIMATION_HIDE_DURATION
                }
                Timber.d("alpha:$alpha")
                setAlpha(alpha)
            }
        })

        mShowAnimation.duration = totalTime.toLong()

        mShowAnimation.addListener(object : AnimatorListenerAdapter() {
            // Runs when the fade-out finishes or when the animator is cancelled, and leaves the
            // view GONE.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.GONE
                mIsShowing = false
            }
        })
    }

    // Posted like show, so it takes effect after any show queued before it.
    fun hide() {
        post {
            visibility = View.GONE
            alpha = 0f
            mIsShowing = false
        }
    }

    // Reflects the posted state, so it stays false until a queued show has actually run.
    fun isShowing(): Boolean {
        return mIsShowing
    }

    // Text sizes and margins are in dp, and durations are in ms.
    companion object {
        const val MAIN_TITLE_TEXT_SIZE = 28f

        const val MAIN_TITLE_TEXT_COLOR = Color.WHITE

        const val SUB_TITLE_TEXT_SIZE = 15f

        const val SUB_TITLE_TEXT_COLOR = Color.WHITE

        const val TITLE_MARGIN = 14f

        const val REMINDER_ICO_MARGIN = 27.5f

        const val ANIMATION_KEEP_DURATION = 400

        const val ANIMATION_HIDE_DURATION = 300

        const val ANIMATION_SHOW_DURATION = 300

        const val TAG = "EffectsTitleView"
    }
}
