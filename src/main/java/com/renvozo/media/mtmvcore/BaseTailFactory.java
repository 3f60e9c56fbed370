/*
 * Holds a native tail factory through mNativeContext, set up from a native factory handle in the
 * constructor. Callers must call release, which runs native_finalize and marks the object
 * released.
 */
package com.renvozo.media.mtmvcore;

import android.support.annotation.Keep;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

public class BaseTailFactory {
    @Keep protected long mNativeContext;
    protected boolean nativeReleased = false;

    static {
        GlxNativesLoader.load();
        // Runs once per class load, after the library is loaded.
        native_init();
    }

    protected BaseTailFactory(long factory) {
        native_setup(factory);
    }

    public static long getCPtr(BaseTailFactory p) {
        return p == null ? 0L : p.mNativeContext;
    }

    public void release() {
        native_finalize();
        nativeReleased = true;
    }

    @Override
    protected void finalize() throws Throwable {
        if (nativeReleased == false) {
            // Finalizing without release throws here to flag the leaked native resource.
            throw new RuntimeException("BaseTailFactory native res leak, please call func `release`");
        }
        super.finalize();
    }

    private static native void native_init();
    private native void native_setup(long tailFactory);
    private native void native_finalize();
}
