/*
 * Gives a view a rounded-rectangle outline sized from the part of it that is visible on screen.
 */
package com.velsazo.mixv.effects.widget

import android.annotation.TargetApi
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

@TargetApi(21)
class RoundRectViewOutlineProvider(private val mRadius: Float) : ViewOutlineProvider() {
    private val mRect = Rect()

    override fun getOutline(view: View?, outline: Outline?) {
        // With a null view, mRect keeps the bounds from the previous call.
        view?.getGlobalVisibleRect(mRect)
        // Moves the visible bounds to the origin. For example, a visible rect from (10,20) to
        // (110,70) gives (0,0,100,50).
        val rect = Rect(0, 0, mRect.right - mRect.left - 0, mRect.bottom - mRect.top - 0)
        outline?.setRoundRect(rect, mRadius)
    }

}
