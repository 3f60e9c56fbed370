/*
 * Video clip entry for an MV: file path, start time in the source, duration, size, rotation, crop
 * rectangle, original and current volume, and playback speed. The duration is INVALID_TIME until
 * set, and both volumes and the speed start at 1. The parcel form is the base data, then each
 * field in a fixed order that the Parcel constructor mirrors. The crop rectangle is copied on the
 * way in and on the way out, so no caller shares the stored Rect.
 */
package com.renvozo.library.media.model.mv;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.FloatRange;

/**
 * mv 视频素材信息
 *
 */

public class VideoMetadata extends AbsMVMetadata implements Parcelable {

    /**
     * 视频路径
     */
    private String mPath;

    /**
     * 原视频起播时间
     */
    private long mSourceStartTime;

    /**
     * 素材时长
     */
    private long mDuration = INVALID_TIME;

    /**
     * 视频宽
     */
    private int mWidth;

    /**
     * 视频高
     */
    private int mHeight;

    /**
     * 旋转角度
     */
    private int mRotateAngle;

    /**
     * 视频剪切范围
     */
    private Rect mClipRect;

    /**
     * 视频原始音量
     */
    private float mVideoOrigVolume = 1f;

    /**
     * 视频音量
     */
    private float mVideoVolume = 1f;

    /**
     * 视频播放倍速
     */
    private float mSpeed = 1f;

    public VideoMetadata() {

    }

    public VideoMetadata(String path) {
        mPath = path;
    }

    /**
     * Speed is read last, matching the write order.
     */
    protected VideoMetadata(Parcel in) {
        super(in);
        mPath = in.readString();
        mSourceStartTime = in.readLong();
        mDuration = in.readLong();
        mWidth = in.readInt();
        mHeight = in.readInt();
        mRotateAngle = in.readInt();
        // readParcelable returns null when a null rectangle was written, so mClipRect can be null
        // after a round trip.
        mClipRect = in.readParcelable(Rect.class.getClassLoader());
        // The current volume comes before the original volume here, as in writeToParcel, even
        // though the fields are declared the other way round.
        mVideoVolume = in.readFloat();
        mVideoOrigVolume = in.readFloat();
        mSpeed = in.readFloat();
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    /**
     * The duration is -1 (INVALID_TIME) until setDuration is called, so callers can tell it is not
     * set.
     */
    public long getDuration() {
        return mDuration;
    }

    /**
     * 设置视频时长
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * 获取原始素材开始播放时间
     */
    public long getSourceStartTime() {
        return mSourceStartTime;
    }

    /**
     * 设置原始素材开始播放时间
     */
    public void setSourceStartTime(long sourceStartTime) {
        mSourceStartTime = sourceStartTime;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * 设置视频宽
     */
    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * 设置视频高
     */
    public void setHeight(int height) {
        mHeight = height;
    }

    public int getRotateAngle() {
        return mRotateAngle;
    }

    /**
     * 设置视频旋转角度
     */
    public void setRotateAngle(int rotateAngle) {
        mRotateAngle = rotateAngle;
    }

    public Rect getClipRect() {
        // Returns a copy, so a caller that changes it does not change the stored crop; a null crop
        // stays null.
        return mClipRect == null ? null : new Rect(mClipRect);
    }

    public void setClipRect(Rect clipRect) {
        // Always makes a new Rect and copies the coordinates into it; clipRect must not be null,
        // because Rect.set reads its fields.
        mClipRect = new Rect();
        mClipRect.set(clipRect);
    }

    public float getmVideoOrigVolume() {
        return mVideoOrigVolume;
    }

    /**
     * 设置视频原始音量
     */
    public void setVideoOrigVolume(final float videoOrigVolume) {
        mVideoOrigVolume = videoOrigVolume;
    }

    /**
     * The annotation declares a range of 0 to 1, but setVideoVolume does not check it, so this
     * returns whatever float was set.
     */
    @FloatRange(from = 0.0, to = 1.0)
    public float getVideoVolume() {
        return mVideoVolume;
    }

    /**
     * 设置视频音量
     */
    public void setVideoVolume(float videoVolume) {
        mVideoVolume = videoVolume;
    }

    public float getSpeed() {
        return mSpeed;
    }

    /**
     * 设置视频播放倍速
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mPath);
        dest.writeLong(mSourceStartTime);
        dest.writeLong(mDuration);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        dest.writeInt(mRotateAngle);
        dest.writeParcelable(mClipRect, flags);
        dest.writeFloat(mVideoVolume);
        // The getter returns the field itself, so the value written here equals mVideoOrigVolume.
        dest.writeFloat(getmVideoOrigVolume());
        dest.writeFloat(mSpeed);
    }

    public static final Creator<VideoMetadata> CREATOR = new Creator<VideoMetadata>() {
        @Override
        public VideoMetadata createFromParcel(Parcel in) {
            return new VideoMetadata(in);
        }

        @Override
        public VideoMetadata[] newArray(int size) {
            return new VideoMetadata[size];
        }
    };
}
