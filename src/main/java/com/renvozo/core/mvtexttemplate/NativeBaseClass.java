/*
 * Loads the native effect libraries and lets callers run a native call with one retry after
 * loading them again.
 */
package com.renvozo.core.mvtexttemplate;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

public class NativeBaseClass {

    static {
        loadMvEffectLibrary();
    }

    public static void loadMvEffectLibrary() {
        // With a Context from MTTextConfig.init, ReLinker loads four libraries in the order
        // listed; without one, the glx natives loader and System.loadLibrary are used instead.
        if (MTTextConfig.sContext != null) {
            ReLinker.loadLibrary(MTTextConfig.sContext, "ffmpeg");
            ReLinker.loadLibrary(MTTextConfig.sContext, "gnustl_shared");
            ReLinker.loadLibrary(MTTextConfig.sContext, "mtmvcore");
            ReLinker.loadLibrary(MTTextConfig.sContext, "textMvEffect");
        } else {
            GlxNativesLoader.load();
            System.loadLibrary("textMvEffect");
        }
    }

    public static void trySyncRunNativeMethod(Runnable action) {
        try {
            action.run();
        } catch (UnsatisfiedLinkError error) {
            loadMvEffectLibrary();
            action.run();
        }
    }
}
