/*
 * Process-wide media settings exposed only as static native getters and setters, so no state lives
 * in Java. The private constructor blocks instances. The static block loads the native library
 * before any of these methods can be called.
 */
package com.renvozo.media.mtmvcore;

import android.graphics.RectF;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

public final class MTMVConfig {
    static {
        GlxNativesLoader.load();
    }
    private MTMVConfig() {
    }

    public static native void setMVSize(int width, int height);
    public static native int getMVSizeWidth();
    public static native int getMVSizeHeight();
    public static native boolean isVertical();
    public static native int getMVShortSide();
    public static native RectF GetMVShowRect();
    public static native float getVideoCRF();
    public static native int getVideoGop();
    /**
     * The output bitrates are long values, while the VBV sizes and rates below are ints.
     */
    public static native long getVideoOutputBitrate();
    public static native long getAudioOutputBitrate();
    public static native int getVideoOutputFrameRate();
    public static native int getVideoVBVBufSize();
    public static native int getVideoVBVMaxBitrate();
    public static native int getVideoVBVMinBitrate();
    public static native boolean getUseGlFinish();
    public static native String getMaterialPath();
    public static native void setMaterialPath(String path);
    public static native void setVideoCRF(float crf);
    public static native void setVideoGop(int gop);
    public static native void setVideoOutputBitrate(long bitrate);
    public static native void setAudioOutputBitrate(long bitrate);
    public static native void setVideoOutputFrameRate(int frameRate);
    public static native void setVideoVBVBufSize(int size);
    /**
     * Sets the minimum and maximum in one call; they are read back separately through
     * getVideoVBVMinBitrate and getVideoVBVMaxBitrate.
     */
    public static native void setVideoVBVBitrateRange(int minRate, int maxRate);
    public static native void setUseGlFinish(boolean use);
    public static native void setLogLevel(int level);
    public static native void echoVersion();
}
