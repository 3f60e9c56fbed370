/*
 * Maps times between a raw timeline and a speed-changed timeline made of consecutive segments,
 * each with its own speed factor. initTimer computes cumulative segment end times on both axes.
 * getRawTime and getSpeedTime find the segment that holds a time with calIndex and interpolate
 * linearly inside it, and the duration helpers convert both ends of an interval and subtract. A
 * time outside the known range, or any call before initTimer has received data, returns the input
 * unchanged.
 */
package com.renvozo.library.media.core.editor;

import com.renvozo.library.media.util.MVELogUtils;

import java.util.LinkedList;
import java.util.List;

public class TimeConverter {
    private static final String TAG = "TimeConverter";

    //记录倍速的倍速率
    private List<Float> mSpeedList = new LinkedList<>();
    //记录原始时间轴中各段的结束时间
    private List<Long> mRawEndTimeList = new LinkedList<>();
    //记录原始时间轴开始时间
    private long mRawStartTime;
    //记录原始时间轴结束时间
    private long mRawTotalEndTime;
    //记录变速后时间轴中各段的结束时间
    private List<Long> mSpeedEndTimeList = new LinkedList<>();
    //记录变速后时间轴的开始时间
    private long mSpeedStartTime;
    //记录变速后时间轴的结束时间
    private long mSpeedTotalEndTime;

    /**
     * 求变速后时间轴~原始时间轴的时间转换
     *
     * @param speedTime 变速后时间轴上的时间
     * @return 原始时间轴上的时间，无法转换时返回传入值
     */
    public long getRawTime(long speedTime) {
        if (mRawEndTimeList.size() == 0 || mSpeedEndTimeList.size() == 0) {
            MVELogUtils.e(TAG, "getRawTime:there is no video");
            return speedTime;
        }
        // The index is the first segment whose end time is at or after speedTime.
        int index = calIndex(speedTime, mSpeedEndTimeList, mSpeedStartTime, mSpeedTotalEndTime);
        if (index == -1) {
            MVELogUtils.e(TAG, "getRawTime: index == -1");
            return speedTime;
        }
        if (index == 0) {
            float speed = mSpeedList.get(0);
            if (speed == 0) {
                MVELogUtils.e(TAG, "getRawTime:speed can not be zero");
                return speedTime;
            }
            // The first segment is measured from the start times. For example, with raw start 0,
            // speed start 0 and speed 2, a speedTime of 500 gives 0 + 500 * 2 = 1000.
            speedTime = (long) (mRawStartTime + (speedTime - mSpeedStartTime) * speed);
        } else if (index >= mSpeedEndTimeList.size()) {
            return speedTime;
        } else {
            // With segments of 1000 at speed 2 and 1000 at speed 0.5 from base 0, raw ends are
            // [1000, 2000] and speed ends are [500, 2500]; speedTime 1500 gives index 1 and 1000 +
            // (1500 - 500) * 0.5 = 1500.
            speedTime = (long) (mRawEndTimeList.get(index - 1) + (speedTime - mSpeedEndTimeList.get(index - 1)) * mSpeedList.get(index));
        }
        return speedTime;
    }

    /**
     * 求原始时间轴～变速后时间轴的时间转换
     *
     * @param rawTime 原始时间轴上的时间
     * @return 变速后时间轴上的时间，无法转换时返回传入值
     */
    public long getSpeedTime(long rawTime) {
        if (mRawEndTimeList.size() == 0 || mSpeedEndTimeList.size() == 0) {
            MVELogUtils.e(TAG, "getSpeedTime:there is no video");
            return rawTime;
        }
        int index = calIndex(rawTime, mRawEndTimeList, mRawStartTime, mRawTotalEndTime);
        if (index == -1) {
            MVELogUtils.e(TAG, "getSpeedTime: index == -1");
            return rawTime;
        }
        if (index == 0) {
            float speed = mSpeedList.get(0);
            if (speed == 0) {
                MVELogUtils.e(TAG, "getSpeedTime:speed can not be zero");
                return rawTime;
            }
            // This is the inverse of getRawTime: the offset is divided by the speed instead of
            // multiplied.
            rawTime = (long) (mSpeedStartTime + (rawTime - mRawStartTime) / speed);
        } else if (index >= mSpeedEndTimeList.size()) {
            return rawTime;
        } else {
            // In the same example, rawTime 1500 gives index 1 and 500 + (1500 - 1000) / 0.5 =
            // 1500.
            rawTime = (long) (mSpeedEndTimeList.get(index - 1) + (rawTime - mRawEndTimeList.get(index - 1)) / mSpeedList.get(index));
        }
        return rawTime;
    }

    private int calIndex(long time, List<Long> timeList, long start, long end) {
        // Both bounds are inclusive, so the exact start and end times are converted.
        if (timeList.size() == 0 || time < start || time > end) {
            return -1;
        }
        int index = 0;
        while (index < timeList.size()) {
            // A time equal to a segment end belongs to the earlier segment; raw 1000 maps through
            // index 0.
            if (time <= timeList.get(index)) {
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * 视频初始化便会初始化所有的时间轴
     *
     * @param speedList 各段的倍速
     * @param duraList  各段的原始时长
     * @param baseTime  原始时间轴的开始时间
     */
    public void initTimer(List<Float> speedList, List<Long> duraList, long baseTime) {
        mSpeedList.clear();
        mSpeedEndTimeList.clear();
        mRawEndTimeList.clear();
        // After clearing, empty input leaves the lists empty, so conversions return their input;
        // the start and end fields keep their old values.
        if (speedList == null || speedList.isEmpty() || duraList == null || duraList.isEmpty()) {
            return;
        }
        mRawStartTime = baseTime;
        //以第一段的倍速换算变速后时间轴的开始时间
        mSpeedStartTime = (long) (baseTime / speedList.get(0));
        // For example, base 1000 with a first speed of 2 gives a speed-axis start of 500.
        long speedEndTime = mSpeedStartTime;
        long rawEndTime = mRawStartTime;
        // The loop runs over duraList, so speedList must hold at least as many entries.
        for (int i = 0; i < duraList.size(); i++) {
            float curSpeed = speedList.get(i);
            long curDura = duraList.get(i);
            rawEndTime += curDura;
            // Each segment's speed-axis length is truncated to a long before it is added, so
            // rounding losses add up over many segments.
            speedEndTime += (long) (curDura / curSpeed);
            mSpeedList.add(curSpeed);
            mRawEndTimeList.add(rawEndTime);
            mSpeedEndTimeList.add(speedEndTime);
        }

        mRawTotalEndTime = rawEndTime;
        mSpeedTotalEndTime = speedEndTime;

    }

    /**
     * Gives the speed-axis length of the raw interval [newBaseTime, newBaseTime + duration]. An
     * endpoint outside the raw range comes back from getSpeedTime unchanged and enters the
     * subtraction as is.
     */
    public long getSpeedDuration(long newBaseTime, long duration) {
        long speedBase = getSpeedTime(newBaseTime);
        long rawBase = getSpeedTime(newBaseTime + duration);
        return rawBase - speedBase;
    }

    /**
     * Gives the raw-axis length of a speed-axis interval, with the same handling of out-of-range
     * endpoints through getRawTime.
     */
    public long getRawDuration(long newBaseTime, long duration) {
        long speedBase = getRawTime(newBaseTime);
        long rawBase = getRawTime(newBaseTime + duration);
        return rawBase - speedBase;
    }

}
