/*
 * Java handle to a native effect track, held in mNativeContext. The factories and clone return
 * null instead of wrapping a zero handle, so every instance they make starts with a nonzero
 * handle. Instance methods pass that handle with their arguments to the matching native call, and
 * dispose releases it and sets it to 0.
 */
package com.renvozo.mtmvcore.application.media;

import com.renvozo.media.mtmvcore.MTITrack;

public class MTVFXTrack extends MTITrack {

    public MTVFXTrack(long nativeContext) {
        super(nativeContext);
    }


    /**
     * Adopts an existing native handle; a handle of 0 yields null.
     */
    public static MTVFXTrack create(long trackHandle) {
        return trackHandle == 0 ? null : new MTVFXTrack(trackHandle);
    }

    /**
     * A null mvId returns null without touching native code.
     */
    public static MTVFXTrack create(String mvId, long duration, long fps) {
        if (null == mvId) {
            return null;
        }

        long handle = nativeCreate(mvId, duration, fps);
        return handle == 0 ? null : new MTVFXTrack(handle);
    }

    /**
     * Clones the native track; a failed clone yields null, not an exception.
     */
    @Override
    public MTVFXTrack clone() {
        long handle = nativeClone(mNativeContext);
        return handle == 0 ? null : new MTVFXTrack(handle);
    }

    public boolean saveToFile(String fileName) {
        return nativeSaveToFile(mNativeContext, fileName);
    }

    /**
     * A null path is ignored and the native setting stays as it was.
     */
    public void setConfigDirPath(String configDirPath) {
        if (null == configDirPath) {
            return;
        }

        nativeSetConfigDirPath(mNativeContext, configDirPath);
    }

    public String getConfigDirPath() {
        return nativeGetConfigDirPath(mNativeContext);
    }

    public float getMemorySize() {
        return nativeGetMemorySize(mNativeContext);
    }

    public void setFontDir(String dir) {
        nativeSetFontDir(mNativeContext, dir);
    }

    public void setTextDelegate(String key, String text) {
        nativeSetTextDelegate(mNativeContext, key, text);
    }

    public void setText(String text) {
        nativeSetText(mNativeContext, text);
    }

    /**
     * Same as the slot overload with slot 0.
     */
    public void setImageDelegate(String imagePath) {
        nativeSetImageDelegate(mNativeContext, imagePath, 0);
    }

    public void setImageDelegate(String imagePath, int slotID) {
        nativeSetImageDelegate(mNativeContext, imagePath, slotID);
    }

    public void dispose() {
        nativeDispose(mNativeContext);
        // Zeroing the handle means later calls pass 0 rather than the released handle.
        mNativeContext = 0;
    }

    private static native long nativeCreate(String mvId, long duration, long screenAspectRatio);

    private native long nativeClone(long handle);

    private native boolean nativeSaveToFile(long handle, String fileName);

    private native void nativeSetConfigDirPath(long handle, String configDirPath);

    private native String nativeGetConfigDirPath(long handle);

    private native float nativeGetMemorySize(long handle);

    private native void nativeSetFontDir(long handle, String dir);

    private native void nativeSetTextDelegate(long handle, String key, String text);

    private native void nativeSetText(long handle, String text);

    private native void nativeSetImageDelegate(long handle, String imagePath, int slotId);

    private native void nativeDispose(long handle);
}
