/*
 * Produces silent audio on its own thread: a zeroed buffer, sized like a one-channel recording
 * buffer at the default rate, is sent to the callback at the pace recorded audio would arrive.
 * mFrameInterval is that buffer's duration in microseconds, as returned by
 * Encoder.calculateTimeStamp. polling compares elapsed wall-clock time with the time already
 * delivered and sends each buffer that is due. Buffer and interval are fixed in the constructor,
 * so later setting changes do not affect them.
 */
package com.renvozo.flycamera;

import android.media.AudioRecord;
import android.util.Log;

public class EmptyAudioProducer extends AudioProducerBase {
    private static final String TAG = "FLY_EmptyAudioProducer";
    Thread mThread;
    private Runnable mRunnable = new Runnable() {
        public void run() {
            EmptyAudioProducer.this.polling();
        }
    };
    private boolean mQuit;
    private long mStartTime = -1;
    private long mLastTime = 0;
    private long mFrameInterval;

    public EmptyAudioProducer() {
        int min_buffer_size = AudioRecord.getMinBufferSize(DEFAULT_SAMPLE_RATE, 16, 2);
        this.mBuffer = new byte[min_buffer_size];
        this.mFrameInterval = Encoder.calculateTimeStamp(min_buffer_size, 2, DEFAULT_SAMPLE_RATE, 1);
    }

    /**
     * Waits at most 2100 ms for an earlier thread, then reports ERROR_NONE at once, since there is
     * no source to open that could fail.
     */
    public void start() {
        Log.d(TAG, "start");
        if (this.mThread != null) {
            this.mQuit = true;
            try {
                this.mThread.join(2100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.mThread = null;
        }
        this.mQuit = false;
        this.mThread = new Thread(this.mRunnable);
        this.mThread.start();
        if (this.mCallback != null) {
            this.mCallback.onAudioStart(ERROR_NONE);
        }
    }

    public void stop() {
        Log.d(TAG, "stop");
        this.mQuit = true;
    }

    // emits silent buffers at the rate real audio would arrive
    private void polling() {
        long left;
        while (!this.mQuit) {
            long cur = 0;
            // The first pass only records the start time. With cur and mLastTime both 0, nothing
            // is sent and the thread sleeps one full interval.
            if (this.mStartTime < 0) {
                this.mStartTime = System.currentTimeMillis();
                this.mLastTime = 0;
            } else {
                cur = (System.currentTimeMillis() - this.mStartTime) * 1000;
            }
            long delta = cur - this.mLastTime;
            while (true) {
                left = delta;
                // Example: with a 20000 microsecond interval and 45 ms elapsed, cur is 45000, so
                // two buffers are sent, mLastTime becomes 40000 and left is 5000, giving a 15 ms
                // sleep.
                if (left < this.mFrameInterval) {
                    break;
                }
                if (this.mCallback != null) {
                    this.mCallback.onAudioData(this.mBuffer, this.mBuffer.length);
                }
                delta = left - this.mFrameInterval;
                this.mLastTime += this.mFrameInterval;
            }
            try {
                // Sleeps until the next buffer is due, converting microseconds to milliseconds.
                Thread.sleep((this.mFrameInterval - left) / 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reset so that the next start times its output from scratch.
        this.mLastTime = 0;
        this.mStartTime = -1;
    }
}
