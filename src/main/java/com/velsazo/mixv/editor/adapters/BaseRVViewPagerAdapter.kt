/*
 * Base ViewPager adapter that splits one list into fixed-size pages, one fragment per page.
 * Subclasses supply pageSize and read their slice with pageData. setData swaps the list and makes
 * the pager rebuild its pages.
 */
package com.velsazo.mixv.editor.adapters

import android.arch.lifecycle.MutableLiveData
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter

/**
 * 按页分割数据的ViewPager Adapter基类
 * <p>
 * 子类如 [EffectViewPagerAdapter]
 * <p>
 */
abstract class BaseRVViewPagerAdapter<T>(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    protected var mData: List<T> = emptyList()

    val pageCount = MutableLiveData<Int>()

    override fun getCount(): Int {
        // Rounds up, so 9 items with page size 4 give 3 pages. Each time the pager asks, the count
        // is also posted to pageCount.
        return Math.ceil(mData.size / pageSize().toDouble()).toInt().also {
            pageCount.postValue(it)
        }
    }

    fun setData(data: List<T>) {
        mData = data
        notifyDataSetChanged()
    }

    fun pageData(page: Int): List<T> {
        // The last page is clipped to the list end: with 9 items and size 4, page 2 holds only
        // index 8.
        return mData.subList(page * pageSize(), Math.min((page + 1) * pageSize(), mData.size))
    }

    override fun getItemPosition(`object`: Any): Int {
        // Treating every page as changed makes notifyDataSetChanged send existing pages back
        // through instantiateItem.
        return PagerAdapter.POSITION_NONE
    }

    abstract fun pageSize(): Int
}
