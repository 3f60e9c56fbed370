/*
 * Wraps a native subtitle built from a text file, a plist file, a start position and a duration.
 * The static block loads the native libraries and runs native_init before any instance exists. The
 * timeline attaches a subtitle through getNativeContext. Callers must call release, which frees
 * the native side and marks the object, or finalize throws.
 */
package com.renvozo.media.mtmvcore;

import android.support.annotation.Keep;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

public class MTSubtitle {

    static {
        GlxNativesLoader.load();
        native_init();
    }

    @Keep
    private long mNativeContext;

    protected boolean nativeReleased = false;

    private static native void native_init();

    private native void native_setup(String textFile, String plistFile, long startPos, long duration);

    public MTSubtitle(String textFile, String plistFile, long startPos, long duration) {
        // Only textFile is checked; plistFile goes to native code unchecked, null included.
        if (textFile == null || textFile.isEmpty() || "".equals(textFile)) {
            throw new IllegalArgumentException("textFile、plistFile cannot be all empty");
        }
        native_setup(textFile, plistFile, startPos, duration);
    }

    /**
     * Every call reaches native_finalize, since there is no ownership flag as in MTMVTimeLine, and
     * mNativeContext is not zeroed here.
     */
    public void release() {
        native_finalize();
        nativeReleased = true;
    }

    private native void native_finalize();

    public void cleanup() {
        native_cleanup();
    }

    private native void native_cleanup();

    /**
     * Final, so subclasses can't change the pointer that MTMVTimeLine.addSubtitle and
     * removeSubtitle pass to native code.
     */
    public final long getNativeContext() {
        return mNativeContext;
    }

    /**
     * Throws when release was never called; the JVM ignores exceptions from finalize, so this only
     * stops this object's finalization.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!nativeReleased) {
            throw new RuntimeException("MTSubtitle native res leak, please call func `release`");
        } else {
            super.finalize();
        }
    }


    public native void recycle();
    public native float getWidth();
    public native float getHeight();

    public native void setVisible(boolean visible);
    public native void setStartPos(long startPos);
    public native void setFlip(int flip);
    public native void setScale(float scale);
    public native void setScale(float scaleX, float scaleY);
    public native void setCenter(float centerX, float centerY);
    public native void setRotateAngle(float angle);
    public native void setAlpha(float alpha);
    public native void setDuration(long duration);
    public native void updateText(String text);
    public native void updateText(String text, int width, int height);
    public native void setTextUseColor(boolean useColor);
    public native void setTextColor(int r, int g, int b);
    public native void setTextAlphaPremultiplied(boolean premultiplied);
    public native void setTextWidthAndHeight(int width, int height);
}
