/*
 * Holds the settings of one background music track and carries them across a Parcel in a fixed
 * field order.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 背景音乐：文件、在时间轴上的开始时间与时长、文件内的起始位置、是否循环及速度
 */
public class BgMusicInfo implements Parcelable {

    private String mMusicPath;
    private long mStartTime;
    private long mDuration;
    private long mSourceStartTime;
    /**
     * Looping is on and playback speed is normal unless they are changed.
     */
    private boolean mRepeat = true;
    private float mSpeed = 1f;

    public String getMusicPath() {
        return mMusicPath;
    }

    public void setMusicPath(String musicPath) {
        mMusicPath = musicPath;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public long getSourceStartTime() {
        return mSourceStartTime;
    }

    public void setSourceStartTime(long sourceStartTime) {
        mSourceStartTime = sourceStartTime;
    }

    public boolean isRepeat() {
        return mRepeat;
    }

    public void setRepeat(boolean repeat) {
        mRepeat = repeat;
    }

    public float getSpeed() {
        return mSpeed;
    }

    protected BgMusicInfo(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them: path, three longs, a
        // repeat byte, then speed. Any change has to be made in both places.
        mMusicPath = in.readString();
        mStartTime = in.readLong();
        mDuration = in.readLong();
        mSourceStartTime = in.readLong();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        mRepeat = in.readByte() != 0;
        mSpeed = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMusicPath);
        dest.writeLong(mStartTime);
        dest.writeLong(mDuration);
        dest.writeLong(mSourceStartTime);
        dest.writeByte((byte) (mRepeat ? 1 : 0));
        dest.writeFloat(mSpeed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The creator that the Parcelable contract needs to rebuild instances.
     */
    public static final Creator<BgMusicInfo> CREATOR = new Creator<BgMusicInfo>() {
        @Override
        public BgMusicInfo createFromParcel(Parcel in) {
            return new BgMusicInfo(in);
        }

        @Override
        public BgMusicInfo[] newArray(int size) {
            return new BgMusicInfo[size];
        }
    };

    /**
     * A new instance has a null path, all times at 0, looping on and speed 1.
     */
    public BgMusicInfo() {
    }
}
