package com.renvozo.flymedia.glx;

/**
 * The rendering surface of an application: its size and how frames are requested.
 */
public interface Graphics {

    int getWidth();

    int getHeight();

    int getFramesPerSecond();

    void setContinuousRendering(boolean isContinuous);

    boolean isContinuousRendering();

    /**
     * Asks for one frame. This matters when continuous rendering is off.
     */
    void requestRendering();
}
