/*
 * The static block loads the libraries when this class or any subclass is first initialized.
 * loadMvEffectLibrary stays public so callers can reload after a link error.
 */
package com.renvozo.core.mvTransition;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

/**
 * Base class that loads the transition native libraries and retries a native call once after loading them.
 */
public class NativeBaseClass {

    static {
        loadMvEffectLibrary();
    }

    public static void loadMvEffectLibrary() {
        // With a Context, ReLinker loads four libraries in this fixed order; otherwise
        // GlxNativesLoader runs before System.loadLibrary.
        if (MTTransitionConfig.sContext != null) {
            ReLinker.loadLibrary(MTTransitionConfig.sContext, "ffmpeg");
            ReLinker.loadLibrary(MTTransitionConfig.sContext, "gnustl_shared");
            ReLinker.loadLibrary(MTTransitionConfig.sContext, "mtmvcore");
            ReLinker.loadLibrary(MTTransitionConfig.sContext, "mvTransitionEffect");
        } else {
            GlxNativesLoader.load();
            System.loadLibrary("mvTransitionEffect");
        }
    }

    public static void trySyncRunNativeMethod(Runnable task) {
        try {
            task.run();
        } catch (UnsatisfiedLinkError error) {
            // Only UnsatisfiedLinkError triggers the single retry; a second one propagates.
            loadMvEffectLibrary();
            task.run();
        }
    }
}
