package com.renvozo.library.media.model;

/**
 * 视频遮罩（如圆形边框）：遮罩图片与其尺寸，显示时段（时长 0 表示整段）
 */
public class VideoMaskInfo {

    private final String mMaskPath;
    private final int mWidth;
    private final int mHeight;
    private long mStartTime;
    private long mDuration;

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
}
