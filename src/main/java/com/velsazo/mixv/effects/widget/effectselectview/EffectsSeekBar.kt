/*
 * Draws a slider as a thumb bitmap between two white line segments, and shows the current value as
 * text beside the thumb while a finger is down. Touch events move the thumb rectangle, which is
 * held inside the view bounds. updateProgress then turns the thumb position back into a value from
 * 0 to mMax and notifies listeners only when that value changes. show goes through setProgress,
 * which either stores the value until the view has a size or moves the thumb and runs the same
 * conversion with fromUser false. onMeasure sets mWidth and mHeight and rebuilds the thumb
 * rectangle from mProgress, which makes mProgress the state that survives layout passes and saved
 * instance state.
 */
package com.velsazo.mixv.effects.widget.effectselectview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.velsazo.mixv.effects.R

@SuppressLint("ViewConstructor")
/**
 * 特效SeekBar
 */
class EffectsSeekBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Starting value of mMax; mProgress starts at mMax, so the thumb is first placed at the
         * far end of the track.
         */
        const val MAX_PROGRESS = 100
        /**
         * 进度文字描述距离右侧的偏移 默认5dp
         */
        const val PROGRESS_TEXT_MARGIN_RIGHT = 5
        const val PROGRESS_TEXT_MARGIN_BOTTOM = 5
        /**
         * 进度文字的描述大小
         */
        const val PROGRESS_TEXT_SIZE = 12
        /**
         * 进度条宽度
         */
        const val PROGRESS_BAR_WIDTH = 2

        /**
         * Sizes in dp; dip2px turns them into the pixel sizes used both for the thumb rectangle
         * and for the scaled thumb bitmap.
         */
        const val THUMB_WIDTH = 18

        const val THUMB_HEIGHT = 18

        /**
         * 滑块与进度的间隔距离 默认5dp
         */
        const val THUMB_MARGIN_PROGRESS = 5
        const val VERTICAL = 0
        const val HORIZONTAL = 1

        /**
         * Bundle keys that pair the superclass state with the progress value in
         * onSaveInstanceState and onRestoreInstanceState.
         */
        private const val INSTANCE_STATE = "saved_instance"
        private const val EXTRA_PROGRESS = "extra_progress"
    }

    /**
     * Set only in onMeasure and zero before the first measure pass, which setProgress checks
     * before it moves the thumb.
     */
    private var mHeight: Int = 0
    private var mWidth: Int = 0
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; onDraw draws the value text only
     * while it is true.
     */
    private var mShowProgressText = false
    private val mOrientation: Int = HORIZONTAL
    private var mTextRotation: Rotation = Rotation.ROTATION_0
    private var mMax = MAX_PROGRESS
    private var mProgressTextSize = dip2px(PROGRESS_TEXT_SIZE).toFloat()
    private var mProgress = mMax
    private var mThumbWidth = dip2px(THUMB_WIDTH)
    private var mThumbHeight = dip2px(THUMB_HEIGHT)
    private var mThumbDrawable = R.drawable.ic_panorama_fish_eye
    /**
     * Thumb bounds in view coordinates: onMeasure sets it, moveThumb offsets it, and
     * updateProgress and onDraw read it.
     */
    private val mThumbRectF = RectF()
    private val mThumbMarginProgress = dip2px(THUMB_MARGIN_PROGRESS)
    private val mProgressBarWidth = dip2px(PROGRESS_BAR_WIDTH)
    private val mPaint = Paint()
    /**
     * An ArrayList, so the same listener can be added twice and then receives each callback twice.
     */
    private val mOnSeekBarChangeListeners = ArrayList<OnEffectsSeekBarChangeListener>()
    private var mThumbBitmap: Bitmap? = null

    /**
     * Each value holds the degrees passed to canvas.rotate for the value text.
     */
    enum class Rotation(val rotation: Float) {
        ROTATION_0(0.0f),
        ROTATION_90(90.0f),
        ROTATION_270(270.0f),
        ROTATION_180(180.0f)
    }

    init {
        mPaint.color = Color.WHITE
        // The stroke width sets the thickness of both track segments drawn in onDraw.
        mPaint.strokeWidth = mProgressBarWidth.toFloat()
        mPaint.isAntiAlias = true
        mPaint.textSize = mProgressTextSize
        // Centre alignment lets onDraw pass the thumb's centre x straight to drawText.
        mPaint.textAlign = Paint.Align.CENTER
        // The thumb bitmap is built once, at the dp-derived thumb size, and onDraw reuses it.
        if (mThumbBitmap == null) {
            mThumbBitmap = drawableToBitmap(
                ContextCompat.getDrawable(context, mThumbDrawable),
                mThumbWidth,
                mThumbHeight
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Suppress("DEPRECATION")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Places the thumb's left edge, not its centre, at the touch x; moveThumb then clamps it
        // so the thumb stays inside the view.
        if (mOrientation == HORIZONTAL) {
            moveThumb(event.x - mThumbRectF.left, 0f)
        } else {
            moveThumb(0f, event.y - mThumbRectF.top)
        }

        // The thumb moves on every action, down included, so a tap jumps the thumb to the touch
        // point.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mShowProgressText = true
                for (changeListener in mOnSeekBarChangeListeners) {
                    changeListener.onStartTrackingTouch(this)
                }
            }
            MotionEvent.ACTION_MOVE -> {
            }
            // onStopTrackingTouch fires before the final onProgressChanged of this same event,
            // because updateProgress runs after this block.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mShowProgressText = false
                for (changeListener in mOnSeekBarChangeListeners) {
                    changeListener.onStopTrackingTouch(this)
                }
            }
        }

        updateProgress()

        invalidate()
        // Consumes every event, so the view keeps receiving MOVE and UP after DOWN.
        return true
    }

    /**
     * 移动所见的位置 绝对值
     * 移动的方向按照坐标轴方向来计算
     * @param x
     * @param y
     */
    private fun moveThumbTo(x: Float, y: Float) {
        // Turns an absolute target for the thumb's top-left corner into the offset that moveThumb
        // expects.
        moveThumb(x - mThumbRectF.left, y - mThumbRectF.top)
    }

    /**
     * 移动位置的相对值
     * 移动的方向按照坐标轴方向来计算
     * @param x
     * @param y
     */
    private fun moveThumb(x: Float, y: Float) {
        // Reduces the offset so the rectangle ends inside 0..mWidth and 0..mHeight. Example:
        // mWidth 300, thumb from 200 to 254, x 100 → the right edge would reach 354, so translateX
        // becomes 46 and left ends at 246.
        var translateX = x
        var translateY = y
        //若移动到左侧 则归位
        if (mThumbRectF.left + translateX < 0) {
            translateX = 0f - mThumbRectF.left
        } else if (mThumbRectF.right + translateX > mWidth) {  //若移动到右侧 则移动到最右侧
            translateX = mWidth - mThumbRectF.right
        }
        //若移动到顶部 则移动到顶部
        if (mThumbRectF.top + translateY < 0) {
            translateY = 0f - mThumbRectF.top
        } else if (mThumbRectF.bottom + translateY > mHeight) {  //若移动到底部 则移动到底部
            translateY = mHeight - mThumbRectF.bottom
        }
        mThumbRectF.offset(translateX, translateY)
    }

    /**
     * 更新进度到指定的位置
     */
    private fun setProgress(progress: Int) {
        // Clamps the requested value to 0..mMax before use.
        val setProgress = Math.max(0, Math.min(mMax, progress))
        // Before the first measure there is no track length yet, so the value is only stored and
        // onMeasure places the thumb from it.
        if (mWidth == 0 || mHeight == 0) {
            mProgress = setProgress
            return
        }

        if (mOrientation == HORIZONTAL) {
            // Example: progress 50, mMax 100, mWidth 300, thumb 54 px → the thumb's left edge goes
            // to 0.5 × 246 = 123.
            moveThumbTo(setProgress.toFloat() / mMax * (mWidth - mThumbWidth), 0f)
        } else {
            moveThumbTo(
                0f, (mMax - setProgress).toFloat() / mMax * (mHeight - mThumbHeight)
            )
        }
        // Derives the value back from the new thumb position, so listeners get the value that
        // position implies, with fromUser false.
        updateProgress(false)
    }

    /**
     * @param isFromTouch 是否来自于手动触摸进度更新 否则为程序控制
     */
    private fun updateProgress(isFromTouch: Boolean = true) {

        // Distance the thumb has travelled from its starting end. In the vertical case this is
        // measured from the bottom, so a higher thumb means a larger value.
        val moveToLeft: Float =
                if (mOrientation == HORIZONTAL) {
                    mThumbRectF.left
                } else {
                    mHeight - mThumbHeight - mThumbRectF.top
                }

        val moveRange: Float =
                if (mOrientation == HORIZONTAL) {
                    mWidth.toFloat()
                } else {
                    mHeight.toFloat()
                }

        val progress: Float =
                if (mOrientation == HORIZONTAL) {
                    mThumbRectF.width()
                } else {
                    mThumbRectF.height()
                }

        // Travel divided by track length minus thumb size. Example: left 123, mWidth 300, thumb 54
        // → 123 / 246 × 100 = 50.
        val mProgress = (moveToLeft / (moveRange - progress) * 100).toInt()

        // 进度变化了 回调
        val oldProgress = this.mProgress
        // Clamped to 0..mMax; the listeners are called only when the clamped value differs from
        // the previous one.
        this.mProgress = Math.min(mMax, Math.max(0, mProgress))
        if (oldProgress != this.mProgress) {
            for (changeListener in mOnSeekBarChangeListeners) {
                changeListener.onProgressChanged(this, this.mProgress, isFromTouch)
            }
        }
        //重绘
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Starts from the sizes the parent offered; only a wrap_content (AT_MOST) side across the
        // track is replaced below.
        mHeight = MeasureSpec.getSize(heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.AT_MOST && mOrientation == VERTICAL) {
            mWidth = when (mTextRotation) {
                Rotation.ROTATION_90, Rotation.ROTATION_270 -> (mThumbWidth + getTextHeight(
                    mPaint
                ) + dip2px(
                    PROGRESS_TEXT_MARGIN_RIGHT
                )).toInt()
                else -> (mThumbWidth + getTextWidth(
                    mPaint,
                    mMax.toString()
                ) + dip2px(PROGRESS_TEXT_MARGIN_RIGHT)).toInt()
            }
        }

        // The height becomes thumb + value text + bottom margin. With a 90 or 270 rotation the
        // text stands on end, so the width of the mMax string is used in place of the text height.
        if (mOrientation == HORIZONTAL && heightMode == MeasureSpec.AT_MOST) {
            mHeight = when (mTextRotation) {
                Rotation.ROTATION_90, Rotation.ROTATION_270 -> (mThumbHeight + getTextWidth(
                    mPaint,
                    mMax.toString()
                ) + dip2px(
                    PROGRESS_TEXT_MARGIN_BOTTOM
                )).toInt()
                else -> (mThumbHeight + getTextHeight(mPaint) + dip2px(
                    PROGRESS_TEXT_MARGIN_BOTTOM
                )).toInt()
            }
        }
        //重新设置宽高
        setMeasuredDimension(mWidth, mHeight)

        // 重新设置绘制位置
        val left: Float
        val top: Float
        // Rebuilds the thumb rectangle from mProgress on every measure, so a layout pass (for
        // example after setTextRotation) puts the thumb back at the stored value.
        if (mOrientation == HORIZONTAL) {
            left = mProgress.toFloat() / mMax * (mWidth - mThumbWidth)
            // The thumb is aligned to the bottom edge, which leaves the space above it for the
            // value text.
            top = (mHeight - mThumbHeight).toFloat()
        } else {
            left = (mWidth - mThumbWidth).toFloat()
            top = ((mMax - mProgress).toFloat() / mMax) * (mHeight - mThumbHeight)
        }
        mThumbRectF.set(left, top, left + mThumbWidth, top + mThumbHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The two segments stop mThumbMarginProgress short of either side of the thumb, and both
        // sit on the thumb's vertical centre line.
        if (mOrientation == HORIZONTAL) {
            // 绘制 背景底色
            canvas.drawLine(
                0f, mHeight - mThumbHeight / 2f,
                mThumbRectF.right - mThumbWidth - mThumbMarginProgress,
                mHeight - mThumbHeight / 2f, mPaint
            )
            //绘制 当前进度
            canvas.drawBitmap(
                mThumbBitmap!!, mThumbRectF.left, (mHeight - mThumbHeight).toFloat(), null
            )
            //绘制 空白
            canvas.drawLine(
                mThumbRectF.right + mThumbMarginProgress, mHeight - mThumbHeight / 2f,
                mWidth.toFloat(), mHeight - mThumbHeight / 2f, mPaint
            )
        } else {
            // 绘制 背景底色
            canvas.drawLine(
                mWidth - mThumbWidth / 2f, 0f,
                mWidth - mThumbWidth / 2f,
                mThumbRectF.bottom - mThumbHeight - mThumbMarginProgress, mPaint
            )
            //绘制 当前进度
            canvas.drawBitmap(
                mThumbBitmap!!, (mWidth - mThumbWidth).toFloat(), mThumbRectF.top, null
            )
            //绘制 空白
            canvas.drawLine(
                mWidth - mThumbWidth / 2f, mThumbRectF.bottom + mThumbMarginProgress,
                mWidth - mThumbWidth / 2f, mHeight.toFloat(), mPaint
            )
        }
        //绘制进度文字
        if (mShowProgressText) {
            // The margins are recomputed with dip2px on each draw that shows text.
            val marginBottom = dip2px(PROGRESS_TEXT_MARGIN_BOTTOM)
            val marginRight = dip2px(PROGRESS_TEXT_MARGIN_RIGHT)
            val x: Float
            val y: Float
            if (mOrientation == HORIZONTAL) {
                x = mThumbRectF.centerX()
                // Baseline sits one margin above the thumb's top, and the text is centred on the
                // thumb horizontally.
                y = mThumbRectF.top - marginBottom
            } else {
                x = mThumbRectF.left - marginRight.toFloat()
                // Subtracting half of descent plus ascent moves the baseline so the text is
                // centred vertically on the thumb.
                y = mThumbRectF.centerY() - (mPaint.descent() + mPaint.ascent()) / 2
            }

            //文字绘制的锚点居中 上下居中
            val fontMetrics = mPaint.fontMetrics
            //位置 最终显示位置
            canvas.run {
                save()
                // Pivot is a little above the baseline (ascent is negative), roughly the middle of
                // the glyphs, so the text turns about its centre.
                rotate(mTextRotation.rotation, x, y + fontMetrics.ascent / 2.5f)
                if (mOrientation == HORIZONTAL) {
                    val translateX = when (mTextRotation) {
                        Rotation.ROTATION_270 -> marginRight.times(1)
                        Rotation.ROTATION_90 -> -marginRight.times(1)
                        else -> 0
                    }
                    // This translate runs after the rotate, so it shifts the text along the
                    // rotated axes.
                    canvas.translate(translateX.toFloat(), 0f)
                } else {
                    val proWidth = getTextWidth(mPaint, mProgress.toString())
                    val translateY =
                            when (mTextRotation) {
                                Rotation.ROTATION_270 -> -proWidth / 2f
                                Rotation.ROTATION_90 -> proWidth / 2f
                                else -> 0f
                            }
                    canvas.translate(0f, translateY)
                }
                drawText(mProgress.toString(), x, y, mPaint)
                // restore drops the rotation and translation, so they do not carry into later
                // draws on this canvas.
                restore()
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // The superclass state is nested under its own key so that onRestoreInstanceState can hand
        // it back unchanged.
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState())
        bundle.putInt(EXTRA_PROGRESS, mProgress)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // Only mProgress is restored; the thumb position follows from it the next time
            // onMeasure runs.
            this.mProgress = state.getInt(EXTRA_PROGRESS)
            super.onRestoreInstanceState(state.getParcelable(INSTANCE_STATE))
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * 添加滚动监听
     */
    fun addOnSeekBarChangeListener(listener: OnEffectsSeekBarChangeListener): Boolean {
        return mOnSeekBarChangeListeners.add(listener)
    }

    /**
     * 移除滚动监听
     */
    fun removeOnSeekBarChangeListener(listener: OnEffectsSeekBarChangeListener): Boolean {
        // Removes only the first occurrence when a listener was added more than once.
        return mOnSeekBarChangeListeners.remove(listener)
    }

    /**
     * 移除所有滚动监听
     */
    fun removeAllOnSeekBarChangeListener() {
        mOnSeekBarChangeListeners.clear()
    }

    /**
     * 滚动监听
     */
    interface OnEffectsSeekBarChangeListener {
        fun onProgressChanged(seekBar: EffectsSeekBar, progress: Int, fromUser: Boolean)

        fun onStartTrackingTouch(seekBar: EffectsSeekBar)

        fun onStopTrackingTouch(seekBar: EffectsSeekBar)
    }

    /**
     * 设置进度并展示
     */
    fun show(progress: Int) {
        // If the view was never measured (for example while GONE), setProgress only stores the
        // value and the thumb is placed at the next layout.
        setProgress(progress)
        visibility = View.VISIBLE
    }

    /**
     * 隐藏
     */
    fun hide() {
        visibility = View.GONE
    }

    /**
     * 设置文字的旋转角度 传入对应的枚举值
     */
    fun setTextRotation(rotation: Rotation) {
        mTextRotation = rotation
        // The measured height depends on the rotation in wrap_content mode, so a new layout pass
        // is requested.
        requestLayout()
    }

    /**
     * 设置文字的旋转角度
     */
    fun setTextRotation(rotation: Int) {
        // Angles other than 0, 90, 180 and 270 keep the current rotation, yet a layout is still
        // requested.
        mTextRotation = when (rotation) {
            0 -> Rotation.ROTATION_0
            90 -> Rotation.ROTATION_90
            180 -> Rotation.ROTATION_180
            270 -> Rotation.ROTATION_270
            else -> mTextRotation
        }
        requestLayout()
    }

    fun dip2px(dpValue: Int): Int {
        val scale = context.applicationContext.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. Example: 18 dp at density 2.75 → 49.5 + 0.5 = 50
        // px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dip2px(dpValue: Float): Int {
        val scale = context.applicationContext.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @Suppress("SameParameterValue")
    private fun getTextWidth(paint: Paint, str: String): Float {
        // Sums the per-character advance widths; an empty string gives 0.
        var iRet = 0f
        if (str.isNotEmpty()) {
            val widths = FloatArray(str.length).apply {
                paint.getTextWidths(str, this)
            }
            widths.forEach {
                iRet += it
            }
        }
        return iRet
    }

    private fun getTextHeight(paint: Paint): Float {
        val fm = paint.fontMetrics
        // Full line height from the font metrics, top to bottom, used in onMeasure for the space
        // taken by the text.
        return 1 * (fm.bottom - fm.top).toFloat()
    }

    private fun drawableToBitmap(drawable: Drawable?, width: Int, height: Int): Bitmap {
        // Uses RGB_565 only when the drawable reports itself opaque. A null drawable fails that
        // test, so it gives a blank ARGB_8888 bitmap because the drawing calls are skipped.
        val bitmap = Bitmap.createBitmap(
            width,
            height,
            if (drawable?.opacity != PixelFormat.OPAQUE)
                Bitmap.Config.ARGB_8888
            else
                Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, width, height)
        drawable?.draw(canvas)
        return bitmap
    }
}
