/*
 * Drives hardware video recording for the camera by configuring the preview view's Encoder,
 * feeding it microphone data from MTAudioProcessor, and relaying its callbacks to up to two
 * listeners on the UI thread. startRecord moves mState from idle to starting, sets audio, crop,
 * size, bitrate, output file, watermark and time-stamping, then calls prepareAndStart; the encoder
 * then reports start, progress, first frame and stop. A stop is deferred until the first video
 * frame exists, with a delayed runnable as a fallback, and an encoder release asked for by
 * onDestroy happens only inside the stop path. Most methods synchronize on the instance because
 * encoder callbacks and UI calls can overlap.
 */
package com.renvozo.library.camera.component.videorecorder;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.flycamera.Encoder;
import com.renvozo.flycamera.Size;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.component.previewmanager.CameraPreviewView;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.library.camera.component.videorecorder.timestamper.InterpolatorTimeStamper;
import com.renvozo.library.camera.component.videorecorder.timestamper.SkipTimeStamper;
import com.renvozo.library.camera.util.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 硬编录制视频
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MTVideoRecorderHardware extends MTVideoRecorder implements MTAudioProcessor.OnAudioRecordListener {
    private static final String TAG = "MTVideoRecorderHardware";

    /**
     * Taken from the preview view in onCreate; stays null when onCreate returns early on old
     * platforms, which makes startRecord return at once.
     */
    private Encoder mVideoEncoder;
    private MTCameraPreviewManager mCameraPreviewManager;
    private CameraPreviewView mCameraPreviewView;
    private OnVideoRecordListener mOnVideoRecordListener;
    private OnVideoRecordListener2 mOnVideoRecordListener2;
    private String mVideoFile;
    private MTAudioProcessor mAudioRecorder;
    /**
     * Set when a stop is asked for before the first frame; cleared once onFirstVideoFrameAvailable
     * has retried the stop.
     */
    private boolean mPendingStop;
    /**
     * Becomes true only after the encoder reports a usable video file; stopRecord calls the
     * encoder's stop directly only when this is true.
     */
    private boolean mFirstFrameAvailable;
    /**
     * Set by onDestroy so that the encoder is released after the next stop instead of while it may
     * still be writing.
     */
    private boolean mPendingDestroy;
    private long mRecordTime;
    private long mSourceRecordTime;
    /**
     * Focus mode saved before switching to continuous video focus, so that it can be restored when
     * recording ends or fails.
     */
    private MTCamera.FocusMode mFocusMode;

    /**
     * Recording states held in mState: only a transition back to STATE_IDLE lets startRecord run
     * again, and isRecording treats every other state as recording.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTING = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_STOPPING = 3;
    /**
     * Codes raised by this class itself and passed to onRecordError, alongside the result codes
     * that the encoder reports.
     */
    private static final int RECORD_ERROR_AUDIO_PERMISSION_DENIED = -2;
    private static final int RECORD_ERROR_STOP_FAILED = -1;

    /**
     * Atomic because it is written from encoder callback threads and read from the UI thread,
     * sometimes outside the monitor.
     */
    private final AtomicInteger mState = new AtomicInteger(STATE_IDLE);
    /**
     * Fallback stop, posted 300 ms after a deferred stop: if the state is still not idle by then,
     * the encoder is stopped without waiting for the first frame.
     */
    private Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRecording()) {
                Logger.e(TAG, "stop record error: FirstFrameAvailable:" + mFirstFrameAvailable +
                    " State:" + mState.get() + " PendingStop:" + mPendingStop);
                stopVideoEncoder();
            }
        }
    };
    private boolean mPreLoadCodec;

    /**
     * Only copies the listeners and the preload flag; every encoder setting is applied later, in
     * onCreate and startRecord.
     */
    MTVideoRecorderHardware(Builder builder) {
        mOnVideoRecordListener = builder.mOnVideoRecordListener;
        mOnVideoRecordListener2 = builder.mOnVideoRecordListener2;
        mPreLoadCodec = builder.mPreLoadCodec;
    }

    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle savedInstanceState) {
        super.onCreate(container, savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Logger.w(TAG, "MTVideoRecorderHardware is not supported below 4.3.");
            return;
        }
        // The preview manager, its view and the audio processor are required; a missing one throws
        // at once instead of failing later during recording.
        mCameraPreviewManager = getCameraComponent(MTCameraPreviewManager.class);
        if (mCameraPreviewManager == null) {
            throw new RuntimeException("You must add MTCameraPreviewManager component to camera.");
        }
        mCameraPreviewView = mCameraPreviewManager.getCameraPreviewView();
        if (mCameraPreviewView == null) {
            throw new RuntimeException("CameraPreviewView must not be null.");
        }
        mVideoEncoder = mCameraPreviewView.getEncoder();
        mAudioRecorder = getCameraComponent(MTAudioProcessor.class);
        if (mAudioRecorder == null) {
            throw new RuntimeException("You must add MTAudioRecorder component to camera.");
        }
        // Registers for raw audio buffers, which onAudioRecordUpdate forwards into the encoder.
        mAudioRecorder.addOnAudioRecordListener(this);
        // Audio format settings copy the recorder's configuration, so the encoder interprets the
        // bytes it receives the same way they were captured.
        mVideoEncoder.setAudioChannels(getAudioChannelsFrom(mAudioRecorder));
        mVideoEncoder.setAudioSamplingRate(getAudioSampleRateFrom(mAudioRecorder));
        mVideoEncoder.setAudioBytesPerSample(getAudioFormatFrom(mAudioRecorder));
        mVideoEncoder.setWaittingStopTime(500);
        mVideoEncoder.setProgressMode(1);
        // Preloading is optional and is requested once here, before any recording starts.
        if (mPreLoadCodec) {
            mVideoEncoder.setEnablePreLoadCodec(true);
            mVideoEncoder.tryPreLoadCodec();
        }
        mVideoEncoder.setVideoIFrameInterval(1);

        // Encoder results arrive here; a non-zero result in prepare, start or stop goes to
        // onRecordError, except stop result 7, which counts as a finished recording.
        mVideoEncoder.addCallback(new Encoder.Callback() {
            @Override
            public void onRecordPrepare(int result) {
                if (result != 0) {
                    onRecordError(result);
                }
            }

            @Override
            public void onRecordStart(int result) {
                if (result == 0) {
                    MTVideoRecorderHardware.this.onRecordStart();
                } else {
                    onRecordError(result);
                }
            }

            @Override
            public void onRecordStop(int result) {
                // The stop has happened, so any pending fallback stop must not fire afterwards.
                removeOnUiThread(mStopRunnable);
                if (result == 0) {
                    onRecordFinish(mVideoFile, false);
                } else if (result == 7) {
                    // 已到达最大录制时长
                    onRecordFinish(mVideoFile, true);
                } else {
                    onRecordError(result);
                }
            }

            @Override
            public void onRecordProgress(long outputVideoTime, long inputVideoTime) {
                // Encoder times are divided by 1000 before being passed on as milliseconds, e.g.
                // 2,500,000 becomes 2500.
                final long timeMillisecond = outputVideoTime / 1000;
                final long sourceTimeMillisecond = inputVideoTime / 1000;
                onRecordUpdate(timeMillisecond, sourceTimeMillisecond);
            }

            @Override
            public void onVideoFileAvailable() {
                onFirstVideoFrameAvailable();
            }
        });
    }

    /**
     * Stereo maps to 2 channels and any other configuration to 1.
     */
    private int getAudioChannelsFrom(MTAudioProcessor audioRecorder) {
        MTAudioProcessor.ChannelConfig channelConfig = audioRecorder.getChannelConfig();
        switch (channelConfig) {
            case CHANNEL_IN_STEREO:
                return 2;
            default:
                return 1;
        }
    }

    private int getAudioSampleRateFrom(MTAudioProcessor audioRecorder) {
        return audioRecorder.getSampleRateInHz();
    }

    /**
     * Whatever the recorder's format is, the encoder is told 2 bytes per sample.
     */
    private int getAudioFormatFrom(MTAudioProcessor audioRecorder) {
        MTAudioProcessor.AudioFormat audioFormat = audioRecorder.getAudioFormat();
        // 每个采样固定按 2 字节写入编码器
        switch (audioFormat) {
            default:
                return 2;
        }
    }

    @Override
    public void onAudioRecordStart() {
    }

    @Override
    public void onAudioRecordStop() {
    }

    @Override
    public void onAudioRecordError() {
    }

    @Override
    public void onAudioRecordUpdate(byte[] audioData, int readLength, int originalLength) {
        if (mVideoEncoder != null) {
            mVideoEncoder.writeAudioData(audioData, 0, readLength);
        }
    }

    @Override
    protected void onDestroy(@NonNull MTCameraContainer container) {
        super.onDestroy(container);
        mPendingDestroy = true;
    }

    @MainThread
    private void switchFocusModeToRecord() {
        MTCamera camera = getCamera();
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();
        if (camera.isOpened() && cameraInfo != null) {
            mFocusMode = cameraInfo.getCurrentFocusMode();
            camera.setFocusMode(MTCamera.FocusMode.CONTINUOUS_VIDEO);
        }
    }

    @MainThread
    private void resetFocusMode() {
        MTCamera camera = getCamera();
        if (camera.isOpened() && mFocusMode != null) {
            camera.setFocusMode(mFocusMode);
        }
    }

    /**
     * 开始录制成功回调
     */
    protected synchronized void onRecordStart() {
        // Acts only while STARTING, so a start report that arrives after an error has reset the
        // state to idle is ignored.
        Logger.d(TAG, "onRecordStart() called");
        if (mState.get() == STATE_STARTING) {
            mState.set(STATE_RECORDING);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switchFocusModeToRecord();
                    if (mOnVideoRecordListener != null) {
                        mOnVideoRecordListener.onRecordStart();
                    }
                    if (mOnVideoRecordListener2 != null) {
                        mOnVideoRecordListener2.onRecordStart();
                    }
                }
            });
        }
    }

    /**
     * The flag is set and the pending stop retried on the UI thread, under the same lock as
     * stopRecord, so they cannot interleave.
     */
    protected void onFirstVideoFrameAvailable() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (MTVideoRecorderHardware.this) {
                    Logger.d(TAG, "On first video frame available.");
                    mFirstFrameAvailable = true;
                    if (mPendingStop) {
                        // mFirstFrameAvailable is now true, so if the state is RECORDING this
                        // stops the encoder; if it is still STARTING, stopRecord posts the
                        // fallback again.
                        stopRecord();
                        mPendingStop = false;
                    }
                }
            }
        });
    }

    /**
     * 录制完成回调
     *
     * @param videoFile             录制完成的视频文件
     * @param isReachMaxOutputVideo 是否已到达最大录制时长
     */
    protected void onRecordFinish(final String videoFile, final boolean isReachMaxOutputVideo) {
        // Returns the recorder to idle and clears the first-frame flag so that a new recording can
        // start before the listeners are notified.
        Logger.d(TAG, "onRecordFinish() called with: videoFile = [" + mVideoFile + "], ixMaxRecordTime = [" + isReachMaxOutputVideo + "]");
        mState.set(STATE_IDLE);
        mFirstFrameAvailable = false;
        // Ends the audio speed conversion that setAudioConvert may have started for this
        // recording.
        mAudioRecorder.releaseRecordSpeed();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetFocusMode();
                if (mOnVideoRecordListener != null) {
                    mOnVideoRecordListener.onRecordFinish(videoFile, isReachMaxOutputVideo);
                }
                if (mOnVideoRecordListener2 != null) {
                    mOnVideoRecordListener2.onRecordFinish(videoFile, isReachMaxOutputVideo);
                }
            }
        });
    }


    /**
     * 录制时间更新回调
     *
     * @param timeMillisecond 录制时间，单位：ms
     */
    protected void onRecordUpdate(final long timeMillisecond, final long sourceTimeMillisecond) {
        // Stored on the callback thread so getRecordTime and getSourceRecordTime can be read
        // without waiting for the UI post.
        mRecordTime = timeMillisecond;
        mSourceRecordTime = sourceTimeMillisecond;
        if (mOnVideoRecordListener != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnVideoRecordListener.onRecordUpdate(timeMillisecond);
                }
            });
        }
        // The second listener also gets the input (source) time, which can differ from the output
        // time when speed or time stamping is applied.
        if (mOnVideoRecordListener2 != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnVideoRecordListener2.onRecordUpdate(timeMillisecond);
                    mOnVideoRecordListener2.onRecordUpdateSourceTime(sourceTimeMillisecond);
                }
            });
        }
    }

    /**
     * 录制错误回调
     *
     * @param error 错误码
     */
    protected synchronized void onRecordError(final int error) {
        Logger.e(TAG, "onRecordError() called with: error = [" + error + "]");
        // Any error ends the recording: the state goes to idle here, even for a stop failure
        // raised from inside stopVideoEncoder.
        mState.set(STATE_IDLE);
        mFirstFrameAvailable = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetFocusMode();
                // Codes 2, 6 and 3 and the local permission code map to named ErrorCodes; every
                // other value is reported as UNKNOWN.
                ErrorCode errorCode = ErrorCode.UNKNOWN;
                if (error == 2) {
                    errorCode = ErrorCode.STOP_RECORD_WHEN_FIRST_FRAME_NOT_YET_AVAILABLE;
                } else if (error == RECORD_ERROR_AUDIO_PERMISSION_DENIED) {
                    errorCode = ErrorCode.AUDIO_PERMISSION_DENIED;
                } else if (error == 6) {
                    errorCode = ErrorCode.STORAGE_FULL;
                } else if (error == 3) {
                    errorCode = ErrorCode.STOP_ERROR_RECORD_NOT_START;
                }
                if (mOnVideoRecordListener != null) {
                    mOnVideoRecordListener.onRecordError(errorCode);
                }
                if (mOnVideoRecordListener2 != null) {
                    mOnVideoRecordListener2.onRecordError(errorCode);
                }
            }
        });
    }

    /**
     * 获取录制时的时间
     *
     * @return 录制时间，单位：ms
     */
    @Override
    public long getRecordTime() {
        return mRecordTime;
    }

    /**
     * 获取录制输入时间
     *
     * @return 录制输入时间，单位：ms
     */
    public long getSourceRecordTime() {
        return mSourceRecordTime;
    }

    /**
     * 获取录制帧在camera分辨率下应该剪切的范围
     *
     * @param outputOrientation 输出方向
     * @return int[] x,y,width,height
     */
    private int[] getClippingRange(int outputOrientation) {
        // Returns x, y, width and height in preview pixels; if no camera info or scaled preview
        // size is available, all four stay 0.
        int[] clippingRange = new int[4];
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();
        if (cameraInfo != null) {
            MTCamera.Size previewSize = mCameraPreviewManager.getScaledPreviewSize();
            if (previewSize != null) {
                // 1. 按照预览的方向，计算相对预览分辨率剪切的范围。
                RectF clipRectF = getCameraLayout().getDisplayRectOnSurface();
                // Horizontal fractions scale by the preview height and vertical ones by its width,
                // because the preview buffer is rotated against the display; e.g. a 1280x720
                // preview with rect (0, 0.1, 1, 0.9) gives left 0, top 128, right 720, bottom
                // 1152.
                int left = (int) (previewSize.height * clipRectF.left);
                int top = (int) (previewSize.width * clipRectF.top);
                int right = (int) (previewSize.height * clipRectF.right);
                int bottom = (int) (previewSize.width * clipRectF.bottom);

                // 2. 按照预览方向篇移到输出方向，计算输出的剪切范围。
                if (outputOrientation == 90 || outputOrientation == 270) {
                    clippingRange[0] = left;
                    clippingRange[1] = top;
                    clippingRange[2] = right - left;
                    clippingRange[3] = bottom - top;
                } else {
                    clippingRange[0] = top;
                    clippingRange[1] = left;
                    clippingRange[2] = bottom - top;
                    clippingRange[3] = right - left;
                }
            }
        }
        return clippingRange;
    }

    @Override
    public MTCamera.Size getVideoSize() {
        // Reads back the size last set on the encoder, which startRecord may have derived from the
        // crop or from the requested size.
        Size size = mVideoEncoder.getVideoSize();
        return new MTCamera.Size(size.width, size.height);
    }

    @Override
    public void startRecord(RecordParams recordParams) {
        synchronized (this) {
            // Silently ignored when onCreate did not finish, when a recording is already in
            // progress or stopping, or when the camera is not previewing.
            if (mVideoEncoder == null || mCameraPreviewView == null) {
                return;
            }
            if (mState.get() != STATE_IDLE || !getCamera().isPreviewing()) {
                return;
            }

            Logger.d(TAG, "startRecord() called with: videoDir = ["
                    + recordParams.getVideoDir()
                    + "], videoName = ["
                    + recordParams.getVideoName()
                    + "], orientation = ["
                    + recordParams.getOrientation()
                    + "]");

            // 1.设置音频层相关参数。
            if (recordParams.isRecordAudio()) {
                // Audio-track-only mode records audio without checking the microphone permission;
                // without permission the call either records mutely or fails, as recordParams
                // asks.
                if (recordParams.isRecordAudioTrackOnly()) {
                    mVideoEncoder.setRecordAudio(true);
                    mAudioRecorder.setRecordAudioTrackOnly(true);
                } else if (mAudioRecorder.isAudioPermissionEnabled()) {
                    mVideoEncoder.setRecordAudio(true);
                    mAudioRecorder.setRecordAudioTrackOnly(false);
                    setAudioConvert(recordParams);
                } else if (recordParams.isRecordMutelyWhenAudioPermissionDenied()) {
                    Logger.w(TAG, "Record video mutely for audio permission denied.");
                    mVideoEncoder.setRecordAudio(false);
                } else {
                    onRecordError(RECORD_ERROR_AUDIO_PERMISSION_DENIED);
                    return;
                }
            } else {
                mVideoEncoder.setRecordAudio(false);
            }

            // The state becomes STARTING before the encoder starts, so a stopRecord arriving
            // meanwhile is deferred rather than ignored.
            mState.set(STATE_STARTING);
            mRecordTime = 0L;
            mSourceRecordTime = 0L;

            // 2. Camera预览界面参数设置。
            // 2.1 计算实际录制宽高和裁剪范围
            int outputOrientation = recordParams.getOrientation();
            // -1 表示按设备方向决定输出方向
            if (outputOrientation == -1) {
                // Output orientation is the device orientation plus 90 degrees, wrapping 270 to 0;
                // a value outside the four cases leaves it at -1.
                switch (getFormatDeviceOrientation()) {
                    case 0:
                        outputOrientation = 90;
                        break;
                    case 90:
                        outputOrientation = 180;
                        break;
                    case 180:
                        outputOrientation = 270;
                        break;
                    case 270:
                        outputOrientation = 0;
                        break;
                }
            }
            mCameraPreviewView.setRecordOrientation(outputOrientation);
            int[] range = getClippingRange(outputOrientation);
            int top, left, width, height;
            left = range[0];
            top = range[1];
            width = range[2];
            height = range[3];
            // 2.2 镜像设置
            mCameraPreviewView.setXMirrorWhenRecord(!recordParams.isAutoMirror());

            int videoWidth = recordParams.getVideoWidth();
            int videoHeight = recordParams.getVideoHeight();

            // 3. 编码参数设置
            // 3.1 设置录制分辨率，如果没有指定参考默认按照剪切后的分辨率进行设置。
            if (videoWidth == 0 || videoHeight == 0) {
                mVideoEncoder.setVideoSize(width, height);
                if (recordParams.getVideoBitrate() != 0) {
                    mVideoEncoder.setVideoEncodingBitRate(recordParams.getVideoBitrate());
                } else {
                    mVideoEncoder.setVideoEncodingBitRate((int)((double)width * 6.5d * (double)height));
                }
            } else {
                // A requested size is reordered to suit the orientation: 1280x720 becomes 720x1280
                // for 90 or 270 and stays 1280x720 for 0 or 180; the default bitrate uses the
                // product, which is the same either way.
                if (outputOrientation == 90 || outputOrientation == 270) {
                    mVideoEncoder.setVideoSize(Math.min(videoWidth, videoHeight), Math.max(videoWidth, videoHeight));
                } else {
                    mVideoEncoder.setVideoSize(Math.max(videoWidth, videoHeight), Math.min(videoWidth, videoHeight));
                }
                if (recordParams.getVideoBitrate() != 0) {
                    mVideoEncoder.setVideoEncodingBitRate(recordParams.getVideoBitrate());
                } else {
                    mVideoEncoder.setVideoEncodingBitRate((int)((double)videoWidth * 6.5d * (double)videoHeight));
                }
            }
            // 3.2 设置录制时长
            mVideoEncoder.setMaxDuration(recordParams.getMaxOutputVideoDuration());
            // 3.3 设置输出路径
            mVideoFile = getVideoFilePath(recordParams.getVideoDir(), recordParams.getVideoName());
            mVideoEncoder.setOutputFile(mVideoFile);
            // 3.4 设置关键帧间隔
            if (recordParams.getKeyFrameIntervalInMs() != -1) {
                mVideoEncoder.setVideoIFrameInterval(recordParams.getKeyFrameIntervalInMs());
            }

            // 3.5 设置水印参数
            Bitmap waterMark = recordParams.getWatermark();
            int wmWidth = recordParams.getWatermarkWidth();
            int wmHeight = recordParams.getWatermarkHeight();
            int wmPosition = recordParams.getWatermarkPosition();
            // A recycled bitmap counts as no watermark, so a stale watermark is turned off rather
            // than drawn.
            if (waterMark != null && !waterMark.isRecycled()) {
                Size wmSize = new Size(wmWidth, wmHeight);
                mCameraPreviewView.setWaterMark(waterMark, wmPosition, wmSize);
                mCameraPreviewView.setRecordWithWaterMark(true);
            } else {
                mCameraPreviewView.setRecordWithWaterMark(false);
            }

            MTCameraPreviewManager.Renderer[] renderers = recordParams.getVideoRenderers();
            // A null array is passed on to the manager, while an empty array leaves its current
            // renderers unchanged.
            if (renderers == null || renderers.length > 0) {
                mCameraPreviewManager.setVideoRenderers(renderers);
            }

            mCameraPreviewManager.setDiscardDelta(recordParams.getDiscardDelta());

            setVideoConvert(recordParams);

            // Flags from the previous recording are cleared just before starting, so a stale first
            // frame or pending stop cannot affect this one.
            mFirstFrameAvailable = false;
            mPendingStop = false;
            mPendingDestroy = false;

            // 4. 开始录制，录制结果会通过录制回调返回。
            mVideoEncoder.prepareAndStart();
        }
    }

    /**
     * Runs only on the microphone path, never in audio-track-only or mute mode; speed and pitch
     * always apply, while curve and skip time stamping apply only when given.
     */
    private void setAudioConvert(RecordParams params) {
        mAudioRecorder.startRecordSpeedAndPitch(params.getRecordSpeed(), params.getRecordAudioPitch());
        if (params.getTimeStamper() != null) {
            mAudioRecorder.startRecordTimeStamper(params.getMaxOutputVideoDuration(),
                    params.getTimeStamper().getPointX1(),
                    params.getTimeStamper().getPointY1(),
                    params.getTimeStamper().getPointX2(),
                    params.getTimeStamper().getPointY2());
            // With a curve time stamper, real audio capture starts only when the encoder signals
            // onAudioShouldStart.
            mVideoEncoder.setAudioCallback(new Encoder.AudioCallback() {
                @Override
                public void onAudioShouldStart() {
                    mAudioRecorder.audioRealRecordStart();
                }

                @Override
                public void onAudioShouldStop() {
                }
            });
        }
        if (params.getSkipTimeArray() != null) {
            mAudioRecorder.startRecordSkipTimeStamper(params.getSkipTimeArray());
        }
    }

    private void setVideoConvert(RecordParams params) {
        mCameraPreviewView.setRecordSpeed(params.getRecordSpeed());
        // Cleared first so that a stamper from an earlier recording does not carry over; if both a
        // curve and a skip array are given, the skip stamper is set last and replaces the curve
        // one.
        mCameraPreviewManager.setTimeStamper(null);
        if (params.getTimeStamper() != null) {
            InterpolatorTimeStamper timeStamper = new InterpolatorTimeStamper(params.getMaxOutputVideoDuration());
            Logger.d(TAG, "x1:" + params.getTimeStamper().getPointX1() +
                    " y1:" + params.getTimeStamper().getPointY1() +
                    " x2:" + params.getTimeStamper().getPointX2() +
                    " y2:" + params.getTimeStamper().getPointY2());
            timeStamper.setInterpolator(params.getTimeStamper().getPointX1(),
                    params.getTimeStamper().getPointY1(),
                    params.getTimeStamper().getPointX2(),
                    params.getTimeStamper().getPointY2());
            mCameraPreviewManager.setTimeStamper(timeStamper);
        }
        if (params.getSkipTimeArray() != null) {
            SkipTimeStamper skipTimeStamper = new SkipTimeStamper(params.getSkipTimeArray());
            mCameraPreviewManager.setTimeStamper(skipTimeStamper);
        }
    }

    @Override
    public boolean isRecording() {
        // STARTING and STOPPING also count as recording, which the fallback runnable relies on to
        // decide whether to force a stop.
        return mState.get() != STATE_IDLE;
    }

    @Override
    public synchronized void stopRecord() {
        if (mVideoEncoder != null) {
            // A direct stop needs both a first frame and the RECORDING state; otherwise the stop
            // is deferred once, and a repeated call while a stop is already pending in RECORDING
            // does nothing.
            if (mFirstFrameAvailable && mState.get() == STATE_RECORDING) {
                Logger.d(TAG, "stopRecord() called: pendingStop = " + mPendingStop);
                stopVideoEncoder();
            }  else if (mState.get() == STATE_STARTING || (mState.get() == STATE_RECORDING && !mPendingStop)){
                Logger.w(TAG, "Wait first frame available to stop record.");
                mPendingStop = true;
                // Posted with a 300 ms delay; onRecordStop removes it if the encoder stops first.
                runOnUiThread(mStopRunnable, 300);
            }
        }
    }

    private void stopVideoEncoder() {
        // Value 3 is STATE_STOPPING, which keeps isRecording true until the stop callback or an
        // error resets the state.
        mState.set(3);
        if (mVideoEncoder != null) {
            try {
                mVideoEncoder.stop();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                onRecordError(RECORD_ERROR_STOP_FAILED);
            }
        }

        // Release happens after stop, so a destroy that arrived during recording frees the encoder
        // only once it has been told to stop.
        if (mPendingDestroy) {
            if (mVideoEncoder != null) {
                mVideoEncoder.release();
            }
            mPendingDestroy = false;
        }
    }
}
