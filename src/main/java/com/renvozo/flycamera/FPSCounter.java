/*
 * Counts refresh() calls per time window and reports the rate to a listener. The first call only
 * opens a window; each later call counts one frame, and once more than mDelta milliseconds have
 * passed, the rate is computed and sent to the listener, and a new window starts.
 */
package com.renvozo.flycamera;

public class FPSCounter {

    public interface FPSListener {
        void onFPSUpdated(double fps);
    }

    FPSListener mFPSListener;
    long mLastTime = -1;
    long mDelta = 1000;
    int mCount = 0;

    public void setFPSListener(FPSListener fpsl) {
        mFPSListener = fpsl;
    }

    public void refresh() {
        if (mLastTime < 0){
            mLastTime = System.currentTimeMillis();
            mCount = 0;
            return;
        }

        mCount++;
        long currentTime = System.currentTimeMillis();
        // Only called after a prior refresh(), so delta is the time since the start of the
        // current window.
        long delta = currentTime - mLastTime;

        // The clock went backwards, so the window restarts from now and the frames counted so far
        // are dropped.
        if (delta < 0){
            mLastTime = currentTime;
            mCount = 0;
            return;
        }

        if (delta > mDelta){
            // For example, 31 frames over 1030 ms gives 31 / 1.03, about 30.1 fps.
            double fps = mCount / (delta / 1000.0);
            mFPSListener.onFPSUpdated(fps);
            mLastTime = currentTime;
            mCount = 0;
        }
    }

    public void setDelta(long d){
        mDelta = d;
    }
}
