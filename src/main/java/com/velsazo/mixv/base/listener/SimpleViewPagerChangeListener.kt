package com.velsazo.mixv.base.listener

import android.support.v4.view.ViewPager
import com.velsazo.mixv.base.widget.ViewPagerIndicator

/**
 * Keeps the indicator's selected dot on the page the pager shows.
 */
class SimpleViewPagerChangeListener(private val indicator: ViewPagerIndicator) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        // Only selection is tracked and scroll offsets are ignored, so the dot jumps between
        // pages.
        indicator.selectIndex(position)
    }
}
