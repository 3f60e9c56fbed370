/*
 * Paces a render loop to a target frame rate: each delay() sleeps until one frame interval has
 * passed since the previous call, and overshoot carries into the next frame through deltaTime. The
 * first call after construction or reset() only records a start time.
 */
package com.renvozo.mtmvcore.application;

import com.renvozo.flymedia.glx.utils.TimeUtils;

public class FPSLimiter {

    private boolean reset = true;
    private float animationInterval;
    private long previousTime = 0;
    private long currentTime = 0;
    private long deltaTime = 0;

    public FPSLimiter(float animationInterval) {
        setFPS(animationInterval);
    }

    public void setFPS(float fps) {
        // Stored as nanoseconds per frame: 30 fps gives about 33,333,333 ns.
        this.animationInterval = 1000000000f / fps;
    }

    public void delay() {
        if (reset) {
            reset = false;
            previousTime = TimeUtils.nanoTime();
            return;
        }

        currentTime = TimeUtils.nanoTime();
        deltaTime += (currentTime - previousTime);
        while (deltaTime < animationInterval) {
            previousTime = currentTime;
            long sleepTimeNs = (long) (animationInterval - deltaTime);
            long sleepTimeMs = sleepTimeNs / 1000000L;
            // sleep one millisecond less than needed, the loop absorbs the rest
            if (sleepTimeMs > 1) {
                try {
                    Thread.sleep(sleepTimeMs - 1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            currentTime = TimeUtils.nanoTime();
            deltaTime += (currentTime - previousTime);
            previousTime = currentTime;
        }

        previousTime = currentTime;
        // Keeps the overshoot, e.g. 35 ms elapsed against a 33.3 ms interval leaves about 1.7 ms,
        // so the next frame waits that much less.
        deltaTime -= animationInterval;
    }

    public void reset(){
        deltaTime = 0;
        reset = true;
    }

}
