/*
 * Wraps a native filter object through its handle. Each getter, and setDarkStyle, passes
 * nativeInstance to a static native method that reads or changes the filter. When the garbage
 * collector finalizes the Java object, finalize hands the handle to nFinalizer. Handles come from
 * FilterDataHelper's native parse, and the package-private constructor keeps other packages from
 * building one.
 */
package com.renvozo.parse;

/**
 * A GL filter parsed from its plist configuration by the native filter library; Java keeps the
 * handle and reads the filter's settings through it.
 */
public class FilterData {
    /**
     * This field is final and never reset. The nFinalizer call is this class's only release of it.
     */
    public final long nativeInstance;

    FilterData(long nativeInstance) {
        this.nativeInstance = nativeInstance;
    }

    public boolean isNeedFaceData() {
        return nIsNeedFaceData(nativeInstance);
    }

    public boolean isNeedBodyMask() {
        return nIsNeedBodyMask(nativeInstance);
    }

    public float getSkinAlpha() {
        return nGetSkinAlpha(nativeInstance);
    }

    public float getWhiteAlpha() {
        return nGetWhiteAlpha(nativeInstance);
    }

    public float getDarkAlpha() {
        return nGetDarkAlpha(nativeInstance);
    }

    public String getDarkStyle() {
        return nGetDarkStyle(nativeInstance);
    }

    public void setDarkStyle(String darkStyle) {
        nSetDarkStyle(nativeInstance, darkStyle);
    }

    public float getFilterAlpha() {
        return nGetFilterAlpha(nativeInstance);
    }

    public float getBlurAlongAlpha() {
        return nGetBlurAlongAlpha(nativeInstance);
    }

    public float getBlurGaussSize() {
        return nGetBlurGaussSize(nativeInstance);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // The finally block makes Object.finalize run even if nFinalizer throws.
            nFinalizer(nativeInstance);
        } finally {
            super.finalize();
        }
    }

    private static native boolean nIsNeedFaceData(long instance);

    private static native boolean nIsNeedBodyMask(long instance);

    private static native float nGetSkinAlpha(long instance);

    private static native float nGetWhiteAlpha(long instance);

    private static native float nGetDarkAlpha(long instance);

    private static native String nGetDarkStyle(long instance);

    private static native void nSetDarkStyle(long instance, String darkStyle);

    private static native float nGetFilterAlpha(long instance);

    private static native float nGetBlurAlongAlpha(long instance);

    private static native float nGetBlurGaussSize(long instance);

    private static native void nFinalizer(long instance);
}
