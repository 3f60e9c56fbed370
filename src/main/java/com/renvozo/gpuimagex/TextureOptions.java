package com.renvozo.gpuimagex;

import android.opengl.GLES20;

/**
 * How a framebuffer's texture is created: filtering, wrapping and pixel format.
 */
public class TextureOptions {
    /**
     * Defaults are linear filtering, clamping at the edges and 8-bit RGBA.
     */
    public int minFilter = GLES20.GL_LINEAR;
    public int magFilter = GLES20.GL_LINEAR;
    public int wrapS = GLES20.GL_CLAMP_TO_EDGE;
    public int wrapT = GLES20.GL_CLAMP_TO_EDGE;
    public int internalFormat = GLES20.GL_RGBA;
    public int format = GLES20.GL_RGBA;
    public int type = GLES20.GL_UNSIGNED_BYTE;
}
