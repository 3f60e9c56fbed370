/*
 * Shows the editor's video segments as a horizontal list in which transitions and videos
 * alternate. It keeps the shared selection in VideoSegmentsViewModel and turns taps, drags and the
 * footer into calls on MvEditorController, EditorViewModel and an import activity. Segment lists
 * arrive through EditorViewModel.videoSegments, and setVideoSegments works out the selection from
 * the entities' isSelected flags, refreshes the adapter and posts the result to one of two public
 * LiveData. Positions follow one scheme: 0 is the head transition, video i sits at 2i+1 and its
 * trailing transition at 2i+2, so pos / 2 gives the segment index.
 */
package com.velsazo.mixv.editor.fragments.clips

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.velsazo.mixv.base.BaseFragment
import com.velsazo.mixv.base.analytics.VideoEditAnatics
import com.velsazo.mixv.base.inject.Injectable
import com.velsazo.mixv.common.compat.ToastCompat
import com.velsazo.mixv.data.vo.VideoFrame
import com.velsazo.mixv.editor.EditorActivity
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.adapters.VideoSegmentAdapter
import com.velsazo.mixv.editor.adapters.itemdecoration.ItemDecorationHorDivider
import com.velsazo.mixv.editor.adapters.viewholders.OnItemTouchHelperViewHolder
import com.velsazo.mixv.editor.adapters.viewholders.VideoSegmentViewHolder
import com.velsazo.mixv.editor.controller.MvEditorController
import com.velsazo.mixv.editor.entities.TransitionEntity
import com.velsazo.mixv.editor.entities.VideoSegmentEntity
import com.velsazo.mixv.editor.fragments.EditPanelFragment
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.viewmodels.EffectViewModel
import com.velsazo.mixv.editor.viewmodels.VideoSegmentsViewModel

import java.util.Collections

import javax.inject.Inject

import timber.log.Timber

/**
 * <p>Description: 视频段落
 *
 */
@SuppressLint("ShowToast")
class VideoSegmentsFragment : BaseFragment(), Injectable {

    private var mVideoSegmentRv: RecyclerView? = null
    private var mVideoSegmentAdapter: VideoSegmentAdapter? = null
    /**
     * Latest list from the view model; its size also fixes the footer position used by
     * getTransitionType.
     */
    private var mVideoSegments = listOf<VideoSegmentEntity>()


    /**
     * Snapshot of the previous list's entity references, held in its own list so a later call can
     * compare old against new.
     */
    private val mLastVideoSegments = mutableListOf<VideoSegmentEntity>()

    /**
     * Stays null until onViewCreated, so calls made through it before then do nothing.
     */
    private var mEditorController: MvEditorController? = null

    @Inject
    lateinit var mVideoEditorAnalytics: VideoEditAnatics
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mVideoSegmentsViewModel: VideoSegmentsViewModel
    private lateinit var mEditorViewModel: EditorViewModel
    private lateinit var mEffectViewModel: EffectViewModel

    /**
     * The instance is retained across configuration changes, so fields such as mLastVideoSegments
     * and the LiveData survive while the view is rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    /**
     * mViewModelFactory must already be injected here; the view models are scoped to the activity,
     * so sibling fragments on EditorActivity share the same instances.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is EditorActivity) {
            mVideoSegmentsViewModel = ViewModelProviders.of(context, mViewModelFactory).get(VideoSegmentsViewModel::class.java)
            mEditorViewModel = ViewModelProviders.of(context, mViewModelFactory).get(EditorViewModel::class.java)
            mEffectViewModel = ViewModelProviders.of(context, mViewModelFactory).get(EffectViewModel::class.java)
        } else {
            throw IllegalStateException("context is not activity")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_video_edit_segments, container, false)
        initRecyclerView(view)
        // The observer is owned by the fragment, not its view, so removing it first keeps a single
        // observer when the retained fragment builds its view again.
        mEditorViewModel.videoSegments?.removeObservers(this)
        mEditorViewModel.videoSegments?.observe(this, Observer {
            it?.let { segments ->
                setVideoSegments(segments)
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mEditorController = (context as EditorActivity).mMvEditorController
    }

    private fun initRecyclerView(view: View) {
        mVideoSegmentRv = view.findViewById(R.id.rv_video_segment)

        // Dragging starts disabled and is only enabled by OnVideoSegmentItemClickListener.onTouch,
        // so without that listener items can never be dragged.
        val videoSegmentTouchHelperCallback = VideoSegmentTouchHelperCallback()
        val itemTouchHelper = ItemTouchHelper(videoSegmentTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(mVideoSegmentRv)

        mVideoSegmentRv ?: throw IllegalArgumentException("can't find RecyclerView with id 'rv_video_segment'")

        mVideoSegmentRv?.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        // Dividers take the marginal width at both list ends and the normal width between items.
        mVideoSegmentRv?.addItemDecoration(ItemDecorationHorDivider(view.context, R.dimen.video_edit_panel_video_segment_item_marginal_divider_width, R.dimen.video_edit_panel_video_segment_item_normal_divider_width, R.dimen.video_edit_panel_video_segment_item_marginal_divider_width))

        // Starts empty; real data comes from the first setVideoSegments call.
        mVideoSegmentAdapter = VideoSegmentAdapter(Collections.emptyList())
        mVideoSegmentRv?.adapter = mVideoSegmentAdapter
        // Clicks are wired only when the parent is EditPanelFragment; otherwise items ignore taps
        // and the footer.
        if (parentFragment is EditPanelFragment) {
            mVideoSegmentAdapter?.setOnItemClickListener(OnVideoSegmentItemClickListener(videoSegmentTouchHelperCallback))
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback is restarted on each resume, which pairs with the stop issued when the import
        // activity is launched.
        mEditorController?.restart()
    }

    /**
     * An empty list is ignored, so the previous list and selection stay on screen.
     */
    private fun setVideoSegments(videoSegments: List<VideoSegmentEntity>) {
        if (videoSegments.isEmpty()) {
            return
        }
        // Default selection is the first video at position 1, used when no entity carries a
        // selected flag.
        mVideoSegmentsViewModel.mCurrentSelectedVideoSeg = videoSegments[0]
        mVideoSegmentsViewModel.mCurrentSelectedTransition = null
        mVideoSegmentsViewModel.setSelectedPos(1)
        // The loop does not stop early, so if several videos are flagged the last flagged one
        // wins.
        videoSegments.forEachIndexed { index, segment ->
            if (segment.isSelected) {
                mVideoSegmentsViewModel.mCurrentSelectedVideoSeg = segment
                mVideoSegmentsViewModel.setSelectedVideoPos(index)
            }
        }
        // The first selected transition in list order wins and replaces any video selection; for
        // each segment the head transition is checked before its trailing one. Example: with three
        // segments and segment 1's trailing transition flagged, the position becomes (1+1)*2 = 4.
        for (index in videoSegments.indices) {
            if (videoSegments[index].headTransition?.isSelected == true) {
                mVideoSegmentsViewModel.mCurrentSelectedTransition = videoSegments[index].headTransition
                mVideoSegmentsViewModel.mCurrentSelectedVideoSeg = null
                mVideoSegmentsViewModel.setSelectedPos(0)
                break
            }
            if (videoSegments[index].transitionEntity.isSelected) {
                mVideoSegmentsViewModel.mCurrentSelectedTransition = videoSegments[index].transitionEntity
                mVideoSegmentsViewModel.mCurrentSelectedVideoSeg = null
                mVideoSegmentsViewModel.setSelectedPos((index + 1) * 2)
                break
            }
        }
        mVideoSegments = videoSegments
        mVideoSegmentAdapter?.setData(mVideoSegments)
        val diffIndex = mutableListOf<Int>()
        // On the first delivery the snapshot is simply filled; later deliveries refresh the
        // adapter and replace the snapshot with the new references.
        if (mLastVideoSegments.isEmpty()) {
            mLastVideoSegments.addAll(mVideoSegments)
            mVideoSegmentAdapter?.notifyDataSetChanged()
            Timber.d("mLastVideoSegments isEmpty")
        }else{
            if (mLastVideoSegments != mVideoSegments && mLastVideoSegments.size == mVideoSegments.size) {
                mLastVideoSegments.forEachIndexed { index, videoSegmentEntity ->
                    if (mVideoSegments[index].videoPath != videoSegmentEntity.videoPath) {
                        diffIndex.add(index)
                        Timber.d("VideoSegmentsFragment#diffIndex#==index:$index, entity: $videoSegmentEntity")
                    }
                }
                Timber.d("mLastVideoSegments != mVideoSegments")
            }
            mVideoSegmentAdapter?.notifyDataSetChanged()
            mLastVideoSegments.clear()
            mLastVideoSegments.addAll(videoSegments)
        }
        // Only one of the two LiveData is posted, and only when its current value differs, so
        // repeated deliveries of the same selection do not re-notify observers.
        if (mVideoSegmentsViewModel.mCurrentSelectedVideoSeg != null && mVideoSegItemClickLiveData.value != mVideoSegmentsViewModel.mCurrentSelectedPosition) {
            mVideoSegItemClickLiveData.postValue(mVideoSegmentsViewModel.mCurrentSelectedPosition)
        } else if (mVideoSegmentsViewModel.mCurrentSelectedTransition != null && mTransitionItemClickLiveData.value != getTransitionType(mVideoSegmentsViewModel.mCurrentSelectedPosition)) {
            mTransitionItemClickLiveData.postValue(getTransitionType(mVideoSegmentsViewModel.mCurrentSelectedPosition))
        }
    }

    fun showVideoSeg(show: Boolean) {
        mVideoSegmentRv?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Maps a transition position to its type. With three segments, 0 is the header, 6 (3*2) is the
     * footer and 2 or 4 are normal. On an empty list, 0 matches the header branch first.
     */
    private fun getTransitionType(pos: Int) = when (pos) {
        0 -> TYPE_TRANSITIONS_HEADER
        mVideoSegments.size * 2 -> TYPE_TRANSITIONS_FOOTER
        else -> TYPE_TRANSITIONS_NORMAL
    }

    /**
     * Created on first use with the context of that moment and reused afterwards, so a new message
     * replaces the text of the same toast.
     */
    private val mShortToast by lazy {
        ToastCompat.makeText(context, "", Toast.LENGTH_SHORT)
    }

    private fun shortToast(@StringRes msg: Int) {
        mShortToast.setText(msg)
        mShortToast.show()
    }


    inner class OnVideoSegmentItemClickListener(private val videoSegmentTouchHelperCallback: VideoSegmentTouchHelperCallback) : VideoSegmentAdapter.OnItemClickListener {
        override fun onTouch(isVideo: Boolean) {
            // Dragging is armed per touch: only a long press that begins on a video item starts it.
            videoSegmentTouchHelperCallback.isCanDrag = isVideo
        }


        /**
         * Flags are cleared and set before the adapter is told to redraw. The old position is
         * redrawn before setSelectedPos overwrites it, which is why the two notifyItemChanged
         * calls come first. Position 4 plays transition 2 and posts TYPE_TRANSITIONS_NORMAL unless
         * 4 is the footer.
         */
        override fun onTransitionsItemClick(transitionEntity: TransitionEntity, pos: Int) {
            Timber.d("onTransitionsItemClick")
            mVideoEditorAnalytics.videoEditSelectTransitionWithoutBubble()
            mVideoSegmentsViewModel.mCurrentSelectedTransition?.isSelected = false
            mVideoSegmentsViewModel.mCurrentSelectedVideoSeg?.isSelected = false
            transitionEntity.isSelected = true
            mVideoSegmentAdapter?.notifyItemChanged(mVideoSegmentsViewModel.mCurrentSelectedPosition)
            mVideoSegmentAdapter?.notifyItemChanged(pos)
            mVideoSegmentsViewModel.setSelectedPos(pos)
            mVideoSegmentsViewModel.mCurrentSelectedTransition = transitionEntity
            mVideoSegmentsViewModel.mCurrentSelectedVideoSeg = null
            mEditorController?.playTransition(pos / 2)
            mTransitionItemClickLiveData.postValue(getTransitionType(pos))
        }

        /**
         * Unlike a transition click, the whole list is redrawn. The segment index is pos / 2, so a
         * tap at position 3 plays segment 1.
         */
        override fun onVideoSegmentItemClick(videoSegmentEntity: VideoSegmentEntity, pos: Int) {
            Timber.d("onVideoSegmentItemClick")
            mVideoEditorAnalytics.videoEditSelectVideoWithoutBubble()
            mVideoSegItemClickLiveData.postValue(pos)
            mVideoSegmentsViewModel.mCurrentSelectedTransition?.isSelected = false
            mVideoSegmentsViewModel.mCurrentSelectedVideoSeg?.isSelected = false
            videoSegmentEntity.isSelected = true
            mVideoSegmentAdapter?.notifyDataSetChanged()
            mVideoSegmentsViewModel.setSelectedPos(pos)
            mVideoSegmentsViewModel.mCurrentSelectedVideoSeg = videoSegmentEntity
            mVideoSegmentsViewModel.mCurrentSelectedTransition = null
            mEditorController?.playVideoSeg(pos / 2)
        }

        /**
         * An import is offered only when the remaining limit from EditorViewModel is at least
         * 1000; otherwise a failure toast is shown. The intent is limited to this app's package
         * and carries the timeline's aspect ratio and the duration limit, plus a circle flag for
         * the two circle frames.
         */
        override fun onFooterItemClick(pos: Int) {
            val limitDuration = mEditorViewModel.getLimitDuration()
            if (limitDuration >= 1000L) {
                val intent = Intent()
                intent.data = Uri.parse("https://editor-app.example/import/import")
                // Throws if the timeline LiveData has no value yet.
                val metadata = mEditorViewModel.mTimeLineLiveData.value!!.metadata
                intent.putExtra(TAG_ATTR_ASPECT_RATIO, metadata.aspectRatio)
                when (metadata.frame) {
                    VideoFrame.CIRCLE_WHITE, VideoFrame.CIRCLE_BLACK -> {
                        intent.putExtra(TAG_ATTR_IS_CIRCLE, true)
                    }
                    else -> {
                    }
                }
                intent.putExtra(TAG_ATTR_VIDEO_DURATION_LIMIT, limitDuration)
                intent.setPackage(context?.packageName)

                (context as Activity).startActivityForResult(intent, REQUEST_CODE_VIDEO_CLIP)
                mEditorController?.stop()
            } else {
                shortToast(R.string.video_edit_panel_add_video_failure)
            }
        }
    }


    /**
     * Drives long-press reordering. Drags are allowed in all four directions and swipes are
     * disabled, so onSwiped is not reached.
     */
    inner class VideoSegmentTouchHelperCallback : ItemTouchHelper.Callback() {
        /**
         * Set on each touch by OnVideoSegmentItemClickListener; read by ItemTouchHelper when a
         * long press begins.
         */
        var isCanDrag = false
        override fun getMovementFlags(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
            val dragFlags = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(dragFlags, 0)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return isCanDrag
        }

        /**
         * The view model receives the moved segment's index (adapter position / 2) and the target
         * holder's realPosition, and then the adapter animates the swap. Only moves between two
         * video holders reach the view model.
         */
        override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
            if (viewHolder is VideoSegmentViewHolder && target is VideoSegmentViewHolder) {
                mEditorViewModel.moveVideoSegment(viewHolder.adapterPosition / 2, target.realPosition)
                mVideoSegmentAdapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            }
            return true

        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {

        }

        /**
         * Highlights the holder when a drag begins; the idle state is handled in clearView.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is OnItemTouchHelperViewHolder) {
                viewHolder.onItemSelected()
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        /**
         * After a drag ends the whole list is rebound so positions and transitions match the
         * reordered data.
         */
        override fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?) {
            super.clearView(recyclerView, viewHolder)
            if (viewHolder is OnItemTouchHelperViewHolder) {
                mVideoSegmentAdapter?.notifyDataSetChanged()
                viewHolder.onItemClear()
            }
        }

    }

    companion object {
        private const val REQUEST_CODE_BASE = 1000

        /**
         * 1003; both this code and the activity's result handling rely on it.
         */
        const val REQUEST_CODE_VIDEO_CLIP = REQUEST_CODE_BASE + 3
        private const val TAG_ATTR_ASPECT_RATIO = "tag_attr_aspect_ratio"
        private const val TAG_ATTR_IS_CIRCLE = "tag_attr_is_circle"
        private var TAG_ATTR_VIDEO_DURATION_LIMIT = "tag_attr_duration_limit"

        const val TAG = "VideoSegmentsFragment"

        /**
         * Values posted to mTransitionItemClickLiveData, produced by getTransitionType.
         */
        const val TYPE_TRANSITIONS_NORMAL = 0
        const val TYPE_TRANSITIONS_FOOTER = 1
        const val TYPE_TRANSITIONS_HEADER = 2


        fun newInstance(): VideoSegmentsFragment {
            return VideoSegmentsFragment()
        }
    }
    /**
     * Public for outside observers. It carries a transition type, posted on transition clicks and
     * when setVideoSegments finds a selected transition.
     */
    val mTransitionItemClickLiveData = MutableLiveData<Int>()
    /**
     * Carries the adapter position of the selected video, posted on video clicks and from
     * setVideoSegments.
     */
    val mVideoSegItemClickLiveData = MutableLiveData<Int>()
}
