/*
 * Creates its own EGL context whose window surface is the editor encoder's input, plus a
 * SurfaceTexture on an external texture whose Surface a decoder renders into. For each frame the
 * caller first calls awaitNewImage, which blocks until the decoder signals a frame and latches it.
 * It then calls drawImage, which draws that frame through the given matrices, blends the
 * watermarks visible at that time on top, stamps the time and swaps the result into the encoder.
 * The constructor makes the context current on its thread, so all GL calls belong on that thread;
 * only onFrameAvailable comes from elsewhere, and it meets awaitNewImage through frameLock.
 */
package com.renvozo.media.tools.editor;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * The surface a video decoder renders into, and the GL drawing of each decoded frame (through a
 * matrix, with watermarks) onto the input surface of the editor's encoder.
 */
class CodecOutputSurface implements SurfaceTexture.OnFrameAvailableListener {

    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    /**
     * Longest time, in milliseconds, that awaitNewImage waits for the decoder's next frame before
     * it throws.
     */
    private static final long FRAME_TIMEOUT_MS = 2500;

    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uSTMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMVPMatrix * aPosition;\n"
                    + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";
    // x, y, u, v of a full-frame quad as a triangle strip
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f};

    private final int width;
    private final int height;
    private final Object frameLock = new Object();
    /**
     * Guarded by frameLock: onFrameAvailable sets it and awaitNewImage consumes it, so one signal
     * releases one wait.
     */
    private boolean frameAvailable;

    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;
    private final int frameTexture;
    private final int frameProgram;
    private final int markProgram;
    private final FloatBuffer quad;
    /**
     * Texture transform of the latched frame, refilled from the SurfaceTexture on every draw.
     */
    private final float[] stMatrix = new float[16];
    /**
     * Used in place of an MVP matrix when drawImage is given null.
     */
    private final float[] identity = new float[16];
    /**
     * One GL texture per watermark, created the first time the mark is drawn and deleted in
     * release.
     */
    private final Map<Watermark, Integer> markTextures = new HashMap<>();

    CodecOutputSurface(int width, int height, VideoEditorHardware editor) {
        this.width = width;
        this.height = height;
        // EGL comes first because it makes the context current on this thread, and every GL call
        // below needs that.
        eglSetup(editor.videoEncoderCore.getInputSurface());
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        android.opengl.Matrix.setIdentityM(identity, 0);
        // The decoded frame lives in an external OES texture, which needs the samplerExternalOES
        // shader; watermark bitmaps are ordinary 2D textures.
        frameProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_EXT);
        markProgram = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        frameTexture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, frameTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // What the decoder writes to surface reaches frameTexture only when awaitNewImage calls
        // updateTexImage.
        surfaceTexture = new SurfaceTexture(frameTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    Surface getSurface() {
        return surface;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // Called when the decoder has queued a frame, possibly on another thread; notifyAll wakes
        // a waiting awaitNewImage.
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /**
     * Waits for the decoder's next frame and latches it into the frame texture.
     */
    void awaitNewImage() {
        synchronized (frameLock) {
            // The deadline is fixed once, so repeated or spurious wakeups never stretch the total
            // wait past 2,500 ms: after a wakeup at 1,000 ms the next wait is 1,500 ms.
            long deadline = System.currentTimeMillis() + FRAME_TIMEOUT_MS;
            while (!frameAvailable) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    throw new RuntimeException("frame wait timed out");
                }
                try {
                    frameLock.wait(left);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Cleared before latching, so the next call waits for a newer frame.
            frameAvailable = false;
        }
        // Runs outside the lock, on the GL thread, because it needs the context current.
        surfaceTexture.updateTexImage();
    }

    /**
     * Draws the latched frame through mvpMatrix (upside down when invert), then the watermarks
     * visible at ptsUs, and hands the result to the encoder stamped with ptsUs.
     */
    void drawImage(boolean invert, long ptsUs, float[] mvpMatrix, Watermark[] marks) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Read after updateTexImage, since the transform can change from frame to frame.
        surfaceTexture.getTransformMatrix(stMatrix);
        if (invert) {
            // Translating by 1 and then scaling by -1 maps v to 1 - v: with an identity transform,
            // v of 0 samples row 1 and v of 1 samples row 0, flipping the frame vertically.
            android.opengl.Matrix.translateM(stMatrix, 0, 0, 1, 0);
            android.opengl.Matrix.scaleM(stMatrix, 0, 1, -1, 1);
        }
        drawQuad(frameProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, frameTexture, mvpMatrix, stMatrix);
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source is weighted by one and the destination by one minus source alpha, blending
        // that assumes the watermark texels carry premultiplied alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        for (Watermark mark : marks) {
            // Null entries and marks not visible at ptsUs are skipped.
            if (mark != null && mark.isVisibleAt(ptsUs)) {
                float[] markMatrix = new float[16];
                android.opengl.Matrix.setIdentityM(markMatrix, 0);
                // pixel rectangle (top-left origin) to normalized device coordinates
                float centerX = (mark.x + mark.width / 2f) / width * 2f - 1f;
                // For a 720x1280 frame and a 200x100 mark at x 20, y 40: centerX = 120 / 720 * 2 -
                // 1 ≈ -0.667 and centerY = 1 - 90 / 1280 * 2 ≈ 0.859, with y negated because pixel
                // rows grow downward while NDC y grows upward.
                float centerY = 1f - (mark.y + mark.height / 2f) / height * 2f;
                android.opengl.Matrix.translateM(markMatrix, 0, centerX, centerY, 0);
                android.opengl.Matrix.scaleM(markMatrix, 0, mark.width / width, mark.height / height, 1);
                float[] flipMatrix = new float[16];
                android.opengl.Matrix.setIdentityM(flipMatrix, 0);
                // Row 0 of the bitmap is uploaded at v 0 but the quad puts v 0 at its bottom; this
                // 1 - v flip keeps the watermark upright.
                android.opengl.Matrix.translateM(flipMatrix, 0, 0, 1, 0);
                android.opengl.Matrix.scaleM(flipMatrix, 0, 1, -1, 1);
                drawQuad(markProgram, GLES20.GL_TEXTURE_2D, markTexture(mark), markMatrix, flipMatrix);
            }
        }
        GLES20.glDisable(GLES20.GL_BLEND);
        // The time is in nanoseconds and must be set before the swap, which hands the frame to the
        // encoder.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, ptsUs * 1000);
        EGL14.eglSwapBuffers(eglDisplay, eglSurface);
    }

    void release() {
        // Textures are deleted while the context is still current, before it is destroyed below.
        for (Integer texture : markTextures.values()) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
        markTextures.clear();
        surface.release();
        surfaceTexture.release();
        // EGL is torn down only if it was set up, and the fields are reset so a second release
        // skips this block.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);
            EGL14.eglTerminate(eglDisplay);
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
    }

    private int markTexture(Watermark mark) {
        // Keyed by the Watermark as its equals and hashCode define; the bitmap is uploaded once,
        // on the first frame where its mark is visible, and later frames reuse that texture.
        Integer texture = markTextures.get(mark);
        if (texture == null) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            texture = textures[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Uploads the bitmap at mip level 0 into the texture bound just above.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mark.bitmap, 0);
            markTextures.put(mark, texture);
        }
        return texture;
    }

    private void drawQuad(int program, int target, int texture, float[] mvpMatrix, float[] texMatrix) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, texture);
        // Locations are looked up on every draw because the frame and watermark programs share
        // this method.
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int textureCoord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(textureCoord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false,
                mvpMatrix != null ? mvpMatrix : identity, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, texMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void eglSetup(Surface encoderSurface) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        // An alpha channel plus the recordable flag, which is needed for a window surface that
        // feeds a video encoder.
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("unable to find an EGL config");
        }
        // No share context, so textures here belong only to this context.
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // Wraps the encoder's input surface; each eglSwapBuffers in drawImage submits one frame to
        // it.
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], encoderSurface, new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // On link failure, the log is read before the program is deleted, and both go into the
        // exception.
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("could not link program: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On compile failure, the shader's log is read, the shader is deleted and the exception
        // names the shader type.
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("could not compile shader " + type + ": " + log);
        }
        return shader;
    }
}
