/*
 * Extends the filter edit info with an ordered list of filter rhythm entries, held in one list
 * object that is never replaced.
 */
package com.renvozo.library.media.model.edit;

import com.renvozo.library.media.model.FilterRhythmInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 滤镜跟随节奏点数据结构
 *
 */

public class RhythmEditInfo extends FilterEditInfo {

    //多个滤镜跟随
    private final List<FilterRhythmInfo> mFilterRhythms = new LinkedList<>();

    /**
     * 获取滤镜节奏列表
     */
    public List<FilterRhythmInfo> getRhythmEditorInfos() {
        // Returns the live list, so a caller's changes to it change this object.
        return mFilterRhythms;
    }

    /**
     * 设置滤镜节拍
     *
     * @param rhythmInfos 滤镜节拍列表
     */
    public void setRhythmEditorInfos(List<FilterRhythmInfo> rhythmInfos) {
        // Clearing and then adding copies the elements into the owned list, so later changes to
        // the caller's list do not reach it; rhythmInfos must not be null.
        mFilterRhythms.clear();
        mFilterRhythms.addAll(rhythmInfos);
    }
}
