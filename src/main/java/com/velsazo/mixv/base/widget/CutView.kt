/*
 * Draws a track, the selected range over it and a handle outside each edge, and keeps the edges in
 * value units of maxValue. leftTo and rightTo round and clamp one edge, push the other edge to
 * keep an accepted length, and call changed, which redraws and reports start and length as
 * fractions. onTouchEvent picks the dragged part on down, turns pixel moves into value deltas on
 * move, and signals the end on up or cancel. Touches are taken only once setMaxValue has given a
 * positive value.
 */
package com.velsazo.mixv.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A bar standing for a length of maxValue (seconds) with a selected range on it. The user drags
 * either edge or the whole range; the range stays inside the bar and its length between
 * minAcceptValue and maxAcceptValue. Listeners get the range as fractions of the whole bar.
 */
class CutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    interface OnCutRectChangeListener {
        fun onChangeStart()
        fun onChanging(start: Float, length: Float)
        fun onChangeEnd()
    }

    private val listeners = mutableListOf<OnCutRectChangeListener>()
    private var maxValue = 0f
    private var maxAcceptValue = 0f
    private var minAcceptValue = 0f
    private var presitent = 0
    private var rangeStart = 0f
    private var rangeEnd = 0f

    private val density = resources.displayMetrics.density
    private val handleWidth = 12 * density
    private val trackPaint = Paint().apply { color = Color.DKGRAY }
    private val rangePaint = Paint().apply { color = Color.argb(0x99, 0xFF, 0x40, 0x81) }
    private val handlePaint = Paint().apply { color = Color.WHITE }

    private var dragging = DRAG_NONE
    private var lastX = 0f

    fun addOnCutRectChangeListener(listener: OnCutRectChangeListener) {
        listeners.add(listener)
    }

    fun setMaxValue(maxValue: Float) {
        this.maxValue = maxValue
        invalidate()
    }

    fun setMaxAcceptValue(maxAcceptValue: Float) {
        this.maxAcceptValue = maxAcceptValue
    }

    fun setMinAcceptValue(minAcceptValue: Float) {
        this.minAcceptValue = minAcceptValue
    }

    /**
     * Number of decimals the edges are rounded to; 1 moves them in tenths.
     */
    fun setPresitent(presitent: Int) {
        this.presitent = presitent
    }

    /**
     * Moves the left edge to value; with keepAccepted the right edge follows where the length
     * would leave the accepted lengths.
     */
    fun leftTo(value: Float, notify: Boolean, keepAccepted: Boolean) {
        rangeStart = round(value).coerceIn(0f, maxValue)
        if (keepAccepted) {
            // With keepAccepted the end is held between start plus the minimum and start plus the
            // maximum accepted length, both capped at maxValue; with max 60 and accepted 5..30,
            // start 20 with end 58 pulls the end to 50, while start 40 with end 45 keeps 45.
            rangeEnd = rangeEnd.coerceIn(Math.min(maxValue, rangeStart + minAcceptValue), Math.min(maxValue, rangeStart + maxAcceptLength()))
        }
        if (rangeEnd < rangeStart) rangeEnd = rangeStart
        changed(notify)
    }

    /**
     * Moves the right edge to value; with keepAccepted the left edge follows where the length
     * would leave the accepted lengths.
     */
    fun rightTo(value: Float, notify: Boolean, keepAccepted: Boolean) {
        rangeEnd = round(value).coerceIn(0f, maxValue)
        if (keepAccepted) {
            // Mirror of leftTo: the start stays between end minus the maximum and end minus the
            // minimum accepted length, floored at 0.
            rangeStart = rangeStart.coerceIn(Math.max(0f, rangeEnd - maxAcceptLength()), Math.max(0f, rangeEnd - minAcceptValue))
        }
        if (rangeStart > rangeEnd) rangeStart = rangeEnd
        changed(notify)
    }

    /**
     * A maxAcceptValue of 0 or less sets no limit below the whole bar.
     */
    private fun maxAcceptLength() = if (maxAcceptValue > 0) maxAcceptValue else maxValue

    private fun round(value: Float): Float {
        val scale = Math.pow(10.0, presitent.toDouble())
        // presitent 1 gives scale 10, so 12.34 becomes 12.3; presitent 0 rounds to whole values.
        return (Math.round(value * scale) / scale).toFloat()
    }

    private fun changed(notify: Boolean) {
        invalidate()
        // Skipped while maxValue is 0, which would divide by zero; a range 15..45 of 60 reports
        // 0.25 and 0.5.
        if (notify && maxValue > 0) {
            listeners.forEach { it.onChanging(rangeStart / maxValue, (rangeEnd - rangeStart) / maxValue) }
        }
    }

    /**
     * Two handle widths are left out because each handle is drawn outside its edge of the range.
     */
    private fun trackWidth() = width - paddingLeft - paddingRight - 2 * handleWidth

    private fun toX(value: Float) =
            if (maxValue > 0) paddingLeft + handleWidth + trackWidth() * value / maxValue else paddingLeft + handleWidth

    override fun onDraw(canvas: Canvas) {
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        canvas.drawRect(paddingLeft + handleWidth, top, width - paddingRight - handleWidth, bottom, trackPaint)
        val leftX = toX(rangeStart)
        val rightX = toX(rangeEnd)
        canvas.drawRect(leftX, top, rightX, bottom, rangePaint)
        canvas.drawRect(leftX - handleWidth, top, leftX, bottom, handlePaint)
        canvas.drawRect(rightX, top, rightX + handleWidth, bottom, handlePaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (maxValue <= 0 || trackWidth() <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                dragging = when {
                    // Each handle's hit zone is centred on the handle and reaches one handle width
                    // each way; the left one is tested first, so it wins where the two overlap.
                    Math.abs(x - (toX(rangeStart) - handleWidth / 2)) <= handleWidth -> DRAG_LEFT
                    Math.abs(x - (toX(rangeEnd) + handleWidth / 2)) <= handleWidth -> DRAG_RIGHT
                    x > toX(rangeStart) && x < toX(rangeEnd) -> DRAG_RANGE
                    else -> DRAG_NONE
                }
                // Returning false on down refuses the gesture, so touches away from the range and
                // its handles reach other views.
                if (dragging == DRAG_NONE) return false
                lastX = x
                parent?.requestDisallowInterceptTouchEvent(true)
                listeners.forEach { it.onChangeStart() }
            }
            MotionEvent.ACTION_MOVE -> {
                // Pixels to value: with maxValue 60 and a 600 px track, a 23 px move is a delta of
                // 2.3.
                val delta = (event.x - lastX) * maxValue / trackWidth()
                when (dragging) {
                    DRAG_LEFT -> {
                        val old = rangeStart
                        leftTo(rangeStart + delta, true, true)
                        // lastX advances only by what the edge really moved after rounding and
                        // clamping, which keeps edge and finger in step: at 10 px per value with
                        // presitent 0, a 7 px move sets 10.7, rounds to 11 and advances lastX by
                        // 10 px.
                        lastX += (rangeStart - old) * trackWidth() / maxValue
                    }
                    DRAG_RIGHT -> {
                        val old = rangeEnd
                        rightTo(rangeEnd + delta, true, true)
                        lastX += (rangeEnd - old) * trackWidth() / maxValue
                    }
                    DRAG_RANGE -> {
                        lastX = event.x
                        val length = rangeEnd - rangeStart
                        // The length is kept and the start clamped so the range stays on the bar;
                        // 50..58 of 60 moved by 5 stops at 52..60.
                        val start = (rangeStart + delta).coerceIn(0f, maxValue - length)
                        rangeStart = start
                        rangeEnd = start + length
                        changed(true)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = DRAG_NONE
                listeners.forEach { it.onChangeEnd() }
            }
        }
        return true
    }

    companion object {
        private const val DRAG_NONE = 0
        private const val DRAG_LEFT = 1
        private const val DRAG_RIGHT = 2
        private const val DRAG_RANGE = 3
    }
}
