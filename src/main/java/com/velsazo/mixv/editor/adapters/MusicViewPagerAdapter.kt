/*
 * Splits a music list six per page across MusicViewPagerListFragment pages. setData copies the
 * given list into a list the adapter owns and redraws. Each instantiated page receives its index
 * along with the whole list. The pageCount LiveData is updated whenever the pager asks for the
 * count.
 */
package com.velsazo.mixv.editor.adapters

import android.arch.lifecycle.MutableLiveData
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.ViewGroup

import com.velsazo.mixv.editor.entities.MusicEntity
import com.velsazo.mixv.editor.fragments.MusicViewPagerListFragment

/**
 * 音乐列表ViewPager中用到的Adapter
 */
class MusicViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {


    companion object {

        val TAG = "MusicViewPagerAdapter"

        /**
         * Items per page, used as the divisor in getCount.
         */
        val NUMBER_PER_PAGE = 6
    }

    /**
     * 音乐数据源
     */
    private val mMusicList: ArrayList<MusicEntity> by lazy { ArrayList<MusicEntity>() }

    /**
     * Posted from getCount with postValue, so observers get the count later on the main thread.
     */
    val pageCount = MutableLiveData<Int>()

    override fun getItem(position: Int): Fragment = MusicViewPagerListFragment()

    override fun getCount(): Int {
        // Rounds up: 13 songs give ceil(13/6) = 3 pages, and 0 songs give 0.
        return Math.ceil(mMusicList.size / NUMBER_PER_PAGE.toDouble()).toInt().apply {
            pageCount.postValue(this)
        }
    }

    fun setData(musicList: ArrayList<MusicEntity>) {
        // The entries are copied, so later changes to the caller's list reach no page until
        // setData runs again.
        mMusicList.clear()
        mMusicList.addAll(musicList)
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // After setData, this sends existing pages back through instantiateItem so that init sees
        // the new list.
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return (super.instantiateItem(container, position) as MusicViewPagerListFragment).also {
            // Hands over the full list together with the page index, not a slice like
            // BaseRVViewPagerAdapter.pageData returns.
            it.init(position, mMusicList)
        }
    }

}
