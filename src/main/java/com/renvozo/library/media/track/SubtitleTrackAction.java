/*
 * Holds the settings of one subtitle track as a mutable bean: the constructor sets a text image
 * path, a plist path, a start position and a duration, while the center, rotation degree and scale
 * change only through their setters. Nothing in this class checks or converts the values; each
 * getter returns exactly what was last stored.
 */
package com.renvozo.library.media.track;

/**
 * 文字track的Action
 */
public class SubtitleTrackAction implements TrackAction {

    private static final float DEGREE_DEFAULT = 0;
    private static final float SCALE_DEFAULT = 1;

    private String mTextImagePath;
    private String mPlistPath;
    private long mStartPos;
    private long mDuration;
    /**
     * The constructor does not set these, so the center stays at 0f, 0f until setCenterX and
     * setCenterY are called.
     */
    private float mCenterX;
    private float mCenterY;
    /**
     * Rotation starts at 0 and scale at 1, so an action built only through the constructor is
     * unrotated and at its original size.
     */
    private float mDegree = DEGREE_DEFAULT;
    private float mScale = SCALE_DEFAULT;

    /**
     * No checks are made here: null paths and zero or negative times are stored as given.
     */
    public SubtitleTrackAction(String textImagePath, String plistPath, long startPos, long duration) {
        mTextImagePath = textImagePath;
        mPlistPath = plistPath;
        mStartPos = startPos;
        mDuration = duration;
    }

    public String getTextImagePath() {
        return mTextImagePath;
    }

    public void setTextImagePath(String textImagePath) {
        this.mTextImagePath = textImagePath;
    }

    public String getPlistPath() {
        return mPlistPath;
    }

    public void setPlistPath(String plistPath) {
        this.mPlistPath = plistPath;
    }

    public float getCenterX() {
        return mCenterX;
    }

    public void setCenterX(float centerX) {
        this.mCenterX = centerX;
    }

    public float getCenterY() {
        return mCenterY;
    }

    public void setCenterY(float centerY) {
        this.mCenterY = centerY;
    }

    public long getStartPos() {
        return mStartPos;
    }

    public void setStartPos(long startPos) {
        this.mStartPos = startPos;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public float getDegree() {
        return mDegree;
    }

    public void setDegree(float degree) {
        this.mDegree = degree;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }
}
