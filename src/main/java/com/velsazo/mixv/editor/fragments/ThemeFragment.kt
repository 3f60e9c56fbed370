/*
 * Shows the editor's theme panel: a paged list of themes, a page indicator and a delete icon, all
 * driven by a ThemeViewModel shared with the host EditorActivity. onAttach obtains the view model,
 * onCreateView inflates the layout and wires the delete icon, and onViewCreated builds the pager
 * and only then subscribes to view-model data. Theme lists from the view model flow into
 * ThemeViewPagerAdapter, whose page count in turn sizes and shows or hides the indicator. Item
 * clicks from the adapter come back through onItemClick and update the view model's theme, whose
 * changes toggle the delete icon.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.base.widget.ViewPagerIndicator
import com.velsazo.mixv.data.vo.Theme
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.adapters.ThemeViewPagerAdapter
import com.velsazo.mixv.editor.viewmodels.ThemeViewModel
import com.velsazo.mixv.theme.entities.ThemeEntity

import javax.inject.Inject

class ThemeFragment : BaseFragment(), Injectable, OnItemClickListener<ThemeEntity> {
    /**
     * Latest list received from the view model; starts empty and is replaced, never appended to,
     * on each emission.
     */
    private var mThemeEntities: List<ThemeEntity> = ArrayList()
    private lateinit var mThemeViewPagerAdapter: ThemeViewPagerAdapter
    private lateinit var mViewPagerIndicator: ViewPagerIndicator

    /**
     * Must already be injected when onAttach runs, since that method reads it.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mThemeViewModel: ThemeViewModel
    private lateinit var mViewPager: ViewPager

    private lateinit var mRootView: View
    private lateinit var mDeleteIv: ImageView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Taking the view model from the activity gives every fragment attached to the same
        // EditorActivity one shared ThemeViewModel instance.
        if (context is EditorActivity) {
            mThemeViewModel =
                    getViewModelOfActivity(context, mViewModelFactory, ThemeViewModel::class.java)
        }
    }

    companion object {
        const val TAG = "ThemeFragment"

        fun newInstance(): ThemeFragment {
            return ThemeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.fragment_video_edit_theme, container, false)
        initView()

        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initData, because the list observer there calls setData on the adapter
        // created here.
        initViewPager()

        initData()

    }

    private fun initView(){
        mDeleteIv = mRootView.findViewById<ImageView>(R.id.iv_video_edit_theme_delete)
        mDeleteIv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Clearing the theme makes the theme observer in initData hide this icon again.
                mThemeViewModel.clearTheme()
            }

        })
    }

    private fun initData() {
        val listLiveData = mThemeViewModel.getThemeEnties()

        listLiveData.observe(this, object : Observer<List<ThemeEntity>> {
            override fun onChanged(categories: List<ThemeEntity>?) {
                // A null emission is treated as an empty list so the adapter never receives null.
                this@ThemeFragment.mThemeEntities = categories ?: emptyList()
                mThemeViewPagerAdapter.setData(mThemeEntities)

            }
        })

        mThemeViewModel.theme.observe(this, object : Observer<Theme>{
            override fun onChanged(theme: Theme?) {
                // The icon shows only for a theme with a non-empty id; INVISIBLE rather than GONE
                // keeps its layout space.
                if (theme != null && !TextUtils.isEmpty(theme.id)){
                    mDeleteIv.visibility = View.VISIBLE
                }else{
                    mDeleteIv.visibility = View.INVISIBLE
                }
            }

        })
    }

    private fun initViewPager() {
        // childFragmentManager ties the pages to this fragment's lifecycle.
        mThemeViewPagerAdapter = ThemeViewPagerAdapter(childFragmentManager)
        mThemeViewPagerAdapter.setOnItemClickListener(this)

        mViewPager = mRootView.findViewById<View>(R.id.vp_video_edit_theme) as ViewPager
        mViewPagerIndicator = mRootView.findViewById<View>(R.id.vpi_video_edit_theme) as ViewPagerIndicator
        mViewPager.adapter = mThemeViewPagerAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the indicator's highlighted dot in step with swipes.
            override fun onPageSelected(position: Int) {
                mViewPagerIndicator.selectIndex(position)
            }

        })

        mThemeViewPagerAdapter.pageCount.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                if (t != null) {
                    // With 0 or 1 page there is nothing to page through, so the indicator is
                    // removed; e.g. 3 pages makes it visible, and a null count leaves visibility
                    // unchanged.
                    if (t <= 1) {
                        mViewPagerIndicator.visibility = View.GONE
                    } else {
                        mViewPagerIndicator.visibility = View.VISIBLE
                    }
                }
            }

        })

        mThemeViewPagerAdapter.pageCount.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                // A null count becomes 0 dots.
                mViewPagerIndicator.setCount(t ?: 0)
            }

        })
    }

    /**
     * Called by the adapter because initViewPager registered this fragment as its listener.
     */
    override fun onItemClick(position: Int, entity: ThemeEntity) {
        mThemeViewModel.updateTheme(entity)
    }


}
