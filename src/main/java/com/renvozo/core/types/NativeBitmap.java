/*
 * Wraps a native image handle. createBitmap and scale obtain handles from native code, the getters
 * and getImage read through the handle, and recycle frees it and zeroes the field, after which
 * isRecycled is true. Nothing frees the handle automatically, so the owner must call recycle.
 */
package com.renvozo.core.types;

import android.graphics.Bitmap;

/**
 * An image held by the native image library; Java keeps the handle.
 */
public class NativeBitmap {
    /**
     * Zero once released; every native call passes this value.
     */
    private long mNativeInstance;

    private NativeBitmap(long nativeInstance) {
        mNativeInstance = nativeInstance;
    }

    public static NativeBitmap createBitmap() {
        return new NativeBitmap(nativeCreate());
    }

    public long nativeInstance() {
        return mNativeInstance;
    }

    public int getWidth() {
        return nativeGetWidth(mNativeInstance);
    }

    public int getHeight() {
        return nativeGetHeight(mNativeInstance);
    }

    /**
     * A new bitmap with this image scaled to width x height.
     */
    public NativeBitmap scale(int width, int height) {
        return new NativeBitmap(nativeScale(mNativeInstance, width, height));
    }

    /**
     * The image as an Android bitmap.
     */
    public Bitmap getImage() {
        int width = getWidth();
        int height = getHeight();
        // Returns null for a released or empty image, so no zero-size Bitmap is created.
        if (isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Native code fills the freshly allocated ARGB_8888 Bitmap with the pixels.
        nativeCopyToBitmap(mNativeInstance, bitmap);
        return bitmap;
    }

    public boolean isRecycled() {
        return mNativeInstance == 0;
    }

    public void recycle() {
        // The guard makes a second call a no-op instead of freeing the same handle twice.
        if (mNativeInstance != 0) {
            nativeRelease(mNativeInstance);
            mNativeInstance = 0;
        }
    }

    private static native long nativeCreate();

    private static native void nativeRelease(long instance);

    private static native int nativeGetWidth(long instance);

    private static native int nativeGetHeight(long instance);

    private static native long nativeScale(long instance, int width, int height);

    private static native void nativeCopyToBitmap(long instance, Bitmap bitmap);
}
