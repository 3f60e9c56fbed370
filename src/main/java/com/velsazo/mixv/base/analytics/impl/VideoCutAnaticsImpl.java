/*
 * Sends two video-cut analytics events through the injected EventAnalytics: one when a cut is
 * finished, carrying five adjustment counts, and one naming the import type. The class keeps no
 * state besides that collaborator, and each call builds its own parameter map, so nothing carries
 * over between calls.
 */
package com.velsazo.mixv.base.analytics.impl;

import com.velsazo.mixv.base.analytics.EventAnalytics;
import com.velsazo.mixv.base.analytics.VideoCutAnatics;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class VideoCutAnaticsImpl implements VideoCutAnatics {

    private static final String VIDEO_CUT_VIDEO_CUT_FINISH = "videocut_finish";
    private static final String VIDEO_CUT_IMPORT_VIDEO_TYPE = "importvideo_type";

    private static final String KEY_VIDEO_IMPORT_DURATION = "duration";//时长
    private static final String KEY_VIDEO_IMPORT_COUNT_ADJUST_DURATION = "count_adjust_duration";//调整过的时长 次数
    private static final String KEY_VIDEO_IMPORT_COUNT_ADJUST_FRAME = "count_adjust_frame"; //调整过的首帧 次数
    private static final String KEY_VIDEO_IMPORT_COUNT_VERTICAL_FILP = "count_vertical_filp"; //竖直翻转 次数
    private static final String KEY_VIDEO_IMPORT_COUNT_HORIZONTAL_FILP = "count_horizontal_filp"; //水平翻转 次数
    private static final String KEY_VIDEO_IMPORT_COUNT_ROTATE = "count_rotate"; //旋转角度  次数

    private static final String KEY_VIDEO_CUT_IMPORT_VIDEO_TYPE = "type";

    public static final String VALUE_TYPE_VIDEO_CUT_IMPORT_VIDEO_TYPE_CLOUD = "cloud";
    public static final String VALUE_TYPE_VIDEO_CUT_IMPORT_VIDEO_TYPE_VIDEO = "video";

    private final EventAnalytics eventAnalytics;

    @Inject
    public VideoCutAnaticsImpl(EventAnalytics eventAnalytics) {
        this.eventAnalytics = eventAnalytics;
    }

    @Override
    public void videoCutFinish(int duration, int frame, int vertical, int horizontal, int rotate) {
        // The five ints are boxed into an Object map, so counts arrive as numbers. For example,
        // (2, 0, 1, 0, 3) reports two duration adjustments, one vertical flip and three rotations,
        // and the zero counts are still sent as entries.
        Map<String,Object> map = new HashMap<>(5);
        map.put(KEY_VIDEO_IMPORT_COUNT_ADJUST_DURATION, duration);
        map.put(KEY_VIDEO_IMPORT_COUNT_ADJUST_FRAME,frame);
        map.put(KEY_VIDEO_IMPORT_COUNT_VERTICAL_FILP, vertical);
        map.put(KEY_VIDEO_IMPORT_COUNT_HORIZONTAL_FILP, horizontal);
        map.put(KEY_VIDEO_IMPORT_COUNT_ROTATE, rotate);
        eventAnalytics.onEvent(VIDEO_CUT_VIDEO_CUT_FINISH,map);
    }

    @Override
    public void importVideoType(String type) {
        Map<String,String> map = new HashMap<>(1);
        // type is stored as given; nothing here checks it against the "cloud" and "video" labels.
        map.put(KEY_VIDEO_CUT_IMPORT_VIDEO_TYPE,type);
        eventAnalytics.onEvent(VIDEO_CUT_IMPORT_VIDEO_TYPE,map);
    }
}
