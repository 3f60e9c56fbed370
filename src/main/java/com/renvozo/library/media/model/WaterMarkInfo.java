package com.renvozo.library.media.model;

/**
 * 水印：图片与其 plist 配置，尺寸、位置与显示时段（时长 0 表示整段）
 */
public class WaterMarkInfo {

    private String mImagePath;
    private String mConfigPath;
    private int mWidth;
    private int mHeight;
    /**
     * 未设置时为 Float.MAX_VALUE，此时使用水印配置中的位置
     */
    private float mCenterX = Float.MAX_VALUE;
    private float mCenterY = Float.MAX_VALUE;
    private long mStartTime;
    private long mDuration;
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
}
