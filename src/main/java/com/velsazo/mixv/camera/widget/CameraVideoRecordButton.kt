/*
 * Draws a circular record button inside a segmented progress ring: each finished take is an arc,
 * and the take in progress is an arc in the secondary colour after them. Callers drive it.
 * changeButtonState animates the inner disc between its two states, updateLastestProgress grows
 * the live arc, and finishOneTake commits it to mCrossAngleList. preDelete and deletePrev make the
 * newest arc blink and then remove it. Mutators only change the shared fields
 * (mShapeChangePercent, mCrossAngleList, mLastCrossAngle, mIsPreDelete) and request a redraw, and
 * onDraw renders everything from them.
 */
package com.velsazo.mixv.camera.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.velsazo.mixv.base.extension.dip2px
import com.velsazo.mixv.camera.R
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

class CameraVideoRecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Millisecond values: the disc animation length, the blink period during pre-delete, and
         * the default recording length that fills the ring.
         */
        const val SHAPE_CHANGE_DURATION = 200L
        const val PRE_DELETE_ANI_DURATION = 500L
        const val MAX_TIME_DURATION = 10 * 1000L

        /**
         * Degrees left blank after each finished arc, unless the ring is already at maxAngle.
         */
        const val SPACE_ANGLE = 1F

        // 按钮状态
        const val BUTTON_STATUS_STAR = 1
        const val BUTTON_STATUS_PAUSE = 2

        val BUTTON_COLOR = Color.parseColor("#ff464b")
        val PROGRESS_COLOR = Color.parseColor("#ff464b")
        val PROGRESS_SECONDARY_COLOR = Color.parseColor("#7fff464b")

        /**
         * Sizes in dp, converted to pixels with dip2px when the layout attributes do not supply
         * them.
         */
        const val PROGRESS_BAR_WIDTH = 4
        const val BUTTON_CIRCLE_SIZE = 37
        const val PROGRESS_BAR_SPACE = 12
        const val PAUSE_BUTTON_WIDTH = 3
        const val PAUSE_BUTTON_VIEW_HEIGHT = 17
        const val PAUSE_BUTTON_VIEW_WIDTH = 13

        /**
         * Matches the alpha the animated fade ends on, 255 - 230 = 25.
         */
        const val DISABLE_COLOR_ALPHA = 25
    }

    /**
     * Side of the square view: the disc plus, on each side, the gap and the ring stroke.
     */
    private var mViewSize = 0
    private var mProgressBarWidth = 0
    private var mButtonCircleSize = 0
    private var mProgressBarSpace = 0

    private var mProgressColor = 0
    private var mDeleteColor = 0

    /**
     * 按钮点击时的形变变量
     */
    private var mShapeChangePercent = 0F
    private var mIsShapeChanging = false

    private var mButtonStatus = BUTTON_STATUS_PAUSE
    private var mMaxTimeDuration = MAX_TIME_DURATION
    private var mIsEnable = true
    /**
     * When true, the pause icon is drawn and a disabled button fades with mShapeChangePercent.
     * When false, a disabled button uses DISABLE_COLOR_ALPHA and the icon is hidden.
     */
    private var isChangeAlpha = true

    private val argbEvaluator = ArgbEvaluator()

    /**
     * Arcs start at -89.5 degrees and are clipped here, so the whole ring covers at most 359
     * degrees.
     */
    private val maxAngle: Float by lazy {
        269.5f
    }

    /**
     * Evaluated on first draw, after initSize has set mViewSize, and centred as a block
     * PAUSE_BUTTON_VIEW_WIDTH by PAUSE_BUTTON_VIEW_HEIGHT dp.
     */
    private val mPauseButtonOneRectF by lazy {
        val left = ((mViewSize - context.dip2px(PAUSE_BUTTON_VIEW_WIDTH)) / 2).toFloat()
        val top = ((mViewSize - context.dip2px(PAUSE_BUTTON_VIEW_HEIGHT.toFloat())) / 2).toFloat()
        RectF(left,
                top,
                context.dip2px(PAUSE_BUTTON_WIDTH) + left,
                context.dip2px(PAUSE_BUTTON_VIEW_HEIGHT.toFloat()) + top)
    }

    private val mPauseButtonTwoRectF by lazy {
        // With 3 dp bars, a 10 dp offset leaves a 7 dp gap, so the pair fills the 13 dp block
        // exactly.
        val left = mPauseButtonOneRectF.left + context.dip2px(10)
        RectF(left,
                mPauseButtonOneRectF.top,
                context.dip2px(PAUSE_BUTTON_WIDTH) + left,
                mPauseButtonOneRectF.bottom)
    }

    private val mProgressRectF = RectF()

    /**
     * Runs before the properties declared below it are initialised, so initAttr and initSize must
     * only touch fields declared above this block.
     */
    init {
        initAttr(attrs)
        initSize()
    }

    fun initAttr(attrs: AttributeSet?) {
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CameraVideoRecordButton)
            mProgressColor = typeArray.getColor(R.styleable.CameraVideoRecordButton_crb_progress_color, PROGRESS_COLOR)
            // Attribute dimensions are read as pixel offsets, and each falls back to its dp
            // default in pixels.
            mProgressBarWidth = typeArray.getDimensionPixelOffset(R.styleable.CameraVideoRecordButton_crb_progress_width, context.dip2px(PROGRESS_BAR_WIDTH))
            mButtonCircleSize = typeArray.getDimensionPixelOffset(R.styleable.CameraVideoRecordButton_crb_circle_button_size, context.dip2px(BUTTON_CIRCLE_SIZE))
            mProgressBarSpace = typeArray.getDimensionPixelOffset(R.styleable.CameraVideoRecordButton_crb_progress_bar_space, context.dip2px(PROGRESS_BAR_SPACE))
            mDeleteColor = typeArray.getColor(R.styleable.CameraVideoRecordButton_crb_pre_delete_progress_color, PROGRESS_SECONDARY_COLOR)
            // The TypedArray must be recycled once every value has been read.
            typeArray.recycle()
        } else {
            mProgressColor = PROGRESS_COLOR
            mProgressBarWidth = context.dip2px(PROGRESS_BAR_WIDTH)
            mButtonCircleSize = context.dip2px(BUTTON_CIRCLE_SIZE)
            mProgressBarSpace = context.dip2px(PROGRESS_BAR_SPACE)
            mDeleteColor = PROGRESS_SECONDARY_COLOR
        }
    }

    fun initSize() {
        // With a 37 px disc, 12 px gap and 4 px stroke, the view is 37 + 2 × 16 = 69 px square.
        mViewSize = mButtonCircleSize + 2 * (mProgressBarSpace + mProgressBarWidth)
        // Inset by half the stroke so the stroked circle stays inside the view, for example from 2
        // to 67 at a 4 px stroke.
        mProgressRectF.set(mProgressBarWidth / 2f,
                mProgressBarWidth / 2f,
                mViewSize - mProgressBarWidth / 2f,
                mViewSize - mProgressBarWidth / 2f)
    }

    private val mProgressBGPaint by lazy {
        Paint().apply {
            color = Color.WHITE
            strokeWidth = mProgressBarWidth.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    private val mProgressPaint by lazy {
        Paint().apply {
            color = mProgressColor
            strokeWidth = mProgressBarWidth.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    private val mPauseButtonPaint by lazy {
        Paint().apply {
            color = mProgressColor
            isAntiAlias = true
        }
    }


    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return

        // Blends the disc from BUTTON_COLOR at percent 0 to white at percent 1.
        mButtonPaint.color = argbEvaluator.evaluate(mShapeChangePercent, BUTTON_COLOR, Color.WHITE) as Int
        var alphaDiff = 255
        if (mIsEnable) {
            mButtonPaint.alpha = 255
            mProgressBGPaint.alpha = 255
            mPauseButtonPaint.alpha = 255
        } else {
            // With isChangeAlpha set, alpha goes from 255 at percent 0 down to 25 at percent 1.
            alphaDiff = if (!isChangeAlpha) {
                DISABLE_COLOR_ALPHA
            } else {
                (255 - 230F * mShapeChangePercent).toInt()
            }
            mButtonPaint.alpha = alphaDiff
            mProgressBGPaint.alpha = alphaDiff
            mPauseButtonPaint.alpha = alphaDiff
            Timber.d("alphaDiff:$alphaDiff")
        }

        val progressBarDiameter = mViewSize - mProgressBarWidth * 2
        // Using the 69 px example, the diameter is 61 and the radius grows from 18 + 1 = 19 at
        // percent 0 to 18 + 12 + 1 = 31 at percent 1. The integer half of the disc size drops the
        // odd pixel.
        val mainButtonRadius = mButtonCircleSize / 2 + mShapeChangePercent * (progressBarDiameter - mButtonCircleSize) / 2f + 1
        val progressBarRadius = progressBarDiameter / 2f + mProgressBarWidth / 2f
        canvas.drawCircle(mViewSize / 2F,
                mViewSize / 2F,
                mainButtonRadius,
                mButtonPaint)


        if (isChangeAlpha) {
            // 开始绘制暂停图标
            canvas.drawRoundRect(mPauseButtonOneRectF, context.dip2px(1.5F).toFloat(), context.dip2px(1.5F).toFloat(), mPauseButtonPaint)
            canvas.drawRoundRect(mPauseButtonTwoRectF, context.dip2px(1.5F).toFloat(), context.dip2px(1.5F).toFloat(), mPauseButtonPaint)

        }
        canvas.drawCircle(mViewSize / 2F,
                mViewSize / 2F,
                progressBarRadius,
                mProgressBGPaint)

        // Resets the paint, because the live arc below may have switched it to the secondary
        // colour on the previous draw.
        mProgressPaint.color = PROGRESS_COLOR
        mProgressPaint.alpha = alphaDiff

        // Finished arcs are laid end to end clockwise. For takes of 90 and 90 degrees, the first
        // covers -89.5 to 0.5, and after the gap the second covers 1.5 to 91.5.
        var currentAngle = -89.5f
        if (mCrossAngleList.size > 0) {
            mCrossAngleList.forEachIndexed { index, crossAngle ->
                if (!(index == (mCrossAngleList.size - 1) && mIsPreDelete)) {
                    var drawAngle = crossAngle
                    if (currentAngle + crossAngle > maxAngle) {
                        // Clamps the arc so it ends at maxAngle. The integer conversion truncates,
                        // so it may stop up to a degree short.
                        drawAngle = (maxAngle - currentAngle).toInt()
                    }
                    canvas.drawArc(mProgressRectF, currentAngle, drawAngle.toFloat(), false, mProgressPaint)
                    currentAngle += drawAngle
                    if (currentAngle < maxAngle) {
                        currentAngle += SPACE_ANGLE
                    }
                }
            }
        }

        // Draws the take in progress after the finished arcs, clamping mLastCrossAngle itself when
        // the ring would overflow.
        if (!mIsPreDelete && mLastCrossAngle > 0) {
            if (currentAngle + mLastCrossAngle > maxAngle) {
                mLastCrossAngle = (maxAngle - currentAngle).toInt()
            }
            // Reads View.isEnabled. A disabled button shows the live arc in the progress colour at
            // the faded alpha.
            if (!isEnabled) {
                mProgressPaint.color = PROGRESS_COLOR
                mProgressPaint.alpha = alphaDiff
            } else {
                mProgressPaint.color = PROGRESS_SECONDARY_COLOR
            }

            canvas.drawArc(mProgressRectF, currentAngle, mLastCrossAngle.toFloat(), false, mProgressPaint)
        }

        if (mIsPreDelete && mCrossAngleList.size > 0) {
            val crossAngle = mCrossAngleList[mCrossAngleList.size - 1]
            // Each redraw swaps the paint between the progress and delete colours, and the 500 ms
            // timer redraws repeatedly, so the arc blinks.
            val preColor = mPreDeleteProgressPaint.color
            val nextColor = if (preColor == mProgressColor) mDeleteColor else mProgressColor

            mPreDeleteProgressPaint.color = nextColor

            var drawAngle = crossAngle
            if (currentAngle + crossAngle > maxAngle) {
                drawAngle = (maxAngle - currentAngle).toInt()
            }
            canvas.drawArc(mProgressRectF, currentAngle, drawAngle.toFloat(), false, mPreDeleteProgressPaint)
        }
    }

    /**
     * 按钮点击事件
     */
    fun changeButtonState(isStar: Boolean) {
        // Ignored while an animation runs or when the button is already in the requested state.
        if (mIsShapeChanging) return
        if (mButtonStatus == BUTTON_STATUS_PAUSE && !isStar) return
        if (mButtonStatus == BUTTON_STATUS_STAR && isStar) return
        isChangeAlpha = true
        // Going to STAR animates the percent from 0 to 1, and going back to PAUSE animates it from
        // 1 to 0.
        val valueAnimator = ValueAnimator.ofFloat(if (mButtonStatus == BUTTON_STATUS_PAUSE) 0F else 1F, if (mButtonStatus == BUTTON_STATUS_PAUSE) 1F else 0F)
        valueAnimator.duration = SHAPE_CHANGE_DURATION
        valueAnimator.addUpdateListener {
            mShapeChangePercent = it.animatedValue as Float
            postInvalidate()
        }

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mIsShapeChanging = false
            }
        })

        // The status flips immediately, so it reflects the target state while the animation is
        // still running.
        if (mButtonStatus == BUTTON_STATUS_PAUSE) {
            mButtonStatus = BUTTON_STATUS_STAR
        } else {
            mButtonStatus = BUTTON_STATUS_PAUSE
        }

        mIsShapeChanging = true
        valueAnimator.start()
    }

    /**
     * 更新最后的进度条
     */
    fun updateLastestProgress(duration: Long) {
        if (mButtonStatus == BUTTON_STATUS_STAR) {
            // Scales against the maximum duration, for example 2500 ms of 10000 gives 2500 / 10000
            // × 360 = 90 degrees. It only updates in STAR state.
            mLastCrossAngle = (duration.toFloat() / mMaxTimeDuration * 360).toInt()
            postInvalidate()
        }
    }

    /**
     * Degrees of the take in progress. Zero means no live arc is drawn.
     */
    private var mLastCrossAngle = 0
    private val mCrossAngleList = ArrayList<Int>()
    fun finishOneTake() {
        // A zero-length take is not stored, so no empty arc or extra gap appears.
        if (mLastCrossAngle > 0) {
            mCrossAngleList.add(mLastCrossAngle)
            mLastCrossAngle = 0
            postInvalidate()
        }
    }

    /**
     * Drops the live take without storing it.
     */
    fun clearOneTake() {
        mLastCrossAngle = 0
        postInvalidate()
    }

    private var mIsPreDelete = false
    private val mPreDeleteProgressPaint by lazy {
        Paint().apply {
            color = mProgressColor
            strokeWidth = mProgressBarWidth.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    private var mDeleteTimer: Timer? = null
    fun preDelete() {
        // Commits any live take first, so it becomes the newest arc that blinks.
        finishOneTake()
        if (mCrossAngleList.size > 0) {
            mDeleteTimer?.cancel()
            mDeleteTimer = Timer()
            mIsPreDelete = true
            // TimerTask.run executes on the Timer's own thread, so postInvalidate is used rather
            // than invalidate. A delay of 0 makes the first toggle immediate.
            mDeleteTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    postInvalidate()
                }
            }, 0, PRE_DELETE_ANI_DURATION)
        }
    }

    fun clearPreDelete() {
        // Stops the blinking and redraws the newest arc as a normal finished arc.
        if (mIsPreDelete) {
            mIsPreDelete = false
            mDeleteTimer?.cancel()
            postInvalidate()
        }
    }

    /**
     * 刷新各个段的进度条（没有最后一段）
     */
    fun refreshProgress(durationList: List<Long>?) {
        // Replaces every stored arc and the live take with angles recomputed from the given
        // durations. A null list leaves the ring empty.
        mLastCrossAngle = 0
        mCrossAngleList.clear()
        durationList?.forEach {
            mCrossAngleList.add((it.toFloat() / mMaxTimeDuration * 360).toInt())
        }
        postInvalidate()
    }

    /**
     * 删除上一段
     */
    fun deletePrev() {
        // Deletion takes two calls: the first starts the blinking, and the second removes the
        // newest arc and stops the timer.
        if (!mIsPreDelete) {
            preDelete()
        } else {
            mDeleteTimer?.cancel()
            mIsPreDelete = false
            if (mCrossAngleList.size > 0) {
                mCrossAngleList.removeAt(mCrossAngleList.size - 1)
                postInvalidate()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Always takes the computed square size, regardless of the parent's measure specs.
        setMeasuredDimension(mViewSize, mViewSize)
    }

    override fun setEnabled(isEnable: Boolean) {
        // Keeps a separate copy of the flag for onDraw and redraws so the alpha change shows.
        mIsEnable = isEnable
        super.setEnabled(isEnable)
        invalidate()
    }

    fun setEnabled(isEnable: Boolean, isChangeUI: Boolean) {
        // Must be set before setEnabled, because the redraw that triggers reads it.
        this.isChangeAlpha = isChangeUI
        setEnabled(isEnable)
    }

    private val mButtonPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = BUTTON_COLOR
        }
    }

    /**
     * 设置录制时间的最大值
     */
    fun setMaxTimeDuration(time: Long) {
        // Affects only later conversions; angles already stored are not rescaled.
        mMaxTimeDuration = time
    }

    fun release() {
        // Stops the Timer's thread, which otherwise keeps posting redraws every 500 ms while
        // pre-delete is active.
        mDeleteTimer?.cancel()
    }

}
