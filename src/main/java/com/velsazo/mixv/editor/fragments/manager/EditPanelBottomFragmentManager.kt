/*
 * Switches the bottom area of the video edit panel among a clip, a filter and a transition-effect
 * fragment, and keeps the panel header and the video segment strip in step with the one shown. The
 * init block listens to clicks from the segments fragment and the clip fragment for as long as the
 * edit panel fragment lives, and sends each click to a show method. Fragments are looked up and
 * shown by string tag through the base FragmentController.
 */
package com.velsazo.mixv.editor.fragments.manager

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View

import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.controller.FragmentController
import com.velsazo.mixv.editor.fragments.EditPanelFragment
import com.velsazo.mixv.editor.fragments.clips.ClipFragment
import com.velsazo.mixv.editor.fragments.clips.FilterFragment
import com.velsazo.mixv.editor.fragments.clips.TransitionEffectFragment
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel
import com.velsazo.mixv.editor.wiget.IEditPanel

class EditPanelBottomFragmentManager(fragmentManager: FragmentManager,
                                     private val mEditorViewModel: EditorViewModel,
                                     private val mVideoSegmentsViewModel: VideoSegmentsViewModel,
                                     private val mEditorPanel: IEditPanel,
                                     internal val mEditPanelFragment: EditPanelFragment,
                                     private val mVideoSegmentsFragment: VideoSegmentsFragment,
                                     savedInstanceState: Bundle?)
    : FragmentController(fragmentManager, savedInstanceState) {
    /**
     * Closes the edit panel through the host activity; the cast fails if the fragment is not
     * attached to an EditorActivity.
     */
    private val mEditPanelRightTvClickListener by lazy { View.OnClickListener { (mEditPanelFragment.activity as EditorActivity).showEditPanel(false) } }

    /**
     * Back action from the filter view: the defaults hide the left button, and the title returns
     * to cutting with the close button shown, before the clip fragment is displayed.
     */
    private val mEditPanelLeftTvClickListener by lazy { View.OnClickListener { configEditPanel(titleStr = R.string.video_edit_tab_cutting, rightTvVisibility = View.VISIBLE); showClipFragment() } }

    init {
        // Fetched once here and used by the segment-click and filter-click observers below.
        val clipFragment = getFragment<ClipFragment>("ClipFragment", ClipFragment::class.java)

        mVideoSegmentsFragment.mTransitionItemClickLiveData.observe(mEditPanelFragment, Observer {
            it?.let {
                val transitionEffectFragment = getFragment("TransitionEffectFragment", TransitionEffectFragment::class.java)
                // Switches only when needed, but the new transitions are passed on even when the
                // fragment is already showing.
                if (mCurrentFragment != transitionEffectFragment) {
                    showTransitionEffectFragment()
                }
                transitionEffectFragment.setCurrentTransitions(it)
            }
        })

        mVideoSegmentsFragment.mVideoSegItemClickLiveData.observe(mEditPanelFragment, Observer {
            // Runs even for a null click value, so any segment click brings back the clip
            // fragment.
            if (mCurrentFragment != getFragment<ClipFragment>("ClipFragment", ClipFragment::class.java)) {
                showClipFragment()
            }
            it?.let {
                val filterFragment = getFragment("FilterFragment", FilterFragment::class.java)

                // Mute and reverse flags are read for the position that the segments view model
                // marks as selected.
                clipFragment.changeMuteStateTo(mEditorViewModel.isMute(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition))
                clipFragment.changeReverseStateTo(mEditorViewModel.isReverse(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition))

                mEditorViewModel.mFilterLiveData.value?.let {
                    // Leaves the whole observer, which skips only this last step, until the filter
                    // fragment's view exists.
                    if (!filterFragment.isViewCreated()) return@Observer
                    filterFragment.updateSelectFilter(it)
                }

            }
        })

        clipFragment.mOnFilterItemClickLiveData.observe(mEditPanelFragment, Observer {
            showFilterFragment()
        })
    }

    /**
     * Shows the current fragment again; any other case, including no current fragment, falls back
     * to the clip fragment.
     */
    fun showCurrentFragment() {
        when (mCurrentFragment) {
            is TransitionEffectFragment -> {
                showTransitionEffectFragment()
            }

            is FilterFragment -> {
                showFilterFragment()
            }

            else ->
                showClipFragment()
        }
    }


    /**
     * Unlike the other two show methods, this leaves the segment strip and the panel header as
     * they are.
     */
    private fun showTransitionEffectFragment() {
        showFragment("TransitionEffectFragment", TransitionEffectFragment::class.java)
    }

    /**
     * Sets no header itself; the left-button listener configures the header before calling this.
     */
    fun showClipFragment() {
        mVideoSegmentsFragment.showVideoSeg(true)
        showFragment("ClipFragment", ClipFragment::class.java)
    }

    /**
     * The right button is hidden here by the default, so the back button is the only way out of
     * this view.
     */
    private fun showFilterFragment() {
        mVideoSegmentsFragment.showVideoSeg(false)
        configEditPanel(leftTvVisibility = View.VISIBLE, titleStr = R.string.video_edit_tab_filter)
        showFragment("FilterFragment", FilterFragment::class.java)
    }


    /**
     * Every argument has a default, so callers pass only what differs. Visibility is written only
     * when it changes, while texts and listeners are set on every call. For example, the filter
     * call gives a visible left back button, the filter title and a hidden right button.
     */
    private fun configEditPanel(leftTvVisibility: Int = View.GONE,
                                @StringRes leftTvStr: Int = R.string.video_edit_panel_back,
                                leftTvClickListener: View.OnClickListener = mEditPanelLeftTvClickListener,
                                @StringRes titleStr: Int = R.string.video_edit_tab_music,
                                rightTvVisibility: Int = View.GONE,
                                @StringRes rightTvStr: Int = R.string.video_edit_panel_close,
                                rightTvClickListener: View.OnClickListener = mEditPanelRightTvClickListener) {

        if (leftTvVisibility != mEditorPanel.leftTv.visibility) {
            mEditorPanel.leftTv.visibility = leftTvVisibility
        }

        mEditorPanel.setLeftTv(leftTvStr)
        mEditorPanel.setLeftTvOnClickListener(leftTvClickListener)

        mEditorPanel.setTitleTv(titleStr)

        if (rightTvVisibility != mEditorPanel.rightTv.visibility) {
            mEditorPanel.rightTv.visibility = rightTvVisibility
        }

        mEditorPanel.setRightTv(rightTvStr)
        mEditorPanel.setRightTvOnClickListener(rightTvClickListener)
    }

    /**
     * All fragments here go into the bottom content container.
     */
    private fun <T : Fragment> showFragment(tag: String, fragmentClass: Class<T>) {
        showFragment(tag, fragmentClass, R.id.fl_video_edit_panel_content_bottom)
    }

    /**
     * Key under which the base class saves which fragment is current.
     */
    override fun getCurrentFragmentSaveInstanceTag(): String {
        return TAG_CLIP_BOTTOM_CUR_FRAGMENT
    }
}
