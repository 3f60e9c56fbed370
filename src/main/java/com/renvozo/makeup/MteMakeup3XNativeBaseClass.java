/*
 * Loads the six native libraries behind the makeup engine, in the same fixed order on both paths.
 * When the application singleton has a context, each load goes through ReLinker with the shared
 * logger from Makeup3XJNIConfig; otherwise it uses System.loadLibrary. The constructor also
 * triggers the load, so subclasses have the libraries loaded before their own constructor body
 * runs.
 */
package com.renvozo.makeup;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.MteApplication;
import com.renvozo.makeup.core.Makeup3XJNIConfig;

public class MteMakeup3XNativeBaseClass {

    public static void loadMakeup3XLibrary() {
        // ReLinker takes a Context for each load, so that path is possible only when the
        // application context is available.
        if (MteApplication.getInstance().getContext() != null) {
            ReLinker.log(Makeup3XJNIConfig.logger).loadLibrary(MteApplication.getInstance().getContext(), "mttypes");
            ReLinker.log(Makeup3XJNIConfig.logger).loadLibrary(MteApplication.getInstance().getContext(), "android-skia");
            ReLinker.log(Makeup3XJNIConfig.logger).loadLibrary(MteApplication.getInstance().getContext(), "ffmpeg");
            ReLinker.log(Makeup3XJNIConfig.logger).loadLibrary(MteApplication.getInstance().getContext(), "gnustl_shared");
            ReLinker.log(Makeup3XJNIConfig.logger).loadLibrary(MteApplication.getInstance().getContext(), "mlabmakeup");
            ReLinker.log(Makeup3XJNIConfig.logger).loadLibrary(MteApplication.getInstance().getContext(), "mtmakeup3");
        } else {
            System.loadLibrary("mttypes");
            System.loadLibrary("android-skia");
            System.loadLibrary("ffmpeg");
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("mlabmakeup");
            System.loadLibrary("mtmakeup3");
        }
    }

    public MteMakeup3XNativeBaseClass() {
        loadMakeup3XLibrary();
    }
}
