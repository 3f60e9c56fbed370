package com.renvozo.flymedia.glx.utils;

/**
 * Time source of the render loop.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Monotonic and meant for intervals only. It is not wall-clock time and may be negative.
     */
    public static long nanoTime() {
        return System.nanoTime();
    }
}
