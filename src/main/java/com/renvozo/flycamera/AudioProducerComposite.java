/*
 * Presents one producer to callers while switching between two children: AudioRecordWrapper for
 * recorded audio and EmptyAudioProducer for generated buffers. Every setter forwards to both
 * children, so whichever child is chosen already has the current settings. mMode is the requested
 * mode and mModeUsing is the mode last started, which lets stop halt the child that is actually
 * running even after setMode has changed mMode. Changing mode while running stops the old child
 * and then starts the new one.
 */
package com.renvozo.flycamera;

public class AudioProducerComposite extends AudioProducerBase {
    public static final int AUDIO_MODE_EMPTY = 1;
    public static final int AUDIO_MODE_MIC = 0;
    private AudioRecordWrapper mAudioRecordWrapper = new AudioRecordWrapper();
    private EmptyAudioProducer mEmptyAudioProducer = new EmptyAudioProducer();
    private int mMode = 0;
    private int mModeUsing = 0;
    private boolean mRunning = false;

    /**
     * Super is not called, so the composite's own mCallback stays unset and only the children
     * report to the callback.
     */
    public void setCallback(Callback callback) {
        this.mAudioRecordWrapper.setCallback(callback);
        this.mEmptyAudioProducer.setCallback(callback);
    }

    public void setMode(int mode) {
        if (this.mMode != mode) {
            this.mMode = mode;
            if (this.mRunning) {
                stop();
                start();
            }
        }
    }

    public void start() {
        // Mode 0 is AUDIO_MODE_MIC; any other value selects the empty producer.
        if (this.mMode == 0) {
            // The recording child is started even when already running, because its start joins
            // the old thread before launching a new one.
            this.mAudioRecordWrapper.start();
        } else if (!this.mRunning) {
            this.mEmptyAudioProducer.start();
        }
        this.mModeUsing = this.mMode;
        this.mRunning = true;
    }

    public void stop() {
        // Uses the mode actually started, not mMode, so a setMode call restarts correctly.
        if (this.mModeUsing == 0) {
            this.mAudioRecordWrapper.stop();
        } else if (this.mRunning) {
            this.mEmptyAudioProducer.stop();
        }
        this.mRunning = false;
    }

    public void setSampleRate(int sample_rate) {
        super.setSampleRate(sample_rate);
        this.mAudioRecordWrapper.setSampleRate(sample_rate);
        this.mEmptyAudioProducer.setSampleRate(sample_rate);
    }

    public void setChannelCount(int channel_count) {
        super.setChannelCount(channel_count);
        this.mAudioRecordWrapper.setChannelCount(channel_count);
        this.mEmptyAudioProducer.setChannelCount(channel_count);
    }

    public void setAudioFormat(int audio_format) {
        super.setAudioFormat(audio_format);
        this.mAudioRecordWrapper.setAudioFormat(audio_format);
        this.mEmptyAudioProducer.setAudioFormat(audio_format);
    }

    public void setAudioSource(int audio_source) {
        super.setAudioSource(audio_source);
        this.mAudioRecordWrapper.setAudioSource(audio_source);
        this.mEmptyAudioProducer.setAudioSource(audio_source);
    }
}
