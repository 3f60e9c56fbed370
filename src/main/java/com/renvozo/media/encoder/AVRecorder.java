/*
 * Combines a texture video encoder and a PCM audio encoder under one start, stop, reset and
 * release lifecycle, and passes video encoder errors to a single outside listener. The constructor
 * builds both encoders. If the audio encoder fails, the video encoder is released and nulled, so
 * most later calls do nothing, and the failure is kept until a listener is registered. Recording
 * starts audio before video. The synchronous stop waits for both encoders and then releases the
 * muxer held by the current config.
 */
package com.renvozo.media.encoder;

import com.renvozo.common.base.Preconditions;

import java.io.IOException;

/**
 * 音视频混合录制器:包括视频编码器和音频混合编码器。
 *
 */
public class AVRecorder implements TextureMovieEncoder.OnErrorListener {
    /**
     * Replaced by reset; stopRecordingSync takes its muxer from here.
     */
    private AVFormatConfig mConfig;
    private boolean mIsRecording;

    protected TextureMovieEncoder movieEncoder;
    protected PCMAudioEncoder audioEncoder;
    private int debugHardwareSaveMode;

    private OnErrorListener onErrorListener;
    /**
     * Records an audio encoder construction failure, because no listener can exist yet while the
     * constructor runs.
     */
    private boolean errorHappened = false;

    public AVRecorder(AVFormatConfig config) throws IOException {
        init(config);
    }

    private void init(AVFormatConfig config) throws IOException {
        movieEncoder = new TextureMovieEncoder(config);

        try {
            audioEncoder = new PCMAudioEncoder(config);
        } catch (IOException ex) {
            ex.printStackTrace();
            errorHappened = true;
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            errorHappened = true;
        }

        mConfig = config;
        mIsRecording = false;

        // Both encoders exist only on this branch, and startRecording does nothing unless both are
        // present.
        if(audioEncoder != null) {
            movieEncoder.setDebugHardwareSaveMode(debugHardwareSaveMode);
            movieEncoder.setOnErrorListener(this);
        } else {
            // 初始化音频出错，需要释放之前已生成的视频编码器。
            movieEncoder.release(false);
            movieEncoder = null;
        }
    }

    /**
     * 开始录制
     */
    public void startRecording() {
        if(audioEncoder == null || movieEncoder == null) {
            return;
        }
        // The flag becomes true only when both encoders are present, so the stop methods can call
        // them without null checks.
        mIsRecording = true;
        audioEncoder.startRecording();
        movieEncoder.startRecording();
    }

    /**
     * 检查是否正在录制
     */
    public boolean isRecording() {
        return mIsRecording;
    }


    /**
     * 停止录制（异步）
     */
    public void stopRecording() {
        if(!mIsRecording) {
            return;
        }

        audioEncoder.stopRecording();
        movieEncoder.stopRecording();

        mIsRecording = false;
    }

    /**
     * 同步停止录制
     */
    public void stopRecordingSync() {
        if(!mIsRecording) {
            return;
        }

        // The audio encoder is told to stop recording and to stop running before video stops, so
        // the loop below can wait on its running state.
        audioEncoder.stopRecording();
        audioEncoder.stopRunning();
        movieEncoder.stopRecording();
        // Polls every 10 ms until audio stops running and video stops recording; an interrupt is
        // only logged, so the loop keeps blocking until both report stopped.
        while (audioEncoder.isRunning() || movieEncoder.isRecording()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The muxer is released only after the loop sees both encoders stopped.
        mConfig.getMuxer().release();
        mIsRecording = false;
    }

    /**
     * 重置录制配置。
     *
     * */
    public void reset(AVFormatConfig config) throws IOException {
        // Encoders are reset only when both exist; otherwise only the stored config and flag
        // change.
        if(movieEncoder != null && audioEncoder != null) {
            movieEncoder.reset(config);
            audioEncoder.reset(config);
        }
        mConfig = config;
        mIsRecording = false;
    }

    /**
     * 等待Reset完成
     */
    public void waitForResetFinish() {
        if(movieEncoder != null) {
            movieEncoder.waitForResetFinish();
        }
    }

    /**
     * 设置视频输入纹理
     */
    public void setVideoInputTexture(int textName) {
        Preconditions.checkArgument(textName != 0, "textName must not be 0.");
        if(movieEncoder != null) {
            try {
                movieEncoder.setInputTexture(textName);
            } catch (IllegalStateException exception) {
                exception.printStackTrace();
                // A failure to set the input texture is reported to the listener with a fixed code
                // and is not thrown to the caller.
                if(onErrorListener != null) {
                    onErrorListener.onError(65539);
                }
            }
        }
    }

    public void setSyncVideoInputTexture(int textName) {
        setVideoInputTexture(textName);
        // Blocks until the video encoder has applied the texture set just above.
        if(movieEncoder != null) {
            movieEncoder.waitForSetVideoInputTexture();
        }
    }

    /**
     * 设置输入纹理更新回调
     */
    public void setVideoSurfaceUpdatedListener(TextureMovieEncoder.OnSurfaceUpdatedListener listener) {
        Preconditions.checkArgument(listener != null);
        if(movieEncoder != null) {
            movieEncoder.setOnSurfaceUpdatedListener(listener);
        }
    }

    /**
     * 通知视频编码器即将有新帧到来
     */
    public void frameAvailableSoon(long audioSourcePresentationTimeUs) {
        if(movieEncoder != null) {
            movieEncoder.frameAvailableSoon(audioSourcePresentationTimeUs);
        }
    }

    /**
     * 设置音频数据源
     */
    public void setAudioDataSource(PCMAudioEncoder.AudioDataSource dataSource) {
        Preconditions.checkArgument(dataSource != null);
        if(audioEncoder != null) {
            audioEncoder.setDataSource(dataSource);
        }
    }

    /**
     * 异步释放资源
     */
    public void release() {
        if(movieEncoder != null) {
            // false asks for the asynchronous release, while syncRelease passes true; both act
            // only on the video encoder.
            movieEncoder.release(false);
        }
    }

    /**
     * 同步释放资源
     */
    public void syncRelease() {
        if(movieEncoder != null) {
            movieEncoder.release(true);
        }
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
        // The stored construction failure is delivered once, to the first non-null listener, and
        // then cleared so later registrations do not report it again.
        if(errorHappened && onErrorListener != null) {
            onErrorListener.onError(131073);
            errorHappened = false;
        }
    }

    @Override
    public void onError(int error) {
        // Errors from the video encoder are forwarded as they are, and dropped if no listener is
        // set.
        if(onErrorListener != null) {
            onErrorListener.onError(error);
        }
    }

    /**
     * 必须在开始录制之前调用
     * */
    public void setDebugHardwareSaveMode(int debugMode) {
        // Throws while recording; otherwise the mode is stored and passed to the video encoder if
        // one exists.
        if(mIsRecording) {
            throw new RuntimeException("Can't change debug hardware save mode, when AVRecoder is recording.");
        }
        debugHardwareSaveMode = debugMode;
        if(movieEncoder != null) {
            movieEncoder.setDebugHardwareSaveMode(debugMode);
        }
    }

    public interface OnErrorListener {
        void onError(int error);
    }
}
