/*
 * Renders one ViewPager page as a horizontal RecyclerView of themes and highlights the one that
 * the shared ThemeViewModel currently holds. BaseRVFragment supplies the list data (mData) and
 * asks for the RecyclerView through getRecyclerView; later data arrives through updateRVData. A
 * click listener set from outside is passed to ThemeSelectAdapter when the RecyclerView is built,
 * and onViewCreated then observes the view model's theme to move the adapter's selection.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.data.vo.Theme
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.adapters.ThemeSelectAdapter
import com.velsazo.mixv.editor.adapters.itemdecoration.ItemDecorationHorDivider
import com.velsazo.mixv.editor.viewmodels.ThemeViewModel
import com.velsazo.mixv.theme.entities.ThemeEntity

import javax.inject.Inject

class ThemeViewPagerListFragment : BaseRVFragment<ThemeEntity>(), Injectable{
    companion object {
        fun newInstance(): ThemeViewPagerListFragment {

            // The arguments bundle is attached empty; nothing is put into it.
            val args = Bundle()

            val fragment = ThemeViewPagerListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mThemeViewModel: ThemeViewModel

    private lateinit var mThemeSelectAdapter: ThemeSelectAdapter

    /**
     * Only handed to the adapter inside getRecyclerView, so it must be set before that runs;
     * setting it later does not reach an adapter that already exists.
     */
    private var mOnItemClickListener: OnItemClickListener<ThemeEntity>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<ThemeEntity>) {
        this.mOnItemClickListener = onItemClickListener
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The view model comes from the activity, so this page shares the same selected theme as
        // ThemeFragment.
        if (context is EditorActivity) {
            mThemeViewModel =
                    getViewModelOfActivity(context, mViewModelFactory, ThemeViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mThemeViewModel.theme.observe(this, object : Observer<Theme> {
            override fun onChanged(theme: Theme?) {

                // -1 stays when the theme is null or no entry matches, so the adapter is told
                // nothing here is selected.
                var position = -1

                if (theme != null) {
                    // The scan does not stop early, so with duplicate ids the last match wins;
                    // e.g. ids [a, b, c] and theme b give position 1.
                    for (index in mData.indices) {
                        if ((mData[index] as ThemeEntity).id == theme.id) {
                            position = index
                        }
                    }
                }

                mThemeSelectAdapter.setCurrentPosition(position)
            }

        })
    }

    override fun updateRVData(data: List<ThemeEntity>) {
        // Replaces the adapter's list; the selected position is not recomputed here, only on the
        // next theme emission.
        mThemeSelectAdapter.setData(data)
    }

    override fun getRecyclerView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): RecyclerView {

        val recyclerView = RecyclerView(inflater.context)
        val padding =
                context!!.resources.getDimensionPixelOffset(R.dimen.video_edit_panel_effect_rv_padding)
        // Padding is applied to the left and right only, leaving the top and bottom at 0.
        recyclerView.setPadding(padding, 0, padding, 0)
        recyclerView.addItemDecoration(
                ItemDecorationHorDivider(
                        context!!,
                        0,
                        R.dimen.video_edit_panel_effect_item_normal_divider_width, 0
                )
        )
        recyclerView.layoutManager = LinearLayoutManager(
                inflater.context, LinearLayoutManager.HORIZONTAL, false
        )
        mThemeSelectAdapter = ThemeSelectAdapter()
        mThemeSelectAdapter.setOnItemClickListener(mOnItemClickListener)
        // Seeds the new adapter with whatever data the base class already holds.
        mThemeSelectAdapter.setData(mData)
        recyclerView.adapter = mThemeSelectAdapter
        return recyclerView

    }

}
