/*
 * Frame layout that can outline its own bounds with a stroked rectangle, switched on or off at
 * runtime through showBorder. The paint's colour and width come from the RectBorderLayout
 * styleable attributes, falling back to white and a dimension resource. The outline is drawn in
 * onDraw only while the flag is set.
 */
package com.velsazo.mixv.editor.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

import com.velsazo.mixv.editor.R

class RectBorderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {


    private val mBorderPaint = Paint()
    private var mShowBorder: Boolean = false

    init {

        mBorderPaint.strokeWidth = DEFAULT_BORDER_WIDTH
        mBorderPaint.color = DEFAULT_BORDER_COLOR
        mBorderPaint.style = Paint.Style.STROKE
        initAttr(attrs)
        // FrameLayout skips onDraw by default, so without this the border would never be painted.
        setWillNotDraw(false)
    }

    private fun initAttr(attrs: AttributeSet?) {

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RectBorderLayout)
        mBorderPaint.color = typeArray.getColor(
            R.styleable.RectBorderLayout_border_color,
            DEFAULT_BORDER_COLOR
        )
        mBorderPaint.strokeWidth = typeArray.getDimension(
            R.styleable.RectBorderLayout_border_width,
            resources.getDimension(R.dimen.video_edit_panel_video_selected_border_width)
        )
        typeArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mShowBorder) {
            // The stroke is centred on the view's edges, so part of its width lies outside the
            // view's bounds.
            canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), mBorderPaint)
        }
    }

    fun showBorder(show: Boolean) {

        mShowBorder = show
        invalidate()
    }

    companion object {
        const val DEFAULT_BORDER_COLOR = Color.WHITE
        const val DEFAULT_BORDER_WIDTH = 6f
    }
}
