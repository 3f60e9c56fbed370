/*
 * Supplies the help pager with three pages and builds a fresh ShareHelpInfoFragment for each
 * position.
 */
package com.velsazo.mixv.editor.fragments.share_help

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class ShareHelpViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    companion object {

        const val PAGE_COUNT = 3
    }

    override fun getItem(position: Int): Fragment {
        // The position is used as the step, so position 1 shows STEP_TWO.
        return ShareHelpInfoFragment.newInstance(position)
    }

    override fun getCount(): Int {
        return PAGE_COUNT
    }
}
