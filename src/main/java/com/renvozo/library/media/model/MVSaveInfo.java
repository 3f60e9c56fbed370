/*
 * Holds the output settings used when exporting a video.
 */
package com.renvozo.library.media.model;

/**
 * 保存（导出）视频的参数
 */
public class MVSaveInfo {

    /**
     * 输出宽高
     */
    private int mOutputWidth;
    /**
     * Width and height are both 0 until they are set.
     */
    private int mOutputHeight;

    /**
     * 输出码率，0 表示由播放器按输出尺寸决定
     */
    private int mOutputBitrate;

    /**
     * 输出帧率
     */
    private int mFps = 30;

    /**
     * 是否硬件编码保存
     */
    private boolean mIsHardWardSave;

    public int getOutputWidth() {
        return mOutputWidth;
    }

    /**
     * Values are stored exactly as given, with no range check.
     */
    public void setOutputWidth(int outputWidth) {
        mOutputWidth = outputWidth;
    }

    public int getOutputHeight() {
        return mOutputHeight;
    }

    public void setOutputHeight(int outputHeight) {
        mOutputHeight = outputHeight;
    }

    public int getOutputBitrate() {
        return mOutputBitrate;
    }

    public void setOutputBitrate(int outputBitrate) {
        mOutputBitrate = outputBitrate;
    }

    public int getFps() {
        return mFps;
    }

    public boolean isHardWardSave() {
        return mIsHardWardSave;
    }

    /**
     * False by default, so saving does not use hardware encoding unless this is set.
     */
    public void setIsHardWardSave(boolean isHardWardSave) {
        mIsHardWardSave = isHardWardSave;
    }
}
