/*
 * Loads the filter-effect native library when the class initializes and offers a helper that
 * retries a native call once after reloading.
 */
package com.renvozo.core.mvFilterEffect;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.flymedia.glx.utils.GlxNativesLoader;

public class NativeBaseClass {

    static {
        loadMvEffectLibrary();
    }

    /**
     * Glx natives always load first. Call MTFilterEffectConfig.init before this class is first
     * used to take the ReLinker path; otherwise System.loadLibrary is used.
     */
    public static void loadMvEffectLibrary() {
        if (MTFilterEffectConfig.sContext != null){
            GlxNativesLoader.load();
            ReLinker.loadLibrary(MTFilterEffectConfig.sContext, "MvFilterEffect");
        }else{
            GlxNativesLoader.load();
            System.loadLibrary("MvFilterEffect");
        }
    }

    /**
     * 执行 native 调用，找不到 so 时重新加载后再试一次
     */
    public static void trySyncRunNativeMethod(Runnable run){
        try {
            run.run();
        } catch (UnsatisfiedLinkError e) {
            loadMvEffectLibrary();
            run.run();
        }
    }
}
