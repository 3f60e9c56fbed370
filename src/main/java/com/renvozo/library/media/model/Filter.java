/*
 * Holds a filter id, a strength percent and a timeline level, and lets instances travel in a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order (id, percent,
 * level), because the reading side consumes values by position.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;

/**
 * 滤镜model
 */

public class Filter implements Parcelable {
    /**
     * Percent stored whenever no strength is given; the no-argument and single-argument
     * constructors both end up with this value.
     */
    private static final int DEFAULT_PERCENT = -1;
    /**
     * Equals the int default that mFilterLevel gets, since no public constructor assigns the
     * level.
     */
    public static final int DEFAULT_FILTER_LEVEL = 0;

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    private int mFilterId;
    private float mPercent;
    private int mFilterLevel;

    /**
     * Gives the same state as new Filter(0): id 0, percent DEFAULT_PERCENT, level 0.
     */
    public Filter() {
        mFilterId = 0;
        mPercent = DEFAULT_PERCENT;
    }

    public Filter(int filterID) {
        this(filterID, DEFAULT_PERCENT);
    }

    public Filter(int filterID, float percent) {
        mFilterId = filterID;
        mPercent = percent;
    }

    /**
     * Reads in the order writeToParcel writes. The level is restored here, unlike in the public
     * constructors, which leave it at 0.
     */
    protected Filter(Parcel in) {
        mFilterId = in.readInt();
        mPercent = in.readFloat();
        mFilterLevel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mFilterId);
        dest.writeFloat(mPercent);
        dest.writeInt(mFilterLevel);
    }

    /**
     * 获取滤镜id
     *
     * @return
     */
    public int getFilterId() {
        return mFilterId;
    }

    /**
     * 设置滤镜id
     *
     * @param filterId
     */
    public void setFilterId(int filterId) {
        mFilterId = filterId;
    }

    /**
     * 获取滤镜强度
     *
     * @return
     */
    public float getPercent() {
        return mPercent;
    }

    /**
     * 设置滤镜强度
     *
     * @param percent
     */
    public void setPercent(float percent) {
        mPercent = percent;
    }

    /**
     * 获取滤镜时间线档位
     *
     * @return
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public int getFilterLevel() {
        return mFilterLevel;
    }

    /**
     * 设置滤镜时间线档位
     *
     * @param mFilterLevel
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setFilterLevel(int mFilterLevel) {
        this.mFilterLevel = mFilterLevel;
    }
}
