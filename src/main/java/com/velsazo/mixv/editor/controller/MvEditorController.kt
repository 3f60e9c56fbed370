/*
 * Connects an editor view model's LiveData to a multi-clip video engine, turning segment, filter,
 * subtitle, sticker, music and adjustment data into engine settings, and exposes player controls,
 * range preview, saving and clip reversal. The first non-empty segment list rebuilds per-clip
 * metadata and transitions, then adds an EditorFragment whose container callback builds the engine
 * from the state gathered so far and marks it STARTED. Later changes go through the timeline
 * editor or an asynchronous apply, guarded by that status or by timeLineCreated(). mMvInfo's
 * metadata, indexed by segment position, supplies the start times and durations, while
 * mTimeLineEditorInfo caches the last applied values so unchanged data is skipped.
 */
package com.velsazo.mixv.editor.controller

import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.util.SparseArrayCompat
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import com.velsazo.mixv.data.vo.Adjustment
import com.velsazo.mixv.data.vo.Ar
import com.velsazo.mixv.data.vo.Audio
import com.velsazo.mixv.data.vo.Clip
import com.velsazo.mixv.data.vo.Filter
import com.velsazo.mixv.data.vo.Sticker
import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.data.vo.Timeline
import com.velsazo.mixv.data.vo.VideoFrame
import com.velsazo.mixv.data.vo.noneAudio
import com.velsazo.mixv.data.vo.noneSticker
import com.velsazo.mixv.data.vo.noneTimeline
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.entities.StickerEffectEntity
import com.velsazo.mixv.editor.entities.StickerEntity
import com.velsazo.mixv.editor.entities.TransitionEntity
import com.velsazo.mixv.editor.entities.VideoSegmentEntity
import com.velsazo.mixv.editor.factory.MVEditorConfigurationFactory
import com.velsazo.mixv.editor.factory.createBlackCircleFrame
import com.velsazo.mixv.editor.fragments.EditorFragment
import com.velsazo.mixv.editor.listeners.EditCallBack
import com.velsazo.mixv.editor.viewmodels.EditorViewModel
import com.velsazo.mixv.editor.wiget.player.ControllableVideoPlayer
import com.velsazo.mixv.editor.wiget.player.UpdatablePlayerLayout
import com.velsazo.mixv.editor.wiget.player.VideoPlayerLayout
import com.renvozo.library.editor.core.AbsFilterRegisterFactory
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams
import com.renvozo.library.editor.filter.unified.UnifiedFilterEditor
import com.renvozo.library.editor.filter.unified.UnifiedFilterInfo
import com.renvozo.library.editor.mixv.transitioneffect.TransitionEffectInfo
import com.renvozo.library.editor.mixv.transitioneffect.TransitionEffectTimeLineFactory
import com.renvozo.library.editor.texteffect.SimpleStickerEditor
import com.renvozo.library.editor.texteffect.TextContentInfo
import com.renvozo.library.editor.texteffect.TextStickerInfo
import com.renvozo.library.media.core.MVEditor
import com.renvozo.library.media.model.BgMusicInfo
import com.renvozo.library.media.model.MVSaveInfo
import com.renvozo.library.media.model.SubtitleInfo
import com.renvozo.library.media.model.WaterMarkInfo
import com.renvozo.library.media.model.mv.MVInfo
import com.renvozo.library.media.model.mv.VideoMetadata
import com.renvozo.library.media.model.startegy.PlayerStrategyInfo
import com.renvozo.library.media.player.MVPlayer
import com.renvozo.library.media.player.component.PlayDurationPlayerComponent
import com.renvozo.library.media.player.listener.OnPlayListener
import com.renvozo.library.util.bitmap.BitmapUtils
import com.renvozo.media.tools.editor.MTMVMediaParam
import com.renvozo.media.tools.editor.MTMVVideoEditor
import com.renvozo.media.tools.editor.VideoEditorFactory
import timber.log.Timber
import java.io.File
import java.util.Stack
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Acts at once as the engine's play and save listener, the player layout's controller and an
 * activity lifecycle observer. Construction runs initMVEditor, so the layout passed in must also
 * be an UpdatablePlayerLayout or the cast there throws.
 */
class MvEditorController(
    internal val mActivity: AppCompatActivity,
    private val mVideoPlayerLayout: VideoPlayerLayout,
    internal val mEditorViewModel: EditorViewModel
) : OnPlayListener, com.renvozo.library.media.player.listener.OnPlayerSaveListener, ControllableVideoPlayer, LifecycleObserver {

    /**
     * Assigned only in initEditor from the built engine; save checks isInitialized because reading
     * it earlier throws.
     */
    internal lateinit var mMvPlayer: MVPlayer
    /**
     * Exists only after initEditor has built it; code that may run earlier goes through
     * timeLineCreated() or the STARTED status before touching it.
     */
    lateinit var mMvEditor: MVEditor
    /**
     * A new fragment is created on every initEditorFragment call, so after stop and restart this
     * points to the newest one.
     */
    private lateinit var mEditorFragement: EditorFragment
    /**
     * Holds one VideoMetadata per segment in segment order; the list position is the segment index
     * used by filters, subtitles, mute and play ranges.
     */
    private lateinit var mMvInfo: MVInfo
    /**
     * Created with a 0x0 output size; setMvSaveInfo fills it once, and updateVideoMetaData leaves
     * a non-zero size untouched afterwards.
     */
    private lateinit var mMvSaveInfo: MVSaveInfo
    /**
     * Limits playback to a start and end time; every play-range method ends in setPlayDuration,
     * which writes to it.
     */
    private lateinit var mPlayDurationComponent: PlayDurationPlayerComponent
    private lateinit var mFilterEditor: UnifiedFilterEditor
    private lateinit var mTransitionFactory: TransitionEffectTimeLineFactory
    private lateinit var mWaterMark: WaterMarkInfo
    /**
     * Mirrors the view model's watermark flag; it is applied to the watermark only when save runs.
     */
    private var mHasWaterMark: Boolean = false
    private lateinit var mStickerEditor: SimpleStickerEditor

    private lateinit var mUpdatablePlayerLayout: UpdatablePlayerLayout

    /**
     * Receivers of the save callbacks; the engine reports to this controller, which fans each
     * event out to them.
     */
    private var mOnPlayerSaveListeners: MutableList<OnPlayerSaveListener> = mutableListOf()

    /**
     * Filter currently added for each segment position, kept so setFilter can remove the old one
     * before adding its replacement.
     */
    private var mAddedFilterMap: SparseArrayCompat<UnifiedFilterInfo> = SparseArrayCompat()

    /**
     * Subtitle currently on the timeline for each segment position; removeSubtitle only deletes
     * entries recorded here.
     */
    private var mAddedSubtitleMap: SparseArrayCompat<SubtitleInfo> = SparseArrayCompat()


    /**
     * STOPED until initEditor builds the engine, STARTED afterwards, and STOPED again after
     * stop(); most engine calls check it first.
     */
    private var mMvEditorStatus = STOPED

    /**
     * Set by onPlayerPrepared and cleared by stop; stop and onPauseBeforeSuper do nothing while it
     * is false.
     */
    private var mPlayerIsPrepared = false

    /**
     * False while a partial range is playing; playAllVideo resets the range only in that case.
     */
    private var mPlayAll = true
    /**
     * Posts true once the player is prepared and false on stop or destroy, so observers can enable
     * or disable player-dependent UI.
     */
    val mPreparedLiveData = MutableLiveData<Boolean>()

    /**
     * Skips null and noneTimeline, then applies adjustment, background audio and sticker in that
     * order; each callee compares against the cache and returns early when nothing changed.
     */
    private val timeLineDataObserver = Observer<Timeline> {
        if (it != noneTimeline && it != null) {
            updateAdjustment(it.adjustment)
            setBGMusic(it.audio)
            updateSticker(it.sticker)
        }
    }
    /**
     * Three observers listen to the same segment LiveData: this one rebuilds clips and
     * transitions, and the others handle mute flags and subtitles.
     */
    private val videoAndTransitionObserver = Observer<List<VideoSegmentEntity>> {
        if (it != null)
            updateVideoAndTransition(it)
    }
    /**
     * Each per-segment filter list is applied through updateFilter, which ignores a list equal to
     * the cached one.
     */
    private val filterObserver = Observer<List<Filter>> {
        if (it != null)
            updateFilter(it)
    }
    /**
     * Only records the flag; the watermark itself is updated when save runs.
     */
    private val waterMarkObserver = Observer<Boolean> {
        if (it != null)
            mHasWaterMark = it
    }
    private val muteObserver = Observer<List<VideoSegmentEntity>> {
        if (it != null)
            mute(it)

    }
    private val subtitleObserver = Observer<List<VideoSegmentEntity>> {
        if (it != null)
            updateSubtitle(it)
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so fields declared
     * below this block have not been initialized yet when initMVEditor runs from here.
     */
    init {
        initMVEditor()
    }

    /**
     * Copy of the last segment list that was applied; updateVideoAndTransition and mute compare
     * incoming lists against it.
     */
    private val mLastVideoSegments: MutableList<VideoSegmentEntity> = mutableListOf()
    /**
     * A single music info object reused for every background music change, both before and after
     * the engine is built.
     */
    private val mBGMInfo: BgMusicInfo by lazy(MvEditorControllerBgmInfoInit)

    /**
     * Cache of the last applied filters, subtitles, sticker, adjustment and volumes; initEditor
     * reads it to configure a newly built engine.
     */
    private var mTimeLineEditorInfo: TimeLineEditorInfo = TimeLineEditorInfo()
    /**
     * The last audio applied; noneAudio means initEditor configures no background music.
     */
    private var mCurrentAudio: Audio = noneAudio
    /**
     * Sticker-derived subtitles pushed to the timeline; clearAllSubtitle deletes each of them from
     * the timeline editor.
     */
    private val mAddedSubtitle: Stack<SubtitleInfo> by lazy(MvEditorControllerAddedSubtitleInit)


    /**
     * Adds the fragment that hosts the player view; its callback builds the engine once the
     * container exists and forwards pause and resume to the engine and player.
     */
    fun initEditorFragment() {
        Log.d(TAG, "EditorFragment create")
        mEditorFragement = EditorFragment()
        val callback = object : EditCallBack {
            // The fragment hands over its container, and initEditor builds the engine into it.
            override fun initEditor(container: FrameLayout) {
                initEditor(mEditorFragement, container)
            }

            // Needs the engine to exist already; the engine is paused with the fragment, then
            // playback is paused if it was running.
            override fun onPause() {
                mMvEditor.onPause(mEditorFragement)
                if (mMvPlayer.isPlaying) {
                    mMvPlayer.pause()
                }
            }

            // Resumes the engine, re-applies its configuration asynchronously and restarts
            // playback if it was not playing.
            override fun onResume() {
                mMvEditor.onResume()
                mMvEditor.applyAsync()
                if (!mMvPlayer.isPlaying) {
                    mMvPlayer.start()
                }
            }

            override fun onDestroy() {
                Log.d(TAG, "EditorFragment destroy")
            }
        }
        mEditorFragement.mEditCallBack = callback

        // The fragment goes into the layout's player container; commitNowAllowingStateLoss runs
        // the transaction synchronously and does not throw if the activity state was already
        // saved.
        mActivity.supportFragmentManager.beginTransaction()
            .add(mVideoPlayerLayout.getVideoPlayerContainer().id, mEditorFragement)
            .commitNowAllowingStateLoss()
    }


    /**
     * Only removes a fragment that is added and not already leaving; commitNow runs synchronously
     * and, unlike the call in initEditorFragment, throws if the activity state has already been
     * saved.
     */
    fun removeEditorFragment() {
        if (mEditorFragement.isAdded) {
            if (!mEditorFragement.isRemoving) {
                mActivity.supportFragmentManager.beginTransaction().apply {
                    remove(mEditorFragement)
                }.commitNow()
            }
        }
    }

    /**
     * External listeners registered through addReverseListener; onDestroy clears them when the
     * engine was started.
     */
    internal val mReverseListeners: MutableList<MTMVVideoEditor.MTMVVideoEditorListener> =
        mutableListOf()

    /**
     * A single worker thread, so reverse jobs run one at a time in the order they were submitted.
     */
    private val mExecutorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Shared by construction and restart: it binds the layout, registers for lifecycle events,
     * creates fresh configuration objects and re-subscribes to the view model. On restart this
     * replaces mMvInfo and resets the output size to 0x0, so the next segment update recalculates
     * both.
     */
    private fun initMVEditor() {
        // Throws ClassCastException when the layout does not implement UpdatablePlayerLayout.
        setUpdatablePlayerLayout(mVideoPlayerLayout as UpdatablePlayerLayout)

        mActivity.lifecycle.addObserver(this)


        initEditorConfig()
        initData(mActivity)

    }

    /**
     * The layout receives this controller, so its play, pause and seek controls call back into the
     * methods below.
     */
    private fun setUpdatablePlayerLayout(updatablePlayerLayout: UpdatablePlayerLayout) {
        mUpdatablePlayerLayout = updatablePlayerLayout
        mUpdatablePlayerLayout.initPlayerController(this)
    }

    /**
     * Every object here comes from the configuration factory; the save info starts at 0x0 so the
     * output size is derived from the first clips processed.
     */
    private fun initEditorConfig() {
        mPlayDurationComponent =
            MVEditorConfigurationFactory.createPlayerComponent() as PlayDurationPlayerComponent
        mMvInfo = MVEditorConfigurationFactory.createMVInfo() as MVInfo
        mTransitionFactory =
            MVEditorConfigurationFactory.createTransitionEffectTimeLineFactory() as TransitionEffectTimeLineFactory
        mMvSaveInfo = MVEditorConfigurationFactory.createMVSaveInfo(0, 0)
        mFilterEditor = MVEditorConfigurationFactory.createUnifiedFilterEditor()
        mStickerEditor = MVEditorConfigurationFactory.createSimpleStickerEditor()
        mWaterMark = MVEditorConfigurationFactory.createWaterMarkInfo()
        // The watermark stays hidden during preview; save sets its visibility from mHasWaterMark.
        mWaterMark.setVisible(false)

    }


    /**
     * Each observer is removed before it is added, so running this again on restart does not
     * register it twice; with the activity as owner, the subscriptions end when the activity is
     * destroyed.
     */
    private fun initData(activity: AppCompatActivity) {
        mEditorViewModel.mTimeLineLiveData.removeObserver(timeLineDataObserver)
        mEditorViewModel.videoSegments?.removeObserver(videoAndTransitionObserver)
        mEditorViewModel.videoSegments?.removeObserver(muteObserver)
        mEditorViewModel.mFilterLiveData.removeObserver(filterObserver)
        mEditorViewModel.getHasWaterMark().removeObserver(waterMarkObserver)

        mEditorViewModel.videoSegments?.removeObserver(subtitleObserver)
        mEditorViewModel.mTimeLineLiveData.observe(activity, timeLineDataObserver)
        mEditorViewModel.videoSegments?.observe(activity, videoAndTransitionObserver)
        mEditorViewModel.mFilterLiveData.observe(activity, filterObserver)
        mEditorViewModel.getHasWaterMark().observe(activity, waterMarkObserver)
        mEditorViewModel.videoSegments?.observe(activity, muteObserver)
        mEditorViewModel.videoSegments?.observe(activity, subtitleObserver)
    }

    /**
     * An empty list is ignored. Work happens when the list differs from the last one or the engine
     * is stopped, so after a restart the same list still rebuilds. The first segment must have a
     * headTransition, because the !! below throws otherwise.
     */
    private fun updateVideoAndTransition(videoSegmentEntities: List<VideoSegmentEntity>) {
        if (videoSegmentEntities.isEmpty()) return
        if (mLastVideoSegments != videoSegmentEntities || mMvEditorStatus == STOPED) {
            mLastVideoSegments.clear()

            mLastVideoSegments.addAll(videoSegmentEntities)

            val clips = videoSegmentEntities.map { it.clip }
            updateVideoMetaData(clips)
            val transitionEffectInfoList = mutableListOf<TransitionEffectInfo>()
            val subtitles: MutableList<Subtitle> = mutableListOf()

            // Builds n+1 transition slots for n segments: the head transition of segment 0 at
            // index 0, then each segment's own transition at index + 1. For three segments the
            // indexes are 0, 1, 2 and 3.
            videoSegmentEntities.forEachIndexed { index, it ->
                val targetIndex = index + 1
                if (index == 0) {
                    transitionEffectInfoList.add(
                        convertToTransitionEffectInfo(
                            it.headTransition!!, index
                        )
                    )
                }
                transitionEffectInfoList.add(
                    convertToTransitionEffectInfo(it.transitionEntity, targetIndex)
                )
                subtitles.add(it.clip.subtitle)
            }

            // The factory is updated without applying, because the branch below either applies
            // once itself or builds the engine fresh.
            updateTransition(transitionEffectInfoList, false)

            // A running engine only needs an asynchronous apply; otherwise the subtitles are
            // stashed and the fragment is added, and its callback then builds the engine from the
            // cached state.
            if (mMvEditorStatus == STARTED) {
                Log.d(TAG, "MvEditor#applyAsync")
                mMvEditor.applyAsync()
            } else {
                mTimeLineEditorInfo.setSubtitleVal(subtitles.toMutableList())
                initEditorFragment()
            }
        }
    }

    /**
     * 根据片段重建MVInfo中的视频元数据
     **/
    private fun updateVideoMetaData(clips: List<Clip>) {
        // These objects are reused for every clip; after the loop, src still holds the last clip's
        // mapped rectangle, which sets the output ratio below.
        val matrix = Matrix()
        val rect = Rect()
        val src = RectF()
        var width = 0
        var height = 0
        var rotation = 0
        // Metadata is rebuilt from scratch, so entry i always matches clips[i].
        mMvInfo.getMetadata().clear()
        for (clip in clips) {
            width = clip.width
            height = clip.height
            rotation = clip.transform.rotate
            Timber.tag(TAG).d("edit asdasdasdasd,rotation:$rotation")
            matrix.reset()
            // Without ARCore, the crop rectangle is rotated about the origin and then translated
            // back to non-negative coordinates, while width and height keep the clip's unrotated
            // values.
            if (!clip.transform.useARCore) {
                matrix.postRotate(rotation.toFloat())
                rect.set(
                    clip.transform.cropLeft,
                    clip.transform.cropTop,
                    clip.transform.cropRight,
                    clip.transform.cropBottom
                )
                // Kotlin's remainder keeps the sign, so 450 maps to 90 and -90 stays -90. Example:
                // a 1920x1080 crop rotated by 90 becomes (-1080, 0, 0, 1920), and the translate by
                // the height moves it to (0, 0, 1080, 1920).
                when (rotation % 360) {
                    90 -> matrix.postTranslate(clip.height.toFloat(), 0f)
                    -90 -> matrix.postTranslate(0f, clip.width.toFloat())
                    180, -180 -> matrix.postTranslate(
                        clip.width.toFloat(), clip.height.toFloat()
                    )
                    270 -> matrix.postTranslate(0f, clip.width.toFloat())
                }
            } else {
                // With ARCore the crop is ignored and the full frame is used; for 0 and 180 the
                // sides are swapped in both the rectangle and the stored width and height.
                when (rotation % 360) {
                    0 -> {
                        rect.set(0, 0, clip.height, clip.width)
                        width = clip.height
                        height = clip.width
                    }
                    90, 270, -90 -> rect.set(0, 0, clip.width, clip.height)
                    180, -180 -> {
                        rect.set(0, 0, clip.height, clip.width)
                        width = clip.height
                        height = clip.width
                    }
                }
                // ARCore clips are stored with no rotation, and the reset identity matrix leaves
                // the rectangle unchanged in the mapping below.
                rotation = 0
                Timber.tag(TAG).d("rotate:$rotation,rect$rect")
            }
            src.set(rect)
            matrix.mapRect(src)
            // Kotlin's indexed-set syntax calls Rect.set(left, top, right, bottom); the mapped
            // float edges are truncated to ints.
            rect[src.left.toInt(), src.top.toInt(), src.right.toInt()] = src.bottom.toInt()

            // Reversed clips play from the reversed file path instead of the source path.
            val videoMetadata = VideoMetadata(if (clip.reverse) clip.reverseData else clip.data)
            videoMetadata.run {
                setClipRect(rect)
                setRotateAngle(rotation)
                // A muted clip gets volume 0; mute(index, ...) later changes this value in place.
                setVideoVolume(if (clip.mute) 0f else 1f)
                setSourceStartTime(clip.start)
                // An end of -1 means the clip runs to its natural end. Example: start 2000 and end
                // 5000 give a duration of 3000.
                setDuration(if (clip.end == -1L) clip.duration else clip.end - clip.start)
                setWidth(width)
                setHeight(height)
            }
            mMvInfo.getMetadata().add(videoMetadata)
        }

        // The output size is fixed once both sides are non-zero; later metadata rebuilds leave it
        // unchanged.
        if (mMvSaveInfo.getOutputWidth() != 0 && mMvSaveInfo.getOutputHeight() != 0) {
            return
        }
        // The ratio comes from the last clip's mapped rectangle; for a 1080x1920 result it is
        // 0.5625.
        val videoRatio = (src.width() / src.height())
        setMvSaveInfo(videoRatio, clips)

    }

    /**
     * Output size keeps the ratio with the short side capped at MAX_SIZE. A portrait ratio of
     * 0.5625 with a widest clip of 1080 gives a width of 720 and a height of 1280; a landscape
     * ratio of 2.0 with a tallest clip of 1080 gives a height of 720 and a width of 1440.
     */
    private fun setMvSaveInfo(videoRatio: Float, clips: List<Clip>) {
        var width = 0
        var height = 0
        val maxSize = MAX_SIZE
        if (videoRatio > 1f) {
            // maxBy returns null only for an empty list, in which case MAX_SIZE is used.
            height = Math.min(
                clips.maxBy { it.height }?.height ?: maxSize,
                maxSize
            )
            width = (height * videoRatio).toInt()
        } else {
            width = Math.min(
                clips.maxBy { it.width }?.width ?: maxSize,
                maxSize
            )
            height = (width / videoRatio).toInt()
        }
        mMvSaveInfo.setOutputWidth(width)
        mMvSaveInfo.setOutputHeight(height)
        mMvSaveInfo.setIsHardWardSave(true)

        // Portrait output uses the larger scale. At a width of 720 that is 720 × 0.14 + 1 = 101.8,
        // stored as 101, and the height is a fixed fraction of that width plus one, truncated.
        val markScale =
            if (videoRatio < 1f) WATER_MARK_SCALE_ALL_FRAME_VERTICAL else WATER_MARK_SCALE
        mWaterMark.setImagePath("assets/watermark/mix_vshuiyin.png")
        mWaterMark.setWidth((width * markScale + 1).toInt())
        mWaterMark.setHeight(((mWaterMark.getWidth() * 0.28235295f) + 1).toInt())
        // The x centre puts the right edge a quarter of the mark width in from the output edge
        // (720 − 50.5 − 25.25 = 644.25 for a width of 101), and the y centre is one and a half
        // mark heights.
        mWaterMark.setCenter(
            width - (mWaterMark.getWidth() / 2.0f) - (WATER_MARK_MARGIN_RIGHT * mWaterMark.getWidth()),
            (mWaterMark.getHeight() / 2.0f) + (WATER_MARK_MARGIN_BOTTOM * mWaterMark.getHeight())
        )

    }

    /**
     * forceUpdate is used only by initEditor, which needs every filter added to the filter editor
     * before building even when the list matches the cache.
     */
    private fun updateFilter(filters: List<Filter>, forceUpdate: Boolean = false) {
        if (filters == mTimeLineEditorInfo.filters && !forceUpdate) {
            return
        }

        // On non-forced updates the metadata is rebuilt from the view model's clips first, so
        // filter start times and durations match the current segments.
        if (!mEditorViewModel.mClipList.isEmpty() && !forceUpdate) {
            updateVideoMetaData(mEditorViewModel.mClipList)
        }

        filters.forEachIndexed { index, filter ->
            // 3: 主题滤镜
            if (filter.type != 3) {
                // The AR item at the same index decides the path; this cast throws if the view
                // model's AR list has no matching entry.
                val arItem: Ar =
                    mEditorViewModel.mArList[index] as Ar
                val filterInfo =
                    mEditorViewModel.createUnifiedFilterInfo(mActivity, filter.filter)
                // By Kotlin precedence this reads (resolved && non-zero id) || !useDefaultFilter.
                // In either case the filter is applied right away when it resolved; otherwise the
                // AR item's filter data is observed, with the index and this controller passed to
                // that observer.
                if (filterInfo != null && filter.filter != 0 || !arItem.useDefaultFilter) {
                    if (filterInfo != null) {
                        setFilter(filterInfo, index)
                    }
                } else {
                    mEditorViewModel.getArFilter(arItem.id)
                        .observe(mActivity, MvEditorControllerFilterObserver<CameraFilterEffectParams>(index, this))
                }
            } else {
                // Theme filters are looked up by id; an unknown id installs the none filter, so
                // the previous filter at this position is still replaced.
                val filterItem = mEditorViewModel.getThemeFilterById(filter.filter.toString())
                if (filterItem == null) {
                    setFilter(
                        mEditorViewModel.createNoneFilterInfo(mActivity),
                        index
                    )
                } else {
                    setFilter(filterItem, index)
                }
            }
        }
        if (filters != mTimeLineEditorInfo.filters)
            mTimeLineEditorInfo.setFiltersVal(filters)
    }

    /**
     * Positions past the metadata are ignored. Any earlier filter at the position is removed
     * before the new one is added over that segment's span; with durations [3000, 2000, 4000],
     * position 2 starts at 5000 and lasts 4000.
     */
    internal fun setFilter(filterInfo: UnifiedFilterInfo, pos: Int) {
        if (pos >= mMvInfo.getMetadata().size) return
        val videoMetadata = mMvInfo.getMetadata().get(pos) as VideoMetadata
        if (null != mAddedFilterMap.get(pos)) {
            Log.d(TAG, "FilterEditor#removeFilter")
            mFilterEditor.removeFilter(mAddedFilterMap.get(pos))
        }
        Log.d(TAG, "FilterEditor#addFilter")
        mFilterEditor.addFilter(
            filterInfo,
            getVideoStartTime(pos),
            videoMetadata.getDuration()
        )
        mAddedFilterMap.put(pos, filterInfo)
    }


    private fun initEditor(fragment: Fragment, container: FrameLayout) {
        // Everything cached before the engine existed is fed into the builder here: volumes,
        // global shader, watermark, music, mask, subtitles, sticker and filters.
        var builder =
            MVEditor.Builder(fragment.context, fragment).addOnPlayerPlayListener(this)
                .addOnSaveListener(this)
                .configPlayViewInfo(MVEditorConfigurationFactory.createPlayViewInfo(container))
                .configMVInfo(mMvInfo).configSaveInfo(mMvSaveInfo)
                .configPlayerStrategyInfo(PlayerStrategyInfo())
                .addPlayerComponent(mPlayDurationComponent).configEnableGlobalShader(true)
                .configTimeLineFactory(mTransitionFactory)
                .configFilterRegisterFactory(
                    MVEditorConfigurationFactory.createUnifiedFilterRegisterFactory() as AbsFilterRegisterFactory?
                )
                .addEditorComponent(mFilterEditor)
                .addEditorComponent(mStickerEditor)
                .configWaterMark(mWaterMark)
                .setBgMusicVolume(mTimeLineEditorInfo.mBgMusicVolume)
                .setVolume(mTimeLineEditorInfo.mVolume)
                .configGlobalShaderInfo(mTimeLineEditorInfo.globalShaderInfo)

        // The music follows the same duration rule as clips, where an end of -1 means the full
        // length, and always starts at time 0 and repeats.
        if (mCurrentAudio != noneAudio) {
            mBGMInfo.setMusicPath(mCurrentAudio.musicUri)
            mBGMInfo.setSourceStartTime(mCurrentAudio.musicStart)
            mBGMInfo.setDuration(if (mCurrentAudio.musicEnd == -1L) mCurrentAudio.musicDuration else mCurrentAudio.musicEnd - mCurrentAudio.musicStart)
            mBGMInfo.setRepeat(true)
            mBGMInfo.setStartTime(0L)
            builder.configBgMusic(mBGMInfo)
        }

        // The timeline LiveData must already have a value, because the !! throws otherwise; both
        // circle frame styles add the same mask sized to the output.
        when (mEditorViewModel.mTimeLineLiveData.value!!.metadata.frame) {
            VideoFrame.CIRCLE_BLACK, VideoFrame.CIRCLE_WHITE -> {
                builder.addVideoMask(
                    createBlackCircleFrame(
                        mMvSaveInfo.getOutputWidth(),
                        mMvSaveInfo.getOutputHeight()
                    )
                )
            }
            else -> {
            }
        }

        // Blank texts convert to null, and results without a rendered text file are filtered out
        // before configuring.
        val convertedSubtitles = convertToSubtitles(mTimeLineEditorInfo.subtitles)
        val subtitlesInfo =
            convertedSubtitles.filterNotNull()
                .filter { it.getTextFile().isNotBlank() }
        if (subtitlesInfo.isNotEmpty()) {
            builder.configSubtitle(subtitlesInfo)
            // The map is rebuilt keyed by segment position, which removeSubtitle later
            // uses to delete entries.
            mAddedSubtitleMap.clear()
            // Iterating the unfiltered list keeps each index equal to its segment position even
            // when some subtitles were skipped.
            convertedSubtitles.forEachIndexed { index, subtitleInfo ->
                if (subtitleInfo != null && subtitleInfo.getTextFile().isNotBlank())
                    mAddedSubtitleMap.put(index, subtitleInfo)
            }
        }

        val sticker = mTimeLineEditorInfo.sticker
        // The builder overload lets subtitle-type stickers be configured directly instead of going
        // through the timeline editor, which does not exist yet.
        updateSticker(sticker, builder)

        updateFilter(mTimeLineEditorInfo.filters, true)

        Log.d(TAG, "MvEditorBuilder#build")
        // From here on the status is STARTED, and the status-guarded methods call the live engine
        // and player directly.
        mMvEditor = builder.build()
        mMvPlayer = mMvEditor.getMVPlayer()
        mMvEditorStatus = STARTED
    }

    private fun convertToTransitionEffectInfo(
        transitionEntity: TransitionEntity,
        index: Int
    ): TransitionEffectInfo {
        // The index is the transition slot from updateVideoAndTransition, where 0 is the head and
        // n is after the last of n segments.
        return TransitionEffectInfo().apply {
            setTransitionIndex(index)
            setTransitionType(transitionEntity.type)
            // 这些转场需要白色素材
            if (transitionEntity.type == 4004 || transitionEntity.type == 6002 || transitionEntity.type == 7002) {
                setMaterialPaths(
                    arrayListOf("assets/transitions/transition_white.png")
                )
            }
        }
    }


    fun save(targetFile: File): Boolean {
        // The method returns false without saving unless the engine is started and the player
        // exists.
        if (!(mMvEditorStatus == STARTED && ::mMvPlayer.isInitialized)) {
            return false
        }

        // Only the source paths (clip.data) are checked; the result is the first missing path, or
        // null when all exist or the segment list has no value.
        val inexistFile = mEditorViewModel.videoSegments?.value?.let { segments ->
            segments.map { it.clip }.map { it.data }.find {
                val file = File(it)
                !file.exists()
            }
        }
        // 存在某个视频文件不存在
        if (inexistFile != null)
            return false

        // The watermark follows the view model's flag right before saving; true only means the
        // save started, and its outcome arrives through the save listeners.
        setWaterMarkVisible(mHasWaterMark)
        Log.d(TAG, "MvPlayer#save")
        mMvPlayer.save(targetFile.absolutePath)
        return true;
    }

    /**
     * The flag is always stored on the watermark info; it reaches the engine only when it is
     * started, otherwise the builder picks it up later through configWaterMark.
     */
    fun setWaterMarkVisible(visible: Boolean) {
        mWaterMark.setVisible(visible)
        if (mMvEditorStatus == STARTED) {
            Log.d(TAG, "MvEditor#updateWaterMark")
            mMvEditor.updateWaterMark(mWaterMark)
        }
    }

    private fun mute(videoSegmentEntities: List<VideoSegmentEntity>) {
        // Handles only lists equal to the last applied one; per-index mute differences are applied
        // in place without a rebuild, and the copy is refreshed afterwards.
        if (mLastVideoSegments == videoSegmentEntities) {
            var isReplace = false
            videoSegmentEntities.forEachIndexed { index, videoSegmentEntity ->
                if (videoSegmentEntity.clip.mute != mLastVideoSegments[index].clip.mute) {
                    mute(index, videoSegmentEntity.clip.mute)
                    isReplace = true
                }
            }
            if (isReplace) {
                mLastVideoSegments.clear()
                mLastVideoSegments.addAll(videoSegmentEntities)
            }
        }
    }

    /**
     * Sets the timeline volume of one clip and mirrors it into that clip's metadata; nothing
     * happens before the timeline exists.
     */
    private fun mute(index: Int, mute: Boolean) {
        if (timeLineCreated()) {
            val volume = if (mute) 0f else 1.0f
            Log.d(TAG, "MvEditor.timeLineEditor#setVolumeAtVideo")
            mMvEditor.getTimeLineEditor().setVolumeAtVideo(index, volume)
            val videoMetadata = mMvEditor.getMVInfo().getMetadata().get(index) as VideoMetadata
            videoMetadata.setVideoVolume(volume)
        }
    }

    /**
     * An unchanged list is ignored. Each subtitle is applied 100 ms later through a Handler on the
     * calling thread's looper, while the cache is updated at once.
     */
    private fun updateSubtitle(videoSegmentEntities: List<VideoSegmentEntity>) {
        val subtitles = videoSegmentEntities.map { it.clip.subtitle }
        if (subtitles == mTimeLineEditorInfo.subtitles) return
        subtitles.forEachIndexed { index, subtitle ->
            Handler().postDelayed({
                setSubtitle(index, subtitle)
            }, 100)
        }
        mTimeLineEditorInfo.setSubtitleVal(subtitles.toMutableList())
    }

    /**
     * Positions past the metadata are ignored; it is internal so other code in the module can set
     * a single segment's subtitle.
     */
    internal fun setSubtitle(position: Int, subtitle: Subtitle) {
        if (position >= mMvInfo.getMetadata().size) return
        addOrUpdateSubtitle(position, subtitle, true)
    }


    private fun addOrUpdateSubtitle(
        pos: Int,
        subtitle: Subtitle,
        needClearSubtitle: Boolean = true
    ) {
        // Empty text removes any subtitle recorded for the position and stops here.
        if (subtitle.text.isNullOrEmpty()) {
            removeSubtitle(pos)
            return
        }

        val bitmapName = subtitle.text
        val textAlignment = getTextAlignment(subtitle.position)
        // The text is rendered to a bitmap file no wider than 90% of the output width (648 px for
        // a 720-wide output). In the callback, the rendered file replaces the subtitle's image
        // path, the old entry is removed, the new one is added to the timeline and recorded in the
        // map.
        mEditorViewModel.generateBitmapByText(
            bitmapName,
            SUBTITLE_TEXT_SIZE,
            SUBTITLE_TEXT_COLOR,
            SUBTITLE_TEXT_BG_COLOR,
            null,
            textAlignment,
            mMvSaveInfo.getOutputWidth() * 0.9f,
            object : OnBitmapByTextListener {
                override fun onSaveBitmapSuccess(file: File?) {
                    file?.let { file ->
                        convertToSubtitle(
                            pos,
                            subtitle,
                            mMvSaveInfo.getOutputWidth(),
                            mMvSaveInfo.getOutputHeight()
                        )?.apply {
                            setTextFile(file.absolutePath)
                        }?.let { infoSubtitle ->
                            if (timeLineCreated() && infoSubtitle.getTextFile().isNotBlank()) {
                                removeSubtitle(pos)
                                mMvEditor.getTimeLineEditor()
                                    .addOrUpdateSubtitle(infoSubtitle)
                                Timber.d("MvEditorController#addOrUpdateSubtitle")
                                mAddedSubtitleMap.put(pos, infoSubtitle)
                            }
                        }
                    }
                }
            })

    }

    /**
     * START_BOTTOM maps to 0 and every other position to 1; the value is passed to the bitmap
     * renderer.
     */
    private fun getTextAlignment(position: Subtitle.Position): Int = when (position) {
        Subtitle.Position.START_BOTTOM -> 0
        else -> 1
    }

    /**
     * Deletes only what is recorded in the map, and only once the timeline exists; otherwise the
     * entry stays in the map.
     */
    private fun removeSubtitle(pos: Int) {
        if (mAddedSubtitleMap.get(pos) != null) {
            if (timeLineCreated()) {
                val info = mAddedSubtitleMap.get(pos)
                Timber.d("MvEditorController#addOrUpdateSubtitle#deleteSubtitle:textFile${info.getTextFile()}; size: ${mAddedSubtitleMap.size()}")
                mMvEditor.getTimeLineEditor().deleteSubtitle(mAddedSubtitleMap.get(pos))
                mAddedSubtitleMap.remove(pos)
            }
        }
    }

    /**
     *  设置TransitionEffectTimeLineFactory
     **/
    private fun updateTransition(
        transitions: List<TransitionEffectInfo>,
        needApply: Boolean = true
    ) {
        // updateVideoAndTransition passes needApply = false because it applies once itself; other
        // callers apply right away when the engine is started.
        Log.d(TAG, "TransitionFactory#setTransitionEffectInfoList")
        mTransitionFactory.setTransitionEffectInfoList(transitions)
        if (mMvEditorStatus == STARTED && needApply) {
            Log.d(TAG, "MvEditor#applyAsync")
            mMvEditor.applyAsync()
        }
    }

    private fun setBGMusic(audio: Audio) {
        // Music is reloaded only when the path, start or end changed, so a volume-only change
        // skips it; both volumes are then applied and the audio cached.
        if (audio != mCurrentAudio && (audio.musicUri != mCurrentAudio.musicUri ||
                    audio.musicStart != mCurrentAudio.musicStart ||
                    audio.musicEnd != mCurrentAudio.musicEnd)
        ) {
            setBGMusic(
                audio.musicUri,
                audio.musicStart,
                if (audio.musicEnd == -1L) audio.musicDuration else audio.musicEnd - audio.musicStart,
                apply = mMvEditorStatus == STARTED
            )
        }
        setBGMVolume(audio.musicVolume)
        setVideoVolume(audio.videoVolume)
        mCurrentAudio = audio
    }

    private fun setBGMusic(
        musicPath: String?,
        sourceStartTime: Long,
        duration: Long,
        isRepeat: Boolean = true,
        apply: Boolean = true
    ) {
        Log.d(TAG, "MvEditor#setBgMusic")
        // An empty path clears the music on a running engine; otherwise the shared music info is
        // refilled, and it is pushed to the engine only when started.
        if (TextUtils.isEmpty(musicPath) && mMvEditorStatus == STARTED) {
            mMvEditor.setBgMusic(null)
        } else {
            mBGMInfo.setMusicPath(musicPath)
            mBGMInfo.setSourceStartTime(sourceStartTime)
            mBGMInfo.setDuration(duration)
            mBGMInfo.setRepeat(isRepeat)
            mBGMInfo.setStartTime(0L)
            if (mMvEditorStatus == STARTED)
                mMvEditor.setBgMusic(mBGMInfo)
        }

        // Before the engine exists this does nothing, and initEditor configures the music from
        // mCurrentAudio instead.
        if (apply && mMvEditorStatus == STARTED) {
            Log.d(TAG, "MvEditor#applyAsync")
            mMvEditor.applyAsync()
        }
    }

    private fun setVideoVolume(volume: Float) {
        // Equal values return early; the cached value feeds the builder if the timeline does not
        // exist yet.
        if (mTimeLineEditorInfo.mVolume == volume) return
        mTimeLineEditorInfo.mVolume = volume
        if (timeLineCreated()) {
            Log.d(TAG, "MvEditor.timeLineEditor#setVolume")
            mMvEditor.getTimeLineEditor().setVolume(volume)
        }
    }

    private fun setBGMVolume(volume: Float) {
        // Equal values return early; the cached value also feeds the builder's background music
        // volume.
        if (mTimeLineEditorInfo.mBgMusicVolume == volume) return
        mTimeLineEditorInfo.mBgMusicVolume = volume
        if (timeLineCreated()) {
            Log.d(TAG, "MvEditor.timeLineEditor#setBgMusicVolume")
            mMvEditor.getTimeLineEditor().setBgMusicVolume(volume)
        }
    }

    private fun updateSticker(sticker: Sticker, builder: MVEditor.Builder) {
        // Types 1, 0 and -1 go through the forced non-builder path; other types become a subtitle
        // configured directly on the builder and pushed onto the stack.
        if (sticker.type == 1 || sticker.type == 0 || sticker.type == -1) {
            updateSticker(sticker, true)
        } else {
            val subtitle = convertToSubtitle(
                sticker,
                mMvSaveInfo.getOutputWidth(),
                mMvSaveInfo.getOutputHeight()
            )
            if (subtitle != null) {
                builder.configSubtitle(listOf(subtitle))
                mAddedSubtitle.push(subtitle)
            }
        }
    }

    private fun updateSticker(sticker: Sticker, forceUpdate: Boolean = false) {
        // noneSticker clears what is shown, but only if something was shown before; types 1 and 0
        // become text stickers, and every other type becomes a subtitle.
        if (sticker == mTimeLineEditorInfo.sticker && !forceUpdate) {
            return
        }
        if (sticker == noneSticker) {
            if (mTimeLineEditorInfo.sticker != noneSticker) {
                clearAllSticker()
                clearAllSubtitle()
            }
            mTimeLineEditorInfo.sticker = noneSticker
            return
        }
        if (sticker.type == 1 || sticker.type == 0) {
            addOrUpdateSticker(sticker)
        } else {
            addOrUpdateSubtitle(sticker, true)
        }


    }


    private fun addOrUpdateSticker(sticker: Sticker) {
        val stickerInfo = TextStickerInfo()
        // Without a plist path the sticker is ignored.
        stickerInfo.setPlistPath(sticker.extras["extra_key_plist_path"] as? String)
        if (stickerInfo.getPlistPath().isNullOrEmpty()) {
            return
        }
        // The duration extra must be present, because the non-null cast throws otherwise. With a
        // total of 10000 and a duration of 3000, END starts at 7000 for 3000, SPREAD starts at 0
        // for 10000, and other timings start at 0 for 3000.
        val duration = sticker.extras["extra_key_sticker_duration"] as Long
        stickerInfo.setRawStartTime(if (sticker.timing == Sticker.Timing.END) this.duration - duration else 0)
        stickerInfo.setRawDuration(if (sticker.timing == Sticker.Timing.SPREAD) Math.max(this.duration, duration) else duration)

        // A missing or empty text list returns before anything is cleared.
        val texts =
            sticker.extras["extra_key_sticker_texts"] as? List<String> ?: return
        if (texts.isNullOrEmpty()) {
            return
        }
        texts.forEach { text ->
            val contentInfo = TextContentInfo()
            contentInfo.setText(text)
            stickerInfo.addTextContent(contentInfo)
        }
        // The previous sticker and subtitles are cleared only after the new sticker proved valid.
        if (mTimeLineEditorInfo.sticker != noneSticker) {
            clearAllSticker()
            clearAllSubtitle()
        }
        mStickerEditor.addOrUpdateSticker(stickerInfo)
        mTimeLineEditorInfo.sticker = sticker

        // Stickers added before the engine exists stay in the sticker editor, which the builder
        // includes.
        if (timeLineCreated()) {
            mMvEditor.applyAsync()
        }
    }

    private fun addOrUpdateSubtitle(
        sticker: Sticker,
        needClearSticker: Boolean = true
    ) {
        // A sticker without a rendered image returns before the cache changes.
        val subtitle =
            convertToSubtitle(sticker, mMvSaveInfo.getOutputWidth(), mMvSaveInfo.getOutputHeight())
                ?: return
        if (mTimeLineEditorInfo.sticker != noneSticker) {
            clearAllSubtitle()
            if (needClearSticker)
                clearAllSticker()
        }
        mTimeLineEditorInfo.sticker = sticker

        // When the timeline does not exist yet, only the cache changes, and initEditor later
        // configures the subtitle through the builder.
        if (timeLineCreated()) {
            Log.d(TAG, "MvEditor.timeLineEditor#prepare")
            mMvEditor.getTimeLineEditor().addOrUpdateSubtitle(subtitle)
            mAddedSubtitle.push(subtitle)
            mMvEditor.applyAsync()
        }

    }


    private fun hideAllSticker() {
        mStickerEditor.hideAllSticker()
    }

    private fun clearAllSticker() {
        Log.d(TAG, "mStickerEditor#clearAllSticker")
        if (mMvEditorStatus == STARTED) {
            // A running player is stopped around the clear and prepared again afterwards.
            mMvPlayer.stop()
            mStickerEditor.clearAllSticker()
            Log.d(TAG, "MvPlayer#prepare")
            mMvPlayer.prepare(true)
        } else {
            // Before the editor is built, the stickers waiting for it are dropped.
            mStickerEditor.clearAllSticker()
        }
    }

    /**
     * Runs only once the timeline exists and deletes every subtitle on the stack.
     */
    private fun clearAllSubtitle() {
        if (timeLineCreated()) {
            for (subtitle in mAddedSubtitle) {
                Log.d(TAG, "MvEditor.TimeLineEditor#deleteSubtitle")
                mMvEditor.getTimeLineEditor().deleteSubtitle(subtitle)
            }
        }
    }

    private fun convertToSubtitle(
        sticker: Sticker,
        videoWidth: Int,
        videoHeight: Int
    ): SubtitleInfo? {
        // A missing image path returns null, and callers then add nothing.
        val imagePath = sticker.extras["extra_key_text_file"] as String? ?: ""
        val plistPath = sticker.extras["extra_key_plist_path"] as String? ?: ""
        if (imagePath.isEmpty()) {
            return null
        }


        // With a total of 10000 and a duration of 3000, END timing starts at 7000; SPREAD keeps
        // start 0 and lives for the whole 10000.
        val duration = sticker.extras["extra_key_sticker_duration"] as Long? ?: 0L
        val startTime = if (sticker.timing == Sticker.Timing.END) this.duration - duration else 0L

        // 注意: 这里直接取出的生图时传来的size，不用在业务层读取bitmap获取宽高；
        val width = sticker.extras["extra_key_text_width"] as Int? ?: 0
        val height = sticker.extras["extra_key_text_height"] as Int? ?: 0
        val centerX =
            sticker.extras["extra_key_center_x"] as Float? ?: .5f // 素材中心坐标必要参数
        val centerY =
            sticker.extras["extra_key_center_y"] as Float? ?: .5f // 素材中心坐标必要参数
        val liveTime =
            if (sticker.timing == Sticker.Timing.SPREAD) this.duration else duration // 素材生命周期，非必要

        val subtitle = SubtitleInfo(imagePath, plistPath, startTime, liveTime)
        // Type 4 gets enter and exit animations of half the duration each. Duration 2000 with
        // start 0 gives enter 0–1000 and exit 1000–2000; duration 1000 with SPREAD over 10000
        // gives enter 0–500 and exit 9500–10000.
        if (sticker.type == 4) {
            val animationDuration = duration / 2
            val enterAnimation = sticker.extras["extra_key_enter_animation"] as Int?
            val exitAnimation = sticker.extras["extra_key_exit_animation"] as Int?
            val animationEnterDuration = Math.min(animationDuration, liveTime)
            val endTime = liveTime + startTime
            val animationExitStartTime = Math.max(
                startTime + animationEnterDuration,
                endTime - animationDuration
            )
            val animationExitDuration =
                Math.min(endTime - animationExitStartTime, animationDuration)

            // Animations are set only when both animation ids are present.
            if (enterAnimation != null && exitAnimation != null) {
                subtitle.setAnimationParam(
                    enterAnimation,
                    startTime.toInt(),
                    animationEnterDuration.toInt(),
                    exitAnimation,
                    animationExitStartTime.toInt(),
                    animationExitDuration.toInt(), mActivity.getString(R.string.sticker_assets_path)
                )
            }
        }
        // Normalised centre extras are scaled to output pixels; with no extras the subtitle sits
        // at the middle.
        subtitle.setCenter(videoWidth * centerX, videoHeight * centerY)
        subtitle.setTextWidthAndHeight(width, height)
        return subtitle
    }

    /**
     * Produces one entry per subtitle, keeping its index, with null for blank text.
     */
    private fun convertToSubtitles(subtitles: List<Subtitle>) = subtitles.mapIndexed { index, it ->
        convertToSubtitle(
            index,
            it,
            mMvSaveInfo.getOutputWidth(),
            mMvSaveInfo.getOutputHeight()
        )
    }

    private fun convertToSubtitle(
        pos: Int,
        subtitle: Subtitle,
        videoWidth: Int,
        videoHeight: Int
    ): SubtitleInfo? {
        if (subtitle.text.isNullOrBlank()) return null
        // The position must exist in the metadata, because get throws otherwise; the subtitle
        // spans exactly that segment.
        val videoMetadata = mMvInfo.getMetadata().get(pos) as VideoMetadata
        val duration = videoMetadata.getDuration()


        val startTime = getVideoStartTime(pos)

        var imagePath = ""
        var width = 0
        var height = 0

        // The view model supplies the rendered text file; width and height come from the image
        // only when the file is non-empty, otherwise they stay 0.
        val textFile = mEditorViewModel.createSubtitleFile(subtitle.text)
        if (textFile.isFile && textFile.exists() && textFile.length() > 0) {
            imagePath = textFile.getAbsolutePath()
            val whs = BitmapUtils.getBitmapWidthAndHeightByPath(imagePath)
            if (whs.size >= 2) {
                width = whs[0]
                height = whs[1]
            }
        }
        val centerY: Float
        // X 左：0；居中：.5f; 右1
        val centerX: Float
        when (subtitle.position) {

            // For a 720x1280 output and a 200x40 text image, x = 100/720 + 12/1280 ≈ 0.148, about
            // 107 px, and y = 0.8 × 40/1280 = 0.025, which is 32 px.
            Subtitle.Position.START_BOTTOM -> {
                centerX = width * 0.5f / videoWidth + 0.3f * height / videoHeight
                centerY = 0.8f * height / videoHeight
            }
            // Same y as START_BOTTOM (32 px in that example) but horizontally centred at 360 px.
            Subtitle.Position.CENTER_HORIZONTAL_BOTTOM -> {
                centerY = 0.8F * height / videoHeight
                centerX = 0.5f

            }
            else -> {
                centerX = 0.5f
                centerY = 0.5f
            }
        }

        val plistPath = ""
        var videoSubtitle = SubtitleInfo(imagePath, plistPath, startTime, duration)
        videoSubtitle.setCenter(videoWidth * centerX, videoHeight * centerY)
        videoSubtitle.setTextWidthAndHeight(width, height)
        return videoSubtitle
    }

    private fun updateAdjustment(adjustment: Adjustment) {
        // Equal adjustments return early; the cached info derives the global shader, which is
        // pushed only when the timeline exists and otherwise reaches the builder.
        if (mTimeLineEditorInfo.adjustment == adjustment) return
        mTimeLineEditorInfo.setAdjustmentVal(adjustment)


        if (timeLineCreated()) {
            Log.d(TAG, "MvEditor.TimeLineEditor#setPlayduration")
            mMvEditor.getTimeLineEditor().setGlobalShaderInfo(mTimeLineEditorInfo.globalShaderInfo)
        }

    }


    /**
     *@return：返回的是视频Path，为reverse后的视频
     */
    fun reverse(pos: Int): String {

        // The path is returned at once, before the file is written; the work runs on the single
        // worker thread in two steps, a downscale followed by a reverse.
        val reverseCacheFile = mEditorViewModel.createReverseCacheFile()
        val compressCacheFile = mEditorViewModel.createCompressedCacheFile()

        mExecutorService.execute {
            val currentTime = System.currentTimeMillis()
            // This runs on the worker thread and reads the engine's metadata, so the engine must
            // be built before reverse is called.
            val videoMetadata = mMvEditor.getMVInfo().getMetadata().get(pos) as VideoMetadata
            val videoCompressor = VideoEditorFactory.obtainFFmpegVideoEditor(mActivity)
            val videoEditor = VideoEditorFactory.obtainVideoEditor(mActivity)
            videoEditor.setListener(mOnCompressListener)
            videoCompressor.setListener(mOnReverseListener)

            // Output width is fixed at 720 and the height is scaled and floored to an even number:
            // a 1080x1920 clip gives 1280, and a 1000x1333 clip gives 959.76, stored as 958.
            val scaledHeight =
                videoMetadata.getHeight().toFloat() / videoMetadata.getWidth() * 720
            val compressHeight =
                (scaledHeight / 2).toInt() * 2
            var compressSuccess = false
            if (videoEditor.open(videoMetadata.getPath())) {
                val editParam = MTMVMediaParam()
                // The cut keeps the full frame from time 0 to the end of the used range, converted
                // from milliseconds to seconds.
                editParam.setClipRegion(
                    0,
                    0,
                    videoMetadata.getWidth(),
                    videoMetadata.getHeight(),
                    0.0,
                    ((videoMetadata.getSourceStartTime() + videoMetadata.getDuration()) / 1000.0f).toDouble()
                )
                editParam.setOutputfile(
                    compressCacheFile.absolutePath,
                    720,
                    compressHeight
                )
                compressSuccess = videoEditor.cutVideo(editParam)
                videoEditor.close()
            }
            // Each editor is released whether or not its step ran or succeeded.
            videoEditor.release()
            Timber.d(
                "compressed video spent time: %d, success: %b",
                System.currentTimeMillis() - currentTime,
                compressSuccess
            )
            var reverseSuccess = false
            // The reverse step runs only on a successfully downscaled file.
            if (compressSuccess && videoCompressor.open(compressCacheFile.absolutePath)) {
                val param = MTMVMediaParam()
                param.setOutputfile(
                    reverseCacheFile.absolutePath,
                    720,
                    compressHeight
                )
                // The reverse covers the segment's own range, starting at its source start time
                // and lasting its duration.
                param.setReverseInterval(
                    videoMetadata.getSourceStartTime().toFloat(),
                    videoMetadata.getDuration().toFloat()
                )
                param.setReverseMode(param.AV_SCALE_REGULAR)
                reverseSuccess = videoCompressor.cutVideo(param)
                videoCompressor.close()
            }
            videoCompressor.release()
            Timber.d(
                "compressed and reverse video spent: %d, success: %b",
                System.currentTimeMillis() - currentTime,
                reverseSuccess
            )
        }
        return reverseCacheFile.absolutePath
    }

    /**
     * Both listeners are created on first use by their lazy initializers, which receive this
     * controller.
     */
    private val mOnCompressListener: MTMVVideoEditor.MTMVVideoEditorListener by lazy(MvEditorControllerCompressListenerInit(this))
    private val mOnReverseListener: MTMVVideoEditor.MTMVVideoEditorListener by lazy(MvEditorControllerReverseListenerInit(this))

    fun addReverseListener(listener: MTMVVideoEditor.MTMVVideoEditorListener) {
        mReverseListeners.add(listener)
    }

    fun removeReverseListener(listener: MTMVVideoEditor.MTMVVideoEditorListener) {
        mReverseListeners.remove(listener)
    }

    /**
     * Empty implementations, so subclasses override only the callbacks they need.
     */
    open class MTMVEditorListenerAdapter : MTMVVideoEditor.MTMVVideoEditorListener {
        override fun videoEditorProgressBegan(editor: MTMVVideoEditor?) {}
        override fun videoEditorProgressChanged(editor: MTMVVideoEditor?, progress: Double, total: Double) {}
        override fun videoEditorProgressCanceled(editor: MTMVVideoEditor?) {}
        override fun videoEditorProgressEnded(editor: MTMVVideoEditor?) {}
    }

    /**
     * The component takes an end time, not a length: (5000, 4000) plays 5000 to 9000.
     */
    fun setPlayDuration(startTime: Long, duration: Long) {
        Log.d(TAG, "PlayDurationComponent#setPlayduration")
        mPlayDurationComponent.setPlayDuration(startTime, startTime + duration)
    }

    fun playVideoSeg(pos: Int) {
        // Partial-play mode is set even when the position turns out to be out of range.
        mPlayAll = false

        if (pos >= mMvInfo.getMetadata().size) {
            return
        }

        // Trims 100 ms at each end: with durations [3000, 2000], position 1 plays from 3100 to
        // 4900.
        val startTime = getVideoStartTime(pos) + 100
        val videoMetadata = mMvInfo.getMetadata().get(pos) as VideoMetadata
        val duration = videoMetadata.getDuration() - 200

        setPlayDuration(startTime, duration)
    }

    fun setPlayDuration(stickerEntity: StickerEntity) {
        // A duration of 0 means the whole video. With a total of 10000 and a duration of 3000,
        // mShowTime 1 gives 7000 to 10000 and mShowTime 2 gives 0 to 10000.
        val duration =
            if (stickerEntity.duration == 0L) this.duration else stickerEntity
                .duration
        val startTime =
            if ((stickerEntity.mShowTime == 1)) this.duration - duration else 0L
        val liveTime =
            if ((stickerEntity.mShowTime == 2)) this.duration else duration
        mPlayAll = false
        setPlayDuration(startTime, liveTime)
    }

    /**
     * Effect previews always start at 0.
     */
    fun setPlayDuration(stickerEffectEntity: StickerEffectEntity) {
        mPlayAll = false
        setPlayDuration(0L, stickerEffectEntity.duration)
    }

    /**
     * Positions run from 0 to the segment count, matching the n+1 transition slots; with durations
     * [3000, 2000], slot 0 plays 0–850, slot 1 plays 2500–3500, centred on the cut, and slot 2
     * plays 4000–4850.
     */
    fun playTransition(pos: Int) {
        mPlayAll = false
        if (pos > mMvInfo.getMetadata().size) {
            return
        }

        val startTime: Long
        val duration: Long
        if (pos == 0) { // 开头转场
            startTime = 0
            val videoMetadata = mMvInfo.getMetadata().get(0) as VideoMetadata
            duration = Math.min(DEFAUT_TRANSITION_DURATION, videoMetadata.getDuration()) - 150

        } else if (pos == mMvInfo.getMetadata().size) { // 末尾转场
            startTime = getVideoEndTime(pos - 1) - DEFAUT_TRANSITION_DURATION
            duration = DEFAUT_TRANSITION_DURATION - 150

        } else { // 中间转场
            startTime = getVideoEndTime(pos - 1) - DEFAUT_TRANSITION_DURATION / 2
            duration = DEFAUT_TRANSITION_DURATION
        }

        setPlayDuration(startTime, duration)
    }
    /**
     * Resets to the full range only after a partial play; otherwise this does nothing.
     */
    fun playAllVideo() {
        if (!mPlayAll) {
            setPlayDuration(0L, duration)
            mPlayAll = true
        }
    }

    /**
     * Recomputed on every read as the sum of all metadata durations, so it follows each rebuild.
     */
    val duration: Long
        get() {
            var duration = 0L
            for (i in 0 until mMvInfo.getMetadata().size) {
                val videoMetadata = mMvInfo.getMetadata().get(i) as VideoMetadata
                duration += videoMetadata.getDuration()
            }
            return duration
        }

    /**
     * Sum of the durations before pos, so position 0 starts at 0; with durations [3000, 2000,
     * 4000], position 2 starts at 5000.
     */
    private fun getVideoStartTime(pos: Int): Long {
        var startTime = 0L
        for (i in 0 until pos) {
            val videoMetadata = mMvInfo.getMetadata().get(i) as VideoMetadata
            startTime += videoMetadata.getDuration()
        }
        return startTime
    }

    /**
     * A segment ends where the next one starts.
     */
    private fun getVideoEndTime(pos: Int): Long {
        return getVideoStartTime(pos + 1)
    }

    /**
     * Every timeline editor call is guarded by this, so it is safe to call before the engine is
     * built.
     */
    private fun timeLineCreated(): Boolean =
        ::mMvEditor.isInitialized && mMvEditor.getTimeLineEditor() != null

    /**
     * Does nothing until the engine is started.
     */
    override fun pause() {
        if (mMvEditorStatus == STARTED) {
            Log.d(TAG, "MvPlayer#pause")
            mMvPlayer.pause()
            mUpdatablePlayerLayout.changePlayStateTo(1) // 暂停
        }
    }

    override fun changePlayState() {
        if (isPlaying()) pause() else play()
    }

    /**
     * Returns false whenever the engine is not started, so the player is never touched before it
     * exists.
     */
    override fun isPlaying(): Boolean {
        if (mMvEditorStatus == STARTED && mMvPlayer.isPlaying()) {
            return true
        }
        return false
    }

    /**
     * Seek gestures are dropped until the engine is started.
     */
    override fun touchSeekBegin() {
        if (mMvEditorStatus == STARTED) {
            mMvPlayer.touchSeekBegin()
        }
    }

    override fun touchSeekEnd() {
        if (mMvEditorStatus == STARTED) {
            mMvPlayer.touchSeekEnd()
        }
    }

    override fun touchSeekTo(progress: Int, max: Int) {
        if (mMvEditorStatus == STARTED) {
            Log.d(TAG, "MvPlayer#touchSeekTo")
            mMvPlayer.touchSeekTo(progress, max)
        }
    }

    /**
     * Playback starts only on a started, non-playing engine, but the layout switches to its
     * playing state in every case.
     */
    override fun play() {
        if (!isPlaying() && mMvEditorStatus == STARTED) {
            Log.d(TAG, "MvPlayer#start")
            mMvPlayer.start()
        }
        mUpdatablePlayerLayout.changePlayStateTo(0) // 播放
    }

    /**
     * Engine progress goes straight to the layout's progress display.
     */
    override fun onPlayerProgressUpdate(currPos: Long, totalDuration: Long) {
        mUpdatablePlayerLayout.updateProgress(currPos, totalDuration)
    }

    override fun onPlayStart() {
        mUpdatablePlayerLayout.changePlayStateTo(0)
    }

    override fun onPlayEnd() {
        mUpdatablePlayerLayout.changePlayStateTo(1)
    }

    /**
     * Playback starts automatically once prepared; postValue lets this callback publish the flag
     * from any thread.
     */
    override fun onPlayerPrepared() {
        Log.d(TAG, "MvPlayer#start")
        mPlayerIsPrepared = true
        mMvEditor.getMVPlayer()?.start()
        mPreparedLiveData.postValue(true)
        Timber.d("player prepared")
    }

    override fun onPlayPause() {
        mUpdatablePlayerLayout.changePlayStateTo(1)
    }

    fun addOnPlayerSaveListener(onPlayerSaveListener: OnPlayerSaveListener) {
        mOnPlayerSaveListeners.add(onPlayerSaveListener)
    }

    fun removeOnPlayerSaveListener(onPlayerSaveListener: OnPlayerSaveListener) {
        mOnPlayerSaveListeners.remove(onPlayerSaveListener)
    }

    fun clearOnPlayerSaveListener() {
        mOnPlayerSaveListeners.clear()
    }

    /**
     * Save start is passed on to every registered listener on the calling thread.
     */
    override fun onPlayerSaveStart() {
        mOnPlayerSaveListeners.forEach {
            it.onPlayerSaveStart()
        }

    }

    override fun onPlayerSaveFailed(errorCode: Int) {
        mOnPlayerSaveListeners.forEach {
            it.onPlayerSaveFailed(errorCode)
        }
    }

    /**
     * A running player is prepared again after saving before the listeners are told.
     */
    override fun onPlayerSaveComplete() {
        if (mMvEditorStatus == STARTED) {
            Log.d(TAG, "MvPlayer#prepare")
            mMvPlayer.prepare(true)
        }
        mOnPlayerSaveListeners.forEach {
            it.onPlayerSaveComplete()
        }
    }

    /**
     * Only progress updates are moved to the UI thread, one posted runnable per listener.
     */
    override fun onPlayerSaveProgressUpdate(currPos: Long, totalDuration: Long) {
        mOnPlayerSaveListeners.forEach {
            mActivity.runOnUiThread(Runnable {
                it.onPlayerSaveProgressUpdate(
                    currPos,
                    totalDuration
                )
            })
        }

    }

    /**
     * After stop, restart re-subscribes, and the next segment update rebuilds the engine because
     * the status is STOPED.
     */
    fun stop() {
        if (!mPlayerIsPrepared) return
        if (mMvEditorStatus == STARTED) {
            Log.d(TAG, "EditorFragment remove")
            removeEditorFragment()
            mVideoPlayerLayout.getVideoPlayerContainer().removeAllViews()
            mMvEditorStatus = STOPED
            mPreparedLiveData.postValue(false)
            mPlayerIsPrepared = false
        }
    }


    /**
     * Only a stopped controller is reinitialised.
     */
    fun restart() {
        if (mMvEditorStatus == STOPED) {
            initMVEditor()
        }

    }

    /**
     * Does nothing until the player is prepared; when asked, the engine is told to keep its
     * current lifecycle.
     */
    fun onPauseBeforeSuper(currLifecycleKeep: Boolean) {
        if (!mPlayerIsPrepared) return
        if (mMvEditorStatus == STARTED) {
            if (currLifecycleKeep) {
                mMvEditor.currLifecycleKeep()
                Log.d(TAG, "MvEditor#currLifecycleKeep")
            }

            Log.d(TAG, "MvEditor#onPauseBeforeSuper")
        }
    }

    fun onPauseAfterSuper() {
        if (mMvEditorStatus == STARTED) {
            Log.d(TAG, "MvEditor#onPauseAfterSuper")
            pause()
        }
    }

    /**
     * The executor and listeners are cleaned up only when the engine was started; shutdown lets
     * jobs already queued finish but accepts no new ones.
     */
    fun onDestroy() {
        if (mMvEditorStatus == STARTED) {
            Log.d(TAG, "MvEditor#onDestroy")
            mExecutorService?.shutdown()
            mReverseListeners?.clear()
        }
        mPreparedLiveData.postValue(false)
    }


    companion object {
        const val TAG = "MVEditorController"
        private const val SUBTITLE_TEXT_SIZE = 15
        private const val SUBTITLE_TEXT_COLOR = Color.WHITE
        /**
         * The zero alpha makes the subtitle bitmap background fully transparent.
         */
        private const val SUBTITLE_TEXT_BG_COLOR = 0x00FFFFFF
        const val STICKER_DURATION = 1000L
        const val WATER_MARK_MARGIN_RIGHT = .25f
        const val WATER_MARK_MARGIN_BOTTOM = 1f
        const val WATER_MARK_SCALE = .11f
        const val WATER_MARK_SCALE_ALL_FRAME_VERTICAL = .14f
        const val DEFAUT_TRANSITION_DURATION = 1000L
        /**
         * Caps the short side of the output size.
         */
        const val MAX_SIZE = 720
        const val STARTED = 1
        const val STOPED = 0
    }

    /**
     * The rendered file may be null, and the subtitle callback then does nothing.
     */
    interface OnBitmapByTextListener {
        fun onSaveBitmapSuccess(file: File?)
    }

    /**
     * Receives the save events that this controller passes on from the engine.
     */
    interface OnPlayerSaveListener {
        fun onPlayerSaveStart()

        fun onPlayerSaveFailed(errorCode: Int)

        fun onPlayerSaveComplete()

        fun onPlayerSaveProgressUpdate(currPos: Long, totalDuration: Long)
    }

}
