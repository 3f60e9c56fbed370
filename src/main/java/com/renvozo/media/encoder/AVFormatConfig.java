/*
 * Holds the encode settings of one recording and the muxer that writes it as MP4. A Builder
 * collects the output path and video and audio values with defaults, and build creates the config,
 * which opens the MediaMuxer on the path at once. createVideoFormat and createAudioFormat turn the
 * values into MediaFormats for the encoders; each encoder then adds its track to the shared Muxer,
 * which starts only when the expected number of tracks has arrived and must be released to finish
 * the file.
 */
package com.renvozo.media.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.renvozo.common.base.Preconditions;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Output settings of a recording (file, video size, bitrates, frame rate, audio format) and the
 * muxer that writes the mp4.
 */
public class AVFormatConfig {
    public static final String VIDEO_MIME_TYPE = "video/avc";
    public static final String AUDIO_MIME_TYPE = "audio/mp4a-latm";

    private final String outputPath;
    private final int videoWidth;
    private final int videoHeight;
    private final int videoBitrate;
    private final int videoFrameRate;
    private final int audioBitrate;
    private final int audioSampleRate;
    private final int audioChannelCount;
    private final Muxer muxer;

    private AVFormatConfig(Builder builder) throws IOException {
        outputPath = builder.outputPath;
        videoWidth = builder.videoWidth;
        videoHeight = builder.videoHeight;
        videoBitrate = builder.videoBitrate;
        videoFrameRate = builder.videoFrameRate;
        audioBitrate = builder.audioBitrate;
        audioSampleRate = builder.audioSampleRate;
        audioChannelCount = builder.audioChannelCount;
        // The MediaMuxer is made here, so build already creates or opens the output file and
        // throws IOException if it cannot.
        muxer = new Muxer(outputPath, builder.trackCount);
    }

    public String getOutputPath() {
        return outputPath;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getAudioChannelCount() {
        return audioChannelCount;
    }

    public Muxer getMuxer() {
        return muxer;
    }

    MediaFormat createVideoFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(VIDEO_MIME_TYPE, videoWidth, videoHeight);
        // Surface colour format means frames reach the encoder through an input Surface, not byte
        // buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, videoBitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, videoFrameRate);
        // One key frame per second; with the defaults that is every 30 frames at 720x1280 and
        // 4,000,000 bits per second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return format;
    }

    MediaFormat createAudioFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(AUDIO_MIME_TYPE, audioSampleRate, audioChannelCount);
        // AAC Low Complexity, at 44100 Hz mono by default; input buffers are capped at 16384 bytes
        // each.
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, android.media.MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, audioBitrate);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
        return format;
    }

    /**
     * The mp4 muxer shared by the video and audio encoders: it starts once every track has been
     * added, and drops samples written before that.
     */
    public static class Muxer {
        private final MediaMuxer mediaMuxer;
        private final int trackCount;
        private int addedTracks;
        private boolean started;
        private boolean released;

        Muxer(String path, int trackCount) throws IOException {
            this.mediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            this.trackCount = trackCount;
        }

        /**
         * Counts added tracks and starts the muxer on the last one: with trackCount 2, the first
         * call only registers its track, the second starts the muxer and wakes any thread waiting
         * on this Muxer.
         */
        public synchronized int addTrack(MediaFormat format) {
            int track = mediaMuxer.addTrack(format);
            addedTracks++;
            if (addedTracks == trackCount) {
                mediaMuxer.start();
                started = true;
                notifyAll();
            }
            return track;
        }

        public synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
            // Samples written before start or after release are dropped silently, not queued, so
            // early encoder output is lost.
            if (started && !released) {
                mediaMuxer.writeSampleData(track, data, info);
            }
        }

        /**
         * Finishes the file: stops the muxer if it started, then frees it. Safe to call twice.
         */
        public synchronized void release() {
            if (released) {
                return;
            }
            // Set before stopping, so a second call returns at once even if stop throws.
            released = true;
            try {
                // stop is only valid on a started muxer, so it is skipped when, say, only one of
                // two tracks was ever added.
                if (started) {
                    mediaMuxer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } finally {
                // release sits in finally so the muxer's resources are freed even when stop
                // throws.
                mediaMuxer.release();
            }
        }
    }

    public static class Builder {
        private final String outputPath;
        private int videoWidth = 720;
        private int videoHeight = 1280;
        private int videoBitrate = 4000000;
        private int videoFrameRate = 30;
        private int audioBitrate = 128000;
        /**
         * Sample rate and channel count are final with no setter, so every build uses 44100 Hz
         * mono.
         */
        private final int audioSampleRate = 44100;
        private final int audioChannelCount = 1;
        /**
         * No setter changes trackCount, so the muxer always waits for two addTrack calls before it
         * starts.
         */
        private int trackCount = 2;

        public Builder(String outputPath) {
            Preconditions.checkArgument(outputPath != null, "outputPath must not be null.");
            this.outputPath = outputPath;
        }

        public Builder withVideoResolution(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            return this;
        }

        public Builder withVideoBitrate(int bitrate) {
            videoBitrate = bitrate;
            return this;
        }

        public Builder withVideoFrameRate(int frameRate) {
            videoFrameRate = frameRate;
            return this;
        }

        public Builder withAudioBitrate(int bitrate) {
            audioBitrate = bitrate;
            return this;
        }

        public AVFormatConfig build() throws IOException {
            return new AVFormatConfig(this);
        }
    }
}
