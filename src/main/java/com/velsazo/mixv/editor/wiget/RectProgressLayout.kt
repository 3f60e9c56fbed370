/*
 * Frame layout that traces its own rectangular outline as a progress indicator drawn over its
 * children. onSizeChanged builds a path around the bounds and measures it. setProgress then cuts
 * out the fraction progress / max of that length and requests a redraw, and dispatchDraw strokes
 * the cut piece. A segment only appears once the view has been sized.
 */
package com.velsazo.mixv.editor.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.widget.FrameLayout

import com.velsazo.mixv.editor.R

import timber.log.Timber

class RectProgressLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private var mProgress: Float = 0.toFloat()
    private var mStrokeColor: Int = DEFAULT_STROKE_COLOR
    private var mStrokeWidth: Float = 0.toFloat()
    private val mPathMeasure = PathMeasure()
    private val mCurrentRectPath = Path()
    private val mRectPath = Path()
    private val mPaint: Paint

    private var mMaxProgress = DEFAULT_MAX_PROGRESS

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        initAttr(attrs)
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = mStrokeWidth
        mPaint.color = mStrokeColor
    }

    private fun initAttr(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectProgressLayout)
        mStrokeColor = typedArray.getColor(R.styleable.RectProgressLayout_progress_color,
                DEFAULT_STROKE_COLOR)
        mStrokeWidth = typedArray.getDimension(R.styleable.RectProgressLayout_progress_width,
                resources.getDimension(R.dimen.video_save_player_out_rect_stroke_width))
        mMaxProgress = typedArray.getFloat(R.styleable.RectProgressLayout_max_progress,
                DEFAULT_MAX_PROGRESS)
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Timber.d("rectProgress onSizeChanged")
        mRectPath.reset()
        // The path runs clockwise from the top-left corner, so progress grows along the top edge
        // first, then the right, bottom and left edges.
        mRectPath.moveTo(0f, 0f)
        mRectPath.lineTo(width.toFloat(), 0f)
        mRectPath.lineTo(width.toFloat(), height.toFloat())
        mRectPath.lineTo(0f, height.toFloat())
        mRectPath.lineTo(0f, 0f)

        mPathMeasure.setPath(mRectPath, false)
    }

    /**
     * Values above the maximum are ignored and leave the previous segment in place. For example, a
     * 100x50 view has a 300-unit perimeter, so progress 0.5 with max 1 keeps a length of 150: the
     * whole top edge plus 50 down the right edge.
     */
    fun setProgress(progress: Float) {
        if (progress > mMaxProgress) {
            return
        }
        mProgress = progress
        mCurrentRectPath.reset()
        mPathMeasure.getSegment(0f, mPathMeasure.length * (progress / mMaxProgress),
                mCurrentRectPath, true)
        invalidate()
    }

    /**
     * Drawn after the children so the progress stroke sits on top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        canvas.drawPath(mCurrentRectPath, mPaint)
    }

    /**
     * Only stores the new maximum; the current segment stays as it was until the next setProgress.
     */
    fun setMax(max: Float) {
        mMaxProgress = max
    }

    companion object {
        const val DEFAULT_MAX_PROGRESS = 1f
        const val DEFAULT_STROKE_COLOR = -0xff01
    }
}
