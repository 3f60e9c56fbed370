/*
 * Turns per-frame calls into a frame rate, measured over windows of at least one second of elapsed
 * realtime.
 */
package com.renvozo.library.camera.util;

import android.os.SystemClock;

/**
 * 帧率采样：每帧调用 updateFps()，每过一秒得出帧率并回调。
 */
public class FpsSampler {
    private final OnFpsUpdateListener listener;
    private long windowStart = -1;
    private long frames;
    private long fps;

    public FpsSampler(OnFpsUpdateListener listener, Object tag) {
        this.listener = listener;
    }

    public long updateFps() {
        long now = SystemClock.elapsedRealtime();
        if (windowStart < 0) {
            windowStart = now;
        }
        frames++;
        long elapsed = now - windowStart;
        if (elapsed >= 1000) {
            // The rate is a whole number. For example, 31 frames over 1033 ms gives 31*1000/1033 =
            // 30.
            fps = frames * 1000 / elapsed;
            frames = 0;
            windowStart = now;
            if (listener != null) {
                listener.onFpsUpdate(fps);
            }
        }
        // Stays 0 until the first window closes.
        return fps;
    }

    public interface OnFpsUpdateListener {
        void onFpsUpdate(long fps);
    }
}
