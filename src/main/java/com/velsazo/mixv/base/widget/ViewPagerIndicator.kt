/*
 * Draws a horizontal, centred row of page indicators inside a `LinearLayout`, with one plain
 * `View` per page. Each view uses the background, size and margin read from the
 * `ViewPagerIndicator` XML attributes. `setCount` rebuilds the children, and the first one starts
 * selected. `selectIndex` then toggles each child's selected state, which a state-aware background
 * drawable can reflect.
 */
package com.velsazo.mixv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velsazo.mixv.R

class ViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var mIndicatorBackgroundRes: Int = 0
    var mIndicatorWidth: Int = 0
    var mIndicatorHeight: Int = 0
    var mIndicatorMargin: Int = 0
    var mIndicatorCount: Int = 0

    init {
        initAttrs(attrs)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }


    private fun initAttrs(attrs: AttributeSet?) {
        attrs?.run {
            val mTypeArray = context.obtainStyledAttributes(this, R.styleable.ViewPagerIndicator)
            mIndicatorBackgroundRes = mTypeArray.getResourceId(R.styleable.ViewPagerIndicator_vpi_indicator_background, 0)
            // When the attribute is absent, `WRAP_CONTENT` is kept as the value and later passed
            // straight into the layout params as the width or height.
            mIndicatorWidth = mTypeArray.getDimensionPixelOffset(R.styleable.ViewPagerIndicator_vpi_indicator_width, ViewGroup.LayoutParams.WRAP_CONTENT)
            mIndicatorHeight = mTypeArray.getDimensionPixelOffset(R.styleable.ViewPagerIndicator_vpi_indicator_height, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The default is the field's current value, which is 0, so there is no spacing unless
            // it is set.
            mIndicatorMargin = mTypeArray.getDimensionPixelOffset(R.styleable.ViewPagerIndicator_vpi_indicator_margin, mIndicatorMargin)
            mTypeArray.recycle()
        }
    }

    /**
     * An unchanged count skips the rebuild, so the current selection survives. For example,
     * calling `setCount(3)` twice builds the row only once.
     */
    fun setCount(indicatorCount: Int) {
        if (indicatorCount != mIndicatorCount) {
            mIndicatorCount = indicatorCount
            iniIndicatorCounts()
        }
    }

    /**
     * An index outside 0 until `childCount` leaves every indicator unselected.
     */
    fun selectIndex(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i)?.apply { isSelected = index == i }
        }
    }

    private fun iniIndicatorCounts() {
        removeAllViewsInLayout()

        for (i in 0 until mIndicatorCount) {
            // With a count of 3, the leading margins are 0, m and m, and only the first indicator
            // starts selected.
            addIndicatorCounts(i != 0).apply { isSelected = i == 0 }
        }
    }

    private fun addIndicatorCounts(isMargin: Boolean): View {
        val view = View(context)
        view.setBackgroundResource(mIndicatorBackgroundRes)
        val params = LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight)
        // `marginStart` places the gap on the leading side, so the spacing follows the layout
        // direction.
        params.marginStart = if (isMargin) mIndicatorMargin else 0
        addView(view, params)
        return view
    }

}
