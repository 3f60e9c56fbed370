/*
 * Presents a video editing project to the editor screens as LiveData and sends the user's edits
 * back to the video project repository. The repository's mixed list of clips and transitions is
 * switch-mapped into segment entities. Each rebuild recomputes the total duration and carries the
 * current selection over, calling saveSelectedState before the rebuild and restoreSelectedState
 * after it. The clips source feeds two more switch-maps, which publish per-clip filters and
 * subtitles and refill the cached clip and Ar lists. Edits such as delete, crop, mute, reverse and
 * adjustment go to the repository, and its LiveData then flows back through these maps. Helpers
 * name output, cache and subtitle files and build filter info from the bundled filter list.
 */
package com.velsazo.mixv.editor.viewmodels

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.graphics.Typeface
import android.support.annotation.FloatRange
import com.velsazo.mixv.base.utils.BitmapUtils
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.data.repository.CameraPreferencesRepository
import com.velsazo.mixv.data.repository.VideoProjectRepository
import com.velsazo.mixv.data.vo.Ar
import com.velsazo.mixv.data.vo.Clip
import com.velsazo.mixv.data.vo.Filter
import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.data.vo.Timeline
import com.velsazo.mixv.data.vo.Transition
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.controller.MvEditorController
import com.velsazo.mixv.editor.entities.FilterEntity
import com.velsazo.mixv.editor.entities.TransitionEntity
import com.velsazo.mixv.editor.entities.VideoSegmentEntity
import com.velsazo.mixv.editor.factory.TransitionsFactory
import com.velsazo.mixv.editor.repository.EditorRepository
import com.velsazo.mixv.editor.utils.TextUtils
import com.velsazo.mixv.effects.entities.EffectsEntity
import com.velsazo.mixv.effects.repository.EffectsRepository
import com.velsazo.mixv.filter.data.FilterData
import com.velsazo.mixv.filter.entities.CameraFilterEffectParams
import com.velsazo.mixv.theme.repository.ThemeRepository
import com.renvozo.library.editor.filter.unified.UnifiedFilterInfo
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class EditorViewModel @Inject constructor(
        private val context: Context,
        private val mVideoProjectRepository: VideoProjectRepository,
        private val mCameraPreferencesRepository: CameraPreferencesRepository,
        private val mEditorRepository: EditorRepository,
        private val mEffectsRepository: EffectsRepository,
        private val mThemeRepository: ThemeRepository,
        private val mAppTaskExecutor: AppTaskExecutor,
        @Named("video-cache") private val mVideoCacheFile: File,
        @Named("saved_video") private val mVideoSavedFile: File,
        @Named("subtitle_file") private val mSubtitleSDCardDir: File) : ViewModel() {

    /**
     * Sum of clip durations, reset to zero and rebuilt each time the segment list is remapped. It
     * only stays current while videoSegments is observed, because switchMap runs its function only
     * for active observers.
     */
    var mCurrentTotalDuration = 0L
        private set

    val mReverseUpdateLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 视频保存路径
     */
    var mCurrentSavedFile: File? = null
        private set

    /**
     * Refilled in clip order by the mFilterLiveData switch-map, so it stays empty until that
     * LiveData has an observer.
     */
    private val arList: MutableList<Ar> = ArrayList()

    private val clipList: MutableList<Clip> = ArrayList()

    val mArList: List<Ar>
        get() = arList

    val mClipList: List<Clip>
        get() = clipList

    /**
     * Built on first access from the bundled filter data, with the first entry preselected.
     * createNoneFilterInfo also treats index 0 as the no-filter entry, so the data must hold at
     * least one filter.
     */
    val mFilterEntity: List<FilterEntity> by lazy {
        val filterEntity = FilterData.getFiltersData(context).toFilterEntity()
        filterEntity[0].isSelected = true
        filterEntity
    }

    /**
     * Position in the interleaved list: 0 is the head transition, 2i+1 is segment i, and 2i+2 is
     * the transition after segment i. The default of 1 selects the first segment.
     */
    private var selectedPos = 1

    private var mVideoSegments: LiveData<List<VideoSegmentEntity>>? = null

    val videoSegments: LiveData<List<VideoSegmentEntity>>?
        get() = mVideoSegments

    val mTimeLineLiveData: LiveData<Timeline>

    val mFilterLiveData: LiveData<List<Filter>>

    val subtitle: LiveData<List<Subtitle>>
        get() = mSubtitleLiveData

    private val mSubtitleLiveData: LiveData<List<Subtitle>>

    init {
        // Input alternates transition and clip, starting with the head transition at index 0, so
        // clips sit at odd indices and transitions at even ones.
        mVideoSegments = Transformations.switchMap(mVideoProjectRepository.clipWithTransitionList) { input ->
            //之前剪辑片段列表被选中的索引，如果是0则为片头
            mVideoSegments?.value?.let {
                saveSelectedState(it)
            }
            val output = MutableLiveData<List<VideoSegmentEntity>>()
            // Capacity is about one segment per two entries; 7 entries (4 transitions, 3 clips)
            // give 3.
            val videoSegs = ArrayList<VideoSegmentEntity>(input.size / 2)
            //片头转场
            var transitionEntity: TransitionEntity = TransitionsFactory.createNoneTransitionEntity()
            mCurrentTotalDuration = 0
            input.forEachIndexed { i, it ->
                if (it is Clip) {
                    // An end of -1 means the clip is untrimmed, so its whole duration counts;
                    // start 1000 and end 4000 count as 3000.
                    val duration = if (-1L == it.end) it.duration else (it.end - it.start)
                    mCurrentTotalDuration += duration
                    val videoSeg = VideoSegmentEntity(it.data)
                    videoSeg.clip = it
                    videoSegs.add(videoSeg)
                    //片头转场挂在第一个片段上
                    if (i == 1) {
                        videoSegs[0].headTransition = transitionEntity
                    }
                } else if (it is Transition) {
                    // Transition codes are grouped into shared icons; any code not listed shows
                    // the no-transition icon.
                    val drawable = when (it.transition) {
                        6001, 7001, 4003
                        -> R.drawable.ic_black_transition_white
                        6002, 7002, 4004
                        -> R.drawable.ic_white_transition_white_24dp
                        4001 -> R.drawable.ic_overlap_transition_white_24dp
                        4002 -> R.drawable.ic_gauss_transition_white_24dp
                        else -> R.drawable.ic_no_transition_white_24dp
                    }

                    if (i == 0) {
                        //第一个转场处理
                        transitionEntity = TransitionEntity(it.transition, drawable, "")
                    } else {
                        // A transition at even index i follows the clip at i-1, which is segment
                        // i/2-1; index 4 attaches to segment 1.
                        val seg = videoSegs[i / 2 - 1]
                        seg.transitionEntity = TransitionEntity(it.transition, drawable, "")
                    }
                }
            }
            //使之前选中状态的索引，恢复为方便定位的索引
            videoSegs.let { restoreSelectedState(it) }
            // Each remap returns a new LiveData whose value is set synchronously, and switchMap
            // then forwards that value.
            output.value = videoSegs
            output
        }

        mTimeLineLiveData = mVideoProjectRepository.timeline

        // Besides emitting one filter per clip, this refreshes clipList and arList as a side
        // effect, keeping them in the same order as the clips.
        mFilterLiveData = Transformations.switchMap(mVideoProjectRepository.clips) { clips ->
            val output = MutableLiveData<List<Filter>>()
            val filterList = ArrayList<Filter>()
            clipList.clear()
            clipList.addAll(clips)
            arList.clear()
            clips.forEach {
                arList.add(it.ar)
                filterList.add(it.filter)
            }
            output.value = filterList
            output
        }

        // Emits each clip's subtitle in clip order, one entry per clip.
        mSubtitleLiveData = Transformations.switchMap(mVideoProjectRepository.clips) { clips ->
            val subtitles = MutableLiveData<List<Subtitle>>()
            val record = ArrayList<Subtitle>()
            clips.forEach {
                record.add(it.subtitle)
            }
            subtitles.value = record
            subtitles
        }
    }

    /**
     * Scans in list order and keeps the first selected item; a selected segment or transition
     * overrides the head transition's 0. For example, a selected segment 2 gives 5.
     */
    private fun saveSelectedState(videoSegs: List<VideoSegmentEntity>) {
        selectedPos = 1
        if (videoSegs.isNotEmpty()) {
            if (videoSegs[0].headTransition?.isSelected == true) {
                selectedPos = 0
            }
            val size = videoSegs.size
            for (i in 0 until size) {
                if (videoSegs[i].isSelected) {
                    selectedPos = 2 * i + 1
                    return
                }
                if (videoSegs[i].transitionEntity.isSelected) {
                    selectedPos = 2 * i + 2
                    return
                }
            }

        }
    }

    /**
     * Reverses the encoding. 5 is odd and selects segment 5/2 = 2; 4 is even and selects the
     * transition of segment 4/2-1 = 1; 0 selects the head transition.
     */
    private fun restoreSelectedState(videoSegs: List<VideoSegmentEntity>) {
        if (videoSegs.isNotEmpty()) {
            when {
                selectedPos == 0 -> videoSegs[0].headTransition?.isSelected = true
                selectedPos % 2 == 0 -> videoSegs[(selectedPos / 2 - 1)].transitionEntity.isSelected = true
                else -> videoSegs[selectedPos / 2].isSelected = true
            }
        }
    }

    /**
     * Refuses when one segment or none remains, so the project always keeps a clip. Marking
     * segment 0 selected first makes the next saveSelectedState stop at index 0, which moves the
     * selection to the first clip.
     */
    fun deleteVideoSeg(pos: Int): Boolean {
        if ((mVideoSegments?.value?.size ?: 0) <= 1) return false
        mVideoSegments!!.value!![0].isSelected = true
        mVideoProjectRepository.removeClip(pos)
        return true
    }

    /**
     * Needs a loaded timeline. Returns the limit minus the current total, which is negative once
     * the clips exceed it.
     */
    fun getLimitDuration() = mTimeLineLiveData.value!!.run {
        return@run metadata.limitDuration - mCurrentTotalDuration
    }

    fun addClip(clip: Clip) {
        mVideoProjectRepository.addClipLast(clip)
    }

    /**
     * Copies only the trim bounds, transform and zoom from the given clip onto the existing clip
     * at pos and keeps its other fields. A pos past the current list is ignored.
     */
    fun reCrop(pos: Int, clip: Clip) {
        mVideoSegments?.let {
            if (pos < (it.value?.size ?: 0)) {
                mVideoSegments!!.value?.get(pos)?.clip?.copy(start = clip.start, end = clip.end, transform = clip.transform, zoom = clip.zoom)
                        ?.let { it1 -> mVideoProjectRepository.replaceClip(pos, it1) }
            }
        }
    }

    /**
     * Reads the current state through isMute, which returns false for an unloaded list or an
     * out-of-range pos, so the toggle then sets mute on.
     */
    fun toggleMute(pos: Int) {
        mVideoProjectRepository.updateMute(pos, !isMute(pos))
    }


    fun isMute(pos: Int): Boolean {
        val value = mVideoSegments?.value
        if (value != null) {
            if (pos < value.size) return value[pos].clip.mute
        }
        return false
    }

    /**
     * 保存更新状态
     */
    fun updateReverse(position: Int, reverse: Boolean, reverseData: String? = null) {
        // postValue delivers reverseData to observers later on the main thread. It is posted
        // before the repository is updated.
        mReverseUpdateLiveData.postValue(reverseData)
        mVideoProjectRepository.updateReverse(position, reverse, reverseData)
    }

    fun isReverse(pos: Int): Boolean {
        val value = mVideoSegments?.value
        if (value != null) {
            if (pos < value.size) return value[pos].clip.reverse
        }
        return false
    }

    /**
     * The name is the prefix, a 14-digit local timestamp and .mp4, so two calls within the same
     * second produce the same path. The result is remembered in mCurrentSavedFile.
     */
    fun createSaveFile(): File {
        val date = Date()
        @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
        return File(mVideoSavedFile, MIXV_PREFIX + sdf.format(date) + SAVED_VIDEO_SUFFIX)
                .also { mCurrentSavedFile = it }
    }

    /**
     * createTempFile creates an empty file with a unique name in the cache directory, ending in
     * the reverse suffix.
     */
    fun createReverseCacheFile(): File =
            File.createTempFile(MIXV_PREFIX, REVERSE_VIDEO_SUFFIX, mVideoCacheFile)

    fun createCompressedCacheFile(): File =
            File.createTempFile(MIXV_PREFIX, "", mVideoCacheFile)

    /**
     * The name comes from the text's hash, so the same text always maps to the same subtitle file.
     */
    fun createSubtitleFile(text: String) = File(mSubtitleSDCardDir, MIXV_PREFIX + "subtitle_" + cutText(text))

    /**
     * An Int hash printed as text is at most 11 characters including the sign, which is under the
     * default limit of 60.
     */
    private fun cutText(text: String, maxLength: Int = MAX_TEXT_LENGTH): String {
        var split = text.hashCode().toString()
        if (split.length > maxLength) {
            split = split.substring(0, maxLength)
        }
        return split
    }

    fun getHasWaterMark(): LiveData<Boolean> = mCameraPreferencesRepository.getHasWaterMark()

    fun clear() = mVideoProjectRepository.remove()

    /**
     * type picks which positional argument carries value, from 0 to 7, and every earlier position
     * is passed null. Any other type does nothing.
     */
    fun updateAdjustment(type: Int, @FloatRange(from = -1.0, to = 1.0) value: Float) {
        when (type) {
            0 -> mVideoProjectRepository.updateAdjustment(value)

            1 -> mVideoProjectRepository.updateAdjustment(null, value)

            2 -> mVideoProjectRepository.updateAdjustment(null, null, value)

            3 -> mVideoProjectRepository.updateAdjustment(null, null, null, value)

            4 -> mVideoProjectRepository.updateAdjustment(null, null, null, null, value)

            5 -> mVideoProjectRepository.updateAdjustment(null, null, null, null, null, value)

            6 -> mVideoProjectRepository.updateAdjustment(null, null, null, null, null, null, value)

            7 -> mVideoProjectRepository.updateAdjustment(null, null, null, null, null, null, null, value)
        }
    }

    fun updateTransition(transitionIndex: Int, type: Int) {
        mVideoProjectRepository.updateTransition(transitionIndex, type)
    }

    fun moveVideoSegment(from: Int, to: Int) {
        mVideoProjectRepository.moveClip(from, to)
    }

    fun updateFilter(pos: Int, filterId: Int) {
        mVideoProjectRepository.updateFilter(pos, filterId)
    }

    fun getArFilter(arId: String): LiveData<CameraFilterEffectParams>
            = mEffectsRepository.getFilterByEffectId(arId)

    fun getThemeFilterById(filterId: String): UnifiedFilterInfo? = mThemeRepository.getFilterInfoByFilterId(filterId)

    /**
     * 是否需要弹出邀请提示
     */
    fun needInvite(): Boolean = mEditorRepository.isNeedInvite()

    fun invited() = mEditorRepository.invited()

    /**
     * True only for a Chinese device language, the repository flag, and at least one clip whose Ar
     * id matches the fixed id. arList is empty until the filter switch-map has run, which makes
     * this false before then.
     */
    fun needCrashPrize(): Boolean
            = isTargetLanguage(LANGUAGE_CN)
            && mEditorRepository.isNeedCrashPrize()
            && arList.any { it.id == "80021" }

    fun crashPrize() = mEditorRepository.crashPrize()

    /**
     * Compares the ISO language code of the default locale, such as "zh", not the full locale.
     */
    private fun isTargetLanguage(language: String): Boolean {
        val defaultLocale = Locale.getDefault()
        Timber.d("lan:${defaultLocale.language}")
        return Locale.getDefault().language == language
    }

    fun getFilterEntities(context: Context): List<FilterEntity> = mFilterEntity

    fun getArEffect(arId: String): EffectsEntity? {
        return mEffectsRepository.getEffectByArId(arId)
    }

    /**
     * Looks the id up in the bundled filter list and returns null when no entry has that id.
     */
    fun createUnifiedFilterInfo(context: Context, filterId: Int): UnifiedFilterInfo? {
        val filterEntity = mFilterEntity.firstOrNull { it.filterId == filterId }
        return if (filterEntity == null) {
            null
        } else {
            UnifiedFilterInfo(filterId, filterEntity.plistFilePath, filterEntity.plistDir)
        }
    }

    /**
     * Uses the first bundled entry's assets but always reports id 0.
     */
    fun createNoneFilterInfo(context: Context): UnifiedFilterInfo {
        val filterEntity = mFilterEntity[0]
        return UnifiedFilterInfo(0, filterEntity.plistFilePath, filterEntity.plistDir)
    }

    /**
     * The file name comes from createSubtitleFile, and the repository produces the LiveData that
     * delivers the file.
     */
    fun generateBitmapByText(text: String, fontSize: Int, textColor: Int, bgColor: Int, typeface: Typeface?)
            : MutableLiveData<File>? {
        val file = createSubtitleFile(text)
        return mEditorRepository.getBitmapByText(text, fontSize, textColor, bgColor, typeface, file)
    }

    fun generateBitmapByText(text: String, fontSize: Int, textColor: Int, bgColor: Int,
                             typeface: Typeface?, textAlignment: Int, maxLineWidth: Float, listener: MvEditorController.OnBitmapByTextListener) {
        // Rendering and the file write run on the disk IO executor, and only the listener callback
        // goes back to the main thread. If no bitmap is produced, the listener is never called.
        mAppTaskExecutor.executeOnDiskIo {
            mAppTaskExecutor.executeOnDiskIo {
                TextUtils.generateBitmapByText(context, text, fontSize, textColor, bgColor, typeface, textAlignment, 0f, maxLineWidth)?.run {
                    val target = BitmapUtils.bitmapToFile(this, createSubtitleFile(text))
                    mAppTaskExecutor.executeOnMainThread {
                        listener.onSaveBitmapSuccess(target)
                    }
                }
            }
        }
    }

    /**
     * Prefixes each material directory and config path with "assets/". It is declared as a member,
     * so it can only be used inside this view model.
     */
    fun ArrayList<CameraFilterEffectParams>.toFilterEntity(): java.util.ArrayList<FilterEntity> {
        @Suppress("LocalVariableName")
        val record = java.util.ArrayList<FilterEntity>()
        @Suppress("LocalVariableName")
        val prefix = "assets" + File.separator
        forEach {
            record.add(FilterEntity(it.name, "$prefix${it.materialDir}", "$prefix${it.configFile}", it.id))
        }
        return record
    }

    companion object {
        const val MIXV_PREFIX = "MixV_"
        const val DATE_PATTERN = "yyyyMMddHHmmss"
        const val SAVED_VIDEO_SUFFIX = ".mp4"
        /**
         * Resolves to "_Reverse.mp4", which createReverseCacheFile appends after the random part
         * of the temp name.
         */
        const val REVERSE_VIDEO_SUFFIX = ("_Reverse$SAVED_VIDEO_SUFFIX")
        val CAMERA_KEY_HAS_WATERMARK = "camera_key_has_watermark"
        const val TRANSITION_WHITE_MATERIAL = "assets/transitions/transition_white.png"
        /**
         * Default cap for cutText.
         */
        private const val MAX_TEXT_LENGTH: Int = 60
        /**
         * Language code matched by isTargetLanguage for needCrashPrize.
         */
        private const val LANGUAGE_CN = "zh"

    }
}
