/*
 * Records audio through AudioRecord on its own thread and hands each buffer to the callback. start
 * launches a thread that runs pooling, which creates and starts the recorder and reports any
 * failure through onAudioStart with one of the ERROR_ codes. checkAudioData then verifies the
 * first reads before pooling loops on reads until stop sets the volatile quit flag, and the same
 * thread finally stops and releases the recorder. The static hasAudioPermission probes in the same
 * way, with the default settings and a throwaway recorder. For the device models listed, a start
 * only counts as valid if reads return data, judged by read size or by a non-zero byte.
 */
package com.renvozo.flycamera;

import android.media.AudioRecord;
import android.os.Build;
import android.util.Log;

public class AudioRecordWrapper extends AudioProducerBase {
    /**
     * Number of reads that may return all-zero data before a start is judged invalid.
     */
    private static final int CHECK_TIMES = 10;
    public static final int ERROR_INIT_FAILED = 0;
    public static final int ERROR_INVALID_DATA = 2;
    public static final int ERROR_NOT_RECORDING = 1;
    private static final String TAG = "FLY_AudioRecordWrapper";
    private AudioRecord mAudioRecord;
    /**
     * Stays in step with mAudioChannelCount through setChannelCount; 16 is the config used for one
     * channel.
     */
    private int mAudioChannelConfig = 16;
    private int mMinBufferSize;
    /**
     * Volatile because the caller's thread writes it and the recording thread reads it.
     */
    private volatile boolean mRequestingQuit = false;
    private Runnable mRunnable = new Runnable() {
        public void run() {
            AudioRecordWrapper.this.pooling();
        }
    };
    private Thread mThread;

    /**
     * Returns false if the recorder can't be built, initialized or started. Past that, models 0
     * and 1 need one read returning more than 0 bytes, models 2 and 3 need a non-zero byte within
     * CHECK_TIMES reads, and any other model passes without reading.
     */
    public static final boolean hasAudioPermission() {
        int min_buffer_size = AudioRecord.getMinBufferSize(DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT);
        AudioRecord audio_record;
        try {
            audio_record = new AudioRecord(DEFAULT_AUDIO_SOURCE, DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT, min_buffer_size);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Starts true, so models that skip the read checks report success.
        boolean result = true;
        if (audio_record.getState() != AudioRecord.STATE_INITIALIZED) {
            return false;
        }
        audio_record.startRecording();
        if (audio_record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audio_record.release();
            return false;
        }
        byte[] data = new byte[min_buffer_size];
        String deviceModel = Build.MODEL;
        // models whose recorded data has to be inspected to detect a missing permission
        int model = -1;
        switch (deviceModel) {
            case "HUAWEI TAG-TL00":
                model = 1;
                break;
            case "Meitu M4":
                model = 2;
                break;
            case "A0001":
                model = 0;
                break;
            case "Meitu M4s":
                model = 3;
                break;
            default:
                break;
        }
        if (model == 0 || model == 1) {
            if (audio_record.read(data, 0, min_buffer_size) <= 0) {
                result = false;
            }
        } else if (model == 2 || model == 3) {
            int i = 0;
            while (true) {
                if (i >= CHECK_TIMES) {
                    result = false;
                    break;
                } else if (!isAllZero(data, audio_record.read(data, 0, min_buffer_size))) {
                    result = true;
                    break;
                } else {
                    Log.w(TAG, "audio data is all zero:" + i);
                    i++;
                }
            }
        }
        audio_record.release();
        return result;
    }

    /**
     * Sets quit for any earlier thread and waits for it to return before launching a new one, so
     * only one thread uses mAudioRecord. The caller blocks until that thread finishes its current
     * read and cleanup.
     */
    public void start() {
        Log.d(TAG, "start");
        if (this.mThread != null) {
            this.mRequestingQuit = true;
            try {
                this.mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.mThread = null;
        }
        // Cleared before the new thread starts; otherwise the flag left by the join above would
        // end the new loop after its first read.
        this.mRequestingQuit = false;
        this.mThread = new Thread(this.mRunnable);
        this.mThread.start();
    }

    /**
     * Only raises the flag. The recording thread leaves after its current read and releases the
     * recorder itself, so recording may still be running when this returns.
     */
    public void stop() {
        Log.d(TAG, "stop");
        this.mRequestingQuit = true;
    }

    /**
     * A size of 0 or less counts as all zero.
     */
    private static boolean isAllZero(byte[] data, int size) {
        for (int i = 0; i < size; i++) {
            if (data[i] != (byte) 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the start check and sends the onAudioStart code, returning whether the recording loop
     * should run. The first read is always discarded. Models 0 and 1 need a positive read size.
     * Models 2 to 5 need a non-zero byte within CHECK_TIMES reads. Any other model discards a
     * second read and reports ERROR_NONE without checking. The model numbers here differ from
     * those in hasAudioPermission.
     */
    private boolean checkAudioData() {
        this.mAudioRecord.read(this.mBuffer, 0, this.mMinBufferSize);
        String deviceModel = Build.MODEL;
        int model;
        switch (deviceModel) {
            case "HUAWEI TAG-TL00":
                model = 1;
                break;
            case "Meitu M4":
                model = 4;
                break;
            case "ONE A2001":
                model = 2;
                break;
            case "A0001":
                model = 0;
                break;
            case "Meitu M4s":
                model = 5;
                break;
            case "Le X620":
                model = 3;
                break;
            default:
                model = -1;
                break;
        }
        if (model != 0 && model != 1) {
            if (!(model == 2 || model == 3 || model == 4 || model == 5)) {
                this.mAudioRecord.read(this.mBuffer, 0, this.mMinBufferSize);
                this.mCallback.onAudioStart(ERROR_NONE);
                return true;
            }
            for (int i2 = 0; i2 < CHECK_TIMES; i2++) {
                int size = this.mAudioRecord.read(this.mBuffer, 0, this.mMinBufferSize);
                if (!isAllZero(this.mBuffer, size)) {
                    this.mCallback.onAudioStart(ERROR_NONE);
                    // The buffer that proved the data valid is delivered, so it is not lost to the
                    // stream.
                    this.mCallback.onAudioData(this.mBuffer, size);
                    return true;
                }
                Log.w(TAG, "audio data is all zero:" + i2);
            }
            this.mCallback.onAudioStart(ERROR_INVALID_DATA);
            return false;
        } else {
            // Models 0 and 1 pass on the first positive read, and that buffer is delivered too.
            int size = this.mAudioRecord.read(this.mBuffer, 0, this.mMinBufferSize);
            if (size <= 0) {
                this.mCallback.onAudioStart(ERROR_INVALID_DATA);
                return false;
            }
            this.mCallback.onAudioStart(ERROR_NONE);
            this.mCallback.onAudioData(this.mBuffer, size);
            return true;
        }
    }

    /**
     * Runs on the recording thread from setup to release. The buffer size and the recorder come
     * from the settings as they are when the thread begins, so setters called later only take
     * effect on the next start.
     */
    private void pooling() {
        this.mMinBufferSize = AudioRecord.getMinBufferSize(this.mSampleRate, this.mAudioChannelConfig, this.mAudioFormat);
        Log.d(TAG, "min_buffer_size is " + Integer.toString(this.mMinBufferSize));
        // A recorder left over from an earlier run is released before a new one is created.
        if (this.mAudioRecord != null) {
            Log.d(TAG, "previous audioRecord not released");
            this.mAudioRecord.release();
            this.mAudioRecord = null;
        }
        try {
            this.mAudioRecord = new AudioRecord(this.mAudioSource, this.mSampleRate, this.mAudioChannelConfig, this.mAudioFormat, this.mMinBufferSize);
        } catch (IllegalArgumentException e) {
            if (this.mAudioRecord != null) {
                this.mAudioRecord.release();
                this.mAudioRecord = null;
            }
            Log.d(TAG, "ERROR_INIT_FAILED");
            this.mCallback.onAudioStart(ERROR_INIT_FAILED);
            return;
        }
        // A recorder that constructs without throwing can still be uninitialized, so its state is
        // checked before recording starts.
        if (this.mAudioRecord == null || this.mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.d(TAG, "ERROR_INIT_FAILED");
            this.mCallback.onAudioStart(ERROR_INIT_FAILED);
            return;
        }
        this.mAudioRecord.startRecording();
        if (this.mAudioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            Log.d(TAG, "ERROR_NOT_RECORDING");
            this.mCallback.onAudioStart(ERROR_NOT_RECORDING);
            this.mAudioRecord.release();
            this.mAudioRecord = null;
            return;
        }
        // Every read requests exactly mMinBufferSize bytes into this buffer, which is reused for
        // each callback.
        this.mBuffer = new byte[this.mMinBufferSize];
        getChannelCount();
        // throws on an unsupported audio format
        getBytesPerSample();
        Log.d(TAG, "start looping");
        if (checkAudioData()) {
            Log.d(TAG, "ERROR_NONE");
            while (true) {
                int size = this.mAudioRecord.read(this.mBuffer, 0, this.mMinBufferSize);
                // Read errors are logged and skipped, but the quit flag is still checked below, so
                // stop works even while reads keep failing.
                if (size == AudioRecord.ERROR_BAD_VALUE || size == AudioRecord.ERROR_INVALID_OPERATION) {
                    Log.w(TAG, "audio record error");
                } else {
                    this.mCallback.onAudioData(this.mBuffer, size);
                    try {
                        Thread.currentThread();
                        Thread.sleep(1);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                if (this.mRequestingQuit) {
                    break;
                }
            }
        } else {
            Log.d(TAG, "ERROR_INVALID_DATA");
        }
        Log.d(TAG, "quit");
        // stop can throw IllegalStateException; it is caught so that release still runs.
        try {
            this.mAudioRecord.stop();
        } catch (IllegalStateException e3) {
            Log.d(TAG, "stop AudioRecord throw exception");
            e3.printStackTrace();
        }
        this.mAudioRecord.release();
        this.mAudioRecord = null;
    }

    /**
     * A count of 1 maps to config 16 and 2 maps to 12. Other counts throw, but only after the base
     * class has already stored them.
     */
    public void setChannelCount(int channel_count) {
        super.setChannelCount(channel_count);
        if (this.mAudioChannelCount == 1) {
            this.mAudioChannelConfig = 16;
        } else if (this.mAudioChannelCount == 2) {
            this.mAudioChannelConfig = 12;
        } else {
            throw new RuntimeException("audio channel:" + Integer.toString(this.mAudioChannelCount));
        }
    }
}
