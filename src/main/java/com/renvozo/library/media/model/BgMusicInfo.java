package com.renvozo.library.media.model;

/**
 * 背景音乐：文件、在时间轴上的开始时间与时长、文件内的起始位置、是否循环及速度
 */
public class BgMusicInfo {

    private String mMusicPath;
    private long mStartTime;
    private long mDuration;
    private long mSourceStartTime;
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
}
