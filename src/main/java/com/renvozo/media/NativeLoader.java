package com.renvozo.media;

/**
 * Loads the native media libraries once per process.
 */
public class NativeLoader {
    private static boolean sLoaded;

    public static synchronized void load() {
        if (sLoaded) {
            return;
        }
        // sLoaded is set only after all three libraries load, so a failure leaves a later call
        // free to try again.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("ffmpeg");
        System.loadLibrary("mtmvcore");
        sLoaded = true;
    }
}
