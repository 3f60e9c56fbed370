/*
 * Applies filters across the whole raw timeline. On each edit-info pass, it collects the video
 * items from the editor's metadata and sums their durations. It then gives every added filter a
 * raw start of 0 and that total as its duration. Only after that does it let UnifiedFilterEditor
 * push the filters to the timeline. setFilter adds a filter with whatever span the last pass
 * computed.
 */
package com.renvozo.library.editor.filter.unified;

import com.renvozo.library.media.model.mv.AbsMVMetadata;
import com.renvozo.library.media.model.mv.BaseMVInfo;
import com.renvozo.library.media.model.mv.VideoMetadata;
import com.renvozo.library.media.util.MVELogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 *     在一段完整的原始时间线上加滤镜特效，每次应用编辑信息时，滤镜的起始位置为0，持续时间为所有视频的原始总时长。
 * </p>
 */
public class SimpleUnifiedFilterEditor extends UnifiedFilterEditor{
    private static final String TAG = "SimpleUnifiedFilterEditor";

    /**
     * The cached span is 0/0 until the first onApplyEditInfo, and it is recomputed on every pass.
     */
    private long mRawTimeLineStartPos;
    private long mRawTimeLineDuration;
    private List<VideoMetadata> mVideoList;

    public void setFilter(UnifiedFilterInfo filterInfo){
        // Before the first pass the span is 0/0. A filter added that early is queued, and its span
        // is rewritten in onApplyEditInfo anyway.
        addFilter(filterInfo, mRawTimeLineStartPos, mRawTimeLineDuration);
    }

    private long getFirstVideoRawStartTime(){
        if(mVideoList == null || mVideoList.isEmpty()){
            MVELogUtils.e(TAG, "getTotalRawDuration(): no video found");
            return 0;
        }

        return mVideoList.get(0).getSourceStartTime();
    }

    /**
     * Adds up getDuration of each video. For example, clips of 3000 and 5000 give 8000. A null or
     * empty list logs an error and gives 0.
     */
    private long getTotalRawDuration(){
        if(mVideoList == null || mVideoList.isEmpty()){
            MVELogUtils.e(TAG, "getTotalRawDuration(): no video found");
            return 0;
        }

        long total = 0;
        for (VideoMetadata video: mVideoList) {
            total += video.getDuration();
        }

        return total;
    }

    @Override
    protected void onApplyEditInfo(){
        BaseMVInfo mvInfo = getMVEditor().getMVInfo();
        if(mVideoList != null){
            // Empties the previous list object before it is replaced, so no holder of the old list
            // keeps stale entries.
            mVideoList.clear();
        }

        mVideoList = getVideoMetadata(mvInfo);
        // The start is fixed at 0, not taken from the first video's source start time.
        mRawTimeLineStartPos = 0;
        mRawTimeLineDuration = getTotalRawDuration();
        // Every tracked filter, whether it is queued or already applied, gets the new span. The
        // superclass re-adds each one using getRawStartPos and getRawDuration, so it must see
        // these values.
        for (UnifiedFilterInfo filterInfo: mAddedFilters) {
            filterInfo.setRawStartPos(mRawTimeLineStartPos);
            filterInfo.setRawDuration(mRawTimeLineDuration);
        }

        super.onApplyEditInfo();//先设置信息再调用超类方法
    }

    /**
     * Builds a new list on each call that keeps only the VideoMetadata items, in their metadata
     * order. Other metadata kinds are skipped.
     */
    private List<VideoMetadata> getVideoMetadata(BaseMVInfo info){
        List<AbsMVMetadata> metadataList = info.getMetadata();
        List<VideoMetadata> videoMetadataList = new LinkedList<>();

        for (AbsMVMetadata metadata: metadataList) {
            if(metadata instanceof VideoMetadata){
                videoMetadataList.add((VideoMetadata) metadata);
            }
        }

        return videoMetadataList;
    }
}
