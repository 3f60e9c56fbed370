/*
 * Records one filter placed on a rhythm point: filter id, start position, duration, strength and
 * creation time, plus a long pointer value that callers set. Parcelling carries the first five
 * fields in a fixed order. mPointer is not written, so a copy rebuilt from a Parcel has pointer 0.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 滤镜卡点信息类
 */

public class FilterRhythmInfo implements Serializable, Parcelable {
    private int mFilterId;//滤镜id
    private long mStartPos;//卡点开始时间
    private long mDuration;//卡点持续时间
    /**
     * Starts at -1, the same value Filter stores when no strength is given; the Parcel constructor
     * overwrites it.
     */
    private float mPercent = -1;//滤镜强度
    private long mCreateTime;//创建时间
    private long mPointer;

    public static final Creator<FilterRhythmInfo> CREATOR = new Creator<FilterRhythmInfo>() {
        @Override
        public FilterRhythmInfo createFromParcel(Parcel in) {
            return new FilterRhythmInfo(in);
        }

        @Override
        public FilterRhythmInfo[] newArray(int size) {
            return new FilterRhythmInfo[size];
        }
    };

    public FilterRhythmInfo() {
        // Takes the wall-clock time in milliseconds. No setter exists, so this value comes only
        // from here or from a Parcel.
        mCreateTime = System.currentTimeMillis();
    }

    /**
     * Reads in write order. mCreateTime keeps the original object's timestamp instead of taking a
     * new one, and mPointer stays 0.
     */
    protected FilterRhythmInfo(Parcel in) {
        mFilterId = in.readInt();
        mStartPos = in.readLong();
        mDuration = in.readLong();
        mPercent = in.readFloat();
        mCreateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFilterId);
        dest.writeLong(mStartPos);
        dest.writeLong(mDuration);
        dest.writeFloat(mPercent);
        dest.writeLong(mCreateTime);
    }

    /**
     * 获取该滤镜id下的滤镜的强度
     */
    public float getPercent() {
        return mPercent;
    }

    /**
     * 设置该滤镜id下的滤镜的强度
     */
    public void setPercent(float percent) {
        mPercent = percent;
    }

    /**
     * 获取滤镜id
     *
     * @return 滤镜id
     */
    public int getFilterId() {
        return mFilterId;
    }

    /**
     * 设置滤镜id
     *
     * @param filterId 滤镜id
     */
    public void setFilterId(int filterId) {
        mFilterId = filterId;
    }

    /**
     * 获取滤镜卡点起始时间
     *
     * @return 卡点起始时间
     */
    public long getStartPos() {
        return mStartPos;
    }

    /**
     * 设置滤镜卡点起始时间
     *
     * @param startPos 卡点起始时间
     */
    public void setStartPos(long startPos) {
        mStartPos = startPos;
    }

    /**
     * 获取滤镜卡点持续时间
     *
     * @return 卡点持续时间
     */
    public long getDuration() {
        return mDuration;
    }

    /**
     * 设置滤镜卡点持续时间
     *
     * @param duration 卡点持续时间
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * 获取卡点中滤镜id的创建时间
     *
     * @return 卡点中滤镜id的创建时间
     */
    public long getCreateTime() {
        return mCreateTime;
    }

    /**
     * 获取滤镜卡点ui层对象指针
     */
    public long getPointer() {
        // This value is not included in the Parcel form.
        return mPointer;
    }

    /**
     * 设置滤镜卡点ui层对象指针
     */
    public void setPointer(long mPointer) {
        this.mPointer = mPointer;
    }
}
