/*
 * Builds the editor's edit panel. It takes the panel and controller from its EditorActivity host,
 * creates an EditPanelBottomFragmentManager with two activity-scoped view models, and puts the
 * segments fragment in the upper container. The instance is retained across configuration changes,
 * while its view and bottom manager are rebuilt in each onViewCreated. mBottomFragmentManager is
 * assigned only when the host is an EditorActivity. showCurrentFragment and onSaveInstanceState
 * depend on it having been set.
 */
package com.velsazo.mixv.editor.fragments

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.controller.MvEditorController
import com.velsazo.mixv.editor.fragments.clips.VideoSegmentsFragment
import com.velsazo.mixv.editor.fragments.manager.EditPanelBottomFragmentManager
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel
import com.velsazo.mixv.editor.wiget.IEditPanel

import javax.inject.Inject

class EditPanelFragment : BaseFragment(), Injectable {

    /**
     * Supplied by injection and used in initBottomFragmentManager, so it must be set before
     * onViewCreated runs.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Set at the end of onViewCreated; nothing here sets it back to false.
     */
    private var mViewCreated = false
    private var mEditPanel: IEditPanel? = null
    private var mMvEditorController: MvEditorController? = null
    private lateinit var mBottomFragmentManager: EditPanelBottomFragmentManager
    /**
     * Reuses a child fragment already registered under this tag, such as one restored by the
     * framework, and creates a new one only if none exists.
     */
    private val mVideoSegmentsFragment: VideoSegmentsFragment
            by lazy {
                (childFragmentManager.findFragmentByTag("VideoSegmentsFragment") as VideoSegmentsFragment?)
                        ?: VideoSegmentsFragment.newInstance()
            }

    fun isViewCreated() = mViewCreated

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBottomFragmentManager.mCurrentFragment?.apply {
            // Stores the current bottom fragment's tag under the manager's key, writing an empty
            // string when the tag is null.
            outState.putString(mBottomFragmentManager.getCurrentFragmentSaveInstanceTag(), tag ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes, so onCreate is not repeated, but
        // onCreateView and onViewCreated run again for the new view.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_video_edit_panel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel and controller exist only on EditorActivity; with any other host the bottom
        // manager is never created.
        if (context is EditorActivity) {
            mEditPanel = (context as EditorActivity).mEditorPanel
            mMvEditorController = (context as EditorActivity).mMvEditorController
            initBottomFragmentManager(savedInstanceState)
        }
        mViewCreated = true
    }


    private fun initBottomFragmentManager(savedInstanceState: Bundle?) {
        // activity!! fails if the fragment is detached. Scoping the view models to the activity
        // lets other fragments in the same activity share them. mEditPanel must be non-null here.
        mBottomFragmentManager = EditPanelBottomFragmentManager(
                childFragmentManager,
                ViewModelProviders.of(activity!!, mViewModelFactory)
                        .get(EditorViewModel::class.java),
                ViewModelProviders.of(activity!!, mViewModelFactory)
                        .get(VideoSegmentsViewModel::class.java),
                mEditPanel!!, this, mVideoSegmentsFragment, savedInstanceState)
        // The bottom manager shows the clip fragment first, and then the segments fragment fills
        // the upper container.
        mBottomFragmentManager.showClipFragment()
        showToUp(mVideoSegmentsFragment)
    }

    fun showCurrentFragment() {
        mBottomFragmentManager.showCurrentFragment()
    }

    private fun showToUp(fragment: Fragment) {
        // replace removes whatever was in the upper container, and commit applies the change
        // asynchronously.
        childFragmentManager.beginTransaction()
                .replace(R.id.fl_video_edit_panel_content_up, fragment)
                .commit()
    }

    companion object {
        const val TAG = "EditPanelFragment"
        fun newInstance(): EditPanelFragment {
            return EditPanelFragment()
        }
    }

}
