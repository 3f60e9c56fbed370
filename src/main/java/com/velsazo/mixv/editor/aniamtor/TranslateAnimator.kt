/*
 * Slides a group of views between their rest position and an offset of (translateX, translateY) by
 * scaling that offset with an animated 0-to-1 fraction. start(reverse) sets the direction and
 * cancels any run already in progress. On end or cancel, the views snap to that direction's
 * endpoint. When the observed lifecycle is destroyed, the animator drops its listeners and stops.
 */
package com.velsazo.mixv.editor.aniamtor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.view.View

class TranslateAnimator(var translateX: Float, var translateY: Float, vararg views: View) :
    ValueAnimator(), LifecycleObserver {

    var reversed: Boolean = false
    var views: Array<out View> = views

    private fun resetTranslate() {
        for (view in views) {
            view.translationX = 0f
            view.translationY = 0f
        }
    }

    init {
        setFloatValues(0f, 1f)

        addUpdateListener { animation ->
            val percent = animation.animatedValue as? Float ?: 0f
            translate(percent)
        }

        // Snap the views to the final position of the current direction when the animation stops.
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                translate(if (reversed) 0f else 1f)
            }

            override fun onAnimationCancel(animation: Animator?) {
                translate(if (reversed) 0f else 1f)
            }
        })
    }

    private fun translate(percent: Float) {
        for (view in views) {
            // At fraction 0.5 with translateX 100, each view sits at translationX 50.
            view.translationX = percent * translateX
            view.translationY = percent * translateY
        }
    }

    fun start(reverse: Boolean) {
        if (isRunning || isStarted) {
            // Cancelling fires the snap listener while reversed still holds the previous
            // direction, so the views jump to the old endpoint before the new run begins.
            cancel()
        }
        if (reverse) {
            setFloatValues(1f, 0f)
        } else {
            setFloatValues(0f, 1f)
        }
        reversed = reverse
        super.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Listeners are removed first, so the cancel below neither snaps nor moves the views.
        removeAllListeners()
        removeAllUpdateListeners()
        cancel()
    }
}
