/*
 * Holds the audio settings and callback that the audio producers share: sample rate, channel
 * count, format code and source, each with a default. It also holds the Callback through which
 * subclasses report a start code and hand over filled byte buffers. Subclasses implement start and
 * stop and read these fields when they open their source.
 */
package com.renvozo.flycamera;

public abstract class AudioProducerBase {
    public static final int DEFAULT_AUDIO_FORMAT = 2;
    public static final int DEFAULT_AUDIO_SOURCE = 1;
    public static final int DEFAULT_CHANNEL_CONFIG = 16;
    public static final int DEFAULT_SAMPLE_RATE = 44100;
    /**
     * Start code passed to onAudioStart when a producer started without error; AudioRecordWrapper
     * defines its failure codes as 0 to 2 beside it.
     */
    public static final int ERROR_NONE = 3;
    protected int mAudioChannelCount = 1;
    protected int mAudioFormat = 2;
    protected int mAudioSource = 1;
    protected byte[] mBuffer;
    protected Callback mCallback;
    protected int mSampleRate = DEFAULT_SAMPLE_RATE;

    public interface Callback {
        void onAudioData(byte[] data, int size);

        void onAudioStart(int code);
    }

    abstract void start();

    abstract void stop();

    public int getSampleRate() {
        return this.mSampleRate;
    }

    public void setSampleRate(int sample_rate) {
        this.mSampleRate = sample_rate;
    }

    public void setChannelCount(int channel_count) {
        this.mAudioChannelCount = channel_count;
    }

    public int getChannelCount() {
        return this.mAudioChannelCount;
    }

    public void setAudioFormat(int audio_format) {
        this.mAudioFormat = audio_format;
    }

    public int getAudioFormat() {
        return this.mAudioFormat;
    }

    /**
     * Maps the format code to bytes per sample: 2 gives 2, 3 gives 1 and 4 gives 4. Any other code
     * throws, so an unsupported value stored by setAudioFormat only fails when this is called.
     */
    public int getBytesPerSample() {
        int sample = 2;
        if (this.mAudioFormat == 2) {
            sample = 2;
        } else if (this.mAudioFormat == 3) {
            sample = 1;
        } else if (this.mAudioFormat == 4) {
            sample = 4;
        } else {
            throw new RuntimeException("invalid audio format");
        }
        return sample;
    }

    public void setAudioSource(int audio_source) {
        this.mAudioSource = audio_source;
    }

    public int getAudioSource() {
        return this.mAudioSource;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
