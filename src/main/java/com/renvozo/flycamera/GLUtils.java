/*
 * Static OpenGL ES 2.0 helpers for textures, framebuffers, shader programs and vertex data. They
 * also expose a native pixel read from the YUVWrapper library, which is loaded when the class
 * initializes. Every GL call acts on the context current on the calling thread. The texture
 * helpers fill the caller's id array and configure each id. createFBO pairs fbo[i] with tex[i].
 * createProgram compiles both shaders through loadShader and returns 0 on any failure.
 */
package com.renvozo.flycamera;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLUtils {

    static {
        // Class initialization fails if the native library cannot be loaded, so any use of GLUtils
        // needs it.
        System.loadLibrary("YUVWrapper");
    }

    private static final String TAG = "FLY_GLUtils";

    /**
     * Implemented in the native library; the leading parameters follow glReadPixels' position,
     * size, format and type.
     */
    public static native void readPixels(int x, int y, int width, int height, int format, int type, int pixelsBufferPtr);

    /**
     * External OES textures get clamp-to-edge wrapping and linear filtering on both axes.
     */
    public static void createExternalOESTex(int[] tex) {
        createTex(tex, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_LINEAR);
    }

    public static void create2DTex(int[] tex) {
        createTex(tex, GLES20.GL_TEXTURE_2D, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_LINEAR);
    }

    /**
     * Each texture gets RGBA 8-bit storage of width x height. Passing null data leaves the
     * contents undefined.
     */
    public static void create2DTex(int[] tex, int width, int height) {
        create2DTex(tex);
        for (int i = 0; i < tex.length; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
    }

    /**
     * tex must hold at least fbo.length entries. All of tex is generated, but only the first
     * fbo.length textures get storage and a framebuffer. The last texture and framebuffer stay
     * bound afterwards.
     */
    public static void createFBO(int[] fbo, int[] tex, int width, int height) {
        create2DTex(tex);
        GLES20.glGenFramebuffers(fbo.length, fbo, 0);
        for (int i = 0; i < fbo.length; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

            // attach the texture to FBO color attachment point
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, tex[i], 0);
            // The error code is only logged, and the loop goes on with the next framebuffer.
            int error = GLES20.glGetError();
            Log.d(TAG, "initFBO error status: " + error);
            // check FBO status
            int FBOstatus = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            // An incomplete framebuffer is only logged, and its id stays in fbo.
            if (FBOstatus != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                Log.e(TAG, "initFBO failed, status: " + FBOstatus);
            }
        }
    }

    public static void createTex(int[] tex, int texType, int wrap, int filter) {
        // Generates tex.length names in one call, overwriting the array's contents.
        GLES20.glGenTextures(tex.length, tex, 0);
        for (int i = 0; i < tex.length; i++) {
            GLES20.glBindTexture(texType, tex[i]);
            GLES20.glTexParameteri(texType, GLES20.GL_TEXTURE_WRAP_S, wrap);
            GLES20.glTexParameteri(texType, GLES20.GL_TEXTURE_WRAP_T, wrap);
            GLES20.glTexParameteri(texType, GLES20.GL_TEXTURE_MIN_FILTER, filter);
            GLES20.glTexParameteri(texType, GLES20.GL_TEXTURE_MAG_FILTER, filter);
        }
    }

    public static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // On a compile error the info log is read before the shader is deleted, and the caller
        // gets 0.
        if (status[0] == GLES20.GL_FALSE) {
            Log.e(TAG, "Could not compile shader " + shaderType + ":");
            Log.e(TAG, " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int program = 0;
        int vertexShader = 0;
        int fragmentShader = 0;
        int[] linkStatus = new int[1];

        vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }

        fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader already compiled is deleted so that it does not leak when the
            // fragment shader fails.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        program = GLES20.glCreateProgram();
        if (program == 0) {
            Log.e(TAG, "Could not create program");
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: ");
            Log.e(TAG, GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        // The shaders are flagged for deletion once linked. A successfully linked program keeps
        // working, since GL frees attached shaders only with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        return program;
    }

    public static FloatBuffer createFloatBuffer(float[] data) {
        // Four bytes per float, so 8 floats take 32 bytes. The buffer is direct and in native
        // order so that GL can read it.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer fb = buffer.asFloatBuffer();
        fb.put(data);
        // Rewinds to index 0 so that GL reads the data from its start.
        fb.position(0);
        return fb;
    }

}
