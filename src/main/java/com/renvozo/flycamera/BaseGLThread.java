/*
 * Contract for queueing Runnables onto a thread, with or without a boolean flag, and releasing it.
 */
package com.renvozo.flycamera;

public interface BaseGLThread {
    void postRunnable(Runnable runnable);

    void postRunnable(Runnable runnable, boolean flag);

    void release();
}
