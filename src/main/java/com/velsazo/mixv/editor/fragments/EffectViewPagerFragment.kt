/*
 * Shows effect entities as pages of a ViewPager with a page indicator, keeping the data and click
 * listener in fields so callers can supply them before or after the view exists. The fragment is
 * retained across configuration changes, so those fields outlive each view. onViewCreated rebuilds
 * the adapter from them, and mViewCreated tells the setters whether a live adapter is there to
 * update. The indicator follows the pager through the selected page and the adapter's pageCount
 * LiveData.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.widget.ViewPagerIndicator
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.EffectViewPagerAdapter
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.entities.EffectEntity

import java.util.Collections

open class EffectViewPagerFragment : BaseFragment() {

    /**
     * Held here so a listener set before the view is created, or before it is rebuilt, still
     * reaches the new adapter.
     */
    private var mCurrentListener: OnItemClickListener<EffectEntity>? = null
    private lateinit var mEffectPagerAdapter: EffectViewPagerAdapter
    /**
     * True only between onViewCreated and onDestroyView; the lateinit adapter is touched only
     * while it is set.
     */
    protected var mViewCreated = false
    private lateinit var mViewPager: ViewPager
    private lateinit var mViewPagerIndicator: ViewPagerIndicator
    /**
     * Starts empty, so a view built before setEffectData shows no pages.
     */
    private var mData: List<EffectEntity> = Collections.emptyList()

    companion object {
        const val TAG = "EffectViewPagerFragment"

        fun newInstance() = EffectViewPagerFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it mData and mCurrentListener, when the activity is
        // recreated; only the view is rebuilt.
        this.retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_edit_effect_view_pager, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager(view)
        mViewCreated = true
    }

    private fun initViewPager(view: View) {
        // A fresh adapter is made for every new view and primed with the stored data and listener.
        mEffectPagerAdapter = EffectViewPagerAdapter(childFragmentManager)
        mEffectPagerAdapter.setData(mData)
        mEffectPagerAdapter.onItemClickListener = mCurrentListener
        mViewPager = view.findViewById(R.id.vp_video_edit_effect)
        mViewPagerIndicator = view.findViewById(R.id.vpi_video_edit_effect)
        mViewPager.adapter = mEffectPagerAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                mViewPagerIndicator.selectIndex(position)
            }

        })
        // A null page count is shown as zero pages; the observer is bound to this fragment's
        // lifecycle.
        mEffectPagerAdapter.pageCount.observe(this, Observer { t -> mViewPagerIndicator.setCount(t ?: 0) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewCreated = false
    }

    fun setOnItemClickListener(listener: OnItemClickListener<EffectEntity>) {
        // Setting the same listener again does nothing.
        if (listener != mCurrentListener) {
            this.mCurrentListener = listener
            // Before the view exists the listener is only stored, and initViewPager applies it
            // later.
            if (mViewCreated) {
                mEffectPagerAdapter.onItemClickListener = listener
            }
        }
    }

    fun setEffectData(effectEntities: List<EffectEntity>) {
        mData = effectEntities
        if (mViewCreated) {
            // setData alone does not redraw, so notifyDataSetChanged follows. Before the view
            // exists the list is only kept for initViewPager.
            mEffectPagerAdapter.setData(effectEntities)
            mEffectPagerAdapter.notifyDataSetChanged()
        }
    }

    fun notifyDataSetChanged() {
        if (mViewCreated) {
            mEffectPagerAdapter.notifyDataSetChanged()
        }
    }

}
