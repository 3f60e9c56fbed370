/*
 * Asks EGL for one config matching a fixed attribute list, optionally also requiring the
 * recordable attribute, and throws when no config matches.
 */
package com.renvozo.flycamera;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

@TargetApi(17)
public class EGL14Config {
    private static final int EGL_RECORDABLE_ANDROID = 12610;

    public static EGLConfig chooseConfig(EGLDisplay display, boolean recordable) {
        int[] list = new int[]{12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344, 0, 12344};
        if (recordable) {
            // replace the placeholder pair before the terminator with the recordable attribute
            list[list.length - 3] = EGL_RECORDABLE_ANDROID;
            list[list.length - 2] = 1;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        // Only the first match is requested. Success needs both a true return and a positive
        // count, since the call can succeed yet match nothing.
        if (EGL14.eglChooseConfig(display, list, 0, configs, 0, configs.length, numConfigs, 0) && numConfigs[0] > 0) {
            return configs[0];
        }
        throw new RuntimeException("failed to find valid RGB8888 EGL14 EGLConfig");
    }
}
