/*
 * Shows the clip-editing actions for the currently selected video segment and carries out the one
 * the user taps. onAttach takes three view models from the host activity and observes them, so
 * that the mute, reverse and delete icons follow the editor's state. onViewCreated then builds the
 * action list and registers this fragment as the click listener. The mute and reverse handlers
 * change EditorViewModel and post their type to mDataChangeLiveData, whose observer reads the new
 * state back and repaints the icon. Crop goes out through startActivityForResult and returns in
 * onActivityResult, while remake, subtitle and filter pass control to another screen, a panel
 * controller or a LiveData.
 */
package com.velsazo.mixv.editor.fragments.clips

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.Window
import android.widget.Toast

import com.velsazo.mixv.base.analytics.VideoEditAnatics
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.data.vo.Clip
import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.data.vo.VideoFrame
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.OnItemClickListener
import com.velsazo.mixv.editor.controller.EditPanelController
import com.velsazo.mixv.editor.controller.MvEditorController
import com.velsazo.mixv.editor.entities.ClipEntity
import com.velsazo.mixv.editor.entities.EffectEntity
import com.velsazo.mixv.editor.fragments.EffectViewPagerFragment
import com.velsazo.mixv.editor.utils.NameUtils
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.EffectViewModel
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel

import java.io.File

import javax.inject.Inject

class ClipFragment : EffectViewPagerFragment(), OnItemClickListener<EffectEntity>, Injectable {

    @Inject
    lateinit var mVideoEditorAnalytics: VideoEditAnatics

    /**
     * The view models must exist before mClipEntities is first read, because building the entities
     * queries EditorViewModel for the mute and reverse state.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // The host must be an EditorActivity, or this cast throws ClassCastException.
        val mainActivity = context as EditorActivity
        mEditorViewModel = getViewModelOfActivity(mainActivity, mViewModelFactory, EditorViewModel::class.java)
        // Both providers are scoped to the activity, so these instances are shared with anything
        // else in the same activity that asks for them.
        mEffectViewModel = ViewModelProviders.of(mainActivity, mViewModelFactory).get(EffectViewModel::class.java)
        mVideoSegmentsViewModel = ViewModelProviders.of(mainActivity, mViewModelFactory).get(VideoSegmentsViewModel::class.java)

        // The observer is tied to this fragment's lifecycle. Whenever this LiveData emits, it sets
        // the reverse icon to on, but only once the view exists, because the entities and adapter
        // are only set in onViewCreated.
        mEditorViewModel.mReverseUpdateLiveData.observe(this, Observer {
            if (mViewCreated) {
                changeReverseStateTo(true)
            }
        })

        // The emitted value is a ClipEntity type, and the current state is read again for the
        // selected position. For example, if mute() posts MUTE while segment 2 is selected, the
        // icon follows isMute(2). Any other type is ignored.
        mEffectViewModel.mDataChangeLiveData.observe(this, Observer {
            if (mViewCreated && it != null) {
                val currentVideoPosition = mVideoSegmentsViewModel.mCurrentSelectedVideoPosition
                if (it == ClipEntity.MUTE) {
                    changeMuteStateTo(mEditorViewModel.isMute(currentVideoPosition))
                } else if (it == ClipEntity.REVERSE) {
                    changeReverseStateTo(mEditorViewModel.isReverse(currentVideoPosition))
                }
            }
        })
        // Deleting is only possible while more than one segment is left
        mEditorViewModel.videoSegments?.observe(this, Observer {
            // With two segments the delete icon is white, and with one segment or a null list it
            // is gray.
            val deletable = it != null && it.size > 1
            val delete = getClipEntityByType(ClipEntity.DELETE)
            delete?.let {
                delete.effectIcon = if (deletable) R.drawable.ic_delete_white_17dp else R.drawable.ic_delete_gray_17dp
                notifyDataSetChanged()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes each time the fragment resumes. Before onViewCreated the controller is
        // still null, so this does nothing.
        mMvEditorController?.restart()
    }

    /**
     * The two controllers are copied from the activity in onViewCreated. Until then, each ?. call
     * on them is skipped.
     */
    private var mMvEditorController: MvEditorController? = null
    private var mEditPanelController: EditPanelController? = null
    private lateinit var mEditorViewModel: EditorViewModel
    private lateinit var mEffectViewModel: EffectViewModel
    private lateinit var mVideoSegmentsViewModel: VideoSegmentsViewModel

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * The list is built once, on its first read in onViewCreated. After that, icons change only by
     * editing these entities in place.
     */
    private val mClipEntities by lazy {
        getClipEntities()
    }

    /**
     * filter taps post 1 here, and this fragment does not act on them itself.
     */
    val mOnFilterItemClickLiveData = MutableLiveData<Int>()

    /**
     * Most TAG_ATTR_ keys name intent extras put into the remake and crop intents.
     * TAG_ATTR_VIDEO_CLIP is instead read back from the crop result.
     */
    companion object {
        const val TAG = "ClipFragment"
        private const val TAG_ATTR_PATH = "tag_attr_path"
        private const val TAG_ATTR_NG_LIMIT_DURATION = "tag_attr_ng_limit_duration"
        private const val TAG_ATTR_DEFAULT_ROTATION = "tag_attr_default_rotation"
        private const val TAG_ATTR_NG_INDEX = "tag_attr_ng_index"
        private var REQUEST_CODE_BASE = 1000
        // The value is worked out once, when the companion initializes: 1000 + 2 = 1002.
        private var REQUEST_CODE_CROP_VIDEO = REQUEST_CODE_BASE + 2
        private const val RECORD_PATH_NG = 1002
        private const val TAG_ATTR_ASPECT_RATIO = "tag_attr_aspect_ratio"
        private const val TAG_ATTR_VIDEO_DURATION_LIMIT = "tag_attr_duration_limit"
        private const val TAG_ATTR_VIDEO_ID = "tag_attr_video_id"
        private const val TAG_ATTR_VIDEO_DATA = "tag_attr_video_data"
        private const val TAG_ATTR_VIDEO_DURATION = "tag_attr_video_duration"
        private const val TAG_ATTR_VIDEO_TITLE = "tag_attr_video_title"
        private const val TAG_ATTR_VIDEO_START = "tag_attr_video_start"
        private const val TAG_ATTR_VIDEO_END = "tag_attr_video_end"
        private const val TAG_ATTR_VIDEO_WIDTH = "tag_attr_video_width"
        private const val TAG_ATTR_VIDEO_HEIGHT = "tag_attr_video_height"
        private const val TAG_ATTR_VIDEO_ROTATE = "tag_attr_video_rotate"
        private const val TAG_ATTR_VIDEO_USER_ARCORE = "tag_attr_video_userarcore"
        private var TAG_ATTR_VIDEO_CLIP = "tag_attr_video_clip"
        private const val TAG_ATTR_VIDEO_VOLUME = "tag_attr_video_volume"
        private const val TAG_ATTR_IS_CIRCLE = "tag_attr_is_circle"

        fun newInstance(): ClipFragment {
            return ClipFragment()
        }
    }

    /**
     * Nothing happens if the view is not created yet, or if EFFECT_LIST has no MUTE entry, because
     * getClipEntityByType then returns null.
     */
    fun changeMuteStateTo(isMute: Boolean) {
        if (mViewCreated) {
            val mute = getClipEntityByType(ClipEntity.MUTE)
            mute?.let {
                mute.effectIcon = if (isMute) R.drawable.ic_mute_red_24dp else R.drawable.ic_mute_white_24dp
                notifyDataSetChanged()
            }
        }
    }

    fun changeReverseStateTo(isReverse: Boolean) {
        if (mViewCreated) {
            val reverse = getClipEntityByType(ClipEntity.REVERSE)
            reverse?.let {
                reverse.effectIcon = if (isReverse) R.drawable.ic_reverse_red_24dp else R.drawable.ic_reverse_white_24dp
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The controllers are taken here rather than in onAttach. Reading mClipEntities here builds
     * the list for the first time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mMvEditorController = (context as EditorActivity).mMvEditorController
        mEditPanelController = (context as EditorActivity).mEditPanelController

        setEffectData(mClipEntities)
        setOnItemClickListener(this)

    }

    /**
     * Every ClipEntity tap is logged before it is dispatched. A type that no branch matches is
     * only logged, and entities that are not ClipEntity are ignored.
     */
    override fun onItemClick(position: Int, entity: EffectEntity) {
        if (entity is ClipEntity) {
            mVideoEditorAnalytics.videtEditClipButton(NameUtils.getClipName(entity.mType))

            when (entity.mType) {
                ClipEntity.REMAKE -> remake()
                ClipEntity.REVERSE -> reverse()
                ClipEntity.MUTE -> mute()
                ClipEntity.FILTER -> toFilterFragment()
                ClipEntity.DELETE -> delete()
                ClipEntity.CROP -> crop()
                ClipEntity.SUBTITLE -> subtitle()
            }
        }
    }

    /**
     * If no segment is selected or it has no subtitle, the dialog opens with empty text at
     * CENTER_HORIZONTAL_BOTTOM.
     */
    private fun subtitle() {
        val videoSegmentEntity = mVideoSegmentsViewModel.mCurrentSelectedVideoSeg
        val subtitle = videoSegmentEntity?.clip?.subtitle
        val text = subtitle?.text?:""
        val position = subtitle?.position?:Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
        mEditPanelController?.showSubtitleDialogFragment(text, position)
    }

    /**
     * There are three cases. A reversed clip is switched off. A clip with no reversed file yet
     * pauses playback, and the controller's reverse result is stored as reverseVideoPath. A clip
     * whose reversed file already exists reuses that file. Nothing happens if no segment is
     * selected.
     */
    private fun reverse() {
        val videoSegmentEntity = mVideoSegmentsViewModel.mCurrentSelectedVideoSeg
        videoSegmentEntity?.let {
            if (it.clip.reverse) {
                mEditorViewModel.updateReverse(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition, false)
            } else {
                if (!File(it.clip.reverseData).exists()) {
                    mMvEditorController?.pause()
                    val data = mMvEditorController?.reverse(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition)
                    it.reverseVideoPath = data
                } else {
                    mEditorViewModel.updateReverse(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition, true, it.clip.reverseData)
                }
            }
            // postValue delivers the value later on the main thread, and the observer then shows
            // whatever isReverse reports at that moment.
            mEffectViewModel.mDataChangeLiveData.postValue(ClipEntity.REVERSE)
        }
    }

    /**
     * The dialog is built on the first delete and reused for every delete after that.
     */
    private val mDeleteAlertDialog: AlertDialog by lazy {
        getDeleteAlertDialog()
    }

    private fun getDeleteAlertDialog(): AlertDialog {
        val dialog = AlertDialog.Builder(context!!)
        dialog.setMessage(getString(R.string.video_edit_panel_delete_confirm))
        dialog.setCancelable(true)
        // Confirming deletes the segment at the current position. A false result shows a failure
        // toast. After a successful delete, the videoSegments observer updates the delete icon.
        dialog.setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { dialogInterface, i ->
            if (!mEditorViewModel.deleteVideoSeg(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition)) {
                ToastCompat.makeText(context, getString(R.string.video_edit_panel_delete_failure), Toast.LENGTH_SHORT).show()
            }
        })
        dialog.setNegativeButton(R.string.cancel, null)
        val deleteAlertDialog = dialog.create()
        // This must be called before the dialog is first shown, and show() only happens later, in
        // delete().
        deleteAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return deleteAlertDialog
    }

    /**
     * The same rule as the gray icon applies here: with a null list or one segment, tapping delete
     * does nothing.
     */
    private fun delete() {
        val videoSegmentEntities = mEditorViewModel.videoSegments
        val value = videoSegmentEntities?.value
        val size = value?.size?:0
        if (size <= 1) {
            return
        }

        mDeleteAlertDialog.show()
    }

    /**
     * The intent uses a fixed URI and is limited to this app's package by setPackage, so only a
     * matching activity in this app is started.
     */
    private fun remake() {
        val clickIntent = Intent()
        clickIntent.data = Uri.parse("https://videoapp.example/camera")
        clickIntent.setPackage(context?.packageName)
        clickIntent.putExtra(TAG_ATTR_PATH, RECORD_PATH_NG)

        // This throws if no segment is selected.
        val videoSegmentEntity = mVideoSegmentsViewModel.mCurrentSelectedVideoSeg!!
        val clip = videoSegmentEntity.clip
        // The value is getLimitDuration() plus the length this clip uses, where an end of -1 means
        // the whole duration. For example, a limit of 5000 with start 1000 and end 4000 gives
        // 8000. With end -1 and a duration of 6000 it gives 11000.
        val limitDuration = mEditorViewModel.getLimitDuration() + if (clip.end == -1L) clip.duration else (clip.end - clip.start)
        val defaultRotation = clip.transform.rotate
        clickIntent.putExtra(TAG_ATTR_NG_LIMIT_DURATION, limitDuration)
        clickIntent.putExtra(TAG_ATTR_DEFAULT_ROTATION, defaultRotation)
        clickIntent.putExtra(TAG_ATTR_NG_INDEX, mVideoSegmentsViewModel.mCurrentSelectedVideoPosition)
        startActivity(clickIntent)
    }

    private fun mute() {
         // Posting MUTE after the toggle makes the observer read the toggled state and repaint the
         // icon.
         mEditorViewModel.toggleMute(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition)
        mEffectViewModel.mDataChangeLiveData.postValue(ClipEntity.MUTE)
    }

    private fun crop() {
        val cropIntent = Intent()
        cropIntent.data = Uri.parse("https://videoapp.example/import/crop")
        cropIntent.setPackage(context?.packageName)

        // An empty or null list ends the method before anything is launched. The segment is looked
        // up by the current position from VideoSegmentsViewModel.
        val videoSegmentEntities = mEditorViewModel.videoSegments!!
        val value = videoSegmentEntities.value
        if (value == null || value.isEmpty()) {
            return
        }
        val videoSegmentEntity =
                value[mVideoSegmentsViewModel.mCurrentSelectedVideoPosition]
        val clip = videoSegmentEntity.clip
        val timeline = mEditorViewModel.mTimeLineLiveData.value!!
        val aspectRatio = timeline.metadata.aspectRatio
        val videoVolume = mEditorViewModel.mTimeLineLiveData.value!!.audio.videoVolume
        val frame = timeline.metadata.frame
        // The circle flag is set only for CIRCLE_WHITE and CIRCLE_BLACK, and other frames leave
        // the extra out.
        when (frame){
            VideoFrame.CIRCLE_WHITE,
            VideoFrame.CIRCLE_BLACK -> {
                cropIntent.putExtra(TAG_ATTR_IS_CIRCLE, true)
            }
            else -> {
            }
        }
        // This uses the same rule as remake: the clip's start to end span, or its full duration
        // when end is -1, is added to getLimitDuration().
        val limitDuration = mEditorViewModel.getLimitDuration() + if (-1L == clip.end) clip.duration else clip.end - clip.start
        cropIntent.putExtra(TAG_ATTR_ASPECT_RATIO, aspectRatio)
        cropIntent.putExtra(TAG_ATTR_VIDEO_DURATION_LIMIT, limitDuration)

        cropIntent.putExtra(TAG_ATTR_VIDEO_ID, -1L)
        cropIntent.putExtra(TAG_ATTR_VIDEO_TITLE, "")
        cropIntent.putExtra(TAG_ATTR_VIDEO_DATA, clip.data)
        cropIntent.putExtra(TAG_ATTR_VIDEO_DURATION, clip.duration)
        cropIntent.putExtra(TAG_ATTR_VIDEO_START, clip.start)
        cropIntent.putExtra(TAG_ATTR_VIDEO_END, clip.end)
        cropIntent.putExtra(TAG_ATTR_VIDEO_WIDTH, clip.width)
        cropIntent.putExtra(TAG_ATTR_VIDEO_HEIGHT, clip.height)
        cropIntent.putExtra(TAG_ATTR_VIDEO_ROTATE, clip.transform.rotate)
        cropIntent.putExtra(TAG_ATTR_VIDEO_USER_ARCORE, clip.transform.useARCore)
        cropIntent.putExtra(TAG_ATTR_VIDEO_VOLUME, videoVolume)
        startActivityForResult(cropIntent, REQUEST_CODE_CROP_VIDEO)
        // Playback stops once the crop screen is launched. onActivityResult restarts it whatever
        // the result.
        mMvEditorController?.stop()
    }

    /**
     * A clip is applied only on the crop request code with RESULT_OK and a returned clip of
     * positive width and height. A cancelled result, or a clip with zero size, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_CODE_CROP_VIDEO == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                val clip = data?.getParcelableExtra<Clip>(TAG_ATTR_VIDEO_CLIP)
                if (clip != null && clip.width > 0 && clip.height > 0) {
                    mEditorViewModel.reCrop(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition, clip)
                }
            }
        }
        mMvEditorController?.restart()
    }

    /**
     * Each type in EFFECT_LIST is used as an index into both arrays, so the arrays' order has to
     * match the type values. Negative types are skipped. The reverse and mute icons reflect their
     * state when the list is built, and delete always starts white until the segments observer
     * updates it.
     */
    private fun getClipEntities(): MutableList<ClipEntity> {
        val result = mutableListOf<ClipEntity>()
        val icons = arrayOf(R.drawable.ic_replay_white_24dp,
                if (mEditorViewModel.isReverse(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition)) R.drawable.ic_reverse_red_24dp else R.drawable.ic_reverse_white_24dp,
                if (mEditorViewModel.isMute(mVideoSegmentsViewModel.mCurrentSelectedVideoPosition)) R.drawable.ic_mute_red_24dp else R.drawable.ic_mute_white_24dp,
                R.drawable.ic_filter_white_24dp,
                R.drawable.ic_delete_white_17dp,
                R.drawable.ic_crop_white_24dp,
                R.drawable.ic_subtitle_24dp)
        val names = arrayOf(getString(R.string.video_edit_panel_clip_remake),
                getString(R.string.video_edit_panel_clip_reverse),
                getString(R.string.video_edit_panel_clip_mute),
                getString(R.string.video_edit_panel_clip_filter),
                getString(R.string.video_edit_panel_clip_delete),
                getString(R.string.video_edit_panel_clip_crop),
                getString(R.string.video_edit_panel_clip_subtitle))

        for (it in ClipEntity.EFFECT_LIST) {
            if (it < 0) continue
            val icon = icons[it]
            val name = names[it]
            result.add(ClipEntity(it, icon, name))
        }
        return result
    }

    /**
     * This returns the first entity of that type, or null if EFFECT_LIST did not include it.
     */
    private fun getClipEntityByType(type: Int): ClipEntity? {
        return mClipEntities.firstOrNull {
            it.mType == type
        }
    }

    /**
     * postValue delivers on the main thread, so observers see the filter tap after this call has
     * returned.
     */
    private fun toFilterFragment() {
        mOnFilterItemClickLiveData.postValue(1)
    }
}
