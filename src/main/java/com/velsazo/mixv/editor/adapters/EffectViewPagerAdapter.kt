/*
 * Splits effect entities four per page across EffectViewPagerListFragment pages. Each time a page
 * is instantiated, its fragment gets the adapter's current click listener and its slice of data.
 * This lets data from a later setData reach fragments the manager reuses.
 */
package com.velsazo.mixv.editor.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup

import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.fragments.EffectViewPagerListFragment

const val EFFECT_PAGE_SIZE = 4

/**
 * 特效列表ViewPager的Adapter
 * <p>
 */
class EffectViewPagerAdapter(fragmentManager: FragmentManager) : BaseRVViewPagerAdapter<EffectEntity>(fragmentManager), OnItemClickListener<EffectEntity> {

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position. Otherwise
     * instantiateItem reuses the existing one.
     */
    override fun getItem(position: Int): Fragment = EffectViewPagerListFragment.newInstance()

    var onItemClickListener: OnItemClickListener<EffectEntity>? = null

    /**
     * Relays a click to the outer listener, and does nothing when none is set.
     */
    override fun onItemClick(position: Int, entity: EffectEntity) {
        onItemClickListener?.let {
            it.onItemClick(position, entity)
        }
    }

    override fun pageSize(): Int = EFFECT_PAGE_SIZE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return (super.instantiateItem(container, position) as EffectViewPagerListFragment).also {
            // The fragment receives the outer listener itself, so its clicks go straight there
            // rather than through this adapter's onItemClick.
            it.setOnItemClickListener(onItemClickListener)
            it.setData(pageData(position))
        }
    }
}
