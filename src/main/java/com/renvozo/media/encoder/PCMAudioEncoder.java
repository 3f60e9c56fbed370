/*
 * Runs an AAC encode of 16-bit PCM on a worker thread. The constructor and reset configure a
 * MediaCodec from the config, and startRecording spawns the thread that runs encodeLoop. The loop
 * pulls PCM from the data source into codec input buffers, stamps each buffer with a time derived
 * from the bytes queued so far, and writes the encoded output to the config's muxer. The recording
 * flag is shared with the caller's thread: once it is cleared, the next input buffer carries end
 * of stream, and the loop drains the remaining output and exits. The codec is released when the
 * loop ends, and only after that does running turn false.
 */
package com.renvozo.media.encoder;

import android.media.MediaCodec;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes 16-bit PCM pulled from a data source into the AAC audio track, on its own thread.
 */
public class PCMAudioEncoder {
    private static final String TAG = "PCMAudioEncoder";
    /**
     * Each dequeue of an input or output buffer waits at most 10000 microseconds (10 ms), so one
     * loop pass never blocks for long.
     */
    private static final long TIMEOUT_US = 10000;

    private AVFormatConfig config;
    private MediaCodec codec;
    private AudioDataSource dataSource;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Both flags are volatile because each is written on one thread and read on the other: the
     * caller writes recording and the loop reads it, while startRecording sets running and the
     * loop clears it.
     */
    private volatile boolean recording;
    private volatile boolean running;
    private Thread thread;

    /**
     * Gives the encoder up to reqSize bytes of PCM in buffer; returns the bytes written, or a
     * negative number at the end of the audio.
     */
    public interface AudioDataSource {
        int dataForAudioEncoder(ByteBuffer buffer, int reqSize);
    }

    public PCMAudioEncoder(AVFormatConfig config) throws IOException {
        init(config);
    }

    private void init(AVFormatConfig config) throws IOException {
        this.config = config;
        codec = MediaCodec.createEncoderByType(AVFormatConfig.AUDIO_MIME_TYPE);
        codec.configure(config.createAudioFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    }

    public void setDataSource(AudioDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * This needs a configured codec, which comes from the constructor or from reset; the codec
     * itself is started on the new thread.
     */
    public void startRecording() {
        recording = true;
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                encodeLoop();
            }
        }, TAG);
        thread.start();
    }

    /**
     * Ends the audio: the remaining samples are encoded and the track is closed.
     */
    public void stopRecording() {
        recording = false;
    }

    public void stopRunning() {
        stopRecording();
    }

    /**
     * Joins the loop thread so the codec is no longer in use, then builds a fresh codec from the
     * new config. If the join is interrupted, the interrupt flag is restored and release runs
     * without waiting.
     */
    public void reset(AVFormatConfig config) throws IOException {
        stopRecording();
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        release();
        init(config);
    }

    private void encodeLoop() {
        AVFormatConfig.Muxer muxer = config.getMuxer();
        // Each sample per channel takes 2 bytes. For example, 44100 Hz stereo gives 44100 * 2 * 2
        // = 176400 bytes per second.
        int bytesPerSecond = config.getAudioSampleRate() * config.getAudioChannelCount() * 2;
        long totalBytes = 0;
        int track = -1;
        boolean inputDone = false;
        try {
            codec.start();
            while (true) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer input = codec.getInputBuffer(inIndex);
                        // The timestamp comes from the bytes already queued, not from a clock. At
                        // 44100 Hz stereo, after 176400 bytes ptsUs is 176400 * 1000000 / 176400 =
                        // 1000000. Multiplying before dividing keeps microsecond precision.
                        long ptsUs = totalBytes * 1000000L / bytesPerSecond;
                        // read stays -1 when recording has stopped, no source is set or the buffer
                        // is null. In each of those cases, and whenever the source returns a
                        // negative count, the buffer is queued empty with the end-of-stream flag.
                        int read = -1;
                        if (recording && dataSource != null && input != null) {
                            input.clear();
                            read = dataSource.dataForAudioEncoder(input, input.capacity());
                        }
                        if (read < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, read, ptsUs, 0);
                            totalBytes += read;
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer track exists only after the codec reports its output format.
                    // Output that arrives earlier is dropped by the track check below.
                    track = muxer.addTrack(codec.getOutputFormat());
                } else if (outIndex >= 0) {
                    ByteBuffer output = codec.getOutputBuffer(outIndex);
                    // Codec config buffers are not written as samples, because the muxer receives
                    // that data through the format passed to addTrack.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0
                            && bufferInfo.size > 0 && output != null && track >= 0) {
                        output.position(bufferInfo.offset);
                        output.limit(bufferInfo.offset + bufferInfo.size);
                        muxer.writeSampleData(track, output, bufferInfo);
                    }
                    // Every dequeued output buffer is handed back to the codec, whether or not it
                    // was written; otherwise the codec runs out of output buffers.
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Audio encoding failed", e);
        } finally {
            // The codec is released before running is cleared, so a caller that sees running as
            // false finds the codec already released.
            release();
            running = false;
        }
    }

    private void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                // not started
            }
            codec.release();
            codec = null;
        }
    }
}
