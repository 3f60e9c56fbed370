/*
 * Holds a small set of player playback options and lets them be sent through an Android Parcel.
 * writeToParcel and the Parcel constructor are the two halves of one format: they write and read
 * the same fields in the same order, so the two must change together. Apart from looping and the
 * update interval, every field starts as false.
 */
package com.renvozo.library.media.model.startegy;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayerStrategyInfo implements Parcelable {
    private boolean mIsLooping = true;  //是否循环播放

    private boolean mAutoPlay;

    private boolean mIsSavedAutoPrepared;   //是否自动进入准备设置状态

    private boolean mIsNeedFirstFrameBitmap;    //是否需要获取首帧Bitmap

    private long mUpdateProgressInterval = 50;  //默认是50ms更新一次

    public PlayerStrategyInfo() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes: four bytes, then one long. Adding,
     * removing or reordering a field in only one of the two would shift every later value.
     */
    protected PlayerStrategyInfo(Parcel in) {
        // A boolean travels as one byte, and any non-zero byte reads back as true, so 1 becomes
        // true and 0 becomes false.
        mIsLooping = in.readByte() != 0;
        mAutoPlay = in.readByte() != 0;
        mIsSavedAutoPrepared = in.readByte() != 0;
        mIsNeedFirstFrameBitmap = in.readByte() != 0;
        mUpdateProgressInterval = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsLooping ? 1 : 0));
        dest.writeByte((byte) (mAutoPlay ? 1 : 0));
        dest.writeByte((byte) (mIsSavedAutoPrepared ? 1 : 0));
        dest.writeByte((byte) (mIsNeedFirstFrameBitmap ? 1 : 0));
        dest.writeLong(mUpdateProgressInterval);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * Lets the Parcel framework rebuild instances and typed arrays; the arrays from newArray start
     * out filled with nulls.
     */
    public static final Creator<PlayerStrategyInfo> CREATOR = new Creator<PlayerStrategyInfo>() {
        @Override
        public PlayerStrategyInfo createFromParcel(Parcel in) {
            return new PlayerStrategyInfo(in);
        }

        @Override
        public PlayerStrategyInfo[] newArray(int size) {
            return new PlayerStrategyInfo[size];
        }
    };

    public boolean isLooping() {
        return mIsLooping;
    }

    public void setLooping(final boolean looping) {
        this.mIsLooping = looping;
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    private void setAutoPlay(final boolean autoPlay) {
        this.mAutoPlay = autoPlay;
    }

    public boolean isSavedAutoPrepared() {
        return mIsSavedAutoPrepared;
    }

    public void setSavedAutoPrepared(final boolean savedAutoPrepared) {
        this.mIsSavedAutoPrepared = savedAutoPrepared;
    }

    public boolean isNeedFirstFrameBitmap() {
        return mIsNeedFirstFrameBitmap;
    }

    public void setIsNeedFirstFrameBitmap(boolean isNeedFirstFrameBitmap) {
        this.mIsNeedFirstFrameBitmap = isNeedFirstFrameBitmap;
    }

    public long getUpdateProgressInterval() {
        return mUpdateProgressInterval;
    }

    public void setUpdateProgressInterval(long updateProgressInterval) {
        // Stored as given, with no range check, so zero or negative values pass through to
        // whatever reads the interval.
        this.mUpdateProgressInterval = updateProgressInterval;
    }
}
