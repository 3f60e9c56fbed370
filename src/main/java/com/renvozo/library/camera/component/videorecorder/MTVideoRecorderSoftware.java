/*
 * Records camera preview frames and audio buffers into a video file through a software
 * MediaRecorder, driven by a four-state machine. startRecord decides whether audio is taken,
 * configures crop, rotation, size and bitrate, starts the recorder and enters STARTING. The
 * recorder's began callback moves to RECORDING and opens the write gate, and while it is open
 * onPreviewFrame and onAudioRecordUpdate write timestamped data under mWriteLock. stopRecord
 * closes the gate and stops the recorder on a separate thread, and the ended or canceled callback
 * returns to IDLE. Listener and focus calls are posted to the UI thread.
 */
package com.renvozo.library.camera.component.videorecorder;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.media.mediarecord.softrecord.MediaRecorder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MTVideoRecorderSoftware extends MTVideoRecorder implements MTAudioProcessor.OnAudioRecordListener, MediaRecorder.MTMediaRecorderListenerInterface {
    private static final String TAG = "MTVideoRecorderSoftware";
    /**
     * Marks a start time as unset; the first write after startRecord replaces it with the current
     * time, so each stream's timestamps begin at 0.
     */
    private static final long START_FLAG = -1L;
    /**
     * Only a video write returning this code marks the first frame as available.
     */
    private static final int WRITE_DATA_SUCCESS = 1;
    private static final int WRITE_VIDEO_DATA_INDEX = 0;
    private static final int WRITE_AUDIO_DATA_INDEX = 1;
    /**
     * isRecording treats every state but STATE_IDLE as recording, so STARTING and STOPPING count
     * too.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTING = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_STOPPING = 3;

    private OnVideoRecordListener mOnVideoRecordListener;
    private OnVideoRecordListener2 mOnVideoRecordListener2;

    private MediaRecorder mMediaRecorder;

    private MTAudioProcessor mAudioRecorder;
    /**
     * Audio and video keep separate start times, so each stream is timed from its own first
     * written sample.
     */
    private long mStartRecordAudioTimestamp;
    private long mStartRecordVideoTimestamp;

    /**
     * Milliseconds of video since the first written frame, not scaled by record speed; compared
     * with mMaxRecordTime.
     */
    private long mRecordTime;
    private RecordParams mRecordParams;
    /**
     * Uses the same unscaled clock as mRecordTime.
     */
    private long mMaxRecordTime;

    private String mVideoFile;
    private int mVideoWidth;
    private int mVideoHeight;

    private boolean mFirstVideoFrameAvailable;
    /**
     * Set by startRecord; when false every audio buffer is dropped and the recorder gets zero
     * channels, rate and format.
     */
    private boolean mCanRecordAudio;
    /**
     * Focus mode saved when recording starts and restored when it finishes or fails; null until
     * first saved.
     */
    private MTCamera.FocusMode mFocusMode;

    /**
     * Write gate read by both the preview and audio callbacks; changed only under mWriteLock, so a
     * write never overlaps opening or closing it.
     */
    private boolean mWriting;
    private final Object mWriteLock = new Object();

    /**
     * Guarded by this object's monitor through the synchronized methods.
     */
    @State
    private int mState = STATE_IDLE;
    /**
     * Set when stopRecord arrives during STARTING; acted on once the first video frame is written.
     */
    private boolean mPendingStop;

    @IntDef({STATE_IDLE, STATE_STARTING, STATE_RECORDING, STATE_STOPPING})
    @Retention(RetentionPolicy.SOURCE)
    private @interface State {
    }

    /**
     * The recorder's init and state listener are set up in onCreate, not here.
     */
    MTVideoRecorderSoftware(Builder builder) {
        mMediaRecorder = new MediaRecorder();
        mOnVideoRecordListener = builder.mOnVideoRecordListener;
        mOnVideoRecordListener2 = builder.mOnVideoRecordListener2;
    }

    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle savedState) {
        super.onCreate(container, savedState);
        // The audio component is required even for silent recordings, since onCreate throws
        // without it.
        mAudioRecorder = getCameraComponent(MTAudioProcessor.class);
        if (mAudioRecorder == null) {
            throw new RuntimeException("You must add MTAudioRecorder component to camera.");
        }
        mAudioRecorder.addOnAudioRecordListener(this);

        // Registering this as state listener lets the MediaRecordProgress callbacks below drive
        // the state machine.
        mMediaRecorder.init();
        mMediaRecorder.setStateListener(this);
    }

    @Override
    protected void onDestroy(@NonNull MTCameraContainer container) {
        super.onDestroy(container);
        mMediaRecorder.release();
    }

    @Override
    public void onAudioRecordStart() {

    }

    @Override
    public void onAudioRecordStop() {

    }

    @Override
    public void onAudioRecordError() {

    }

    @Override
    public void onAudioRecordUpdate(byte[] buffer, int readSize, int index) {
        // Read outside the lock: a recording started without audio drops every buffer.
        if (!mCanRecordAudio) {
            return;
        }

        synchronized (mWriteLock) {
            if (mWriting) {
                long currentTimeMillis = System.currentTimeMillis();
                // The first buffer after startRecord fixes the audio start, so it is written at 0
                // and a buffer 40 ms later at 40.
                mStartRecordAudioTimestamp = (mStartRecordAudioTimestamp == START_FLAG) ? currentTimeMillis : mStartRecordAudioTimestamp;
                long duration = currentTimeMillis - mStartRecordAudioTimestamp;
                long time = duration;
                mMediaRecorder.writeData(buffer, readSize, WRITE_AUDIO_DATA_INDEX, time);
            }
        }
    }

    @MainThread
    private void switchFocusModeToRecord() {
        MTCamera camera = getCamera();
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();
        // With the camera closed nothing is saved, and mFocusMode keeps its earlier value.
        if (!camera.isOpened() || cameraInfo == null) {
            return;
        }
        mFocusMode = cameraInfo.getCurrentFocusMode();
        camera.setFocusMode(MTCamera.FocusMode.CONTINUOUS_VIDEO);
    }

    @MainThread
    private void resetFocusMode() {
        MTCamera camera = getCamera();
        if (!camera.isOpened()) {
            return;
        }
        // Nothing to restore if switchFocusModeToRecord never saved a mode.
        if (mFocusMode == null) {
            return;
        }
        camera.setFocusMode(mFocusMode);
    }

    @Override
    protected void onPreviewFrame(byte[] frameData) {
        boolean firstFrame = false;
        boolean reachedMax = false;
        synchronized (mWriteLock) {
            if (mWriting) {
                long currentTimeMillis = System.currentTimeMillis();

                mStartRecordVideoTimestamp = (mStartRecordVideoTimestamp == START_FLAG) ? currentTimeMillis : mStartRecordVideoTimestamp;
                // The first written frame gets time 0; later frames get wall-clock milliseconds
                // since then.
                mRecordTime = currentTimeMillis - mStartRecordVideoTimestamp;
                int code = mMediaRecorder.writeData(frameData, frameData.length, WRITE_VIDEO_DATA_INDEX, mRecordTime);
                if (!mFirstVideoFrameAvailable && code == WRITE_DATA_SUCCESS) {
                    mFirstVideoFrameAvailable = true;
                    firstFrame = true;
                }
                // Listeners get the time divided by record speed: at speed 2 and mRecordTime 4000,
                // they see 2000.
                onRecordUpdate((long) (mRecordTime / mRecordParams.getRecordSpeed()));

                if (mRecordTime >= mMaxRecordTime) {
                    // Acted on after mWriteLock is released, since stopRecord takes the object
                    // monitor.
                    reachedMax = true;
                }
            }
        }
        // Like the max-time stop, the pending stop in onFirstVideoFrameAvailable also runs after
        // mWriteLock is released.
        if (firstFrame) {
            onFirstVideoFrameAvailable();
        }
        if (reachedMax) {
            stopRecord();
        }
    }

    /**
     * Handles a stop requested during STARTING; a frame was written, so the state is already
     * RECORDING and stopRecord stops for real.
     */
    protected void onFirstVideoFrameAvailable() {
        if (mPendingStop) {
            mPendingStop = false;
            Logger.w(TAG, "Stop record width pending flag.");
            stopRecord();
        }
    }

    /**
     * Posts one runnable per listener; the second listener gets both the update and the
     * source-time call with the same speed-scaled value.
     */
    protected void onRecordUpdate(final long timeMillisecond) {
        Logger.d(TAG, "onRecordUpdate() called with: timeMillisecond = [" + timeMillisecond + "]", 1000L);
        if (mOnVideoRecordListener != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnVideoRecordListener.onRecordUpdate(timeMillisecond);
                }
            });
        }
        if (mOnVideoRecordListener2 != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnVideoRecordListener2.onRecordUpdate(timeMillisecond);
                    mOnVideoRecordListener2.onRecordUpdateSourceTime(timeMillisecond);
                }
            });
        }
    }

    /**
     * Opened by onRecordStart and closed by stopRecord and onRecordError; taking the lock makes
     * the flip wait for any write in progress.
     */
    private void startWriteData() {
        synchronized (mWriteLock) {
            Logger.d(TAG, "Start write data.");
            mWriting = true;
        }
    }

    private void stopWriteData() {
        synchronized (mWriteLock) {
            Logger.d(TAG, "Stop write data.");
            mWriting = false;
        }
    }

    /**
     * Returns false without touching the recorder when the layout, opened camera or preview size
     * is missing, and startRecord then stays IDLE.
     */
    private boolean configOutputVideo(MediaRecorder mediaRecorder, RecordParams recordParams) {
        MTCameraLayout cameraLayout = getCameraLayout();
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();
        if (cameraLayout == null || cameraInfo == null) {
            return false;
        }
        MTCamera.PreviewSize previewSize = cameraInfo.getCurrentPreviewSize();
        if (previewSize == null) {
            return false;
        }

        // The display rect is used as fractions of the preview, since each edge is multiplied by
        // the preview size. Rotating by -orientation, then shifting by (1,0) for 270 or (0,1) for
        // 90, maps the unit square onto itself. For 90, (x, y) becomes (y, 1 - x), so x 0..1, y
        // 0.1..0.9 becomes x 0.1..0.9, y 0..1, and a 1280x720 preview crops 128, 0, 1024, 720.
        RectF displayRectOnSurface = cameraLayout.getDisplayRectOnSurface();
        RectF ratioRect = new RectF();
        Matrix matrix = new Matrix();
        int orientation = cameraInfo.getOrientation();
        float px = orientation == 270 ? 1.0f : 0f;
        float py = orientation == 90 ? 1.0f : 0f;
        matrix.setRotate(-orientation);
        matrix.postTranslate(px, py);
        matrix.mapRect(ratioRect, displayRectOnSurface);

        int previewWidth = previewSize.width;
        int previewHeight = previewSize.height;
        int cropX = (int) (ratioRect.left * previewWidth);
        int cropY = (int) (ratioRect.top * previewHeight);
        int cropWidth = (int) (ratioRect.width() * previewWidth);
        int cropHeight = (int) (ratioRect.height() * previewHeight);

        int videoOrientation = recordParams.getOrientation();
        int deviceOrientation = getFormatDeviceOrientation();

        int rotate;
        // Example: a front camera at 270 with the device at 90 gives (270 - 90 + 360) % 360 = 180;
        // a back camera at 90 with the device at 90 also gives 180.
        if (cameraInfo.getFacing() == MTCamera.Facing.FRONT) {
            rotate = (cameraInfo.getOrientation() - deviceOrientation + 360) % 360;
        } else {
            rotate = (cameraInfo.getOrientation() + deviceOrientation) % 360;
        }
        // A fixed video orientation adds its offset from 90 and removes the device rotation: video
        // 0, device 0 and rotate 90 give 270 + 360 - 0 + 90 = 720, which is 0.
        if (videoOrientation != -1) {
            rotate = ((videoOrientation - 90 + 360) % 360) + 360 - deviceOrientation + rotate;
            rotate = rotate % 360;
        }

        int videoWidth;
        int videoHeight;
        // A requested size is first made landscape, larger side as width, so 720x1280 and 1280x720
        // give the same result before the portrait swap.
        if (recordParams.getVideoWidth() != 0 && recordParams.getVideoHeight() != 0) {
            videoWidth = Math.max(recordParams.getVideoWidth(), recordParams.getVideoHeight());
            videoHeight = Math.min(recordParams.getVideoWidth(), recordParams.getVideoHeight());
        } else {
            videoWidth = cropWidth;
            videoHeight = cropHeight;
        }
        if (videoOrientation == -1 && (deviceOrientation == 0 || deviceOrientation == 180)
                || videoOrientation == 90
                || videoOrientation == 270) {
            // Output video is portrait, so swap width and height.
            int temp = videoWidth;
            videoWidth = videoHeight;
            videoHeight = temp;
        }
        // Mirroring is passed as a negative width, which the reported size below undoes with abs.
        if (cameraInfo.getFacing() == MTCamera.Facing.FRONT && recordParams.isAutoMirror()) {
            videoWidth = -videoWidth;
        }
        String videoFile = getVideoFilePath(recordParams.getVideoDir(), recordParams.getVideoName());

        mediaRecorder.setInVideoParam(previewSize.width, previewSize.height, 4);
        mediaRecorder.setCropRegion(cropX, cropY, cropWidth, cropHeight);
        mediaRecorder.setVideoRotate(rotate);
        mediaRecorder.setOutVideoParam(videoWidth, videoHeight);
        mediaRecorder.setRecordFile(videoFile);
        // Bitrate is passed divided by 1024 with integer division.
        mediaRecorder.setRecordBitrate(recordParams.getVideoBitrate() / 1024);
        mediaRecorder.setRecordRate(recordParams.getRecordSpeed());

        // With audio off, all three input and output audio parameters are 0.
        int channels = mCanRecordAudio ? getChannelsFrom(mAudioRecorder) : 0;
        int nSampleRate = mCanRecordAudio ? getSampleRateInHzFrom(mAudioRecorder) : 0;
        int audioFormat = mCanRecordAudio ? getAudioFormatFrom(mAudioRecorder) : 0;
        mediaRecorder.setInAudioParam(channels, nSampleRate, audioFormat);
        mediaRecorder.setOutAudioParam(channels, nSampleRate, audioFormat);

        int keyFrameInterval = recordParams.getKeyFrameIntervalInMs();
        // -1 leaves the key-frame interval unset; otherwise the milliseconds are divided by 33, so
        // 1000 ms gives 30.
        if (keyFrameInterval != -1) {
            int fps = 33;
            mediaRecorder.setKeyFrameInterval(keyFrameInterval / fps);
        }

        // The reported size is always portrait, shorter side as width. The absolute width is used
        // because a mirrored width is negative.
        mVideoWidth = Math.min(Math.abs(videoWidth), videoHeight);
        mVideoHeight = Math.max(Math.abs(videoWidth), videoHeight);
        mVideoFile = videoFile;
        // Example: a 10000 ms maximum at speed 2 gives 20000, matching unscaled mRecordTime, so
        // the last update reports 20000 / 2 = 10000.
        mMaxRecordTime = (long) (recordParams.getMaxOutputVideoDuration() * recordParams.getRecordSpeed());
        return true;
    }

    /**
     * Any channel config other than stereo counts as one channel.
     */
    private int getChannelsFrom(MTAudioProcessor audioRecorder) {
        switch (audioRecorder.getChannelConfig()) {
            case CHANNEL_IN_STEREO:
                return 2;
            default:
                return 1;
        }
    }

    private int getSampleRateInHzFrom(MTAudioProcessor audioRecorder) {
        return audioRecorder.getSampleRateInHz();
    }

    /**
     * Returns 2 for every format the audio component reports.
     */
    private int getAudioFormatFrom(MTAudioProcessor audioRecorder) {
        switch (audioRecorder.getAudioFormat()) {
            default:
                return 2;
        }
    }

    @Override
    public synchronized void startRecord(RecordParams recordParams) {
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();
        if (cameraInfo == null || mState != STATE_IDLE) {
            return;
        }
        MTCamera camera = getCamera();
        if (!camera.isPreviewing()) {
            return;
        }

        if (recordParams.isRecordAudio()) {
            // Audio-track-only recording skips the microphone permission check.
            if (recordParams.isRecordAudioTrackOnly()) {
                mCanRecordAudio = true;
                mAudioRecorder.setRecordAudioTrackOnly(recordParams.isRecordAudioTrackOnly());
            } else {
                if (mAudioRecorder.isAudioPermissionEnabled()) {
                    mCanRecordAudio = true;
                    mAudioRecorder.setRecordAudioTrackOnly(false);
                    // Pitch is set only on the path where microphone permission is granted.
                    mMediaRecorder.setRecordPitch(recordParams.getRecordAudioPitch());
                } else {
                    // Denied permission either records silently or reports AUDIO_PERMISSION_DENIED
                    // and returns with the state still IDLE.
                    if (recordParams.isRecordMutelyWhenAudioPermissionDenied()) {
                        mCanRecordAudio = false;
                    } else {
                        if (mOnVideoRecordListener != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mOnVideoRecordListener
                                            .onRecordError(ErrorCode.AUDIO_PERMISSION_DENIED);
                                }
                            });
                        }
                        if (mOnVideoRecordListener2 != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mOnVideoRecordListener2
                                            .onRecordError(ErrorCode.AUDIO_PERMISSION_DENIED);
                                }
                            });
                        }
                        return;
                    }
                }
            }
        } else {
            mCanRecordAudio = false;
        }

        // Reset before configuring so the first writes after the began callback start both clocks
        // at 0.
        mStartRecordAudioTimestamp = START_FLAG;
        mStartRecordVideoTimestamp = START_FLAG;
        mFirstVideoFrameAvailable = false;
        mRecordParams = recordParams;

        // Config, prepare and start failures are only logged; no listener is told and the state
        // stays IDLE.
        if (!configOutputVideo(mMediaRecorder, recordParams)) {
            Logger.e(TAG, "Failed to config output video.");
            return;
        }

        if (mMediaRecorder.prepare() != 0) {
            Logger.e(TAG, "Failed to prepare MediaRecorder.");
            return;
        }

        if (mMediaRecorder.start() != 0) {
            Logger.e(TAG, "Failed to start record.");
            return;
        }
        Logger.d(TAG, "startRecord() called with: params = [" + recordParams + "]");
        // Writing waits for the began callback, so a stop in this state is deferred through
        // mPendingStop.
        mState = STATE_STARTING;
    }

    @Override
    public synchronized void stopRecord() {
        // In IDLE or STOPPING this does nothing, so repeated calls have no effect.
        if (mState == STATE_RECORDING) {
            mState = STATE_STOPPING;
            Logger.d(TAG, "stopRecord() called");
            stopWriteData();
            // stop runs on its own thread so callers such as the preview callback return without
            // waiting; the state leaves STOPPING only through the ended or canceled callback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mMediaRecorder.stop();
                }
            }, "MTVideoRecorderStopRecordThread").start();
        } else if (mState == STATE_STARTING) {
            mPendingStop = true;
        }
    }

    @Override
    public long getRecordTime() {
        return mRecordTime;
    }

    @Override
    public boolean isRecording() {
        return mState != STATE_IDLE;
    }

    @Override
    public MTCamera.Size getVideoSize() {
        // Portrait-shaped from the last configuration: the shorter side as width.
        return new MTCamera.Size(mVideoWidth, mVideoHeight);
    }

    @Override
    public void MediaRecordProgressBegan(MediaRecorder mediaRecorder) {
        onRecordStart();
    }

    /**
     * Only a STARTING recorder moves to RECORDING; a began callback in any other state is ignored.
     */
    protected synchronized void onRecordStart() {
        Logger.d(TAG, "onRecordStart() called");
        if (mState == STATE_STARTING) {
            mState = STATE_RECORDING;
            startWriteData();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchFocusModeToRecord();
                    if (mOnVideoRecordListener != null) {
                        mOnVideoRecordListener.onRecordStart();
                    }
                    if (mOnVideoRecordListener2 != null) {
                        mOnVideoRecordListener2.onRecordStart();
                    }
                }
            });
        }
    }

    @Override
    public void MediaRecordProgressEnded(MediaRecorder mediaRecorder) {
        // The max-duration flag comes from the last video time written before the gate closed.
        onRecordFinish(mVideoFile, mRecordTime >= mMaxRecordTime);
    }

    protected synchronized void onRecordFinish(final String videoFile, final boolean isMaxRecordTime) {
        Logger.d(TAG, "onRecordFinish() called with: videoFile = [" + mVideoFile + "], ixMaxRecordTime = [" + isMaxRecordTime + "]");
        mState = STATE_IDLE;
        // Cleared so the next recording again waits for a successful frame before a pending stop
        // applies.
        mFirstVideoFrameAvailable = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetFocusMode();
                if (mOnVideoRecordListener != null) {
                    mOnVideoRecordListener.onRecordFinish(videoFile, isMaxRecordTime);
                }
                if (mOnVideoRecordListener2 != null) {
                    mOnVideoRecordListener2.onRecordFinish(videoFile, isMaxRecordTime);
                }
            }
        });
    }

    @Override
    public void MediaRecordProgressCanceled(MediaRecorder mediaRecorder) {
        Logger.d(TAG, "MediaRecordProgressCanceled() called with: mediaRecorder = [" + mediaRecorder + "]");
        // A cancel is reported to listeners as an unknown error.
        onRecordError(ErrorCode.UNKNOWN);
    }

    protected synchronized void onRecordError(final ErrorCode error) {
        Logger.e(TAG, "onRecordError() called with: error = [" + error + "]");
        // Closes the write gate here because a cancel can arrive while recording, before any
        // stopRecord.
        stopWriteData();
        mState = STATE_IDLE;
        mFirstVideoFrameAvailable = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetFocusMode();
                if (mOnVideoRecordListener != null) {
                    mOnVideoRecordListener.onRecordError(ErrorCode.UNKNOWN);
                }
                if (mOnVideoRecordListener2 != null) {
                    mOnVideoRecordListener2.onRecordError(ErrorCode.UNKNOWN);
                }
            }
        });
    }

    @Override
    public void MediaRecordProgressChanged(MediaRecorder mediaRecorder, int stateCode) {
        Logger.d(TAG, "MediaRecordProgressChanged() called with: mediaRecorder = [" + mediaRecorder + "], stateCode = [" + stateCode + "]");
    }
}
