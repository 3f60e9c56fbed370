/*
 * Both methods walk the whole skip list on each call. The list is held by reference as given, so
 * changes the caller makes to it show up in later results.
 */
package com.renvozo.library.camera.component.videorecorder.timestamper;

import com.renvozo.library.camera.component.videorecorder.MTVideoRecorder;
import com.renvozo.tool.AbsTimeStamper;

import java.util.ArrayList;

/**
 * 跳帧时间戳：落在跳过时间段（单位 ms）里的帧不录制，之后的帧的时间减去已跳过的时长，使输出视频连续。
 * 输入输出的时间单位为纳秒，与录制画面的时间戳一致。
 */
public class SkipTimeStamper extends AbsTimeStamper {
    private static final double NANOS_PER_MILLI = 1000000d;

    private final ArrayList<MTVideoRecorder.SkipTimeValue> mSkipTimeArray;

    public SkipTimeStamper(ArrayList<MTVideoRecorder.SkipTimeValue> skipTimeArray) {
        mSkipTimeArray = skipTimeArray;
    }

    @Override
    public boolean canUsedTime(long time) {
        double timeMs = time / NANOS_PER_MILLI;
        for (MTVideoRecorder.SkipTimeValue value : mSkipTimeArray) {
            // Ranges are half-open: a frame exactly at the start time is dropped, and one at the
            // end time is kept.
            if (timeMs >= value.getStartTime() && timeMs < value.getEndTime()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long getConvertedTime(long time) {
        double timeMs = time / NANOS_PER_MILLI;
        double skippedMs = 0d;
        for (MTVideoRecorder.SkipTimeValue value : mSkipTimeArray) {
            if (value.getStartTime() < timeMs) {
                // Only ranges that started before the frame count, and a range still running is
                // counted up to the frame. For example, with a skip of 100-300 ms, a frame at 500
                // ms (500,000,000 ns) loses 200 ms and becomes 300,000,000 ns.
                skippedMs += Math.min(value.getEndTime(), timeMs) - value.getStartTime();
            }
        }
        return time - Math.round(skippedMs * NANOS_PER_MILLI);
    }
}
