/*
 * Filters a project's metadata list down to its VideoMetadata entries and returns them in a new
 * list.
 */
package com.renvozo.library.media.util;

import android.support.annotation.NonNull;

import com.renvozo.library.media.model.mv.AbsMVMetadata;
import com.renvozo.library.media.model.mv.BaseMVInfo;
import com.renvozo.library.media.model.mv.VideoMetadata;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>工程文件的工具类</p>
 */
public class MVInfoUtil {


    /**
     * <p>从工程BaseMVInfo中获取视频源数据</p>
     *
     * @param baseMVInfo
     *         要处理的工程信息文件
     *
     * @return 所有的视频源数据，以list返回
     */
    public static List<VideoMetadata> getVideoMetadata(@NonNull BaseMVInfo baseMVInfo) {
        // A null metadata list would make the loop below throw NullPointerException.
        List<AbsMVMetadata> metadataList = baseMVInfo.getMetadata();
        List<VideoMetadata> videoMetadataList = new LinkedList<>();
        for (AbsMVMetadata metadata : metadataList) {
            // Null elements fail instanceof and are skipped, subclasses of VideoMetadata pass, and
            // the original order is kept.
            if (metadata instanceof VideoMetadata) {
                videoMetadataList.add((VideoMetadata) metadata);
            }
        }
        // A new list each call, empty when no entry matches.
        return videoMetadataList;
    }

}
