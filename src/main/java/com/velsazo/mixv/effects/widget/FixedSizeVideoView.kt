/*
 * A VideoView whose measurement keeps its current size instead of following the video's
 * dimensions.
 */
package com.velsazo.mixv.effects.widget

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

/**
 * 测量时保持当前尺寸，不随视频大小变化的VideoView
 */
class FixedSizeVideoView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : VideoView(context, attributeSet, defStyleAttr) {

    private lateinit var mRectF: RectF
    private var mPath: Path = Path()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize returns the current size only under UNSPECIFIED (0 before the first
        // layout), and returns the spec size for AT_MOST and EXACTLY.
        setMeasuredDimension(View.getDefaultSize(width, widthMeasureSpec), View.getDefaultSize(height, heightMeasureSpec))
    }

}
