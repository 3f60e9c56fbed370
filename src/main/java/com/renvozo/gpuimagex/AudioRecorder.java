/*
 * Captures 16-bit mono PCM at 44100 Hz from the microphone: recordStart spawns a named thread that
 * runs record, which opens an AudioRecord and loops reading into one reused buffer, handing each
 * filled part to the listener. The volatile mRecording flag is shared between the caller and that
 * thread: recordStop clears it and joins, and the thread also clears it when it ends on a read
 * error or exception. The listener runs on the record thread and always gets the same array, so it
 * must copy any bytes it keeps before returning.
 */
package com.renvozo.gpuimagex;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records microphone PCM on its own thread and hands each buffer to its listener.
 */
public class AudioRecorder {
    private static final String TAG = "AudioRecorder";
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private final AudioRecordListener mListener;
    /**
     * Written by the caller in recordStart and recordStop and by the record thread in its finally
     * block, and read by the loop on every pass, so it must be volatile.
     */
    private volatile boolean mRecording;
    private Thread mThread;

    public interface AudioRecordListener {
        void onAudioRecordUpdate(byte[] data, int length);
    }

    public AudioRecorder(AudioRecordListener listener) {
        mListener = listener;
    }

    public int getSampleRate() {
        return SAMPLE_RATE;
    }

    public int getChannelCount() {
        return 1;
    }

    public int getAudioFormat() {
        return AUDIO_FORMAT;
    }

    public int getChannelConfig() {
        return CHANNEL_CONFIG;
    }

    public void recordStart() {
        // Once the loop has ended by itself, the flag is false again, so a later call starts a
        // fresh thread.
        if (mRecording) {
            return;
        }
        mRecording = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, TAG);
        mThread.start();
    }

    public void recordStop() {
        // The loop sees the cleared flag only after its current blocking read returns; the join
        // then waits for the finally block, so the AudioRecord is stopped and released when this
        // returns. Calling it from the listener would make the record thread join itself and never
        // return.
        mRecording = false;
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                // Keeps the caller's interrupt status; the reference is dropped even though the
                // thread may still be finishing.
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
    }

    private void record() {
        // getMinBufferSize returns a negative error code on failure, which the max lifts to 4096
        // bytes; 4096 bytes of 16-bit mono are 2048 samples, about 46 ms at 44100 Hz.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT), 4096);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (mRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Only the first read bytes of the buffer are valid; a read of 0 neither reaches
                // the listener nor ends the loop, which simply reads again.
                if (read > 0 && mListener != null) {
                    mListener.onAudioRecordUpdate(buffer, read);
                } else if (read < 0) {
                    Log.e(TAG, "Audio read failed: " + read);
                    break;
                }
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Audio record failed", e);
        } finally {
            if (audioRecord != null) {
                try {
                    // stop throws when recording never began, for example when the constructor or
                    // startRecording failed; release must still run either way.
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    // never started
                }
                audioRecord.release();
            }
            mRecording = false;
        }
    }
}
