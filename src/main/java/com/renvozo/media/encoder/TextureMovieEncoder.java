/*
 * Records frames of a GL texture as an H.264 video track. Public calls only set volatile fields or
 * post tasks to one HandlerThread, so the codec, the EGL objects and the muxer are used from that
 * thread alone, and tasks run in the order they were posted. startRecording posts prepare, which
 * creates the encoder, its input surface and an EGL context shared with the caller's. Each
 * frameAvailableSoon posts a drain of pending output followed by a draw of the current input
 * texture. stopRecording signals end of stream, drains to the end and frees the codec. Failures
 * reach the listener as ERROR_PREPARE or ERROR_ENCODE.
 */
package com.renvozo.media.encoder;

import android.media.MediaCodec;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Encodes a GL texture into the video track: on its own thread, in an EGL context shared with the
 * renderer's, it draws the texture onto the H.264 encoder's input surface for each frame and
 * writes the encoded frames to the muxer.
 */
public class TextureMovieEncoder {
    private static final String TAG = "TextureMovieEncoder";
    /**
     * Codes passed to OnErrorListener: ERROR_PREPARE when the codec or EGL cannot be set up, and
     * ERROR_ENCODE when a frame or the end of the track fails.
     */
    public static final int ERROR_PREPARE = 65537;
    public static final int ERROR_ENCODE = 65538;
    /**
     * How long each dequeueOutputBuffer call in drain waits, in microseconds, which is 10 ms.
     */
    private static final long DRAIN_TIMEOUT_US = 10000;

    private static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\n"
            + "void main() {\n  gl_Position = aPosition;\n  vTexCoord = aTexCoord;\n}\n";
    private static final String FRAGMENT_SHADER = "precision mediump float;\nvarying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";
    /**
     * Four vertices of a triangle strip that covers the whole viewport, each stored as x, y, u, v;
     * drawFrame reads them with a 16-byte stride, four floats of four bytes each.
     */
    private static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};

    private AVFormatConfig config;
    /**
     * Passed as the share context when the encoder's context is created, so texture names from the
     * renderer, such as inputTexture, are valid on the encoder thread.
     */
    private final EGLContext sharedContext;
    private final HandlerThread thread;
    private final Handler handler;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    private MediaCodec codec;
    private Surface inputSurface;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private int program;
    private FloatBuffer quad;
    /**
     * Muxer track of the video, -1 until the codec reports its output format; drain writes no
     * encoded data before then.
     */
    private int trackIndex = -1;

    /**
     * These are volatile because caller threads write them and the encoder thread reads them, or
     * the reverse.
     */
    private volatile int inputTexture;
    private volatile boolean recording;
    private volatile long encodedFrames;
    private int debugHardwareSaveMode;
    private OnErrorListener onErrorListener;
    private OnSurfaceUpdatedListener onSurfaceUpdatedListener;
    /**
     * Starts open so waitForResetFinish returns at once when no reset is in flight; reset closes
     * it and its posted task opens it again.
     */
    private final ConditionVariable resetDone = new ConditionVariable(true);

    public interface OnErrorListener {
        void onError(int error);
    }

    public interface OnSurfaceUpdatedListener {
        void onSurfaceUpdated(long presentationTimeUs);
    }

    /**
     * Shares the EGL context current on the calling thread.
     */
    public TextureMovieEncoder(AVFormatConfig config) {
        // On a thread with no current context this yields EGL_NO_CONTEXT, and the encoder's
        // context then shares nothing with the renderer.
        this(config, EGL14.eglGetCurrentContext());
    }

    public TextureMovieEncoder(AVFormatConfig config, EGLContext sharedContext) {
        this.config = config;
        this.sharedContext = sharedContext;
        // The thread starts here and lives until release; the Handler is bound to its looper, so
        // every posted task runs on it in order.
        thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void setDebugHardwareSaveMode(int debugHardwareSaveMode) {
        this.debugHardwareSaveMode = debugHardwareSaveMode;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSurfaceUpdatedListener(OnSurfaceUpdatedListener listener) {
        onSurfaceUpdatedListener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public long getEncodedFrames() {
        return encodedFrames;
    }

    public void startRecording() {
        // Set before prepare runs so that frameAvailableSoon calls made right after this are
        // already queued behind prepare; encodedFrames restarts at 0 for each recording.
        recording = true;
        encodedFrames = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    prepare();
                } catch (Exception e) {
                    Log.e(TAG, "Failed to prepare the video encoder", e);
                    // A failed prepare clears recording, so later frameAvailableSoon calls return
                    // early.
                    recording = false;
                    dispatchError(ERROR_PREPARE);
                }
            }
        });
    }

    public void setInputTexture(int textureId) {
        // After release has quit the thread, posted draws would never run, so setting a texture is
        // refused.
        if (!thread.isAlive()) {
            throw new IllegalStateException("encoder released");
        }
        // Read by the next drawFrame on the encoder thread; the texture must belong to the
        // renderer's shared context group.
        inputTexture = textureId;
    }

    /**
     * Waits until the frames asked for so far have been drawn.
     */
    public void waitForSetVideoInputTexture() {
        // The handler queue is FIFO, so when this empty task runs, every task posted before it,
        // frame draws included, has finished.
        final ConditionVariable done = new ConditionVariable();
        if (handler.post(new Runnable() {
            @Override
            public void run() {
                done.open();
            }
        })) {
            // Reached only when post succeeded; after the looper has quit, post returns false and
            // the call returns without waiting.
            done.block();
        }
    }

    /**
     * Draws the input texture as the frame at this time and encodes it.
     */
    public void frameAvailableSoon(final long presentationTimeUs) {
        // Frames before startRecording, or after a failed prepare, are dropped without posting.
        if (!recording) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // codec is null when prepare failed or when stopRecording or reset already freed
                // it, so frames still queued are ignored.
                if (codec == null) {
                    return;
                }
                try {
                    // Draining first frees output buffers from earlier frames before another frame
                    // goes through the surface.
                    drain(false);
                    drawFrame(presentationTimeUs);
                } catch (Exception e) {
                    Log.e(TAG, "Failed to encode a video frame", e);
                    dispatchError(ERROR_ENCODE);
                }
            }
        });
    }

    public void stopRecording() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (codec != null) {
                        // With surface input, end of stream is signalled on the codec rather than
                        // in a buffer; drain(true) then loops until an output buffer carries the
                        // end-of-stream flag.
                        codec.signalEndOfInputStream();
                        drain(true);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Failed to finish the video track", e);
                    dispatchError(ERROR_ENCODE);
                } finally {
                    // Runs even when finishing fails, so after a stop the codec and surface are
                    // freed and recording is cleared.
                    releaseCodec();
                    recording = false;
                }
            }
        });
    }

    public void reset(final AVFormatConfig config) {
        // Closed on the caller's thread before posting, so a waitForResetFinish right after this
        // blocks until the new config is in place.
        resetDone.close();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The new config only takes effect at the next prepare; the EGL objects stay for
                // setUpEgl to replace.
                releaseCodec();
                TextureMovieEncoder.this.config = config;
                resetDone.open();
            }
        });
    }

    public void waitForResetFinish() {
        resetDone.block();
    }

    public void release(boolean sync) {
        final ConditionVariable released = new ConditionVariable();
        handler.post(new Runnable() {
            @Override
            public void run() {
                releaseCodec();
                releaseEgl();
                // Ends the looper once the messages already due have run; after this, post returns
                // false and setInputTexture throws.
                thread.quitSafely();
                released.open();
            }
        });
        // With sync set, the caller blocks until the codec and EGL have been freed on the encoder
        // thread.
        if (sync) {
            released.block();
        }
    }

    private void prepare() throws IOException {
        codec = MediaCodec.createEncoderByType(AVFormatConfig.VIDEO_MIME_TYPE);
        // Size and the other encoder settings come from config.createVideoFormat(); MediaCodec
        // needs the input surface created after configure and before start.
        codec.configure(config.createVideoFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = codec.createInputSurface();
        codec.start();
        // Each recording starts with no track, so drain adds a fresh one when the format arrives.
        trackIndex = -1;
        // EGL comes after the codec because its window surface wraps inputSurface.
        setUpEgl();
    }

    private void setUpEgl() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (eglDisplay == null || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new IllegalStateException("Unable to initialize EGL");
        }
        // The recordable flag asks for a config whose window surfaces can feed a video encoder,
        // with 8-bit RGB and GLES 2 rendering.
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, numConfigs, 0) || numConfigs[0] == 0) {
            throw new IllegalStateException("No recordable EGL config");
        }
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        // Detaching first lets the surface and context left from an earlier recording be destroyed
        // before the new ones replace them.
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
        }
        if (eglContext != null && eglContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(eglDisplay, eglContext);
        }
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0],
                sharedContext != null ? sharedContext : EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        // Drawing into this surface feeds the encoder's input, and each eglSwapBuffers submits one
        // frame.
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], inputSurface, new int[]{EGL14.EGL_NONE}, 0);
        if (eglContext == null || eglSurface == null
                || !EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw new IllegalStateException("Unable to make the encoder surface current");
        }
        program = createProgram();
        // A direct buffer in native order, as glVertexAttribPointer on Android requires for
        // client-side vertex data.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int createProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        return program;
    }

    private void drawFrame(long presentationTimeUs) {
        // The viewport matches the encoded size, so the quad fills the whole frame.
        GLES20.glViewport(0, 0, config.getVideoWidth(), config.getVideoHeight());
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        // Position 0 points at x, y and position 2 at u, v of the same interleaved vertices, and
        // both use the 16-byte stride.
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The extension takes nanoseconds, so 33,333 us becomes 33,333,000 ns; the time must be
        // set before the swap that submits the frame.
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, presentationTimeUs * 1000L);
        EGL14.eglSwapBuffers(eglDisplay, eglSurface);
        // Counts frames submitted to the encoder, not frames the encoder has output.
        encodedFrames++;
        // The listener is called on the encoder thread.
        if (onSurfaceUpdatedListener != null) {
            onSurfaceUpdatedListener.onSurfaceUpdated(presentationTimeUs);
        }
    }

    /**
     * Moves what the encoder has produced into the muxer; at the end, until end of stream.
     */
    private void drain(boolean endOfStream) {
        AVFormatConfig.Muxer muxer = config.getMuxer();
        while (true) {
            // With endOfStream false, a timeout ends the drain so the caller can draw the next
            // frame; with true, polling goes on until the end-of-stream buffer appears.
            int index = codec.dequeueOutputBuffer(bufferInfo, DRAIN_TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The output format, which carries the codec-specific data, becomes the muxer
                // track; the codec reports it before the first encoded frame.
                trackIndex = muxer.addTrack(codec.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data already reached the muxer in the format given to
                    // addTrack, so this buffer is not written as a sample.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size > 0 && data != null && trackIndex >= 0) {
                    // Position and limit narrow the buffer to this frame's bytes: an offset of 0
                    // and a size of 4,096 cover bytes 0 through 4,095.
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(trackIndex, data, bufferInfo);
                }
                // Every dequeued buffer goes back to the codec, written or not; otherwise the
                // codec runs out of output buffers.
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    private void releaseCodec() {
        if (codec != null) {
            try {
                // stop can throw IllegalStateException when the codec never started or is in an
                // error state; the exception is printed and release still runs.
                codec.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            codec.release();
            codec = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    private void releaseEgl() {
        // Objects are destroyed with nothing current, then the display is terminated; the fields
        // are reset so a later setUpEgl starts from nothing.
        if (eglDisplay != null && eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (eglSurface != null) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
            }
            if (eglContext != null) {
                EGL14.eglDestroyContext(eglDisplay, eglContext);
            }
            EGL14.eglTerminate(eglDisplay);
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;
    }

    /**
     * Runs on the encoder thread, so listeners are called there and not on the thread that started
     * recording.
     */
    private void dispatchError(int error) {
        if (onErrorListener != null) {
            onErrorListener.onError(error);
        }
    }
}
