/*
 * Encodes frames drawn on the surface returned by getInputSurface into H.264, and writes them,
 * together with audio samples handed in already encoded, into an MP4 file through MediaMuxer. Two
 * paths can complete the track set: a video format change inside drainEncoder and a call to
 * addAudioTrack, and both call startIfReady. A caller draws a frame and then calls
 * drainEncoder(false) to move out whatever output is ready. drainEncoder(true) at the end runs
 * until the end-of-stream buffer, and release comes after that.
 */
package com.renvozo.media.tools.editor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaMuxer;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 encoder fed through an input surface, muxed with the copied audio into an mp4 file. The
 * muxer starts once the video track and, when audio is expected, the audio track are added;
 * samples before that are dropped (callers wait for {@link #isStarted()}).
 */
class VideoEncoderCore {

    private static final String MIME_TYPE = "video/avc";
    /**
     * Requests one key frame per second of video.
     */
    private static final int I_FRAME_INTERVAL = 1;

    private final MediaCodec encoder;
    private final Surface inputSurface;
    private final MediaMuxer muxer;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private final boolean expectAudio;
    /**
     * Kept only to be returned by getInvert; nothing in this class reads it otherwise.
     */
    private final int invert;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean started;

    VideoEncoderCore(Context context, int width, int height, int bitRate, File outputFile, int invert,
                     int frameRate, MediaFormat audioFormat) throws IOException {
        this.invert = invert;
        // A null audio format means a video-only file, in which case startIfReady waits only for
        // the video track.
        this.expectAudio = audioFormat != null;
        android.media.MediaFormat format = android.media.MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(android.media.MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(android.media.MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(android.media.MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(android.media.MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        encoder = MediaCodec.createEncoderByType(MIME_TYPE);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be created after configure and before start, which fixes the
        // order of these calls.
        inputSurface = encoder.createInputSurface();
        encoder.start();
        muxer = new MediaMuxer(outputFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    Surface getInputSurface() {
        return inputSurface;
    }

    int getInvert() {
        return invert;
    }

    boolean isStarted() {
        return started;
    }

    void addAudioTrack(android.media.MediaFormat format) {
        audioTrack = muxer.addTrack(format);
        startIfReady();
    }

    void writeAudio(ByteBuffer data, MediaCodec.BufferInfo info) {
        if (!started || audioTrack < 0) {
            return;
        }
        data.position(info.offset);
        data.limit(info.offset + info.size);
        muxer.writeSampleData(audioTrack, data, info);
        data.limit(data.capacity());
    }

    /**
     * Moves the encoded frames into the muxer; with endOfStream the stream is ended and drained
     * to its last frame.
     */
    void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }
        // Uses the legacy output buffer array, which is fetched again when
        // INFO_OUTPUT_BUFFERS_CHANGED is reported below.
        ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
        while (true) {
            int status = encoder.dequeueOutputBuffer(bufferInfo, 10000);
            // Without end of stream, having no output ready returns control to the caller. After
            // end of stream has been signalled, the loop keeps polling until the flagged buffer
            // comes out.
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;
                }
            } else if (status == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = encoder.getOutputBuffers();
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                videoTrack = muxer.addTrack(encoder.getOutputFormat());
                startIfReady();
            } else if (status >= 0) {
                ByteBuffer encoded = outputBuffers[status];
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is dropped by zeroing its size, because the muxer already
                    // has it through the track format.
                    bufferInfo.size = 0;
                }
                // Frames that come out before the muxer has started, for example while the audio
                // track is still missing, are released without being written.
                if (bufferInfo.size != 0 && started) {
                    encoded.position(bufferInfo.offset);
                    encoded.limit(bufferInfo.offset + bufferInfo.size);
                    muxer.writeSampleData(videoTrack, encoded, bufferInfo);
                }
                encoder.releaseOutputBuffer(status, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
    }

    void release() {
        encoder.stop();
        encoder.release();
        inputSurface.release();
        // MediaMuxer.stop throws if the muxer never started, so it is called only after start.
        if (started) {
            muxer.stop();
        }
        muxer.release();
    }

    private void startIfReady() {
        if (!started && videoTrack >= 0 && (!expectAudio || audioTrack >= 0)) {
            muxer.start();
            started = true;
        }
    }
}
