/*
 * Shows a pager of filter entries and keeps the highlighted entry in step with the filter stored
 * for the currently selected video segment. Both view models come from the host activity in
 * onAttach, so they are shared with other fragments of that activity. The entity list is built on
 * first use in onViewCreated. Taps send the chosen filter id to the editor view model. Lists
 * arriving through mFilterLiveData move the highlight.
 */
package com.velsazo.mixv.editor.fragments.clips

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.data.vo.Filter
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.entities.FilterEntity
import com.velsazo.mixv.editor.fragments.EffectViewPagerFragment
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel

import javax.inject.Inject

class FilterFragment : EffectViewPagerFragment(), OnItemClickListener<EffectEntity>, Injectable {

    private lateinit var mEditorViewModel: EditorViewModel
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    /**
     * Built on first access, which needs mEditorViewModel from onAttach and an attached context.
     */
    private val mFilterEntities by lazy {
        mEditorViewModel.getFilterEntities(context!!)
    }
    private var mFilters: List<Filter>? = null
    private lateinit var mVideoSegmentsViewModel: VideoSegmentsViewModel
    private var mLastSelectedPos = 0
    private lateinit var mLastEffectEntity: EffectEntity

    companion object {
        const val TAG = "FilterFragment"

        fun newInstance() = FilterFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (isActivity(context)) {
            // Activity scope makes these the same instances that sibling fragments get.
            mVideoSegmentsViewModel = getViewModelOfActivity(context as AppCompatActivity,
                    mViewModelFactory,
                    VideoSegmentsViewModel::class.java)
            mEditorViewModel = getViewModelOfActivity(context as AppCompatActivity,
                    mViewModelFactory,
                    EditorViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnItemClickListener(this)
        if (mFilterEntities.isNotEmpty()) {
            // The first entry starts highlighted, and updateSelectFilter later clears whichever
            // entity is stored here.
            mLastEffectEntity = mFilterEntities[0]
            mLastEffectEntity.isSelected = true
            mLastSelectedPos = 0
        }
        mEditorViewModel.mFilterLiveData.observe(this, Observer {
            it?.let {
                updateSelectFilter(it)
            }
        })
        setEffectData(mFilterEntities)
    }

    fun updateSelectFilter(filters: List<Filter>) {
        mFilters = filters
        var filterId =
                if (mVideoSegmentsViewModel.mCurrentSelectedVideoPosition < mFilters!!.size) {
                    filters[mVideoSegmentsViewModel.mCurrentSelectedVideoPosition].filter
                } else 0
        val pos = mFilterEntities.indexOfFirst {
            it.filterId == filterId
        }.let {
            // An id matching no entity selects position 0, the first entry.
            if (it == -1) 0 else it
        }
        val entity = mFilterEntities[pos]
        // Clearing before setting keeps one entry highlighted; if the position is unchanged, the
        // same entity is cleared and then reselected.
        mLastEffectEntity.isSelected = false
        entity.isSelected = true
        this.notifyDataSetChanged()
        mLastEffectEntity = entity
        mLastSelectedPos = pos
    }

    fun isViewCreated() = mViewCreated

    override fun onItemClick(position: Int, entity: EffectEntity) {
        val filterEntity = entity as FilterEntity
        // Only records the filter for the current segment; the highlight is left to the live data
        // observer.
        mEditorViewModel.updateFilter(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition, filterEntity.filterId)

    }
}
