/*
 * Holds a native draw function pointer that MTMVTimeLine.setExternalShaderDrawFunc passes to
 * native code.
 */
package com.renvozo.media.mtmvcore;

import android.support.annotation.Keep;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

public final class ShaderDrawFunc {
    static {
        GlxNativesLoader.load();
    }

    private static native long GetSampleCFunc();

    /**
     * Static initializers run in text order, so the libraries are loaded in the block above before
     * GetSampleCFunc is called.
     */
    public static final ShaderDrawFunc SampleFunc = new ShaderDrawFunc(GetSampleCFunc());

    @Keep
    private long mNativeContext;

    public ShaderDrawFunc(long context) {
        mNativeContext = context;
    }

    public final long getNativeContext() {
        return mNativeContext;
    }

}
