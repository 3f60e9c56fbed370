/*
 * Wraps a native image handle, retaining it once on construction; bitmap() asks native code for a
 * Bitmap of it.
 */
package com.renvozo.cplusplusbase;

import android.graphics.Bitmap;

public class Image extends MRC {

    public Image (long nativeHandle) {
        mNativeMemory = nativeHandle;
        retain();
    }

    protected native void release (long image);
    protected native long retain (long image);

    private native Bitmap getBitmap(long image);

    public Bitmap bitmap () {
        return getBitmap(mNativeMemory);
    }
}
