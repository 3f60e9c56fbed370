/*
 * Adds a one-at-a-time editing flow on top of the sticker editor. addOrUpdateSticker shows the
 * given sticker and hides every other sticker it has added, or adds the sticker as new if it is
 * not already there. A new sticker with zero raw duration is stretched over the whole MV: it
 * starts at the first video's source start time and lasts for the summed durations of all videos.
 * mVideoList, which these calculations read, is loaded from the MV info in onApplyEditInfo.
 */
package com.renvozo.library.editor.texteffect;

import com.renvozo.library.media.model.mv.AbsMVMetadata;
import com.renvozo.library.media.model.mv.BaseMVInfo;
import com.renvozo.library.media.model.mv.VideoMetadata;
import com.renvozo.library.media.util.MVELogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 简单的贴纸编辑，功能包括贴纸的显示，隐藏和删除，不包括继续编辑功能
 */
public class SimpleStickerEditor extends BaseStickerEditor {


    private static final String TAG = "SimpleStickerEditor";
    /**
     * Stickers added through addOrUpdateSticker. Matching is by reference, so an equal but
     * separate object counts as new.
     */
    private List<TextStickerInfo> mEditingStickerList = new LinkedList<>();
    private List<VideoMetadata> mVideoList;


    public void addOrUpdateSticker(TextStickerInfo textStickerInfo) {
        MVELogUtils.d(TAG, "addOrUpdateSticker");
        // One pass both finds the sticker and sets visibility: the match is shown and every other
        // sticker is hidden.
        boolean update = false;
        //识别是更新贴纸，还是添加贴纸
        for (TextStickerInfo stickerInfo : mEditingStickerList) {
            //更新贴纸
            if (stickerInfo == textStickerInfo) {
                update = true;
                updateTextStickerVisibility(stickerInfo, true);
            } else {
                //隐藏其他非更新的贴纸
                updateTextStickerVisibility(stickerInfo, false);
            }
        }

        //添加贴纸
        if (!update) {
            MVELogUtils.d(TAG, "addOrUpdateSticker: add new sticker");
            // Example: first video with source start 200, videos lasting 3000 and 5000, gives
            // start 200 and duration 8000. Before onApplyEditInfo has loaded the videos, both
            // values are 0.
            if (textStickerInfo.getRawDuration() == 0) {
                textStickerInfo.setRawStartTime(getVideoRawStartTime(0));
                textStickerInfo.setRawDuration(getTotalRawDuration());
            }
            boolean result = addTextSticker(textStickerInfo);
            // A sticker that addTextSticker rejects is not tracked here.
            if (result) {
                mEditingStickerList.add(textStickerInfo);
            }
        }
    }

    public void hideAllSticker() {
        MVELogUtils.d(TAG, "hideAllSticker");
        for (TextStickerInfo stickerInfo : mEditingStickerList) {
            // Only stickers that are currently visible are hidden, which avoids timeline calls for
            // stickers that are already hidden.
            if (stickerInfo.isVisible()) {
                updateTextStickerVisibility(stickerInfo, false);
            }
        }
    }


    public void clearAllSticker() {
        MVELogUtils.d(TAG, "clearAllSticker");
        // The base removal also clears the base list, so both lists end up empty.
        removeAllTextSticker();
        mEditingStickerList.clear();
    }

    /**
     * 获取指定视频在MTMVTimeLine的起始时间
     */
    private long getVideoRawStartTime(int videoIndex) {
        // Returns 0 when no video list is loaded yet or the index is past the end.
        if (mVideoList == null || videoIndex >= mVideoList.size()) {
            MVELogUtils.e(TAG, "getVideoRawStartTime(): illegal videoIndex");
            return 0;
        }

        // The result is the indexed video's own source start plus the durations of all earlier
        // videos. For example, index 2 with source start 100 and earlier durations 3000 and 5000
        // gives 8100.
        long startTime = mVideoList.get(videoIndex).getSourceStartTime();

        for (int i = 0; i < videoIndex; i++) {
            startTime += mVideoList.get(i).getDuration();
        }
        MVELogUtils.d(TAG, "getVideoRawStartTime=" + startTime);
        return startTime;
    }

    /**
     * 获取整个TimeLine的总时长
     */
    private long getTotalRawDuration() {
        if (mVideoList == null || mVideoList.isEmpty()) {
            MVELogUtils.e(TAG, "getTotalRawDuration(): there is no video");
            return 0;
        }

        long durationTime = 0;
        for (VideoMetadata metadata : mVideoList) {
            durationTime += metadata.getDuration();
        }
        MVELogUtils.d(TAG, "getTotalRawDuration=" + durationTime);
        return durationTime;
    }

    @Override
    protected void onApplyEditInfo() {
        // The video list is refreshed before the base class registers stored stickers; later new
        // stickers get their default start and duration from it.
        mVideoList = getVideoMetadata(getMVEditor().getMVInfo());
        super.onApplyEditInfo();
    }

    private List<VideoMetadata> getVideoMetadata(BaseMVInfo baseMVInfo) {
        List<AbsMVMetadata> metadataList = baseMVInfo.getMetadata();
        List<VideoMetadata> videoMetadataList = new ArrayList<>();

        // Keeps only the VideoMetadata entries, in their original order.
        for (AbsMVMetadata metadata : metadataList) {

            if (metadata instanceof VideoMetadata) {
                videoMetadataList.add((VideoMetadata) metadata);
            }

        }
        return videoMetadataList;
    }

}
