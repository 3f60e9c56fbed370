/*
 * Lists effect entities in a grid RecyclerView built in code. The adapter exists only after
 * getRecyclerView runs, so the click listener is kept in a field and passed on when the adapter is
 * made. Data updates that arrive earlier are dropped by the null check in updateRVData.
 */
package com.velsazo.mixv.editor.fragments

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.EffectAdapter
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.adapters.itemdecoration.ItemDecorationHorDivider
import com.velsazo.mixv.editor.entities.EffectEntity

class EffectViewPagerListFragment : BaseRVFragment<EffectEntity>() {


    private var mEffectAdapter: EffectAdapter? = null

    var mOnItemClickListener: OnItemClickListener<EffectEntity>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<EffectEntity>?) {
        // Also applied to the adapter at once if it already exists.
        mOnItemClickListener = onItemClickListener
        mEffectAdapter?.setOnItemClickListener(onItemClickListener)
    }

    override fun updateRVData(data: List<EffectEntity>) {
        // Does nothing until getRecyclerView has created the adapter.
        mEffectAdapter?.let {
            it.setData(data)
            mEffectAdapter?.notifyDataSetChanged()
        }
    }

    override fun getRecyclerView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RecyclerView {
        val view = RecyclerView(inflater.context)
        // Same padding left and right, none at top or bottom; context!! throws if the fragment has
        // no context here.
        val padding = context!!.resources.getDimensionPixelOffset(R.dimen.video_edit_panel_effect_rv_padding)
        view.setPadding(padding, 0, padding, 0)
        view.addItemDecoration(ItemDecorationHorDivider(context!!, 0,
                R.dimen.video_edit_panel_effect_item_normal_divider_width, 0))
        // With SPAN_COUNT 4, ten effects fill rows of 4, 4 and 2.
        view.layoutManager = GridLayoutManager(inflater.context, SPAN_COUNT)
        mEffectAdapter = EffectAdapter()
        mEffectAdapter!!.setOnItemClickListener(mOnItemClickListener)
        // mData is inherited, so the grid starts with whatever list it holds when the view is
        // built.
        mEffectAdapter!!.setData(mData)
        view.adapter = mEffectAdapter
        return view
    }

    companion object {
        const val TAG = "EffectViewPagerListFragment"
        const val SPAN_COUNT = 4

        fun newInstance() = EffectViewPagerListFragment()
    }
}
