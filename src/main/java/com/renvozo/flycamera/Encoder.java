/*
 * Drives one recording per prepareAndStart. The encoder thread prepares the muxer and codecs,
 * reports onRecordPrepare and onRecordStart, then asks the video and audio sources to begin.
 * Frames are announced with videoAvailableSoon and PCM is pushed with writeAudioData; each posts
 * work that feeds or drains a codec into the muxer, which starts only once every enabled track has
 * a format. stop, or reaching the maximum duration, runs finish, which signals end of stream,
 * drains, stops the muxer, releases everything and reports onRecordStop. init must run before the
 * posting methods, since they use its handler.
 */
package com.renvozo.flycamera;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Records an mp4: video frames drawn into the input surface (H.264) and PCM audio written by an
 * audio producer (AAC), muxed by MediaMuxer. All codec work runs on one encoder thread. Callback
 * codes: 0 success, 1 bad output or codec, 2 stopped before the first frame, 3 stopped when not
 * started, 6 storage full, 7 stopped at the maximum duration.
 */
public class Encoder {
    private static final String TAG = "FLY_Encoder";

    public static final int ERROR_NONE = 0;
    public static final int ERROR_PREPARE = 1;
    public static final int ERROR_FIRST_FRAME_NOT_AVAILABLE = 2;
    public static final int ERROR_NOT_STARTED = 3;
    public static final int ERROR_STORAGE_FULL = 6;
    public static final int ERROR_MAX_DURATION_REACHED = 7;

    private static final String VIDEO_MIME = "video/avc";
    private static final String AUDIO_MIME = "audio/mp4a-latm";
    /**
     * Ten MiB, 10 x 1024 x 1024 = 10485760 bytes; prepare refuses to record with less free space
     * in the output directory.
     */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    public interface Callback {
        void onRecordPrepare(int errorCode);

        void onVideoFileAvailable();

        void onRecordStart(int errorCode);

        /** Both times in microseconds: written video time and the source time it came from. */
        void onRecordProgress(long outputVideoTime, long inputVideoTime);

        void onRecordStop(int errorCode);
    }

    public interface VideoCallback {
        void onVideoShouldStart();

        void onVideoShouldStop();
    }

    public interface AudioCallback {
        void onAudioShouldStart();

        void onAudioShouldStop();
    }

    /**
     * addCallback ignores duplicates; every callback runs on the encoder thread.
     */
    private final List<Callback> mCallbacks = new ArrayList<>();
    private VideoCallback mVideoCallback;
    private AudioCallback mAudioCallback;

    private HandlerThread mThread;
    private Handler mHandler;

    private boolean mRecordVideo;
    private boolean mRecordAudio;
    private int mVideoWidth = 720;
    private int mVideoHeight = 1280;
    private int mVideoBitRate = 4000000;
    private int mVideoFrameRate = 30;
    private int mVideoIFrameInterval = 1;
    private int mAudioChannels = 1;
    private int mAudioSamplingRate = AudioProducerBase.DEFAULT_SAMPLE_RATE;
    private int mAudioBytesPerSample = 2;
    /**
     * Zero by default, so there is no limit until setMaxDuration is called.
     */
    private long mMaxDurationMs;
    /**
     * drain uses this as the end-of-stream wait, raised to at least 100 ms.
     */
    private long mWaittingStopTimeMs;
    private int mProgressMode;
    private boolean mEnablePreLoadCodec;
    private String mOutputFile;

    private MediaCodec mVideoCodec;
    private MediaCodec mAudioCodec;
    private Surface mVideoInputSurface;
    private MediaMuxer mMuxer;
    /**
     * Stays -1 until the codec's output format has been added to the muxer; prepare resets both.
     */
    private int mVideoTrack = -1;
    private int mAudioTrack = -1;
    private boolean mMuxerStarted;
    private volatile boolean mRecording;
    private boolean mFirstVideoWritten;
    /**
     * PCM bytes queued so far; audio timestamps are derived from this count, not from the clock.
     */
    private long mAudioBytesWritten;
    private long mLastInputVideoTime;
    /**
     * Shared by every drain call; all of them run on the encoder thread.
     */
    private final MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();

    /**
     * Must run before any posting method; a second call keeps the existing thread.
     */
    public void init() {
        if (mThread == null) {
            mThread = new HandlerThread("FlyEncoder");
            mThread.start();
            mHandler = new Handler(mThread.getLooper());
        }
    }

    /** Microseconds that {@code bytes} of PCM last. */
    public static long calculateTimeStamp(long bytes, int bytesPerSample, int sampleRate, int channels) {
        // Example: 88200 bytes of 16-bit mono at 44100 Hz give 88200 x 1000000 / (2 x 1 x 44100) =
        // 1000000 us. The divisor is computed in long; a zero factor throws ArithmeticException.
        return bytes * 1000000L / ((long) bytesPerSample * channels * sampleRate);
    }

    public void addCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void setVideoCallback(VideoCallback callback) {
        mVideoCallback = callback;
    }

    public void setAudioCallback(AudioCallback callback) {
        mAudioCallback = callback;
    }

    public void setRecordVideo(boolean recordVideo) {
        mRecordVideo = recordVideo;
    }

    public void setRecordAudio(boolean recordAudio) {
        mRecordAudio = recordAudio;
    }

    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    public Size getVideoSize() {
        return new Size(mVideoWidth, mVideoHeight);
    }

    public int getVideoFrameRate() {
        return mVideoFrameRate;
    }

    public void setVideoEncodingBitRate(int bitRate) {
        mVideoBitRate = bitRate;
    }

    public void setVideoIFrameInterval(int interval) {
        mVideoIFrameInterval = interval;
    }

    public void setAudioChannels(int channels) {
        mAudioChannels = channels;
    }

    public void setAudioSamplingRate(int samplingRate) {
        mAudioSamplingRate = samplingRate;
    }

    public void setAudioBytesPerSample(int bytesPerSample) {
        mAudioBytesPerSample = bytesPerSample;
    }

    /** Maximum output length in milliseconds; 0 or less means no limit. */
    public void setMaxDuration(long maxDurationMs) {
        mMaxDurationMs = maxDurationMs;
    }

    public void setWaittingStopTime(long ms) {
        mWaittingStopTimeMs = ms;
    }

    public void setProgressMode(int mode) {
        mProgressMode = mode;
    }

    public void setEnablePreLoadCodec(boolean enable) {
        mEnablePreLoadCodec = enable;
    }

    public void setOutputFile(String path) {
        mOutputFile = path;
    }

    /** Creates the codecs ahead of the first recording, so starting it costs less. */
    public void tryPreLoadCodec() {
        // Does nothing unless setEnablePreLoadCodec(true) was called first.
        if (!mEnablePreLoadCodec) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Codecs made here are kept and reused by prepare, which creates one only when
                    // the field is still null.
                    if (mVideoCodec == null) {
                        mVideoCodec = MediaCodec.createEncoderByType(VIDEO_MIME);
                    }
                    if (mAudioCodec == null) {
                        mAudioCodec = MediaCodec.createEncoderByType(AUDIO_MIME);
                    }
                } catch (Exception e) {
                    // A failure is only logged; prepare will try to create the codec again.
                    Log.w(TAG, "preload codec failed", e);
                }
            }
        });
    }

    /** The surface the video renderer draws into; valid after onRecordPrepare(0). */
    public Surface createVideoInputSurface() {
        // Only returns the surface that prepare made; it is null before that and after the codecs
        // are released.
        return mVideoInputSurface;
    }

    public void prepareAndStart() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners hear the prepare result, whatever it is, before any start.
                int code = prepare();
                for (Callback c : mCallbacks) {
                    c.onRecordPrepare(code);
                }
                if (code != ERROR_NONE) {
                    // Frees whatever prepare got as far as creating, such as the muxer or a
                    // configured codec.
                    releaseCodecs();
                    return;
                }
                // Set before the sources are told to start, so frames and audio they post
                // afterwards are accepted.
                mRecording = true;
                for (Callback c : mCallbacks) {
                    c.onRecordStart(ERROR_NONE);
                }
                if (mRecordVideo && mVideoCallback != null) {
                    mVideoCallback.onVideoShouldStart();
                }
                if (mRecordAudio && mAudioCallback != null) {
                    mAudioCallback.onAudioShouldStart();
                }
            }
        });
    }

    private int prepare() {
        if (mOutputFile == null) {
            return ERROR_PREPARE;
        }
        File out = new File(mOutputFile);
        File dir = out.getAbsoluteFile().getParentFile();
        // A path with no parent directory fails, as does one whose directory cannot be created.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return ERROR_PREPARE;
        }
        if (new StatFs(dir.getPath()).getAvailableBytes() < MIN_FREE_BYTES) {
            return ERROR_STORAGE_FULL;
        }
        // Per-recording state is reset here, so a second recording starts with fresh tracks and
        // timestamps.
        mVideoTrack = -1;
        mAudioTrack = -1;
        mMuxerStarted = false;
        mFirstVideoWritten = false;
        mAudioBytesWritten = 0;
        mLastInputVideoTime = 0;
        try {
            mMuxer = new MediaMuxer(mOutputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (mRecordVideo) {
                MediaFormat format = MediaFormat.createVideoFormat(VIDEO_MIME, mVideoWidth, mVideoHeight);
                // The surface colour format means input comes from the surface created below, not
                // from input buffers.
                format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                format.setInteger(MediaFormat.KEY_BIT_RATE, mVideoBitRate);
                format.setInteger(MediaFormat.KEY_FRAME_RATE, mVideoFrameRate);
                format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mVideoIFrameInterval);
                if (mVideoCodec == null) {
                    mVideoCodec = MediaCodec.createEncoderByType(VIDEO_MIME);
                }
                mVideoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                // MediaCodec requires createInputSurface after configure and before start.
                mVideoInputSurface = mVideoCodec.createInputSurface();
                mVideoCodec.start();
            }
            if (mRecordAudio) {
                MediaFormat format = MediaFormat.createAudioFormat(AUDIO_MIME, mAudioSamplingRate, mAudioChannels);
                format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                // 64 kbit/s per channel, so stereo is encoded at 128000 bit/s.
                format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * mAudioChannels);
                if (mAudioCodec == null) {
                    mAudioCodec = MediaCodec.createEncoderByType(AUDIO_MIME);
                }
                mAudioCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mAudioCodec.start();
            }
            return ERROR_NONE;
        } catch (Exception e) {
            Log.e(TAG, "prepare failed", e);
            return ERROR_PREPARE;
        }
    }

    /** A frame with presentation time {@code ptsUs} was drawn into the input surface. */
    public void videoAvailableSoon(final long ptsUs) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Frames announced before start or after finish are ignored.
                if (!mRecording) {
                    return;
                }
                mLastInputVideoTime = ptsUs;
                // Only drains output; the frame itself arrives through the input surface, not
                // here.
                drain(mVideoCodec, false, true);
                for (Callback c : mCallbacks) {
                    c.onRecordProgress(ptsUs, mLastInputVideoTime);
                }
                // ptsUs is in microseconds and the limit in milliseconds: a 15000 ms limit ends
                // the recording at the first frame with ptsUs >= 15000000.
                if (mMaxDurationMs > 0 && ptsUs >= mMaxDurationMs * 1000L) {
                    finish(ERROR_MAX_DURATION_REACHED);
                }
            }
        });
    }

    public void writeAudioData(byte[] data, int offset, int size) {
        // Copied now because the runnable runs later and the caller may reuse its buffer.
        final byte[] copy = new byte[size];
        System.arraycopy(data, offset, copy, 0, size);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mRecording || !mRecordAudio || mAudioCodec == null) {
                    return;
                }
                // This chunk's timestamp is the play time of all earlier bytes, e.g. 1000000 us
                // after 88200 bytes of 16-bit mono at 44100 Hz.
                long pts = calculateTimeStamp(mAudioBytesWritten, mAudioBytesPerSample, mAudioSamplingRate, mAudioChannels);
                // Waits at most 10 ms (10000 us); with no free buffer the chunk is dropped and the
                // byte count stays the same.
                int index = mAudioCodec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    ByteBuffer buffer = mAudioCodec.getInputBuffer(index);
                    // Bytes that do not fit in the input buffer are not queued, and only the
                    // queued count advances the timestamp.
                    int n = Math.min(copy.length, buffer.remaining());
                    buffer.put(copy, 0, n);
                    mAudioCodec.queueInputBuffer(index, 0, n, pts, 0);
                    mAudioBytesWritten += n;
                }
                drain(mAudioCodec, false, false);
            }
        });
    }

    public void stop() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stopping without a running recording reports ERROR_NOT_STARTED and touches
                // nothing else.
                if (!mRecording) {
                    for (Callback c : mCallbacks) {
                        c.onRecordStop(ERROR_NOT_STARTED);
                    }
                    return;
                }
                // When video is recorded but no video sample reached the muxer, the result is
                // ERROR_FIRST_FRAME_NOT_AVAILABLE.
                finish(mFirstVideoWritten || !mRecordVideo ? ERROR_NONE : ERROR_FIRST_FRAME_NOT_AVAILABLE);
            }
        });
    }

    private void finish(int code) {
        // Cleared first, so frame and audio work still queued on the thread returns early.
        mRecording = false;
        if (mRecordVideo && mVideoCallback != null) {
            mVideoCallback.onVideoShouldStop();
        }
        if (mRecordAudio && mAudioCallback != null) {
            mAudioCallback.onAudioShouldStop();
        }
        try {
            if (mVideoCodec != null && mRecordVideo) {
                // Surface input has no input buffers, so end of stream is signalled on the codec;
                // audio instead queues an empty buffer flagged END_OF_STREAM.
                mVideoCodec.signalEndOfInputStream();
                drain(mVideoCodec, true, true);
            }
            if (mAudioCodec != null && mRecordAudio) {
                int index = mAudioCodec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    long pts = calculateTimeStamp(mAudioBytesWritten, mAudioBytesPerSample, mAudioSamplingRate, mAudioChannels);
                    mAudioCodec.queueInputBuffer(index, 0, 0, pts, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
                drain(mAudioCodec, true, false);
            }
            // MediaMuxer.stop throws if start was never called, so it is skipped when not every
            // track format arrived.
            if (mMuxerStarted) {
                mMuxer.stop();
            }
        } catch (Exception e) {
            Log.e(TAG, "stop failed", e);
        }
        // Runs even when ending the streams threw, so the codecs and muxer are freed before
        // listeners hear the result.
        releaseCodecs();
        for (Callback c : mCallbacks) {
            c.onRecordStop(code);
        }
    }

    /** Moves encoded output of {@code codec} into the muxer; at the end waits for end of stream. */
    private void drain(MediaCodec codec, boolean endOfStream, boolean video) {
        if (codec == null) {
            return;
        }
        // End-of-stream waits last at least 100 ms, or longer if setWaittingStopTime asked for
        // more.
        long deadline = System.currentTimeMillis() + Math.max(mWaittingStopTimeMs, 100);
        while (true) {
            // Outside end of stream it polls without blocking and returns at the first empty poll;
            // at the end, each poll waits up to 10 ms.
            int status = codec.dequeueOutputBuffer(mBufferInfo, endOfStream ? 10000 : 0);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || System.currentTimeMillis() > deadline) {
                    return;
                }
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                int track = mMuxer.addTrack(codec.getOutputFormat());
                if (video) {
                    mVideoTrack = track;
                } else {
                    mAudioTrack = track;
                }
                // The muxer starts only when every enabled track is added. With both enabled, a
                // video format alone gets a track, but audio is still -1, so start waits for the
                // audio format.
                if ((!mRecordVideo || mVideoTrack >= 0) && (!mRecordAudio || mAudioTrack >= 0)) {
                    mMuxer.start();
                    mMuxerStarted = true;
                }
            } else if (status >= 0) {
                ByteBuffer data = codec.getOutputBuffer(status);
                boolean config = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                // Codec-config data is already carried in the track format, and samples that
                // arrive before the muxer starts are dropped.
                if (!config && mBufferInfo.size > 0 && mMuxerStarted && data != null) {
                    // Limits the buffer to this sample's bytes, which are what the muxer writes.
                    data.position(mBufferInfo.offset);
                    data.limit(mBufferInfo.offset + mBufferInfo.size);
                    mMuxer.writeSampleData(video ? mVideoTrack : mAudioTrack, data, mBufferInfo);
                    // onVideoFileAvailable fires once, on the first video sample written.
                    if (video && !mFirstVideoWritten) {
                        mFirstVideoWritten = true;
                        for (Callback c : mCallbacks) {
                            c.onVideoFileAvailable();
                        }
                    }
                }
                // Every dequeued buffer goes back to the codec, whether it was written or not.
                codec.releaseOutputBuffer(status, false);
                // This flag marks the last output buffer and ends the end-of-stream wait.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    private void releaseCodecs() {
        if (mVideoCodec != null) {
            mVideoCodec.release();
            // Fields are nulled so the next prepare or preload creates new codecs.
            mVideoCodec = null;
        }
        if (mAudioCodec != null) {
            mAudioCodec.release();
            mAudioCodec = null;
        }
        if (mVideoInputSurface != null) {
            mVideoInputSurface.release();
            mVideoInputSurface = null;
        }
        if (mMuxer != null) {
            try {
                mMuxer.release();
            } catch (Exception e) {
                Log.w(TAG, "muxer release failed", e);
            }
            mMuxer = null;
        }
    }

    public void release() {
        // Posted so it runs after work already queued; once the thread quits, later posts are not
        // run.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                releaseCodecs();
                mThread.quit();
            }
        });
    }
}
