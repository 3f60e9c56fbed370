package com.renvozo.flycamera;

import android.opengl.GLES20;

/**
 * A GL viewport rectangle in pixels.
 */
public class Viewport {
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * Must run on the GL thread. As usual in GL, x and y are measured from the lower-left corner.
     */
    public void glViewport() {
        GLES20.glViewport(x, y, width, height);
    }
}
