/*
 * Bridges a native movie-rendering core to the GL application lifecycle: the constructor creates
 * the native object and a player, create() initializes it on the GL thread, render() paces frames
 * with an FPSLimiter and then draws natively, and dispose() tears everything down. It also serves
 * as the player's save listener: when a save runs in hardware mode it builds or resets an
 * MTAVRecorder, whose encoder receives the native render texture for each frame and pulls audio
 * from native code. A zero mNativeApplication means no native object, so render() and the native
 * teardown in dispose() skip. Touch events go straight to static native methods.
 */
package com.renvozo.mtmvcore.application;

import android.opengl.GLES20;
import android.os.Build;
import android.util.Pair;

import com.renvozo.flymedia.glx.Application;
import com.renvozo.flymedia.glx.ApplicationAdapter;
import com.renvozo.flymedia.glx.Glx;
import com.renvozo.flymedia.glx.Graphics;
import com.renvozo.media.encoder.AVEncoder;
import com.renvozo.media.encoder.AVFormatConfig;
import com.renvozo.media.encoder.MTAVRecorder;
import com.renvozo.media.mtmvcore.MTMVConfig;
import com.renvozo.mtmvcore.backend.android.AndroidGraphics;

import java.nio.ByteBuffer;
import java.security.InvalidParameterException;

public final class MTMVCoreApplication extends ApplicationAdapter implements MTMVPlayer.OnSaveListenerInternal, MTMVPlayer.OnPlayerActionListener {

    private static final boolean VERBOSE = false;


    private boolean mIsEnableNativeTouch = false;
    private boolean enableFPSLimiter = true;
    private final FPSLimiter fpsLimiter;
    /**
     * Default rate the limiter starts with; setFPS replaces it later.
     */
    private static final float REFRESH_FRAME_RATE = 30.0f;
    private boolean mFistRecord = true;

    public interface MTMVCoreApplicationListener {
        void onApplicationCreated(MTMVCoreApplication application);

        void onApplicationDestroyed(MTMVCoreApplication application);
    }

    public class MTMVLogLevel {
        public static final int ALL = 0;
        public static final int VERBOSE = 1;
        public static final int DEBUG = 2;
        public static final int INFO = 3;
        public static final int WARN = 4;
        public static final int ERROR = 5;
        public static final int FATAL = 6;
        public static final int OFF = 7;
    }

    /**
     * 设置日志级别，取值见 MTMVLogLevel
     */
    @Deprecated
    public static void setLogLevel(int level) {
        MTMVConfig.setLogLevel(level);
    }

    private MTMVCoreApplicationListener listener;
    /**
     * Never given a nonzero value in the Java code here; render() and dispose() treat 0 as no
     * native object, and nativeDestroyOnGL resets it to 0.
     */
    long mNativeApplication;
    private MTMVPlayer player;

    public MTMVCoreApplication() {
        // Sets up in order: the limiter, the native object, then the player wired back to this
        // object as save and action listener, then a recorder whose encoder is only made when a
        // hardware save begins.
        fpsLimiter = new FPSLimiter(REFRESH_FRAME_RATE);
        nativeCreate();
        player = new MTMVPlayer(this);
        player.setOnSaveListenerInternal(this);
        player.setOnPlayerActionListener(this);
        mMTAVRecorder = new MTAVRecorder();
    }


    public void setEnableFPSLimiter(boolean enableFPSLimiter) {
        this.enableFPSLimiter = enableFPSLimiter;
    }

    public void setFPS(float fps) {
        this.fpsLimiter.setFPS(fps);
    }

    public MTMVCoreApplicationListener getListener() {
        return listener;
    }

    public void setListener(MTMVCoreApplicationListener listener) {
        this.listener = listener;
    }

    public MTMVPlayer getPlayer() {
        return this.player;
    }

    private MTAVRecorder mMTAVRecorder;

    public void setIsEnableNativeTouch(boolean isEnable) {
        mIsEnableNativeTouch = isEnable;
        ((AndroidGraphics) Glx.graphics).setIsEnableNativeTouch(mIsEnableNativeTouch);
    }

    @Deprecated
    public void setApplication(Application application) {

    }

    @Deprecated
    public void setGraphics(Graphics graphics, Application application) {

    }

    @Override
    public void create() {
        // Runs on the GL thread with the surface size; the thread id is recorded last so
        // releaseGL_stop can tell whether its caller is already on this thread.
        nativeInit(Glx.graphics.getWidth(), Glx.graphics.getHeight());

        if (listener != null) {
            listener.onApplicationCreated(this);
        }
        if (player.getHardwareMode()) {
            if (Build.VERSION.SDK_INT >= 18) {
                mMTAVRecorder.updateGLContext();
            }
        }
        glThreadId = Thread.currentThread().getId();
    }

    @Override
    public void resize(int width, int height) {
        nativeOnSurfaceChanged(width, height);
        // A new surface size restarts pacing, so the next delay() only records a start time
        // instead of sleeping off the time spent resizing.
        fpsLimiter.reset();
    }

    @Override
    public void render() {
        if (mNativeApplication == 0) {
            return;
        }

        // Frames are paced only during live playback; while the player is saving they are not
        // delayed, so saving runs as fast as rendering allows.
        if (enableFPSLimiter) {
            if (!player.getSaveMode()) {
                fpsLimiter.delay();
            }
        }

        nativeRender();
        // Rebinds the default framebuffer after native drawing, whatever framebuffer the native
        // side left bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void pause() {
        nativeOnPause();
    }

    @Override
    public void resume() {
        nativeOnResume();
    }

    @Override
    public void dispose() {
        // Teardown order: notify and drop the listener, stop the encoder and release muxer and
        // encoder, let the recorder release its GL context, then stop the player and free the
        // native GL resources and native object.
        if (listener != null) {
            listener.onApplicationDestroyed(this);
            listener = null;
        }
        if (mMTAVRecorder != null) {
            if (mMTAVRecorder.getEncoder() != null) {
                mMTAVRecorder.getEncoder().stopSync();
                mMTAVRecorder.getAVFormatConfig().getMuxer().release();
                mMTAVRecorder.getEncoder().release();
            }
            mMTAVRecorder.beforeReleaseGLContext();
            mMTAVRecorder = null;
        }

        if (mNativeApplication != 0) {
            player.stopAndRelease(false);
            nativeDestroyOnGL();
            player = null;
        }
    }


    @Override
    public void touchDown(int pointerId, float x, float y) {
        nativeTouchesBegin(pointerId, x, y);
    }

    @Override
    public void touchUp(int pointerId, float x, float y) {
        nativeTouchesEnd(pointerId, x, y);
    }

    @Override
    public void touchCancel(int[] ids, float[] xs, float[] ys) {
        nativeTouchesCancel(ids, xs, ys);
    }


    @Override
    public void touchMove(int[] ids, float[] xs, float[] ys) {
        nativeTouchesMove(ids, xs, ys);
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }


    /**
     * Id of the thread that ran create(); it stays 0 until then, so before create() every caller
     * takes the post-and-wait path.
     */
    private long glThreadId;

    // Releases native GL resources on the GL thread, blocking until done when called from another thread
    void releaseGL_stop() {
        // One-element array so the anonymous Runnable can set the flag; both the write and the
        // waiting reads happen under lock.
        boolean released[] = {false};
        final Object lock = new Object();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                nativeReleaseGL_stop();
                synchronized (lock) {
                    released[0] = true;
                    lock.notify();
                }
            }
        };
        final long threadId = Thread.currentThread().getId();
        // On the GL thread the release runs directly, because posting it and then waiting there
        // would block the very thread that must run it.
        if (glThreadId == threadId) {
            runnable.run();
        } else {
            Glx.app.postRunnable(runnable);
            synchronized (lock) {
                // Looping on the flag covers a notify that fires before wait begins and spurious
                // wakeups; an interrupt is printed and the wait continues.
                while (!released[0]) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Releases the remaining GL resources, deletes the native object, then zeroes the handle so
     * render() returns early from then on.
     */
    private void nativeDestroyOnGL() {
        nativeReleaseGL_end();
        nativeDelete();
        mNativeApplication = 0;
    }

    @Deprecated
    public int getOutput_width() {
        return MTMVConfig.getMVSizeWidth();
    }

    /**
     * Rounds each dimension to the nearest multiple of 16, e.g. 1080 x 1920 gives 1088 x 1920.
     */
    public static Pair<Integer, Integer> CalculateBestVideoOutputSize(int videoSourceWidth, int videoSourceHeight) {
        return new Pair<Integer, Integer>(toMultipleOf16(videoSourceWidth),
                toMultipleOf16(videoSourceHeight));
    }

    private static int toMultipleOf16(int n) {
        // Remainders 1 to 7 round down and 8 to 15 round up: 100 gives 96, 104 gives 112. A
        // negative n gives a negative remainder, takes the first branch and moves toward zero,
        // e.g. -20 gives -16.
        int rounded = n % 16;
        if (rounded != 0) {
            if (rounded <= 7) {
                n -= rounded;
            } else {
                n += (16 - rounded);
            }
        }
        return n;
    }

    @Deprecated
    public void setOutput_width(int value) {
        throw new RuntimeException("Please Use MTMVConfig.setMVSize to size output size.");
    }

    @Deprecated
    public int getOutput_height() {
        return MTMVConfig.getMVSizeHeight();
    }

    @Deprecated
    public void setOutput_height(int value) {
        throw new RuntimeException("Please Use MTMVConfig.setMVSize to size output size.");
    }

    private native void nativeCreate();

    private native void nativeDelete();

    private native void nativeInit(int width, int height);

    private native void nativeOnSurfaceChanged(int width, int height);

    private native void nativeOnPause();

    private native void nativeOnResume();

    private native void nativeReleaseGL_stop();

    private native void nativeReleaseGL_end();

    private native void nativeRender();

    private static native void nativeTouchesBegin(final int id, final float x, final float y);

    private static native void nativeTouchesEnd(final int id, final float x, final float y);

    private static native void nativeTouchesCancel(final int[] id, final float[] x, final float[] y);

    private static native void nativeTouchesMove(final int[] id, final float[] x,
            final float[] y);

    @Override
    public void onSaveBegan(MTMVPlayer player) {
        // Only hardware mode drives an encoder from here; if no recorder or encoder can be had,
        // the player is stopped rather than saving.
        if (this.player.getHardwareMode()) {
            MTAVRecorder recorder = createMTAVRecorderIfNecessary();
            if (recorder != null && recorder.getEncoder() != null) {
                recorder.getEncoder().prepareAndStartSync();
            } else {
                this.player.stop();
            }
        }
    }

    @Override
    public void onSaveFrameAvailable(MTMVPlayer player, int timeStampMs) {
        if (this.player.getHardwareMode()) {
            if (mMTAVRecorder != null) {
                // Feeds the native render texture to the recorder, converting the millisecond
                // timestamp to microseconds, e.g. 40 ms becomes 40000.
                mMTAVRecorder.setVideoInputTexture(getRenderTexture(), ((long) timeStampMs) * 1000L);
            }
        }
    }

    @Override
    public void onSaveEnded(MTMVPlayer player) {
        if (this.player.getHardwareMode()) {
            // Stops the encoder and releases the muxer but keeps the encoder object, so the next
            // save reuses it through resetEncoder.
            if (mMTAVRecorder != null && mMTAVRecorder.getEncoder() != null) {
                mMTAVRecorder.getEncoder().stopSync();
                mMTAVRecorder.getAVFormatConfig().getMuxer().release();
            }
        }
    }

    @Override
    public void onSaveCanceled(MTMVPlayer player) {
        if (this.player.getHardwareMode()) {
            // Same shutdown as a normal end; the encoder object survives for the next save.
            if (mMTAVRecorder != null && mMTAVRecorder.getEncoder() != null) {
                mMTAVRecorder.getEncoder().stopSync();
                mMTAVRecorder.getAVFormatConfig().getMuxer().release();
            }
        }
    }

    /**
     * Builds an output config from the player's save path and the MTMVConfig size, bitrates and
     * frame rate; a build failure is printed and yields null. The first call creates the encoder
     * and wires native audio and error callbacks; later calls only reset it with the new config.
     * Outside hardware mode the recorder is returned unchanged.
     */
    private MTAVRecorder createMTAVRecorderIfNecessary() {
        if (player.getHardwareMode()) {
            AVFormatConfig config = null;
            try {
                AVFormatConfig.Builder builder = new AVFormatConfig.Builder(player.getVideoSavePath());
                builder.withVideoResolution(MTMVConfig.getMVSizeWidth(), MTMVConfig.getMVSizeHeight())
                        .withVideoBitrate((int) MTMVConfig.getVideoOutputBitrate())
                        .withAudioBitrate((int) MTMVConfig.getAudioOutputBitrate())
                        .withVideoFrameRate(MTMVConfig.getVideoOutputFrameRate());
                config = builder.build();

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (config == null) {
                return null;
            }

            if (mMTAVRecorder.getEncoder() == null) {
                mMTAVRecorder.initEncoder(config);
                mMTAVRecorder.getEncoder().setDebugSaveMode(player.getDebugHardwareSaveMode());
                mMTAVRecorder.setAudioDataSource(new MTAVRecorder.AudioDataSource() {
                    @Override
                    public int dataForAudioEncoder(ByteBuffer buffer, int reqSize) {
                        return getAudioBufferData(buffer, reqSize);
                    }
                });
                mMTAVRecorder.getEncoder().addCallback(new AVEncoder.Callback() {
                    @Override
                    public void onRecordPrepare(int errorCode) {
                        // An illegal output path throws from the callback, while storage shortage
                        // or a runtime error falls back through handleRecordError.
                        if (errorCode == AVEncoder.ErrorCode.PREPARE_ERROR_ILLEGAL_OUTPUT_FILE_PATH) {
                            throw new RuntimeException("illegal output file path");
                        } else if (errorCode == AVEncoder.ErrorCode.PREPARE_ERROR_STORAGE_NOT_ENOUGH || errorCode == AVEncoder.ErrorCode.ERROR_RUNTIME_EXCEPTION) {
                            handleRecordError();
                        }
                    }

                    @Override
                    public void onRecordStart(int errorCode) {
                    }

                    @Override
                    public void onRecordProgress(long timeMs) {
                    }

                    @Override
                    public void onRecordStop(int errorCode) {
                        if (errorCode == AVEncoder.ErrorCode.ERROR_RUNTIME_EXCEPTION || errorCode == AVEncoder.ErrorCode.STOP_ERROR_WAITTING_FIRST_FRAME_TIME_OUT) {
                            handleRecordError();
                        }
                    }

                    @Override
                    public void onVideoFileAvailable() {
                    }
                });
            } else {
                mMTAVRecorder.resetEncoder(config);
            }
        }
        return mMTAVRecorder;
    }

    /**
     * Posts an event to the player, then stops it and turns hardware mode off so later saves skip
     * this encoder path. A NullPointerException from postEvent is printed and ignored, so the stop
     * still happens.
     */
    private void handleRecordError() {
        try {
            player.postEvent(100, 65537, 0, null);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        player.stop();
        player.setHardwareMode(false);
    }

    private native boolean isFrameAvailable();

    private native int getRenderTexture();

    private native void resetFrameAvailable();

    private native int getAudioBufferData(ByteBuffer buffer, int reqSize);

    /***
     * Always returns 0.
     */
    @Deprecated
    public int getSurfaceWidth() {
        return 0;
    }

    /***
     * Always returns 0.
     */
    @Deprecated
    public int getSurfaceHeight() {
        return 0;
    }

    /**
     * Has no effect.
     */
    @Deprecated
    public void setSurfaceWidth(final int w) throws InvalidParameterException {
    }

    /**
     * Has no effect.
     */
    @Deprecated
    public void setSurfaceHeight(final int h) throws InvalidParameterException {
    }

    /**
     * Has no effect.
     */
    @Deprecated
    public void setUseGlFinish(boolean useGlFinish) {
    }

    /**
     * 修改背景色
     */
    public native void setBackgroundColor(final int r, final int g, final int b);
}
