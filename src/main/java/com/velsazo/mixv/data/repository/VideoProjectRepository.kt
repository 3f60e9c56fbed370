/*
 * Defines editing for one video project: a timeline of clips with transitions between them, plus
 * audio, colour adjustment, sticker and theme that apply to the whole timeline. Reads go through
 * LiveData properties. Writes go through update, add, move, remove and clear methods that address
 * clips by position. canRestored, restore and remove manage a saved copy of the project.
 */
package com.velsazo.mixv.data.repository

import android.arch.lifecycle.LiveData
import android.os.Parcelable
import android.support.annotation.FloatRange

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

@Suppress("unused")
interface VideoProjectRepository {
    /**
     * Null when no project is in progress; the shown implementation assigns a fresh random id
     * whenever a non-empty timeline is set or restored from file.
     */
    val projectId: String?

    fun newTimeline()

    fun updateTimeline(timeline: Timeline)

    val timeline: LiveData<Timeline>

    val clipCount: Int

    /**
     * Clip positions count clips only, starting at zero; the transitions around each clip are not
     * counted.
     */
    fun addClipFirst(clip: Clip)

    fun addClipLast(clip: Clip)

    fun insertClip(position: Int, clip: Clip)

    fun removeClipLast()

    fun removeClipFirst()

    fun removeClip(position: Int)

    fun moveClip(from: Int, to: Int)

    fun replaceClip(position: Int, clip: Clip)

    fun updateClip(position: Int, transform: Transform, start: Long, end: Long)

    fun updateClip(position: Int, start: Long, end: Long)

    val clips: LiveData<List<Clip>>

    fun updateTransform(position: Int, transform: Transform)

    fun updateReverse(position: Int, reverse: Boolean, reverseData: String? = null)

    fun updateMute(position: Int, muted: Boolean)

    fun updateAudio(audio: Audio)

    /**
     * Each argument left null keeps the current audio value, so a caller can change a single
     * field, for example only musicVolume.
     */
    fun updateAudio(
            musicId: Long? = null,
            musicUri: String? = null,
            musicTitle: String? = null,
            musicArtist: String? = null,
            musicDuration: Long? = null,
            musicStart: Long? = null,
            musicEnd: Long? = null,
            musicVolume: Float? = null,
            videoVolume: Float? = null,
            musicType: Int? = null)

    fun clearAudio()

    fun updateSticker(sticker: Sticker)

    fun clearSticker()

    fun clearTransition(position: Int)

    fun clearTransitionByClip(position: Int)

    fun updateTransition(position: Int, transition: Transition)

    /**
     * Changes only the numeric kind of the transition in front of the clip at position, keeping
     * the transition's other fields.
     */
    fun updateTransition(position: Int, transition: Int)

    val transitions: LiveData<List<Transition>>

    fun updateFilter(position: Int, filter: Int = 0, filterAlpha: Float = 1f)

    fun updateFilter(position: Int, filter: Filter)

    fun updateAdjustment(adjustment: Adjustment)

    /**
     * Each value lies between -1 and 1; null leaves that setting as it is.
     */
    fun updateAdjustment(
            @FloatRange(from = -1.0, to = 1.0) brightness: Float? = null,
            @FloatRange(from = -1.0, to = 1.0) contrast: Float? = null,
            @FloatRange(from = -1.0, to = 1.0) saturation: Float? = null,
            @FloatRange(from = -1.0, to = 1.0) temperature: Float? = null,
            @FloatRange(from = -1.0, to = 1.0) vignette: Float? = null,
            @FloatRange(from = -1.0, to = 1.0) sharpen: Float? = null,
            @FloatRange(from = -1.0, to = 1.0) shadow: Float? = null,
            @FloatRange(from = -1.0, to = 1.0) highLight: Float? = null)

    fun updateZoom(position: Int, zoom: Zoom)

    fun updateSubtitle(position: Int, subtitle: Subtitle)

    fun updateSubtitle(
            position: Int,
            text: String = "",
            fontId: Int = 0,
            font: String = "",
            subtitlePosition: Subtitle.Position = Subtitle.Position.CENTER_HORIZONTAL_BOTTOM)

    /**
     * Applies filter to every clip and sets sticker and theme in the same edit.
     */
    fun updateTheme(theme: Theme, sticker: Sticker, filter: Filter)

    fun clearTheme()

    /**
     * Clips and transitions in timeline order, alternating transition, clip, transition.
     */
    val clipWithTransitionList: LiveData<List<Parcelable>>

    /**
     * @return 剩余的剪辑长度
     */
    fun remainingDuration(): Long

    /**
     * @return 当前时间线长度
     */
    fun timelineDuration(): Long

    /** 是否有缓存的VideoProject */
    fun canRestored(): Boolean

    /** 恢复VideoProject */
    fun restore()

    /** 删除VideoProject */
    fun remove()
}
