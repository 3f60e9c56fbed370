/*
 * Compiles one vertex shader with either a 2D or an external-OES fragment shader and looks up the
 * attribute and uniform locations once. draw then binds the target framebuffer, feeds client-side
 * vertex arrays and matrices, draws a four-vertex strip and undoes its bindings. All calls need a
 * GL context current on the calling thread.
 */
package com.renvozo.flycamera;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws textures onto a quad: positions go through a 2x2 matrix, texture coordinates through a
 * 4x4 matrix. Works for GL_TEXTURE_2D or GL_TEXTURE_EXTERNAL_OES, chosen at construction.
 */
public class TextureProgram {
    /**
     * Texture coordinates are extended to (s, t, 0, 1), so the fourth matrix column adds a shift:
     * TexMatR180 maps (0, 0) to (-0 + 1, -0 + 1) = (1, 1).
     */
    private static final String VERTEX_SHADER =
            "attribute vec2 aPosition;\n" +
            "attribute vec2 aTexCoord;\n" +
            "uniform mat2 uPosMat;\n" +
            "uniform mat4 uTexMat;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = vec4(uPosMat * aPosition, 0.0, 1.0);\n" +
            "  vTexCoord = (uTexMat * vec4(aTexCoord, 0.0, 1.0)).xy;\n" +
            "}\n";
    private static final String FRAGMENT_2D =
            "precision mediump float;\n" +
            "uniform sampler2D uTexture;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
            "}\n";
    /**
     * The extension directive must come before other statements for samplerExternalOES to compile.
     */
    private static final String FRAGMENT_OES =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "uniform samplerExternalOES uTexture;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
            "}\n";

    private int mProgram;
    private final int mPositionLoc;
    private final int mTexCoordLoc;
    private final int mPosMatLoc;
    private final int mTexMatLoc;
    private final int mTextureLoc;

    /**
     * Any target other than GL_TEXTURE_EXTERNAL_OES gets the sampler2D shader.
     */
    public TextureProgram(int textureTarget) {
        mProgram = GLUtils.createProgram(VERTEX_SHADER,
                textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES ? FRAGMENT_OES : FRAGMENT_2D);
        mPositionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        mPosMatLoc = GLES20.glGetUniformLocation(mProgram, "uPosMat");
        mTexMatLoc = GLES20.glGetUniformLocation(mProgram, "uTexMat");
        mTextureLoc = GLES20.glGetUniformLocation(mProgram, "uTexture");
    }

    /**
     * Draws {@code textures[0]} of {@code target} into framebuffer {@code fbo} (0 is the window).
     */
    public void draw(FloatBuffer vertices, FloatBuffer texCoords, int[] textures, int target, int fbo,
                     float[] posMat2x2, float[] texMat4x4) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        GLES20.glUseProgram(mProgram);
        // Client-side arrays are read from the buffer's position, so both are rewound before being
        // passed.
        vertices.position(0);
        texCoords.position(0);
        // Two tightly packed floats per vertex; with four vertices drawn, each buffer must hold at
        // least eight floats.
        GLES20.glVertexAttribPointer(mPositionLoc, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(mPositionLoc);
        GLES20.glVertexAttribPointer(mTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(mTexCoordLoc);
        GLES20.glUniformMatrix2fv(mPosMatLoc, 1, false, posMat2x2, 0);
        GLES20.glUniformMatrix4fv(mTexMatLoc, 1, false, texMat4x4, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textures[0]);
        // The sampler reads texture unit 0, where the texture was just bound.
        GLES20.glUniform1i(mTextureLoc, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding leaves no enabled attribute array, bound texture or
        // active program behind for other GL code.
        GLES20.glDisableVertexAttribArray(mPositionLoc);
        GLES20.glDisableVertexAttribArray(mTexCoordLoc);
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        // Zeroing the field makes repeat calls do nothing.
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }
}
