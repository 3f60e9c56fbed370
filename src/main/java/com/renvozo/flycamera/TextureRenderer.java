package com.renvozo.flycamera;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

/**
 * Draws the play view's textures: the camera's external (OES) frame into the double buffer's cache,
 * the current result (texture A) onto the window, and a frame into the encoder's surface. Created
 * and used on the GL thread, with the double buffer of its view.
 */
public class TextureRenderer {
    /**
     * Column-major diag(-1, 1): (x, y) becomes (-x, y), which flips the quad left to right.
     */
    private static final float[] X_MIRROR_MAT_2x2 = {-1f, 0f, 0f, 1f};

    private final DoubleBuffer mDoubleBuffer;
    /**
     * Not final because release sets both programs to null.
     */
    private TextureProgram mOESProgram;
    private TextureProgram m2DProgram;
    /**
     * Scratch storage reused by every draw, so calls must all come from the GL thread.
     */
    private final float[] mTexMatrix = new float[16];
    /**
     * A one-element array because TextureProgram.draw takes an int[].
     */
    private final int[] mTexture = new int[1];

    public TextureRenderer(DoubleBuffer doubleBuffer) {
        mDoubleBuffer = doubleBuffer;
        mOESProgram = new TextureProgram(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        m2DProgram = new TextureProgram(GLES20.GL_TEXTURE_2D);
    }

    public TextureProgram get2DProgram() {
        return m2DProgram;
    }

    /**
     * The 2D program passes the texture's alpha on unchanged, so with the caller's premultiplied
     * blending it composites an RGBA image such as a watermark.
     */
    public TextureProgram get2DAlphaProgram() {
        return m2DProgram;
    }

    /**
     * Draws the camera frame, with the SurfaceTexture's transform, turned by orientation degrees and
     * mirrored in x when asked, into the cache framebuffer; the cache then becomes texture A.
     */
    public void drawOESToCache(int oesTexture, float[] surfaceTextureMatrix, int orientation, boolean mirror) {
        // The viewport must cover the whole cache, or the frame fills only part of it.
        GLES20.glViewport(0, 0, mDoubleBuffer.getWidth(), mDoubleBuffer.getHeight());
        // The orientation is normalized to 0..359 and then divided by 90 to index 0..3; for
        // example -90 gives 270, index 3. Values between the steps round down, so 45 gives index
        // 0. The rotation is applied to the texture coordinates before the SurfaceTexture
        // transform.
        Matrix.multiplyMM(mTexMatrix, 0, surfaceTextureMatrix, 0,
                ConstantValues.TEX_MAT_ROTATE_4x4s[((orientation % 360 + 360) % 360) / 90], 0);
        mTexture[0] = oesTexture;
        mOESProgram.draw(ConstantValues.RECTANGLE_BUF, ConstantValues.RECTANGLE_2D_TEX_BUF, mTexture,
                GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mDoubleBuffer.getFBOCache(),
                mirror ? X_MIRROR_MAT_2x2 : ConstantValues.IDENTITY_MAT_2x2, mTexMatrix);
        // Called only after the draw, so texture A holds the new frame.
        mDoubleBuffer.updateTextureA();
    }

    /**
     * Draws texture A into the window's framebuffer through the given viewport.
     */
    public void drawToScreen(Viewport viewport) {
        viewport.glViewport();
        // Texture A is read at draw time, after any drawOESToCache swap.
        mTexture[0] = mDoubleBuffer.getTextureA();
        m2DProgram.draw(ConstantValues.RECTANGLE_BUF, ConstantValues.RECTANGLE_2D_TEX_BUF, mTexture,
                GLES20.GL_TEXTURE_2D, 0, ConstantValues.IDENTITY_MAT_2x2, ConstantValues.IDENTITY_MAT_4x4);
    }

    /**
     * Draws a frame into the current (encoder) surface of width x height. texture2D is the record
     * texture, 0 for texture A. The textures stand upright (portrait), which is output orientation
     * 90; other orientations turn the frame by the difference.
     */
    public void drawToVideo(boolean xMirror, int texture2D, int width, int height, int orientation) {
        // 0 selects texture A.
        mTexture[0] = texture2D != 0 ? texture2D : mDoubleBuffer.getTextureA();
        GLES20.glViewport(0, 0, width, height);
        // For example, 90 gives 0 (no turn), 0 gives 270 (index 3) and 180 gives 90 (index 1).
        int rotation = ((orientation - 90) % 360 + 360) % 360;
        // Framebuffer 0 is the EGL surface current at the time, which here is the encoder's
        // surface.
        m2DProgram.draw(ConstantValues.RECTANGLE_BUF, ConstantValues.RECTANGLE_2D_TEX_BUF, mTexture,
                GLES20.GL_TEXTURE_2D, 0, xMirror ? X_MIRROR_MAT_2x2 : ConstantValues.IDENTITY_MAT_2x2,
                ConstantValues.TEX_MAT_ROTATE_4x4s[rotation / 90]);
    }

    /**
     * Calling it again does nothing further.
     */
    public void release() {
        if (mOESProgram != null) {
            mOESProgram.release();
            mOESProgram = null;
        }
        if (m2DProgram != null) {
            m2DProgram.release();
            m2DProgram = null;
        }
    }
}
