/*
 * Holds the one video project being edited as a Timeline in a MutableLiveData and derives the
 * items, clips and transitions LiveData from it. Edits run on the main thread through
 * AppTaskExecutor: each copies the current timeline, applies its change, sets the new value and
 * increments version. An observer registered at construction recomputes the clip duration when
 * items change. It writes the timeline as protobuf to a file on a background HandlerThread, and
 * empties the video cache directory when the timeline is reset. Items alternate transition and
 * clip, so clip position p lives at index 2p + 1, with its transitions at 2p and 2p + 2.
 */
package com.velsazo.mixv.data.repository.impl

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable
import com.velsazo.mixv.common.executor.AppTaskExecutor
import com.velsazo.mixv.data.proto.TimelineProtos
import com.velsazo.mixv.data.repository.VideoProjectRepository
import com.velsazo.mixv.data.repository.VideoProjectStateRepository
import com.velsazo.mixv.data.vo.Adjustment
import com.velsazo.mixv.data.vo.Audio
import com.velsazo.mixv.data.vo.Clip
import com.velsazo.mixv.data.vo.Filter
import com.velsazo.mixv.data.vo.Sticker
import com.velsazo.mixv.data.vo.Subtitle
import com.velsazo.mixv.data.vo.Theme
import com.velsazo.mixv.data.vo.Timeline
import com.velsazo.mixv.data.vo.Transform
import com.velsazo.mixv.data.vo.Transition
import com.velsazo.mixv.data.vo.Zoom
import com.velsazo.mixv.data.vo.noneAudio
import com.velsazo.mixv.data.vo.noneFilter
import com.velsazo.mixv.data.vo.noneSticker
import com.velsazo.mixv.data.vo.noneTheme
import com.velsazo.mixv.data.vo.noneTimeline
import com.velsazo.mixv.data.vo.noneTransition
import com.velsazo.mixv.data.vo.toProtoTimeline
import com.velsazo.mixv.data.vo.toTimeline
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber

/**
 * Bundle keys shared by saveInstanceState and restoreInstanceState.
 */
private const val SAVED_KEY_VERSION = "video-project-version"
private const val SAVED_KEY_PROJECT_ID = "video-project-id"
private const val SAVED_KEY_TIMELINE = "video-project-timeline"

@Singleton
class VideoProjectRepositoryImpl @Inject constructor(
    private val context: Context,
    @Named("internal-file") private val internalFileDir: File,
    @Named("video-cache") private val videoCacheDir: File,
    private val appTaskExecutor: AppTaskExecutor
) : VideoProjectRepository,
    VideoProjectStateRepository {

    override val projectId: String?
        get() = mProjectId

    /**
     * Set to a random UUID when a non-empty timeline is set or restored from file, and set to null
     * for the empty timeline or on remove.
     */
    private var mProjectId: String? = null

    /**
     * Counts main-thread edits and is saved with the bundle, so restoreInstanceState can tell
     * whether a saved timeline is newer than the one held. The file restore does not change it.
     */
    private var version = 0

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            val versionSave = getInt(SAVED_KEY_VERSION, 0)
            // A saved version of 5 against a live version of 0, as after the process was
            // recreated, takes the saved timeline. An equal or lower saved version leaves the live
            // state alone.
            if (versionSave > version) {
                // version is adopted only when a timeline parcel was found. The project id below
                // is read whenever the version check passes, even without a parcel.
                getParcelable<Timeline>(SAVED_KEY_TIMELINE)?.run {
                    timelineData.value = this
                    version = versionSave
                }
                mProjectId = getString(SAVED_KEY_PROJECT_ID)
            }
        }

    }

    override fun saveInstanceState(outState: Bundle) {
        outState.putInt(SAVED_KEY_VERSION, version)
        outState.putParcelable(SAVED_KEY_TIMELINE, timelineData.value)
        outState.putString(SAVED_KEY_PROJECT_ID, mProjectId)
    }


    private fun reGenerateProjectId() {
        mProjectId = UUID.randomUUID().toString()
    }

    private fun removeProjectId() {
        mProjectId = null
    }

    /**
     * Source for every derived LiveData and for the persistence observer; LiveData.setValue must
     * be called on the main thread.
     */
    private val timelineData = MutableLiveData<Timeline>()

    override val timeline: LiveData<Timeline>
        get() = timelineData


    /**
     * A single background thread, so store writes, cache deletions and restore reads run in the
     * order they are posted.
     */
    private val handlerThread = HandlerThread("VideoProject")
    private val handler: Handler

    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        // Starts from the empty timeline. Because setValue and observeForever require the main
        // thread, this singleton has to be constructed there.
        timelineData.value = noneTimeline
    }

    /**
     * deal with data of items
     *
     * [itemsLiveData] for only first level Data Change
     */
    private val itemsLiveData = Transformations.map(timelineData) {
        // Re-emits on every timeline change, including ones that leave items equal. Like any
        // Transformations.map result, it holds a value only while something observes it.
        it.items
    }

    /**
     * [clipsData] for clips list Data Change
     *
     * deal with data of clips
     */
    private val clipsData = Transformations.map(itemsLiveData) {
        // Drops the transitions, so index i of this list is clip position i.
        it.filterIsInstance<Clip>()
    }

    /**
     * duration will update after timeline modify
     */
    private var duration: Long = 0
    /**
     * Last value the observer handled. Starting at noneTimeline makes the immediate first dispatch
     * of the initial empty timeline a no-op, so nothing is written or deleted at startup.
     */
    private var oldTimeline: Timeline = noneTimeline

    override fun timelineDuration(): Long {
        return duration
    }

    override fun remainingDuration(): Long {
        // With a limit of 60000 ms and a duration of 45000 ms this returns 15000. A limit of 0 or
        // less means no limit and is reported as Long.MAX_VALUE. The result goes negative once the
        // clips exceed the limit.
        val limitDuration = timelineData.value!!.metadata.limitDuration
        return if (limitDuration > 0)
            limitDuration - duration
        else
            Long.MAX_VALUE
    }

    override val clipCount: Int
        get() {
            // clipsData holds a value only while clips, or a LiveData built on it, is observed;
            // until then this reports 0.
            return clipsData.value?.size ?: 0
        }

    /**
     * Holds the protobuf snapshot that the observer writes and that restore reads.
     */
    private val storeFile = File(internalFileDir, "video-project.config")

    /**
     * Keeps only the transitions. For n ≥ 1 clips this gives n + 1 entries, and the entry at index
     * p is the transition in front of clip position p.
     */
    private val transitionsData = Transformations.map(itemsLiveData) {
        it.filterIsInstance<Transition>()
    }

    override val transitions: LiveData<List<Transition>>
        get() = transitionsData

    /**
     * Registered after storeFile, oldTimeline and handler exist: Kotlin runs initializers in
     * declaration order, and observeForever delivers the current value at once.
     */
    init {
        timelineData.observeForever(object : Observer<Timeline> {

            override fun onChanged(newTimeline: Timeline?) {
                newTimeline!!
                // An equal timeline, such as one produced by a no-op edit, skips the duration
                // update, the store write and the cache cleanup.
                if (oldTimeline == newTimeline) {
                    return
                }
                /** UPDATE Duration***/
                if (oldTimeline.items != newTimeline.items) {
                    //choose clip update
                    val items = timelineData.value!!.items
                    // Sums the trimmed length of each item at an odd index, which under the
                    // alternating layout is always a clip.
                    var totalDuration = 0L

                    for ((index, item) in items.withIndex()) {
                        if (index % 2 == 1) {
                            // An end of -1 means the clip's full duration, and a start of -1 means
                            // 0. So start -1, end -1, duration 5000 adds 5000, while start 1000,
                            // end 3000 adds 2000.
                            totalDuration += (item as Clip).let {
                                (if (it.end == -1L) it.duration else it.end) - (if (it.start == -1L) 0 else it.start)
                            }
                        }
                    }
                    duration = totalDuration
                }
                /** Store **/
                handler.post {
                    // Runs on the handler thread. FileOutputStream truncates the file, so each
                    // write replaces the whole snapshot; writes run in posting order, so the last
                    // one posted wins.
                    FileOutputStream(storeFile).use {
                        try {
                            newTimeline.toProtoTimeline().writeTo(it)
                        } catch (e: IOException) {
                        }
                    }
                }
                if (newTimeline == noneTimeline) {
                    // The directory is listed now on the main thread. The files are deleted later
                    // on the handler thread, after the store write posted just above.
                    val files = videoCacheDir.listFiles()
                    handler.post {
                        if (newTimeline == noneTimeline) {
                            files?.forEach { it.deleteRecursively() }
                        }
                    }
                }
                // Updated last, so the next change is compared against this one.
                oldTimeline = newTimeline
            }
        })

    }

    override val clips: LiveData<List<Clip>>
        get() = clipsData

    override val clipWithTransitionList: LiveData<List<Parcelable>>
        get() = itemsLiveData

    /**
     * Works on a copy of items so the previous Timeline keeps its own list, and the observer's
     * items comparison can see the change.
     */
    private fun updateItemsLiveData(finish: (MutableList<Parcelable>) -> Unit) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value
            val tempItems = tempTimeline!!.items.toMutableList()
            finish(tempItems)
            timelineData.value = tempTimeline.copy(items = tempItems)
            version++
        }
    }

    /**
     * With a theme active, the first clip's filter is taken as the theme filter and handed to
     * finish, so new clips receive it. Without a theme, finish gets noneFilter and callers keep
     * the clip's own filter.
     */
    private fun updateItemsLiveDataByThemeFilter(finish: (Filter, MutableList<Parcelable>) -> Unit) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value
            val tempItems = tempTimeline!!.items.toMutableList()
            val tempFilter = if (tempTimeline.theme != noneTheme) {
                tempItems.firstOrNull { it is Clip }?.let {
                    (it as Clip).filter ?: noneFilter
                } ?: noneFilter
            } else {
                noneFilter
            }
            finish(tempFilter, tempItems)
            timelineData.value = tempTimeline.copy(items = tempItems)
            version++
        }
    }

    private fun updateTimelineLiveData(finish: (Timeline) -> Timeline) {
        appTaskExecutor.executeOnMainThread {
            // Starts from noneTimeline when no value is set, and stores whatever finish returns.
            timelineData.value = finish(timelineData.value ?: noneTimeline)
            version++
        }
    }

    private fun updateAll(finish: (Timeline, MutableList<Parcelable>) -> Pair<Timeline, List<Parcelable>>) {
        appTaskExecutor.executeOnMainThread {
            // Takes items from itemsLiveData rather than from the timeline, so that derived
            // LiveData must already hold a value. The list that finish returns replaces the items
            // of the timeline it returns.
            val tempParcelableList = itemsLiveData.value!!
            val tempTimeline = timelineData.value ?: noneTimeline
            val (timeline, items) = finish(
                tempTimeline, tempParcelableList.toMutableList()
            )
            timelineData.value = timeline.copy(items = items)
            version++
        }
    }


    /**
     * TRANSITION
     */

    override fun updateTransition(position: Int, transition: Int) {
        // Index position * 2 is the transition in front of the clip at position; only its numeric
        // kind is changed.
        updateItemsLiveData { items ->
            items[position * 2].let {
                (it as Transition?)?.run {
                    items[position * 2] = copy(transition = transition)
                }
            }
        }
    }

    /**
     * Replaces the whole adjustment, unlike the overload below, which merges.
     */
    override fun updateAdjustment(adjustment: Adjustment) {
        updateTimelineLiveData {
            it.copy(adjustment = adjustment)
        }
    }

    override fun updateAdjustment(
        brightness: Float?,
        contrast: Float?,
        saturation: Float?,
        temperature: Float?,
        vignette: Float?,
        sharpen: Float?,
        shadow: Float?,
        highLight: Float?
    ) {
        appTaskExecutor.executeOnMainThread {
            (timelineData.value ?: noneTimeline).let {
                // Builds from the current adjustment and overwrites only the non-null arguments:
                // passing only brightness = 0.2f leaves the other seven values as they were.
                timelineData.value = it.copy(adjustment = it.adjustment.builder().apply {
                    brightness?.run {
                        this@apply.brightness = this
                    }
                    contrast?.run {
                        this@apply.contrast = this
                    }
                    saturation?.run {
                        this@apply.saturation = this
                    }
                    temperature?.run {
                        this@apply.temperature = this
                    }
                    vignette?.run {
                        this@apply.vignette = this
                    }
                    sharpen?.run {
                        this@apply.sharpen = this
                    }
                    shadow?.run {
                        this@apply.shadow = this
                    }
                    highLight?.run {
                        this@apply.highLight = this
                    }
                }.build())
            }
            version++
        }
    }

    override fun updateAudio(audio: Audio) {
        updateTimelineLiveData {
            // Replaces the whole audio; clearAudio passes noneAudio.
            it.copy(audio = audio)
        }
    }

    override fun updateAudio(
        musicId: Long?,
        musicUri: String?,
        musicTitle: String?,
        musicArtist: String?,
        musicDuration: Long?,
        musicStart: Long?,
        musicEnd: Long?,
        musicVolume: Float?,
        videoVolume: Float?,
        musicType: Int?
    ) {
        appTaskExecutor.executeOnMainThread {
            (timelineData.value ?: noneTimeline).let {
                // The same merge as in updateAdjustment: passing only musicVolume = 0.5f changes
                // that volume and keeps the selected music.
                timelineData.value = it.copy(audio = it.audio.builder().apply {
                    musicId?.run {
                        this@apply.musicId = this
                    }
                    musicUri?.run {
                        this@apply.musicUri = this
                    }
                    musicTitle?.run {
                        this@apply.musicTitle = this
                    }
                    musicArtist?.run {
                        this@apply.musicArtist = this
                    }
                    musicDuration?.run {
                        this@apply.musicDuration = this
                    }
                    musicStart?.run {
                        this@apply.musicStart = this
                    }
                    musicEnd?.run {
                        this@apply.musicEnd = this
                    }
                    musicVolume?.run {
                        this@apply.musicVolume = this
                    }
                    videoVolume?.run {
                        this@apply.videoVolume = this
                    }
                    musicType?.run {
                        this@apply.musicType = this
                    }
                }.build())
            }
            version++
        }
    }

    /**
     * CLIP
     */
    override fun updateFilter(position: Int, filter: Int, filterAlpha: Float) {
        // Wraps the filter id and alpha into a Filter and delegates to the overload below.
        updateFilter(position, Filter(filter, filterAlpha))
    }

    override fun updateFilter(position: Int, filter: Filter) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value ?: noneTimeline
            // Clip position p sits at index 2p + 1, so position 1 is index 3.
            val clipPoition = position * 2 + 1
            val items = tempTimeline.items.toMutableList()
            // Choosing a filter for one clip leaves theme mode. With a theme active, every clip
            // first loses its filter and the sticker is dropped; without a theme, the sticker
            // stays. theme becomes noneTheme in both cases.
            val sticker = if (tempTimeline.theme != noneTheme) {
                items.mapIndexed { index, item ->
                    if (item is Clip) {
                        index
                    } else {
                        null
                    }
                }.filterNotNull().forEach {
                    items[it] = (tempTimeline.items[it] as Clip).copy(
                        filter = noneFilter
                    )
                }
                noneSticker
            } else {
                tempTimeline.sticker
            }
            items[clipPoition] = (tempTimeline.items[clipPoition] as Clip).copy(
                filter = filter
            )
            timelineData.value = tempTimeline.copy(
                sticker = sticker, items = items, theme = noneTheme
            )
            version++
        }
    }

    override fun updateMute(position: Int, muted: Boolean) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value!!
            val tempParcelableList = tempTimeline.items.toMutableList()
            // The isNotEmpty guard only covers an empty timeline; a position past the last clip
            // throws. The other per-clip edits below follow the same pattern.
            if (tempParcelableList.isNotEmpty()) {
                tempParcelableList[position * 2 + 1] = (tempParcelableList[position * 2 + 1] as Clip)
                    .copy(
                        mute = muted
                    )
            }
            timelineData.value = tempTimeline.copy(items = tempParcelableList)
            version++
        }
    }

    override fun updateTransform(position: Int, transform: Transform) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value!!
            val tempParcelableList = tempTimeline.items.toMutableList()
            if (tempParcelableList.isNotEmpty()) {
                tempParcelableList[position * 2 + 1] = (tempParcelableList[position * 2 + 1] as Clip)
                    .copy(
                        transform = transform
                    )
            }
            timelineData.value = tempTimeline.copy(items = tempParcelableList)
            version++
        }
    }

    override fun updateReverse(position: Int, reverse: Boolean, reverseData: String?) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value!!
            val tempParcelableList = tempTimeline.items.toMutableList()
            if (tempParcelableList.isNotEmpty()) {
                tempParcelableList[position * 2 + 1] = (tempParcelableList[position * 2 + 1] as Clip).run {
                    // A null reverseData keeps the clip's existing reverseData, and only the
                    // reverse flag changes.
                    if (reverseData != null)
                        copy(reverse = reverse, reverseData = reverseData)
                    else
                        copy(reverse = reverse)
                }
            }
            timelineData.value = tempTimeline.copy(items = tempParcelableList)
            version++
        }
    }

    override fun updateClip(position: Int, start: Long, end: Long) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value!!
            val tempParcelableList = tempTimeline.items.toMutableList()
            if (tempParcelableList.isNotEmpty()) {
                // start and end are stored as given; the duration sum reads -1 in either one as
                // untrimmed.
                tempParcelableList[position * 2 + 1] = (tempParcelableList[position * 2 + 1] as Clip)
                    .copy(
                        start = start,
                        end = end
                    )
            }
            timelineData.value = tempTimeline.copy(items = tempParcelableList)
            version++
        }
    }

    /**
     * Sets the transform and the trim in one edit, so observers see a single change and version
     * goes up by one.
     */
    override fun updateClip(position: Int, transform: Transform, start: Long, end: Long) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value!!
            val tempParcelableList = tempTimeline.items.toMutableList()
            if (tempParcelableList.isNotEmpty()) {
                ((tempParcelableList[position * 2 + 1] as Clip)
                    .run {
                        copy(
                            transform = transform,
                            start = start,
                            end = end
                        )
                    }).run {
                    tempParcelableList[position * 2 + 1] = this
                }
            }
            timelineData.value = tempTimeline.copy(items = tempParcelableList)
            version++
        }
    }

    override fun updateZoom(position: Int, zoom: Zoom) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value!!
            val tempParcelableList = tempTimeline.items.toMutableList()
            if (tempParcelableList.isNotEmpty()) {
                tempParcelableList[position * 2 + 1] = (tempParcelableList[position * 2 + 1] as Clip)
                    .copy(
                        zoom = zoom
                    )
            }
            timelineData.value = tempTimeline.copy(items = tempParcelableList)
            version++
        }
    }

    /**
     * SUBTITLE
     */
    override fun updateSubtitle(
        position: Int,
        text: String,
        fontId: Int,
        font: String,
        subtitlePosition: Subtitle.Position
    ) {
        val subtitle = Subtitle(text, fontId, font, subtitlePosition)
        // Builds the Subtitle from its parts and delegates to the overload below.
        updateSubtitle(position, subtitle)
    }

    override fun updateSubtitle(position: Int, subtitle: Subtitle) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value!!
            val tempParcelableList = tempTimeline.items.toMutableList()
            if (tempParcelableList.isNotEmpty()) {
                tempParcelableList[position * 2 + 1] = (tempParcelableList[position * 2 + 1]
                        as Clip).copy(subtitle = subtitle)
            }
            timelineData.value = tempTimeline.copy(items = tempParcelableList)
            version++
        }
    }

    /**
     * STICKER
     */
    override fun updateSticker(sticker: Sticker) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value ?: noneTimeline
            val items = tempTimeline.items.toMutableList()
            // Picking a sticker also leaves theme mode: with a theme active, each clip's filter is
            // reset to noneFilter, and theme becomes noneTheme either way.
            if (tempTimeline.theme != noneTheme) {
                items.mapIndexed { index, item ->
                    if (item is Clip) {
                        index
                    } else {
                        null
                    }
                }.filterNotNull().forEach {
                    items[it] = (items[it] as Clip).copy(
                        filter = noneFilter
                    )
                }
            }
            timelineData.value = tempTimeline.copy(
                sticker = sticker, items = items, theme = noneTheme
            )
            version++
        }
    }

    /**
     * THEME
     */
    override fun updateTheme(theme: Theme, sticker: Sticker, filter: Filter) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value ?: noneTimeline
            val items = tempTimeline.items.toMutableList()
            // Puts the same filter on every clip. clearTheme passes noneFilter, which resets every
            // clip's filter.
            items.mapIndexed { index, item ->
                if (item is Clip) {
                    index
                } else {
                    null
                }
            }.filterNotNull().forEach {
                items[it] = (items[it] as Clip).copy(
                    filter = filter
                )
            }
            timelineData.value = tempTimeline.copy(
                sticker = sticker, items = items, theme = theme
            )
            version++
        }
    }

    /**
     * TIMELINE
     */
    override fun updateTimeline(timeline: Timeline) {
        updateTimelineLiveData {
            // The project id changes inside the same main-thread task that sets the new timeline.
            if (timeline == noneTimeline) removeProjectId() else reGenerateProjectId()
            timeline
        }
    }

    override fun addClipFirst(clip: Clip) {
        // With no items, [T] becomes [N, T] and then [T, N, T]. With [T0, A, T1], T0 is reset to
        // noneTransition Tn and the new clip N goes in front, giving [Tn, N, Tn, A, T1]. While a
        // theme is active, the theme filter replaces N's own filter.
        updateItemsLiveDataByThemeFilter { filter, items ->
            if (items.firstOrNull() != null) {
                items[0] = noneTransition
            } else {
                items.add(noneTransition)
            }
            items.add(
                0, clip.copy(
                    filter = if (filter == noneFilter) clip.filter else filter
                )
            )
            items.add(0, noneTransition)
        }
    }

    override fun addClipLast(clip: Clip) {
        // [T0, A, T1] becomes [T0, A, Tn, N, Tn], where Tn is noneTransition; an empty list
        // becomes [T, N, T].
        updateItemsLiveDataByThemeFilter { filter, items ->
            if (items.lastOrNull() != null) {
                items[items.lastIndex] = noneTransition
            } else {
                items.add(noneTransition)
            }
            items.add(
                clip.copy(
                    filter = if (filter == noneFilter) clip.filter else filter
                )
            )
            items.add(noneTransition)
        }
    }

    override fun insertClip(position: Int, clip: Clip) {
        // n clips give size 2n + 1, so 2p + 2 < size holds for each existing position p, and N
        // goes in front of the clip at p. For example, [T0, A, T1, B, T2] with p = 1 becomes [T0,
        // A, Tn, N, Tn, B, T2]. A larger p, or an empty list, appends as addClipLast does.
        updateItemsLiveDataByThemeFilter { filter, items ->
            if (position * 2 + 2 < items.size) {
                items[position * 2] = noneTransition
                items.add(position * 2 + 1, clip.copy(filter = if (filter == noneFilter) clip.filter else filter))
                items.add(position * 2 + 2, noneTransition)
            } else {
                if (items.isEmpty()) {
                    items.add(noneTransition)
                } else {
                    items[items.size - 1] = noneTransition
                }
                items.add(
                    clip.copy(
                        filter = if (filter == noneFilter) clip.filter else filter
                    )
                )
                items.add(noneTransition)
            }
        }
    }

    override fun replaceClip(position: Int, clip: Clip) {
        updateItemsLiveDataByThemeFilter { filter, items ->
            if (items.size < 3) {
                items.clear()
                items.add(noneTransition)
                items.add(
                    clip.copy(
                        filter = if (filter == noneFilter) clip.filter else filter
                    )
                )
                items.add(noneTransition)
            } else {
                items[position * 2] = noneTransition
                items[position * 2 + 1] = clip.copy(
                    filter = if (filter == noneFilter) clip.filter else filter
                )
                items[position * 2 + 2] = noneTransition
            }
        }
    }

    override fun moveClip(from: Int, to: Int) {
        appTaskExecutor.executeOnMainThread {
            val tempTimeline = timelineData.value!!
            val tempParcelableList = tempTimeline.items.toMutableList()
            val parcelable: Parcelable
            tempParcelableList.let {
                Timber.tag("safasfs").d("from:" + from + "," + "to:" + to)
                // Moving earlier: [T0, A, T1, B, T2, C, T3] with from = 2 and to = 0 becomes [Tn,
                // C, Tn, A, T1, B, Tn]. The gap left behind and both sides of the moved clip get
                // noneTransition.
                if (from > to) {
                    it.removeAt(from * 2 + 2)
                    parcelable = it.removeAt(from * 2 + 1)
                    it[from * 2] = noneTransition
                    it[to * 2] = noneTransition
                    it.add(to * 2 + 1, parcelable)
                    it.add(to * 2 + 2, noneTransition)
                } else if (from < to) {
                    // Moving later: [T0, A, T1, B, T2] with from = 0 and to = 1 becomes [Tn, B,
                    // Tn, A, Tn]. When from equals to, the list is unchanged but version still
                    // goes up.
                    parcelable = it[from * 2 + 1]
                    Timber.tag("safasfs").d("1it:" + it)
                    it[to * 2] = noneTransition
                    Timber.tag("safasfs").d("2it:" + it)
                    it.removeAt(from * 2 + 2)
                    it.removeAt(from * 2 + 1)
                    Timber.tag("safasfs").d("3it:" + it)
                    it.add(to * 2 + 1, parcelable)
                    it.add(to * 2 + 2, noneTransition)
                    Timber.tag("safasfs").d("5it:" + it)
                    it[from * 2] = noneTransition
                    it[from * 2 + 2] = noneTransition
                }
            }
            timelineData.value = tempTimeline.copy(items = tempParcelableList)
            version++
        }
    }

    override fun removeClip(position: Int) {
        updateItemsLiveData { tempItems ->
            tempItems.removeAt(position * 2 + 2)
            tempItems.removeAt(position * 2 + 1)
            if (tempItems.size == 1)
                tempItems.removeAt(0)
            else
                tempItems[position * 2] = noneTransition
        }
    }

    override fun removeClipLast() {
        updateItemsLiveData { tempItems ->
            if (tempItems.size > 0)
                tempItems.removeAt(tempItems.lastIndex)
            if (tempItems.size > 0)
                tempItems.removeAt(tempItems.lastIndex)
            if (tempItems.size == 1)
                tempItems.removeAt(0)
            else if (tempItems.size > 0)
                tempItems[tempItems.lastIndex] = noneTransition
        }
    }

    override fun removeClipFirst() {
        updateItemsLiveData { tempItems ->
            tempItems.removeAt(0)
            tempItems.removeAt(0)
            if (tempItems.size == 1)
                tempItems.removeAt(0)
            else
                tempItems[0] = noneTransition
        }
    }

    override fun updateTransition(position: Int, transition: Transition) {
        // Replaces the whole transition in front of the clip at position.
        updateItemsLiveData { items ->
            items[position * 2] = transition
        }
    }

    override fun clearTransition(position: Int) {
        updateTransition(position, noneTransition)
    }

    override fun clearTransitionByClip(position: Int) {
        // Resets both transitions around the clip at position, at indices 2p and 2p + 2.
        updateItemsLiveData { items ->
            items[position * 2] = noneTransition
            items[position * 2 + 2] = noneTransition
        }
    }

    override fun remove() {
        // Setting noneTimeline makes the observer write the empty timeline to the store file and
        // delete the files in the video cache directory.
        updateTimelineLiveData {
            removeProjectId()
            noneTimeline
        }
    }

    override fun canRestored(): Boolean {
        // A missing or empty file counts as nothing to restore.
        return storeFile.exists() && storeFile.length() > 0
    }

    override fun restore() {
        // Queued behind any store writes already posted to the handler, so it reads the latest
        // snapshot written so far.
        handler.post {
            if (canRestored()) {
                FileInputStream(storeFile).use { inputStream ->
                    reGenerateProjectId()
                    val timeline = try {
                        TimelineProtos.ProtoTimeline.parseFrom(inputStream).toTimeline()
                    } catch (e: IOException) {
                        Timber.e(e)
                        // Leaves the use block, closing the stream, without touching the timeline.
                        return@use
                    }
                    // version is not changed here, so a later restoreInstanceState with a higher
                    // saved version can still replace this timeline.
                    if (timeline == noneTimeline) removeProjectId() else reGenerateProjectId()
                    // runs on the handler thread, so the value has to be posted to the main thread
                    timelineData.postValue(timeline)
                }
            }
        }
    }

    override fun newTimeline() {
        // Resets to the empty timeline, which also clears the project id.
        updateTimeline(noneTimeline)
    }

    override fun clearSticker() {
        // Also leaves theme mode, as updateSticker does.
        updateSticker(noneSticker)
    }

    override fun clearTheme() {
        // Clears the theme, the sticker and every clip's filter in one edit.
        updateTheme(noneTheme, noneSticker, noneFilter)
    }

    override fun clearAudio() {
        // Replaces the audio with noneAudio instead of merging fields.
        updateAudio(noneAudio)
    }

}
