/*
 * Shows a pager of transition choices for the video editor and passes the picked one to the editor
 * view model. Three lazily built lists (normal, head and foot) are chosen by an integer type
 * stored through setCurrentTransitions. The view models come from the host activity in onAttach,
 * and both setCurrentTransitions and onItemClick read them. A click turns the segment view model's
 * selected position into an index by integer halving and sends it, with the entry's type code, to
 * updateTransition.
 */
package com.velsazo.mixv.editor.fragments.clips

import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.entities.TransitionEntity
import com.velsazo.mixv.editor.fragments.EffectViewPagerFragment
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel

import javax.inject.Inject

class TransitionEffectFragment : EffectViewPagerFragment(), OnItemClickListener<EffectEntity>, Injectable {

    /**
     * Each list is built on first access, which needs an attached fragment for getString. After
     * that the same objects are reused, so isSelected flags set on them persist between calls.
     */
    private val mNormalTransitionEntities by lazy { getTransitionEntities() }
    private val mHeadTransitionEntities by lazy { getHeadTransitionEntities() }
    private val mFootTransitionEntities by lazy { getFooterTransitionEntities() }
    /**
     * Starts at 0, which maps to the normal list until setCurrentTransitions changes it.
     */
    private var mType: Int = 0

    /**
     * onAttach reads this factory, so it must already be injected by then or the lateinit access
     * throws.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var mVideoSegmentViewModel: VideoSegmentsViewModel
    private lateinit var mEditorViewModel: EditorViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two lateinit view models are assigned only in this branch. Any later access without
        // it throws.
        if (isActivity(context)) {
            mVideoSegmentViewModel = getViewModelOfActivity(context as AppCompatActivity, mViewModelFactory, VideoSegmentsViewModel::class.java)
            mEditorViewModel = getViewModelOfActivity(context as FragmentActivity, mViewModelFactory, EditorViewModel::class.java)
        }
    }


    fun setCurrentTransitions(type: Int) {
        mType = type
        // Before the view exists, only the type is stored, and onViewCreated then shows the
        // matching list.
        if (mViewCreated) {
            val transitions = getTransitions(type)
            val transition = mVideoSegmentViewModel.mCurrentSelectedTransition
            // With no current transition, 0 is used. That matches the "none" entry every list
            // starts with. For example, a current type of 4003 on the normal list marks only the
            // 4003 entry selected.
            val typeS = transition?.type ?: 0
            transitions.forEach { it.isSelected = typeS == it.type }
            setEffectData(transitions)
        }
    }

    // 1 selects the foot transitions, 2 the head ones, anything else the normal ones
    private fun getTransitions(type: Int): List<TransitionEntity> {
        return if (type == 1) {
            mFootTransitionEntities
        } else if (type == 2) {
            mHeadTransitionEntities
        } else {
            mNormalTransitionEntities
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike setCurrentTransitions, this does not recompute selection, so the flags show as
        // last set.
        val transitions = getTransitions(mType)
        setEffectData(transitions)
        setOnItemClickListener(this)
    }

    override fun onItemClick(position: Int, entity: EffectEntity) {
        // Integer division, so a selected position of 5 or 4 both give index 2.
        val position1 = mVideoSegmentViewModel.mCurrentSelectedPosition / 2
        // The cast holds because every list shown here contains only TransitionEntity items.
        mEditorViewModel.updateTransition(position1, (entity as TransitionEntity).type)
    }


    /**
     * 普通转场效果
     */
    private fun getTransitionEntities(): List<TransitionEntity> {
        // Insertion order is the display order, with the type 0 "none" entry first.
        val types = ArrayList<TransitionEntity>()
        types.add(TransitionEntity(0,
                R.drawable.ic_no_transition_white_24dp,
                getString(R.string.video_edit_panel_transition_none)))
        types.add(TransitionEntity(4004,
                R.drawable.ic_white_transition_white_24dp,
                getString(R.string.video_edit_panel_transition_white)))
        types.add(TransitionEntity(4003,
                R.drawable.ic_black_transition_white,
                getString(R.string.video_edit_panel_transition_black)))
        types.add(TransitionEntity(4002,
                R.drawable.ic_gauss_transition_white_24dp,
                getString(R.string.video_edit_panel_transition_gaussian)))
        types.add(TransitionEntity(4001,
                R.drawable.ic_overlap_transition_white_24dp,
                getString(R.string.video_edit_panel_transition_overlap)))
        return types
    }

    /**
     * 尾部转场
     */
    private fun getFooterTransitionEntities(): List<TransitionEntity> {
        val typeFoot = ArrayList<TransitionEntity>()
        typeFoot.add(TransitionEntity(0,
                R.drawable.ic_no_transition_white_24dp,
                getString(R.string.video_edit_panel_transition_none)))
        typeFoot.add(TransitionEntity(7001,
                R.drawable.ic_black_transition_white,
                getString(R.string.video_edit_panel_transition_foot_alpha_out)))
        typeFoot.add(TransitionEntity(7002,
                R.drawable.ic_white_transition_white_24dp,
                getString(R.string.video_edit_panel_transition_head_white)))
        return typeFoot
    }

    /**
     * 头部转场
     */
    private fun getHeadTransitionEntities(): List<TransitionEntity> {
        val typeHead = ArrayList<TransitionEntity>()
        typeHead.add(TransitionEntity(0,
                R.drawable.ic_no_transition_white_24dp,
                getString(R.string.video_edit_panel_transition_none)))
        typeHead.add(TransitionEntity(6001,
                R.drawable.ic_black_transition_white,
                getString(R.string.video_edit_panel_transition_head_alpha_in)))
        typeHead.add(TransitionEntity(6002,
                R.drawable.ic_white_transition_white_24dp,
                getString(R.string.video_edit_panel_transition_foot_white)))
        return typeHead
    }

    companion object {

        const val TAG = "TransitionEffectFragment"

        /**
         * Takes no arguments. The list type is set afterwards through setCurrentTransitions.
         */
        fun newInstance() = TransitionEffectFragment()
    }
}
