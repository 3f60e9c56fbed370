/*
 * Splits sticker effects into ViewPager pages of six, and each page is a sticker list fragment.
 * The base class uses pageSize to slice the data, and pageData supplies the slice for a given
 * position. instantiateItem hands each fragment its slice. Because getItemPosition returns
 * POSITION_NONE, every page is treated as changed whenever the pager refreshes.
 */
package com.velsazo.mixv.editor.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.PagerAdapter
import android.view.ViewGroup

import com.velsazo.mixv.editor.entities.StickerEffectEntity
import com.velsazo.mixv.editor.fragments.StickerViewPagerListFragment

class StickerViewPagerAdapter(fragmentManager: FragmentManager) : BaseRVViewPagerAdapter<StickerEffectEntity>(fragmentManager) {
    companion object {
        val PAGE_SIZE = 6
        val TAG: String = "StickerViewPagerAdapter"
    }

    override fun pageSize(): Int {
        return PAGE_SIZE
    }

    override fun getItem(position: Int): Fragment {
        return StickerViewPagerListFragment.newInstance()
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast holds because getItem only creates StickerViewPagerListFragment instances. Data
        // is pushed on every instantiation, not only in getItem.
        val stickerViewPagerListFragment = super.instantiateItem(container, position) as StickerViewPagerListFragment
        stickerViewPagerListFragment.setData(pageData(position))
        return stickerViewPagerListFragment
    }


}
