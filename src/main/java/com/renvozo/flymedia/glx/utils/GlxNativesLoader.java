package com.renvozo.flymedia.glx.utils;

/**
 * Loads the native libraries the glx engine runs on (ffmpeg, gnustl_shared, mtmvcore), once per
 * process; later calls return at once.
 */
public class GlxNativesLoader {

    private static boolean sLoaded = false;

    /**
     * Synchronized so that concurrent first calls load the libraries only once.
     */
    public static synchronized void load() {
        if (sLoaded) {
            return;
        }
        System.loadLibrary("ffmpeg");
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("mtmvcore");
        // Set only after all three loads succeed. If one throws, the next call starts again from
        // ffmpeg.
        sLoaded = true;
    }
}
