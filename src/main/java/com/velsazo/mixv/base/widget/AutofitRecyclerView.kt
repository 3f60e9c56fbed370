package com.velsazo.mixv.base.widget

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

/**
 * A grid that fits as many columns of columnWidth (android:columnWidth or setColumnWidth) as its
 * width holds, at least one.
 */
class AutofitRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    private val gridLayoutManager = GridLayoutManager(context, 1)
    private var columnWidth = -1

    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.columnWidth))
            columnWidth = array.getDimensionPixelSize(0, -1)
            array.recycle()
        }
        layoutManager = gridLayoutManager
    }

    fun setColumnWidth(columnWidth: Int) {
        this.columnWidth = columnWidth
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            gridLayoutManager.spanCount = Math.max(1, measuredWidth / columnWidth)
        }
    }
}
