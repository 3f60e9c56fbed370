/*
 * Captures microphone PCM as a camera component and passes it to registered listeners. Each buffer
 * can optionally go through an AudioTempoUtils processor for speed and pitch, time-stamp curve or
 * skip-time effects. Starting the component, or a granted RECORD_AUDIO result, calls startRecord.
 * That starts two sources: an MTAudioRecorder whose callbacks feed the listener lists, and a paced
 * thread that emits zero-filled buffers at a fixed frame interval. The mRecordAudioTrackOnly flag
 * picks which of the two sources reaches listeners. Stopping clears mRecording to end the pacing
 * loop, stops the recorder, and flushes and releases the processor.
 */
package com.renvozo.library.camera.component.videorecorder;

import android.Manifest;
import android.media.AudioRecord;
import android.os.Handler;
import android.support.annotation.FloatRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.support.v4.content.ContextCompat;

import com.renvozo.flycamera.Encoder;
import com.renvozo.library.audiorecorder.MTAudioRecorder;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.media.utils.AudioTempoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Instances come only from Builder, which sets the channel layout and an optional
 * permission-denied listener; sample rate, source and encoding stay fixed.
 */
public final class MTAudioProcessor extends MTCameraComponent {

    private static final String TAG = "MTAudioProcessor";

    private static final AudioSource AUDIO_SOURCE = AudioSource.MIC;

    private static final int SAMPLE_RATE_IN_HZ = 44100;

    /**
     * When true, every recorder callback is ignored and the pacing thread becomes the source of
     * start, update, stop and error events.
     */
    private boolean mRecordAudioTrackOnly = false;
    /**
     * A value of -1 means the pacing clock has not started; the loop sets it to wall-clock
     * milliseconds on its first pass.
     */
    private long mStartTime = -1L;
    /**
     * Microseconds already emitted as frames since mStartTime, so the loop only emits the time
     * still owed.
     */
    private long mLastTime = 0L;
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the component;
     * the pacing thread sends its events there.
     */
    private Handler mHandler = new Handler();

    private List<OnAudioRecordListener> mOnAudioRecordListeners = new ArrayList<>();
    private List<OnAudioPermissionDeniedListener> mOnAudioPermissionListeners = new ArrayList<>();
    /**
     * Set on a successful startRecord and cleared when the recorder reports an error.
     */
    private boolean mAudioPermissionEnabled;

    private MTAudioRecorder mAudioRecorder;
    /**
     * Duration of one silent buffer, compared against elapsed time in microseconds.
     */
    private long mFrameInterval;
    private Thread mRecordAudioTrackThread;
    private byte[] mEmptyBuffer;
    /**
     * Loop condition of the pacing thread and the guard that makes a second startRecord a no-op.
     */
    private boolean mRecording;

    /**
     * The null and contains checks mean each listener is held once, so it gets each event once.
     */
    void addOnAudioPermissionListener(OnAudioPermissionDeniedListener listener) {
        if (listener != null && !mOnAudioPermissionListeners.contains(listener)) {
            mOnAudioPermissionListeners.add(listener);
        }
    }

    void addOnAudioRecordListener(OnAudioRecordListener listener) {
        if (listener != null && !mOnAudioRecordListeners.contains(listener)) {
            mOnAudioRecordListeners.add(listener);
        }
    }

    void setRecordAudioTrackOnly(boolean recordAudioTrackOnly) {
        mRecordAudioTrackOnly = recordAudioTrackOnly;
    }

    public ChannelConfig getChannelConfig() {
        return mChannelConfig;
    }

    public AudioFormat getAudioFormat() {
        return mAudioFormat;
    }

    public AudioSource getAudioSource() {
        return MTAudioProcessor.AUDIO_SOURCE;
    }

    private boolean isAudioPermissionEnabledAtRuntime() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                == PERMISSION_GRANTED;
    }

    @Override
    protected void onStart(@NonNull MTCameraContainer container) {
        super.onStart(container);
        startRecord();
    }

    @Override
    protected void onStop(@NonNull MTCameraContainer container) {
        super.onStop(container);
        stopRecord();
    }

    /**
     * The loop keeps the last RECORD_AUDIO index; only a grant restarts recording, and startRecord
     * still rechecks permission and mRecording.
     */
    @Override
    protected void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        int audioResultIndex = -1;
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                audioResultIndex = i;
            }
        }
        if (audioResultIndex != -1 && grantResults[audioResultIndex] == PERMISSION_GRANTED) {
            startRecord();
        }
    }

    /**
     * True only if startRecord succeeded, no recorder error has cleared the flag, and the runtime
     * grant still holds.
     */
    public boolean isAudioPermissionEnabled() {
        return mAudioPermissionEnabled && isAudioPermissionEnabledAtRuntime();
    }

    @MainThread
    private void onAudioPermissionDeniedByManager() {
        Logger.w(TAG, "Audio permission denied by the fucking permission manager!");

        mAudioPermissionEnabled = false;

        for (OnAudioPermissionDeniedListener listener : mOnAudioPermissionListeners) {
            listener.onAudioPermissionDeniedByManager();
        }
    }

    @MainThread
    private void onAudioRecordStart() {
        Logger.d(TAG, "On audio record start.");

        for (int i = 0; i < mOnAudioRecordListeners.size(); i++) {
            mOnAudioRecordListeners.get(i).onAudioRecordStart();
        }
    }

    /**
     * Runs on the recorder's worker thread, on the main thread when posted by the pacing thread,
     * and on the caller's thread during releaseRecordSpeed, so listeners must accept any of these.
     */
    @WorkerThread
    private void onAudioRecordUpdate(byte[] data, int readLength, int originalLength) {
        for (int i = 0; i < mOnAudioRecordListeners.size(); i++) {
            mOnAudioRecordListeners.get(i).onAudioRecordUpdate(data, readLength, originalLength);
        }
    }

    @MainThread
    private void onAudioRecordError() {
        Logger.e(TAG, "On audio record error.");

        for (int i = 0; i < mOnAudioRecordListeners.size(); i++) {
            mOnAudioRecordListeners.get(i).onAudioRecordError();
        }
    }

    @MainThread
    private void onAudioRecordStop() {
        Logger.d(TAG, "On audio record stop.");

        for (int i = 0; i < mOnAudioRecordListeners.size(); i++) {
            mOnAudioRecordListeners.get(i).onAudioRecordStop();
        }
    }

    /**
     * Builds the recorder from the fixed source and sample rate plus the configured channel and
     * format, then starts it with the callback below.
     */
    private void recordAudio() {
        mAudioRecorder = MTAudioRecorder.ofBytes(AUDIO_SOURCE.value, SAMPLE_RATE_IN_HZ, mChannelConfig.value, mAudioFormat.value, new MTAudioRecorder.OnAudioRecordListener<byte[]>() {
            @MainThread
            @Override
            public void onAudioRecordStart() {
                if (!mRecordAudioTrackOnly) {
                    MTAudioProcessor.this.onAudioRecordStart();
                }
            }

            @MainThread
            @Override
            public void onAudioRecordError() {
                // A recorder error is reported as a permission denial, while cancel and timeout
                // below go to onAudioRecordError instead.
                if (!mRecordAudioTrackOnly) {
                    MTAudioProcessor.this.onAudioPermissionDeniedByManager();
                }
            }

            @WorkerThread
            @Override
            public void onAudioRecordUpdate(byte[] buffer, int readLength) {
                if (mRecordAudioTrackOnly) {
                    return;
                }
                // Negative AudioRecord read error codes are dropped without notifying listeners.
                if (readLength == AudioRecord.ERROR_INVALID_OPERATION || readLength == AudioRecord.ERROR_BAD_VALUE) {
                    return;
                }
                byte[] newData = buffer;
                int newLength = readLength;
                // The processor runs only when one exists and some effect is active; the time
                // stamper also waits for audioRealRecordStart.
                if (mAudioTempoUtils != null && (mRecordSpeed != 1.0F || mRecordPitch != 1.0F ||
                        (mEnableTimeStamper && mAudioRealStart) || mEnableSkipTime)) {
                    // The shared lock keeps a transfer from overlapping the flush and release in
                    // releaseRecordSpeed.
                    synchronized (mLockTempo) {
                        mTempoData = mAudioTempoUtils.transfer(buffer, readLength);
                    }
                    // When the processor yields nothing, the raw buffer goes out. In skip mode the
                    // read length is given as -1, so a 4096-byte read arrives as (buffer, -1,
                    // 4096); otherwise it arrives as (buffer, 4096, 4096).
                    if (mTempoData == null || mTempoData.length == 0) {
                        if (mEnableSkipTime) {
                            MTAudioProcessor.this.onAudioRecordUpdate(buffer, -1, readLength);
                        } else {
                            MTAudioProcessor.this.onAudioRecordUpdate(buffer, readLength, readLength);
                        }
                        return;
                    }
                    // Processed bytes replace the buffer, while the third argument stays the raw
                    // read size so listeners see both lengths.
                    newData = mTempoData;
                    newLength = mTempoData.length;
                }
                MTAudioProcessor.this.onAudioRecordUpdate(newData, newLength, readLength);
            }

            @MainThread
            @Override
            public void onAudioRecordStop() {
                if (!mRecordAudioTrackOnly) {
                    MTAudioProcessor.this.onAudioRecordStop();
                }
            }

            @MainThread
            @Override
            public void onAudioRecordCancel() {
                if (!mRecordAudioTrackOnly) {
                    MTAudioProcessor.this.onAudioRecordError();
                }
            }

            @MainThread
            @Override
            public void onAudioRecordTimeout() {
                if (!mRecordAudioTrackOnly) {
                    MTAudioProcessor.this.onAudioRecordError();
                }
            }
        });
        mAudioRecorder.startRecord(3000L);
    }

    private void recordAudioTrack() {

        mRecordAudioTrackThread = new Thread("MTRecordAudioTrackThread") {
            @Override
            public void run() {
                try {
                    // Silence buffers are sized to AudioRecord's minimum for this configuration; a
                    // new Java byte array is zero-filled.
                    int bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE_IN_HZ, mChannelConfig.value, mAudioFormat.value);
                    mEmptyBuffer = new byte[bufferSizeInBytes];
                    // The 2 passed here is bytes per sample, matching 16-bit PCM.
                    mFrameInterval = Encoder.calculateTimeStamp(bufferSizeInBytes, 2, SAMPLE_RATE_IN_HZ, getAudioChannelsFrom(MTAudioProcessor.this));
                    if (mRecordAudioTrackOnly) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MTAudioProcessor.this.onAudioRecordStart();
                            }
                        });
                    }
                    while (mRecording) {
                        long localTimeUs;
                        // The first pass starts the clock; later passes turn elapsed milliseconds
                        // into microseconds by multiplying by 1000.
                        if (mStartTime < 0L) {
                            mStartTime = System.currentTimeMillis();
                            mLastTime = 0L;
                            localTimeUs = 0L;
                        } else {
                            localTimeUs = (System.currentTimeMillis() - mStartTime) * 1000L;
                        }

                        // Subtracting time already emitted leaves only the backlog not yet covered
                        // by frames.
                        localTimeUs -= mLastTime;

                        // Emits one frame per full interval owed, catching up after a late wake.
                        // With a 20000 µs interval and a 45000 µs backlog, two frames go out,
                        // mLastTime grows by 40000 and 5000 µs carry over.
                        while (localTimeUs >= mFrameInterval) {
                            if (mRecordAudioTrackOnly) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MTAudioProcessor.this.onAudioRecordUpdate(mEmptyBuffer, mEmptyBuffer.length, mEmptyBuffer.length);
                                    }
                                });
                            }
                            localTimeUs -= mFrameInterval;
                            mLastTime += mFrameInterval;
                        }

                        // 尝试等帧间时间流逝
                        final long restTimeUs = mFrameInterval - localTimeUs;
                        // Sleeps until the next frame is due, in whole milliseconds by integer
                        // division, so 15000 µs left becomes 15 ms. An interrupt is only logged,
                        // and the loop runs until mRecording turns false.
                        try {
                            Thread.sleep(restTimeUs / 1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Resets the clock so the next start begins a fresh timeline.
                    mLastTime = 0L;
                    mStartTime = -1L;

                    if (mRecordAudioTrackOnly) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MTAudioProcessor.this.onAudioRecordStop();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception ends the thread, and the error reaches listeners only in
                    // track-only mode.
                    e.printStackTrace();
                    if (mRecordAudioTrackOnly) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MTAudioProcessor.this.onAudioRecordError();
                            }
                        });
                    }
                }
            }
        };
        mRecordAudioTrackThread.start();
    }

    /**
     * 开始录制
     */
    public void startRecord() {
        // The permission check comes before the mRecording guard, so mAudioPermissionEnabled is
        // set only when both pass.
        if (!isAudioPermissionEnabledAtRuntime()) {
            Logger.e(TAG, "Failed to start record as audio permission denied at runtime.");
            return;
        }

        if (mRecording) {
            return;
        }

        mAudioPermissionEnabled = true;
        mRecording = true;

        // Both sources always start; mRecordAudioTrackOnly decides which one reaches listeners.
        recordAudio();
        recordAudioTrack();
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        Logger.d(TAG, "Stop record audio.");
        // The pacing thread is not joined; it leaves its loop after its current sleep once
        // mRecording is false.
        if (mAudioRecorder != null) {
            mAudioRecorder.stopRecord();
            mAudioRecorder = null;
        }

        mRecording = false;
        // Resets the effect settings and pushes any buffered processor output to listeners.
        releaseRecordSpeed();
    }

    /**
     * The annotations give the thread each event is delivered on; only updates arrive off the main
     * thread.
     */
    interface OnAudioRecordListener {
        @MainThread
        void onAudioRecordStart();

        @WorkerThread
        void onAudioRecordUpdate(byte[] data, int readLength, int originalLength);

        @MainThread
        void onAudioRecordError();

        @MainThread
        void onAudioRecordStop();
    }

    public interface OnAudioPermissionDeniedListener {
        void onAudioPermissionDeniedByManager();
    }

    /**
     * Unset options default to mono and no permission-denied listener.
     */
    public static final class Builder {
        private OnAudioPermissionDeniedListener mOnAudioPermissionDeniedListener;
        private ChannelConfig mChannelConfig = ChannelConfig.CHANNEL_IN_MONO;

        public Builder() {
        }

        public MTAudioProcessor build() {
            return new MTAudioProcessor(this);
        }

        public Builder setChannelConfig(ChannelConfig channelConfig) {
            mChannelConfig = channelConfig;
            return this;
        }

        public Builder setOnAudioPermissionDeniedListener(OnAudioPermissionDeniedListener listener) {
            mOnAudioPermissionDeniedListener = listener;
            return this;
        }
    }

    /**
     * A null listener from the builder is skipped by addOnAudioPermissionListener.
     */
    private MTAudioProcessor(Builder builder) {
        mChannelConfig = builder.mChannelConfig;
        addOnAudioPermissionListener(builder.mOnAudioPermissionDeniedListener);
    }

    public enum AudioSource {
        MIC(android.media.MediaRecorder.AudioSource.MIC);

        public int value;

        AudioSource(int value) {
            this.value = value;
        }
    }

    public enum ChannelConfig {
        CHANNEL_IN_MONO(android.media.AudioFormat.CHANNEL_IN_MONO),
        CHANNEL_IN_STEREO(android.media.AudioFormat.CHANNEL_IN_STEREO);

        public int value;

        ChannelConfig(int value) {
            this.value = value;
        }
    }

    public enum AudioFormat {
        ENCODING_PCM_16BIT(android.media.AudioFormat.ENCODING_PCM_16BIT);

        public int value;

        AudioFormat(int value) {
            this.value = value;
        }
    }

    /**
     * Mono 16-bit PCM is the default; mChannelConfig is replaced in the constructor by the
     * builder's value.
     */
    private ChannelConfig mChannelConfig = ChannelConfig.CHANNEL_IN_MONO;
    private AudioFormat mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private AudioTempoUtils mAudioTempoUtils;
    private byte[] mTempoData;
    /**
     * Guards mTempoData and the processor during transfer, flush and release.
     */
    private final Object mLockTempo = new Object();
    private float mRecordSpeed = 1F;
    private float mRecordPitch = 1F;
    private boolean mEnableTimeStamper = false;

    private boolean mAudioRealStart = false;
    private boolean mEnableSkipTime = false;

    /**
     * A speed and pitch of 1 means no processor is created. Otherwise a new processor is set up
     * for the fixed input format and assigned in place of any earlier one.
     */
    public void startRecordSpeedAndPitch(@FloatRange(from = 0.5, to = 2.0) float speed, @FloatRange(from = 0.25, to = 2.0) float pitch) {
        if (speed == 1F && pitch == 1F) {
            return;
        }
        Logger.d(TAG, "start record speed. speed:" + speed + " pitch:" + pitch);
        mAudioTempoUtils = new AudioTempoUtils();
        mAudioTempoUtils.setInAudioParam(getSampleRateInHz(), getAudioChannelsFrom(this), getAudioFormat().value);
        mAudioTempoUtils.setRecordRate(speed);
        mAudioTempoUtils.setRecordPitch(pitch);
        mAudioTempoUtils.init();
        mRecordSpeed = speed;
        mRecordPitch = pitch;
    }

    /**
     * All-zero arguments leave the stamper off. Once enabled, it affects audio only after
     * audioRealRecordStart.
     */
    public void startRecordTimeStamper(long recordTimeStamp, float x1, float y1, float x2, float y2) {
        if (recordTimeStamp == 0F && x1 == 0F && y1 == 0F && x2 == 0F && y2 == 0F) {
            return;
        }
        Logger.d(TAG, "start record time stamper.");
        Logger.d(TAG, "x1:" + x1 + " y1:" + y1 + " x2:" + x2 + " y2:" + y2);
        mAudioTempoUtils = new AudioTempoUtils();
        mAudioTempoUtils.setInAudioParam(getSampleRateInHz(), getAudioChannelsFrom(this), getAudioFormat().value);
        mAudioTempoUtils.setOutDataLimitDuration(recordTimeStamp);
        mAudioTempoUtils.setNolinearBezierParam(0.002F, x1, y1, x2, y2);
        mAudioTempoUtils.init();
        mEnableTimeStamper = true;
    }

    /**
     * Flattens the pairs into start,end order divided by 1000, so start 1500 and end 3000 become
     * 1.5 and 3.0.
     */
    public void startRecordSkipTimeStamper(ArrayList<MTVideoRecorder.SkipTimeValue> skipTime) {
        if (skipTime == null || skipTime.size() == 0) {
            return;
        }
        Logger.d(TAG, "start record skip time stamper.");
        float[] temp = new float[skipTime.size() * 2];
        for (int index = 0; index < skipTime.size(); index++) {
            MTVideoRecorder.SkipTimeValue value = skipTime.get(index);
            temp[index * 2] = value.getStartTime() / 1000F;
            temp[index * 2 + 1] = value.getEndTime() / 1000F;
        }
        Logger.d(TAG, "skip time:" + Arrays.toString(temp));
        mAudioTempoUtils = new AudioTempoUtils();
        mAudioTempoUtils.setInAudioParam(getSampleRateInHz(), getAudioChannelsFrom(this), getAudioFormat().value);
        mAudioTempoUtils.setDropFrameTimePointList(temp, temp.length);
        mAudioTempoUtils.init();
        mEnableSkipTime = true;
    }

    /**
     * Opens the time-stamper gate checked in the recorder's update callback.
     */
    public void audioRealRecordStart() {
        mAudioRealStart = true;
    }

    /**
     * The flags reset before the flush, so later updates skip the processor. Flushed bytes go to
     * listeners with an original length of 0, marking them as having no raw input behind them.
     */
    protected void releaseRecordSpeed() {
        mRecordSpeed = 1F;
        mRecordPitch = 1F;
        mEnableTimeStamper = false;
        mAudioRealStart = false;
        mEnableSkipTime = false;
        if (mAudioTempoUtils != null) {
            Logger.d(TAG, "release record speed.");
            synchronized (mLockTempo) {
                mTempoData = mAudioTempoUtils.flush();
                if (mTempoData != null && mTempoData.length > 0) {
                    onAudioRecordUpdate(mTempoData, mTempoData.length, 0);
                }
                mAudioTempoUtils.release();
                mAudioTempoUtils = null;
            }
        }
    }

    /**
     * Stereo gives 2 channels; mono and any other value give 1. Both the frame interval and the
     * processor input use this count.
     */
    private int getAudioChannelsFrom(MTAudioProcessor builder) {
        switch (builder.getChannelConfig()) {
            case CHANNEL_IN_STEREO:
                return 2;
            case CHANNEL_IN_MONO:
            default:
                return 1;
        }
    }

    /**
     * The sample rate is fixed at 44100 Hz.
     */
    public int getSampleRateInHz() {
        return SAMPLE_RATE_IN_HZ;
    }
}
