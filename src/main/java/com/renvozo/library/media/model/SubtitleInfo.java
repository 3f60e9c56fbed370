/*
 * Holds one subtitle sticker's files, time span, display settings and entry and exit animation as
 * plain values for the player to read.
 */
package com.renvozo.library.media.model;

/**
 * 字幕（文字贴纸）：文字图片与其 plist，时间轴上的开始时间与时长，显示属性及进出场动画。
 * 取值 -1 表示未设置，此时不修改对应的属性。
 */
public class SubtitleInfo {

    /**
     * The text image path can be replaced later, but the plist path, start and duration are final.
     */
    private String mTextFile;
    private final String mPlistFile;
    private final long mStartPos;
    private final long mDuration;
    /**
     * By default the subtitle is visible at identity scale and full opacity, with text colouring
     * and premultiplied alpha off.
     */
    private boolean mVisible = true;
    private boolean mTextUseColor;
    private boolean mTextAlphaPremultiplied;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mAlpha = 1f;
    /**
     * Text width, height and center leave the -1 state only through their setters below.
     */
    private int mFlipFlag = -1;
    private int mTextColor = -1;
    private int mTextWidth = -1;
    private int mTextHeight = -1;
    private float mCenterX = -1f;
    private float mCenterY = -1f;
    private float mRotateAngle = -1f;
    private int mInAnimationType = -1;
    /**
     * Animation start times and durations default to 0 ms.
     */
    private int mInAnimationStartTime;
    private int mInAnimationDuration;
    private int mOutAnimationType = -1;
    private int mOutAnimationStartTime;
    private int mOutAnimationDuration;
    /**
     * The material directory for the animations, null until setAnimationParam is called.
     */
    private String mTextEffectMaterialPath;

    /**
     * startPos and duration are stored as given. They are not checked for negative values, and the
     * paths are not checked for null.
     */
    public SubtitleInfo(String textFile, String plistFile, long startPos, long duration) {
        mTextFile = textFile;
        mPlistFile = plistFile;
        mStartPos = startPos;
        mDuration = duration;
    }

    /**
     * 设置进出场动画，时间单位毫秒；materialPath 为动画素材目录
     */
    public void setAnimationParam(int inType, int inStartTime, int inDuration,
                                  int outType, int outStartTime, int outDuration, String materialPath) {
        // All seven values are replaced together, so callers must pass current values for the half
        // they are not changing. For example, pass -1 for outType to keep the exit animation
        // unset.
        mInAnimationType = inType;
        mInAnimationStartTime = inStartTime;
        mInAnimationDuration = inDuration;
        mOutAnimationType = outType;
        mOutAnimationStartTime = outStartTime;
        mOutAnimationDuration = outDuration;
        mTextEffectMaterialPath = materialPath;
    }

    public String getTextFile() {
        return mTextFile;
    }

    public void setTextFile(String textFile) {
        mTextFile = textFile;
    }

    public String getPlistFile() {
        return mPlistFile;
    }

    public long getStartPos() {
        return mStartPos;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean getVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean getTextUseColor() {
        return mTextUseColor;
    }

    public boolean getTextAlphaPremultiplied() {
        return mTextAlphaPremultiplied;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public float getAlpha() {
        return mAlpha;
    }

    public int getFlipFlag() {
        return mFlipFlag;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextWidth() {
        return mTextWidth;
    }

    public int getTextHeight() {
        return mTextHeight;
    }

    /**
     * Width and height are set as a pair, and passing -1 returns either one to the unset state.
     */
    public void setTextWidthAndHeight(int textWidth, int textHeight) {
        mTextWidth = textWidth;
        mTextHeight = textHeight;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    /**
     * The center is set as a pair, and passing -1 returns a coordinate to the unset state.
     */
    public void setCenter(float centerX, float centerY) {
        mCenterX = centerX;
        mCenterY = centerY;
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public int getInAnimationType() {
        return mInAnimationType;
    }

    public int getInAnimationStartTime() {
        return mInAnimationStartTime;
    }

    public int getInAnimationDuration() {
        return mInAnimationDuration;
    }

    public int getOutAnimationType() {
        return mOutAnimationType;
    }

    public int getOutAnimationStartTime() {
        return mOutAnimationStartTime;
    }

    public int getOutAnimationDuration() {
        return mOutAnimationDuration;
    }

    public String getTextEffectMaterialPath() {
        return mTextEffectMaterialPath;
    }
}
