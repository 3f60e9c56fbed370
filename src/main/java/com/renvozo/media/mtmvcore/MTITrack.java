/*
 * Java handle to a native track, created from a native track pointer and controlled almost
 * entirely through native methods for timing, geometry, texture, audio and visibility. A static
 * block loads the native library and runs native_init once, before any instance exists. The native
 * context is held in mNativeContext, and getCPtr hands it to other classes such as
 * MTMVGroup.addTrack. Callers must call release; finalize throws if they do not.
 */
package com.renvozo.media.mtmvcore;

import android.support.annotation.Keep;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

public class MTITrack {
    @Keep protected long mNativeContext;
    /**
     * Integer mode values; setAudioTimescaleMode takes an int mode.
     */
    public final static int AUDIO_TIMESCALE_MODE_DEFAULT = 0;
    public final static int AUDIO_TIMESCALE_MODE_SOLA = 1;
    /**
     * Set only by release; finalize checks it.
     */
    protected boolean nativeReleased = false;

    static {
        GlxNativesLoader.load();
        native_init();
    }

    protected MTITrack(long itrack) {
        native_setup(itrack);
    }

    public static long getCPtr(MTITrack p) {
        return p == null ? 0L : p.mNativeContext;
    }

    public void release() {
        native_finalize();
        nativeReleased = true;
    }

    /**
     * Runs native_cleanup but leaves nativeReleased unset, so cleanup alone still trips the leak
     * check in finalize.
     */
    public void cleanup() {
        native_cleanup();
    }

    public native long getDuration();
    public native int getTrackID();
    /**
     * Declared to throw IllegalStateException from native code.
     */
    public native long getStartPos() throws IllegalStateException;
    public native void setVisible(boolean visible);
    public native boolean isVisible();
    public native void setVolume(float leftVolume);
    public native float getVolume();
    public native void setSpeed(float speed);
    public native float getSpeed();
    /**
     * The parameter names here and in setStartPos show microseconds.
     */
    public native void setDuration(long durationUs);
    public native void setStartPos(long timeUs);
    public native void setWidthAndHeight(int width, int height);
    public native int getWidth();
    public native int getHeight();
    public native void setScissorBox(float centerX, float centerY, float width, float height);
    public native void setUV(float _u1, float _v1, float _u2, float _v2);
    public native void setRotateAngle(float angle);
    public native float getRotateAngle();
    public native void setAlpha(float alpha);
    public native void setCenter(float centerX, float centerY);
    public native float getCenterX();
    public native float getCenterY();
    public native void setRepeat(boolean repeat);
    public native boolean isRepeat();
    public native void setZOrder(int zorder);
    public native int getZOrder();
    public native long getFileStartTime();
    public native void setAlphaPremultiplied(boolean premultiplied);
    public native void setUseColor(boolean useColor);
    public native void setTextureBgColor(int red, int green, int blue, int alpha);
    /**
     * The parameters are centre and half-extents, so the full width is twice vbo_half_width.
     */
    public native void setTextureRect(float vbo_center_x,
                                      float vbo_center_y,
                                      float vbo_half_width,
                                      float vbo_half_height);

    public native void setContentRotateAngle(int degree);

    public native void setFlip(int flip);

    public native void setTextColor(int red, int green, int blue);

    public native int getFlip();

    public native void setAudioTimescaleMode(int mode);

    public native void recycle();

    public native void setTouchCallback(TrackTouchListener cb);
    private native void native_setup(long itrack);
    private native void native_finalize();
    private native void native_cleanup();
    private static native void native_init();

    @Override
    protected void finalize() throws Throwable {
        if (nativeReleased == false) {
            // Thrown when the object is finalized without release having been called.
            throw new RuntimeException("MTITrack native res leak, please call func `release`");
        }
        super.finalize();
    }
}
