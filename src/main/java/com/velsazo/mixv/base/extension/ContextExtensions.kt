package com.velsazo.mixv.base.extension

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/**
 * dp to px, rounded: 5dp at density 3 gives 15.
 */
fun Context.dip2px(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/**
 * Int overload for whole dp values. It rounds the same way as the Float one.
 */
fun Context.dip2px(dpValue: Int): Int = dip2px(dpValue.toFloat())

/**
 * The whole display in pixels, system bars included.
 */
fun Context.getDisplayRealSize(): Point {
    val point = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
    return point
}
