package com.renvozo.flymedia.glx;

/**
 * Told about pause, resume and dispose of an application, on its render thread.
 */
public interface LifecycleListener {

    /**
     * Called on the render thread of the application this listener was added to.
     */
    void pause();

    void resume();

    void dispose();
}
