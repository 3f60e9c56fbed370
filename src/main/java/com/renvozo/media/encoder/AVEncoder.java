/*
 * prepareAndStartSync checks the output folder and free space, builds fresh encoders, then reports
 * prepare and start to every callback. setVideoInputTexture feeds frames only while started and
 * reports progress measured from the first frame. stopSync stops both encoders and waits for them
 * up to a time limit. It then chooses one error code from the encoder's error flag, encoders still
 * running, or no encoded frames. The video encoder reports errors through onError, which only sets
 * a flag that stopSync reads.
 */
package com.renvozo.media.encoder;

import android.opengl.EGLContext;
import android.os.StatFs;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Records a GL texture and PCM audio into an mp4: prepares and starts the video and audio
 * encoders, feeds frames, and stops both, reporting each step to its callbacks.
 */
public class AVEncoder implements TextureMovieEncoder.OnErrorListener {
    /**
     * 20 MiB, that is 20,971,520 bytes, must be free in the output folder.
     */
    private static final long MIN_FREE_BYTES = 20L * 1024 * 1024;
    /**
     * stopSync uses it as the whole wait limit for both encoders to finish.
     */
    private static final long FIRST_FRAME_TIMEOUT_MS = 3000;

    public static final class ErrorCode {
        public static final int NO_ERROR = 0;
        public static final int PREPARE_ERROR_ILLEGAL_OUTPUT_FILE_PATH = 1;
        public static final int PREPARE_ERROR_STORAGE_NOT_ENOUGH = 2;
        public static final int ERROR_RUNTIME_EXCEPTION = 3;
        public static final int STOP_ERROR_WAITTING_FIRST_FRAME_TIME_OUT = 4;

        private ErrorCode() {
        }
    }

    public interface Callback {
        void onRecordPrepare(int errorCode);

        void onRecordStart(int errorCode);

        void onRecordProgress(long timeMs);

        void onRecordStop(int errorCode);

        void onVideoFileAvailable();
    }

    private AVFormatConfig config;
    private final EGLContext sharedContext;
    private TextureMovieEncoder videoEncoder;
    private PCMAudioEncoder audioEncoder;
    private PCMAudioEncoder.AudioDataSource audioDataSource;
    private final List<Callback> callbacks = new ArrayList<>();
    /**
     * Passed to each new video encoder, so it must be set before prepareAndStartSync.
     */
    private int debugSaveMode;
    private volatile boolean started;
    private volatile boolean errorHappened;
    /**
     * -1 means no frame has arrived in this session yet.
     */
    private long firstFrameTimeUs = -1;

    public AVEncoder(AVFormatConfig config, EGLContext sharedContext) {
        this.config = config;
        this.sharedContext = sharedContext;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void setDebugSaveMode(int debugSaveMode) {
        this.debugSaveMode = debugSaveMode;
    }

    /**
     * Applied to the current audio encoder and kept for any encoder made later.
     */
    void setAudioDataSource(PCMAudioEncoder.AudioDataSource dataSource) {
        audioDataSource = dataSource;
        if (audioEncoder != null) {
            audioEncoder.setDataSource(dataSource);
        }
    }

    /**
     * Checks the output, creates both encoders and starts them; returns whether recording began.
     */
    public boolean prepareAndStartSync() {
        int prepareError = checkOutput();
        if (prepareError == ErrorCode.NO_ERROR) {
            try {
                // Drops the previous video encoder before new ones are made.
                release();
                videoEncoder = new TextureMovieEncoder(config, sharedContext);
                videoEncoder.setDebugHardwareSaveMode(debugSaveMode);
                videoEncoder.setOnErrorListener(this);
                audioEncoder = new PCMAudioEncoder(config);
                audioEncoder.setDataSource(audioDataSource);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                prepareError = ErrorCode.ERROR_RUNTIME_EXCEPTION;
            }
        }
        // Prepare callbacks fire whether or not preparing failed; start callbacks fire only on
        // success.
        for (Callback callback : callbacks) {
            callback.onRecordPrepare(prepareError);
        }
        if (prepareError != ErrorCode.NO_ERROR) {
            return false;
        }
        // Per-session state is reset so an error or first frame from an earlier session is not
        // counted.
        errorHappened = false;
        firstFrameTimeUs = -1;
        videoEncoder.startRecording();
        audioEncoder.startRecording();
        // Set only after both encoders have started, so frames are fed only from then on.
        started = true;
        for (Callback callback : callbacks) {
            callback.onRecordStart(ErrorCode.NO_ERROR);
        }
        return true;
    }

    private int checkOutput() {
        File file = new File(config.getOutputPath());
        File dir = file.getAbsoluteFile().getParentFile();
        // Fails when the path has no parent, the parent cannot be created, or the path names an
        // existing folder.
        if (dir == null || (!dir.exists() && !dir.mkdirs()) || (file.exists() && file.isDirectory())) {
            return ErrorCode.PREPARE_ERROR_ILLEGAL_OUTPUT_FILE_PATH;
        }
        StatFs stat = new StatFs(dir.getPath());
        if (stat.getAvailableBytes() < MIN_FREE_BYTES) {
            return ErrorCode.PREPARE_ERROR_STORAGE_NOT_ENOUGH;
        }
        return ErrorCode.NO_ERROR;
    }

    /**
     * Encodes the texture as the frame at this time.
     */
    public void setVideoInputTexture(int textureId, long presentationTimeUs) {
        if (!started) {
            return;
        }
        // Example: a first frame at 1,000,000 us and a later one at 3,500,000 us report 2500 ms of
        // progress.
        if (firstFrameTimeUs < 0) {
            firstFrameTimeUs = presentationTimeUs;
        }
        videoEncoder.setInputTexture(textureId);
        videoEncoder.frameAvailableSoon(presentationTimeUs);
        for (Callback callback : callbacks) {
            callback.onRecordProgress((presentationTimeUs - firstFrameTimeUs) / 1000);
        }
    }

    /**
     * Ends both tracks and waits for them; the muxer is finished by its owner.
     */
    public void stopSync() {
        if (!started) {
            return;
        }
        // Cleared first, so frames stop being fed during the stop and a second stopSync returns at
        // once.
        started = false;
        audioEncoder.stopRecording();
        videoEncoder.stopRecording();
        long deadline = SystemClock.uptimeMillis() + FIRST_FRAME_TIMEOUT_MS;
        // Polls every 10 ms until both encoders have finished or 3000 ms have passed.
        while ((audioEncoder.isRunning() || videoEncoder.isRecording()) && SystemClock.uptimeMillis() < deadline) {
            SystemClock.sleep(10);
        }
        int stopError = ErrorCode.NO_ERROR;
        // An encoder still running after the wait counts as a runtime error; otherwise a session
        // without an encoded frame gets the first-frame timeout code.
        if (errorHappened || audioEncoder.isRunning() || videoEncoder.isRecording()) {
            stopError = ErrorCode.ERROR_RUNTIME_EXCEPTION;
        } else if (videoEncoder.getEncodedFrames() == 0) {
            stopError = ErrorCode.STOP_ERROR_WAITTING_FIRST_FRAME_TIME_OUT;
        }
        for (Callback callback : callbacks) {
            callback.onRecordStop(stopError);
        }
        // onVideoFileAvailable fires only when stopping reported NO_ERROR.
        if (stopError == ErrorCode.NO_ERROR) {
            for (Callback callback : callbacks) {
                callback.onVideoFileAvailable();
            }
        }
    }

    public void reset(AVFormatConfig config) {
        // The new config is used when prepareAndStartSync next builds the encoders.
        this.config = config;
    }

    public void release() {
        // Only the video encoder is released here.
        if (videoEncoder != null) {
            videoEncoder.release(true);
            videoEncoder = null;
        }
    }

    @Override
    public void onError(int error) {
        // Read by stopSync, which then reports ERROR_RUNTIME_EXCEPTION.
        errorHappened = true;
    }
}
