/*
 * Holds one watermark's image, plist config, size, position, time span and flags, and carries them
 * across a Parcel in a fixed field order.
 */
package com.renvozo.library.media.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 水印：图片与其 plist 配置，尺寸、位置与显示时段（时长 0 表示整段）
 */
public class WaterMarkInfo implements Parcelable {

    /**
     * The image and config paths are null until set.
     */
    private String mImagePath;
    private String mConfigPath;
    /**
     * Size is 0 until set, and no range check is made.
     */
    private int mWidth;
    private int mHeight;
    /**
     * 未设置时为 Float.MAX_VALUE，此时使用水印配置中的位置
     */
    private float mCenterX = Float.MAX_VALUE;
    /**
     * Uses the same sentinel as mCenterX, so set both through setCenter.
     */
    private float mCenterY = Float.MAX_VALUE;
    /**
     * Both are 0 by default, which under the class rule shows the watermark for the whole length.
     */
    private long mStartTime;
    private long mDuration;
    /**
     * By default premultiplied alpha is off and the watermark is visible.
     */
    private boolean mIsAlphaPremultiplied;
    private boolean mVisible = true;

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public String getConfigPath() {
        return mConfigPath;
    }

    public void setConfigPath(String configPath) {
        mConfigPath = configPath;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    /**
     * Passing Float.MAX_VALUE for both coordinates returns to the position from the config.
     */
    public void setCenter(float centerX, float centerY) {
        mCenterX = centerX;
        mCenterY = centerY;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean getIsAlphaPremultiplied() {
        return mIsAlphaPremultiplied;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    protected WaterMarkInfo(Parcel in) {
        // The order must match writeToParcel field for field: two strings, two ints, two floats,
        // two longs, then two flag bytes.
        mImagePath = in.readString();
        mConfigPath = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
        // Floats keep Float.MAX_VALUE exactly, so an unset center survives the round trip.
        mCenterX = in.readFloat();
        mCenterY = in.readFloat();
        mStartTime = in.readLong();
        mDuration = in.readLong();
        // The premultiplied flag comes before visibility, matching the order in which they are
        // written.
        mIsAlphaPremultiplied = in.readByte() != 0;
        mVisible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImagePath);
        dest.writeString(mConfigPath);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeFloat(mCenterX);
        dest.writeFloat(mCenterY);
        dest.writeLong(mStartTime);
        dest.writeLong(mDuration);
        dest.writeByte((byte) (mIsAlphaPremultiplied ? 1 : 0));
        dest.writeByte((byte) (mVisible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WaterMarkInfo> CREATOR = new Creator<WaterMarkInfo>() {
        @Override
        public WaterMarkInfo createFromParcel(Parcel in) {
            return new WaterMarkInfo(in);
        }

        @Override
        public WaterMarkInfo[] newArray(int size) {
            return new WaterMarkInfo[size];
        }
    };

    /**
     * A new instance has its center unset, is visible, and has zero size and zero time span.
     */
    public WaterMarkInfo() {
    }
}
