/*
 * Describes one mask image laid over a video and carries it across a Parcel.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频遮罩（如圆形边框）：遮罩图片与其尺寸，显示时段（时长 0 表示整段）
 */
public class VideoMaskInfo implements Parcelable {

    private String mMaskPath;
    private int mWidth;
    private int mHeight;
    private long mStartTime;
    private long mDuration;

    /**
     * Start time and duration stay 0 here, so under the class rule a mask made this way covers the
     * whole video. Only the Parcel constructor fills them in this class.
     */
    public VideoMaskInfo(String maskPath, int width, int height) {
        mMaskPath = maskPath;
        mWidth = width;
        mHeight = height;
    }

    public String getMaskPath() {
        return mMaskPath;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getDuration() {
        return mDuration;
    }

    protected VideoMaskInfo(Parcel in) {
        // The read order must mirror writeToParcel: path, width, height, start, duration.
        mMaskPath = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
        mStartTime = in.readLong();
        mDuration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMaskPath);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeLong(mStartTime);
        dest.writeLong(mDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The creator that Parcelable requires to rebuild masks and arrays of them.
     */
    public static final Creator<VideoMaskInfo> CREATOR = new Creator<VideoMaskInfo>() {
        @Override
        public VideoMaskInfo createFromParcel(Parcel in) {
            return new VideoMaskInfo(in);
        }

        @Override
        public VideoMaskInfo[] newArray(int size) {
            return new VideoMaskInfo[size];
        }
    };
}
