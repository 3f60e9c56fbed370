/*
 * Animates views on the camera recording screen: it slides views vertically with ViewCompat
 * property animators, and it cross-fades one group of views out and another group in. The
 * cross-fade reuses two ValueAnimators, which an AnimatorSet chains so that fade-out runs first.
 * Each switch removes the animators' listeners and attaches new ones, so the animators act only on
 * that call's view arrays. Each view's progress is kept in its camera_view_animation_status tag,
 * and the update listeners read that tag to skip views that are already at their end state.
 */
package com.velsazo.mixv.camera.controller

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPropertyAnimatorCompat
import android.view.View
import android.widget.ImageView
import com.velsazo.mixv.camera.R
import timber.log.Timber

class CameraRecordUIController(val context: Context) {

    /**
     * Status codes stored in each view's camera_view_animation_status tag; a view with no tag
     * counts as DEFAULT.
     */
    companion object {
        const val VIEW_ANIMATION_STATUS_DEFAULT = 0
        const val VIEW_ANIMATION_STATUS_FADING_OUT = 1
        const val VIEW_ANIMATION_STATUS_FADE_OUT_END = 2
        const val VIEW_ANIMATION_STATUS_FADING_IN = 3
        const val VIEW_ANIMATION_STATUS_FADE_IN_END = 4
    }

    /**
     * Created lazily once and shared by every switch, so its listeners are replaced on each call;
     * it runs from 1 to 0 with the default ValueAnimator duration.
     */
    private val mFadeOutAni: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1f, 0f)
    }

    private val mFadeInAni: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f)
    }

    private var mSlideOutAni: ViewPropertyAnimatorCompat? = null
    private var mSlideInAni: ViewPropertyAnimatorCompat? = null

    /**
     * A fresh set is built on each switch, after any running one is cancelled.
     */
    private var mFadeAnimatorSet: AnimatorSet? = null

    /**
     * translationY is absolute, not cumulative, so repeated calls land at the same offset; e.g.
     * viewsHeight 120 animates to -120f over 300 ms.
     */
    fun slideOutToTop(view: View, viewsHeight: Int) {

        ViewCompat.animate(view).translationY(-1 * viewsHeight.toFloat())
                .setDuration(300)
                .start()
    }

    /**
     * Returns the view to its layout position from whatever offset it has.
     */
    fun slideInFromTop(view: View, viewsHeight: Int) {

        ViewCompat.animate(view).translationY(0f)
                .setDuration(300)
                .start()
    }

    /**
     * 透明化并耗尽一些view, 然后恢复一些view到原始透明度
     */
    fun switchVisibilityByFade(hideViews: Array<View?>, showViews: Array<View?>) {

        // The previous run's cancel listeners are still attached at this point, so cancelling lets
        // them snap that run's views to their end states before the listeners are swapped.
        if (mFadeAnimatorSet == null) {
            mFadeAnimatorSet = AnimatorSet()
        } else {
            mFadeAnimatorSet!!.cancel()
            mFadeOutAni.cancel()
            mFadeInAni.cancel()
            mFadeAnimatorSet = AnimatorSet()
        }
        // Without this, closures from earlier calls would keep driving their old view arrays on
        // every frame.
        mFadeOutAni.removeAllUpdateListeners()
        mFadeOutAni.removeAllListeners()

        mFadeInAni.removeAllUpdateListeners()
        mFadeInAni.removeAllListeners()

        mFadeOutAni.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            hideViews.forEach {

                // A missing tag falls back to DEFAULT, and so does a null entry in the array.
                var currentStatus = it?.getTag(R.id.camera_view_animation_status) as Int?
                if (null == currentStatus) {
                    currentStatus = VIEW_ANIMATION_STATUS_DEFAULT
                }
                Timber.tag("vasdakjsd").d("1 view$it, status:$currentStatus")
                // Views already marked FADE_OUT_END are left alone; ImageViews fade only their
                // drawable through imageAlpha on a 0–255 scale, e.g. value 0.5 gives 127.
                if (currentStatus != VIEW_ANIMATION_STATUS_FADE_OUT_END) {

                    if (it is ImageView) {
                        it.imageAlpha = (value * 255).toInt()
                    } else {
                        it?.alpha = value
                    }
                }
            }
        }
        mFadeOutAni.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // End and cancel both force the final state, so even an interrupted fade-out leaves
            // its views transparent, GONE and tagged FADE_OUT_END.
            override fun onAnimationEnd(animation: Animator?) {
                hideViews.forEach {
                    Timber.tag("vasdakjsd").d("2 view$it ,mFadeOutAni onAnimationEnd")
                    it?.setTag(R.id.camera_view_animation_status, VIEW_ANIMATION_STATUS_FADE_OUT_END)
                    if (it is ImageView) {
                        it.imageAlpha = (0)
                    } else {
                        it?.alpha = (0f)
                    }
                    it?.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                hideViews.forEach {
                    Timber.tag("vasdakjsd").d("3 view$it ,mFadeOutAni onAnimationCancel")
                    it?.setTag(R.id.camera_view_animation_status, VIEW_ANIMATION_STATUS_FADE_OUT_END)
                    if (it is ImageView) {
                        it.imageAlpha = (0)
                    } else {
                        it?.alpha = (0f)
                    }
                    it?.visibility = View.GONE
                }
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

        //显示要显示的
        showViews.forEach { it?.visibility = View.VISIBLE }
        // Shown views are made VISIBLE before fade-out runs, so they keep their current alpha
        // until this listener starts driving them up from 0.
        mFadeInAni.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            showViews.forEach {

                var currentStatus = it?.getTag(R.id.camera_view_animation_status) as Int?
                if (null == currentStatus) {
                    currentStatus = VIEW_ANIMATION_STATUS_DEFAULT
                }
                Timber.tag("vasdakjsd").d("4 view$it, status:$currentStatus")
                // A view already tagged FADE_IN_END from an earlier run is skipped and keeps full
                // opacity.
                if (currentStatus != VIEW_ANIMATION_STATUS_FADE_IN_END) {
                    if (it is ImageView) {
                        it.imageAlpha = (value * 255).toInt()
                    } else {
                        it?.alpha = (value)
                    }
                }
            }
        }
        mFadeInAni.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // Forces full opacity and records FADE_IN_END; visibility is not touched here because
            // it was set before the set started.
            override fun onAnimationEnd(animation: Animator?) {
                showViews.forEach {
                    Timber.tag("vasdakjsd").d("5 view$it ,mFadeInAni onAnimationEnd")
                    if (it is ImageView) {
                        it.imageAlpha = 255
                    } else {
                        it?.alpha = 1f
                    }
                    it?.setTag(R.id.camera_view_animation_status, VIEW_ANIMATION_STATUS_FADE_IN_END)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                showViews.forEach {
                    Timber.tag("vasdakjsd").d("6 view$it ,mFadeInAni onAnimationCancel")
                    if (it is ImageView) {
                        it.imageAlpha = (255)
                    } else {
                        it?.alpha = (1f)
                    }
                    it?.setTag(R.id.camera_view_animation_status, VIEW_ANIMATION_STATUS_FADE_IN_END)
                }
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        // Fade-in starts only once fade-out has finished.
        mFadeAnimatorSet?.playSequentially(mFadeOutAni, mFadeInAni)
        mFadeAnimatorSet?.start()
    }

    /**
     * The current listeners stay attached, so cancelling here also snaps the views to their end
     * states.
     */
    fun release() {
        mFadeAnimatorSet?.cancel()
        mFadeOutAni.cancel()
        mFadeInAni.cancel()
    }
}
