/*
 * Binds at most one unified filter to each video clip of the MV and places it over that clip's
 * span of the raw timeline. onApplyEditInfo must run first to load the clip list. addFilterAtVideo
 * then derives start and duration from that list, calls addFilter, records the filter per index
 * and removes any filter it replaced.
 */
package com.renvozo.library.editor.filter.unified

import android.util.SparseArray
import com.renvozo.library.media.model.mv.BaseMVInfo
import com.renvozo.library.media.model.mv.VideoMetadata
import com.renvozo.library.media.util.MVELogUtils

/**
 * 以视频维度的特效编辑器
 */
class VideoUnifiedFilterEditor : UnifiedFilterEditor() {
    private val mAddedFilterMap: SparseArray<UnifiedFilterInfo> = SparseArray()
    private var mVideoList: List<VideoMetadata>? = null
    /**
     * 将参数newInfo数据设置到参数videoIndex的video上。每个video只能设置一个特效，在原始的video开始播放时开始播放，
     * 并且在原始video播放完成时停止播放。如果原来video中已经设置了特效，则替换掉原先的特效数据，使用新的特效数据。
     * @param newInfo 特效的参数对象
     * @param videoIndex 要添加特效的video的索引
     */
    fun addFilterAtVideo(newInfo: UnifiedFilterInfo, videoIndex: Int): Boolean {
        if (mVideoList == null) {
            MVELogUtils.e(TAG, "there is no video")
            return false
        }
        if (videoIndex >= mVideoList!!.size) {
            MVELogUtils.e(TAG, "addFilterAtVideo(): illegal videoIndex")
            return false
        }
        // Read before the map is overwritten so the replaced filter can still be removed.
        val oldInfo = mAddedFilterMap[videoIndex]
        val rawStartTime = getVideoRawStartTime(videoIndex)
        val rawDuration = getRawVideoDuration(videoIndex)
        addFilter(newInfo, rawStartTime, rawDuration)
        MVELogUtils.d(TAG, "filter rawStartTime=$rawStartTime--rawDuration=$rawDuration")
        mAddedFilterMap.put(videoIndex, newInfo)
        if (oldInfo != null) {
            removeFilter(oldInfo)
        }
        return true
    }

    fun clearFilterAtVideo(videoIndex: Int) {
        val oldInfo = mAddedFilterMap[videoIndex]
        if (oldInfo != null) {
            removeFilter(oldInfo)
        }
        // Stores null instead of deleting the key, so later lookups also yield null.
        mAddedFilterMap.put(videoIndex, null)
    }

    /**
     * Worked example: sourceStartTime 500 with earlier durations 1000 and 2000 gives 3500.
     */
    private fun getVideoRawStartTime(videoIndex: Int): Long {
        val video = mVideoList!![videoIndex]
        var time = video.sourceStartTime
        for (i in 0 until videoIndex) {
            time += mVideoList!![i].duration
        }
        return time
    }

    private fun getRawVideoDuration(videoIndex: Int): Long = mVideoList!![videoIndex].duration

    override fun onApplyEditInfo() {
        val mvInfo = mvEditor.mvInfo
        // Until this runs, mVideoList is null and addFilterAtVideo returns false.
        mVideoList = getVideoMetadata(mvInfo)
        super.onApplyEditInfo()
    }

    /**
     * Keeps only video entries in their original order, so indexes count video clips alone.
     */
    private fun getVideoMetadata(mvInfo: BaseMVInfo): List<VideoMetadata> = mvInfo.metadata.filter {
        it is VideoMetadata
    }.map { it as VideoMetadata }

    companion object {
        private var TAG = "VUFilterEditor"
    }
}
