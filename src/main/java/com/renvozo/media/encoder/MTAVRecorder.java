package com.renvozo.media.encoder;

import android.opengl.EGL14;
import android.opengl.EGLContext;

import java.nio.ByteBuffer;

/**
 * The player's hardware saver: keeps the player's GL context, owns the encoder for the current
 * output config, and hands it frames and audio.
 */
public class MTAVRecorder {
    private AVEncoder encoder;
    private AVFormatConfig config;
    private EGLContext glContext;
    private AudioDataSource audioDataSource;

    public interface AudioDataSource {
        int dataForAudioEncoder(ByteBuffer buffer, int reqSize);
    }

    /**
     * Takes the GL context current on the calling (render) thread as the one frames come from.
     */
    public void updateGLContext() {
        glContext = EGL14.eglGetCurrentContext();
    }

    public void beforeReleaseGLContext() {
        if (encoder != null) {
            encoder.release();
        }
        // Encoders made after this get a null context until updateGLContext runs again.
        glContext = null;
    }

    /**
     * Takes the context from the last updateGLContext, or null if there was none; a source set
     * earlier is attached to the new encoder.
     */
    public void initEncoder(AVFormatConfig config) {
        this.config = config;
        encoder = new AVEncoder(config, glContext);
        if (audioDataSource != null) {
            setAudioDataSource(audioDataSource);
        }
    }

    public void resetEncoder(AVFormatConfig config) {
        this.config = config;
        encoder.reset(config);
    }

    public AVEncoder getEncoder() {
        return encoder;
    }

    public AVFormatConfig getAVFormatConfig() {
        return config;
    }

    /**
     * Kept so that encoders from later initEncoder calls get it too; calls pass through unchanged.
     */
    public void setAudioDataSource(final AudioDataSource dataSource) {
        audioDataSource = dataSource;
        if (encoder != null) {
            encoder.setAudioDataSource(new PCMAudioEncoder.AudioDataSource() {
                @Override
                public int dataForAudioEncoder(ByteBuffer buffer, int reqSize) {
                    return dataSource.dataForAudioEncoder(buffer, reqSize);
                }
            });
        }
    }

    public void setVideoInputTexture(int textureId, long presentationTimeUs) {
        // Frames given before initEncoder are dropped.
        if (encoder != null) {
            encoder.setVideoInputTexture(textureId, presentationTimeUs);
        }
    }
}
