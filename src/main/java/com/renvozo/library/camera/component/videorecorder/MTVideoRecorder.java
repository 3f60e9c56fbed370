/*
 * Defines an abstract camera video recorder component; subclasses supply the actual start, stop,
 * elapsed-time, output-size and recording-state logic. The base class adds helpers that post work
 * to the main thread and build and create the output file path. RecordParams is a fluent holder of
 * recording options; when created through prepareRecord it keeps a reference to this recorder, so
 * its start() calls back into startRecord with itself. The expected order is Builder.build(), then
 * prepareRecord(dir), then the setters, then start(). Builder chooses the hardware or software
 * subclass from its encoding mode, and the listener interfaces and ErrorCode report the recording
 * lifecycle to callers.
 */
package com.renvozo.library.camera.component.videorecorder;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.FloatRange;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager.Renderer;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class MTVideoRecorder extends MTCameraComponent {

    /**
     * 录制视频使用软件编码。
     */
    public static final int SOFTWARE_MODE = 0;

    /**
     * 录制视频使用硬件编码。
     */
    public static final int HARDWARE_MODE = 1;

    /**
     * 录制视频使用混合编码(软件+硬件)。
     */
    public static final int MIX_MODE = 2;

    /**
     * Values checked by the VideoOrientation annotation. AUTO is -1, which lies outside the 0 to
     * 270 range of the fixed values, and it is the default orientation in RecordParams.
     */
    public static final int AUTO = -1;
    public static final int LANDSCAPE = 0;
    public static final int PORTRAIT = 90;
    public static final int INVERSE_LANDSCAPE = 180;
    public static final int INVERSE_PORTRAIT = 270;
    /**
     * Values checked by the WatermarkPosition annotation. RecordParams defaults to
     * WATERMARK_POSITION_RIGHT_BOTTOM until setWatermark is called.
     */
    public static final int WATERMARK_POSITION_LEFT_TOP = 0;
    public static final int WATERMARK_POSITION_RIGHT_TOP = 1;
    public static final int WATERMARK_POSITION_LEFT_BOTTOM = 2;
    public static final int WATERMARK_POSITION_RIGHT_BOTTOM = 3;
    /**
     * Bound to the main looper when the field is set, so runnables posted through the helpers
     * below run on the main thread whatever thread calls them. removeOnUiThread can cancel only
     * runnables that were posted to this same handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Start video recording.
     *
     * @param params recording parameters
     */
    public abstract void startRecord(RecordParams params);

    /**
     * Stopping video recording
     */
    public abstract void stopRecord();

    public abstract long getRecordTime();

    public abstract MTCamera.Size getVideoSize();

    public abstract boolean isRecording();

    /**
     * Uses the private constructor so the returned params hold this recorder; without it,
     * RecordParams.start() would do nothing.
     */
    public RecordParams prepareRecord(String videoDir) {
        return new RecordParams(videoDir, this);
    }

    protected void runOnUiThread(Runnable runnable) {
        mHandler.post(runnable);
    }

    /**
     * The delay is measured from the time of posting, and the runnable still runs on the main
     * thread.
     */
    protected void runOnUiThread(Runnable runnable, int delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    protected void removeOnUiThread(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Joins dir and name with exactly one separator. For example, "/v/" and "/a.mp4" become
     * "/v/a.mp4" because one trailing separator is cut from the dir and one leading separator is
     * cut from the name. A null videoDir throws at endsWith, before the try block is reached.
     */
    protected String getVideoFilePath(String videoDir, String videoName) {
        // lastIndexOf removes only the final separator, so "/v//" becomes "/v/" and the joined
        // path keeps a double separator.
        if (videoDir.endsWith(File.separator)) {
            videoDir = videoDir.substring(0, videoDir.lastIndexOf(File.separator));
        }
        if (!TextUtils.isEmpty(videoName) && videoName.startsWith(File.separator)) {
            videoName = videoName.substring(1, videoName.length());
        }
        String videoPath;
        // A null or empty name falls back to a name made from the current time, such as "/v/" +
        // millis + ".mp4", so two calls in the same millisecond give the same path.
        if (TextUtils.isEmpty(videoName)) {
            videoPath = videoDir + File.separator + System.currentTimeMillis() + ".mp4";
        } else {
            videoPath = videoDir + File.separator + videoName;
        }
        // Creates the directory and an empty target file ahead of time. Any exception is printed
        // and swallowed, so the path is returned even when neither the file nor the directory
        // exists.
        try {
            File parentFile = new File(videoDir);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            File targetVideoFile = new File(videoPath);
            if (!targetVideoFile.exists()) {
                targetVideoFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoPath;
    }

    /**
     * The parameters for video recording will be set here.
     */
    public static class RecordParams {
        /**
         * 参加跳帧处理的时间段的集合。
         */
        private ArrayList<SkipTimeValue> mSkipTimeArray;
        /**
         * 参加录制区域时间戳打印配置信息。
         */
        private TimeStamperParams mTimeStamper;

        /**
         * 需要丢掉的数据帧。
         * <br>默认为 0ms 。<br/>
         */
        private long mDiscardDelta;

        /**
         * 视频保存路径, 为最终存储路径
         */
        private String mVideoDir;

        /**
         * 文件名称，为空自动使用系统时间 + ".mp4"格式
         */
        private String mVideoName;

        /**
         * AUTO leaves the orientation choice to the recorder subclass.
         */
        @VideoOrientation
        private int mOrientation = AUTO;
        /**
         * The default limit is ten minutes, which is 600000 ms.
         */
        private long mMaxOutputVideoDuration = 10 * DateUtils.MINUTE_IN_MILLIS;
        /**
         * The watermark size stays 0 by 0 and mWatermark stays null until setWatermark sets all
         * four watermark fields together.
         */
        private int mWatermarkWidth = 0;
        private int mWatermarkHeight = 0;
        @WatermarkPosition
        private int mWatermarkPosition = WATERMARK_POSITION_RIGHT_BOTTOM;
        private Bitmap mWatermark;
        /**
         * Speed and pitch default to 1.0. The FloatRange limits on their setters are checked only
         * by lint, and the stored value is never clamped.
         */
        private float mRecordSpeed = 1.0f;
        private float mRecordAudioPitch = 1.0f;
        private boolean mRecordAudio = true;
        private boolean mRecordMutelyWhenAudioPermissionDenied;
        private boolean mRecordAudioTrackOnly;
        private boolean mAutoMirror = true;
        private int mVideoWidth;
        private int mVideoHeight;
        private int mVideoBitrate;
        private int mAudioBitrate;
        /**
         * Starts as an empty array rather than null, so readers can iterate it without a null
         * check unless a caller passes a null array explicitly.
         */
        private Renderer[] mRenderers = new Renderer[0];
        /**
         * Stays -1 until setKeyFrameIntervalInMs is called. How that sentinel is read is up to the
         * subclass.
         */
        private int mKeyFrameIntervalInMs = -1;
        /**
         * Set only through the private constructor that prepareRecord uses. It is null for params
         * made with the public constructor.
         */
        private MTVideoRecorder mVideoRecorder;

        /**
         * Params made this way have no recorder, so start() is a no-op and the caller must pass
         * the params to startRecord on a recorder itself.
         */
        public RecordParams(String videoDir) {
            mVideoDir = videoDir;
        }

        private RecordParams(String videoDir, MTVideoRecorder videoRecorder) {
            mVideoDir = videoDir;
            mVideoRecorder = videoRecorder;
        }

        /**
         * The time stamper and skip-time list are printed as an empty string when they are null.
         * The watermark is printed through Bitmap.toString, not its pixels.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append("RecordParams{");
            sb.append("mVideoDir='").append(mVideoDir).append('\'');
            sb.append(", mVideoName='").append(mVideoName).append('\'');
            sb.append(", mOrientation=").append(mOrientation);
            sb.append(", mMaxOutputVideoDuration=").append(mMaxOutputVideoDuration);
            sb.append(", mWatermarkWidth=").append(mWatermarkWidth);
            sb.append(", mWatermarkHeight=").append(mWatermarkHeight);
            sb.append(", mWatermarkPosition=").append(mWatermarkPosition);
            sb.append(", mWatermark=").append(mWatermark);
            sb.append(", mRecordSpeed=").append(mRecordSpeed);
            sb.append(", mRecordAudioPitch=").append(mRecordAudioPitch);
            sb.append(", mRecordAudio=").append(mRecordAudio);
            sb.append(", mRecordMutelyWhenAudioPermissionDenied=").append(mRecordMutelyWhenAudioPermissionDenied);
            sb.append(", mRecordAudioTrackOnly=").append(mRecordAudioTrackOnly);
            sb.append(", mAutoMirror=").append(mAutoMirror);
            sb.append(", mVideoWidth=").append(mVideoWidth);
            sb.append(", mVideoHeight=").append(mVideoHeight);
            sb.append(", mVideoBitrate=").append(mVideoBitrate);
            sb.append(", mAudioBitrate=").append(mAudioBitrate);
            sb.append(", mRenderers=").append(Arrays.toString(mRenderers));
            sb.append(", mDiscardDelta=").append(mDiscardDelta);
            sb.append(", mTimeStamper=").append((null == mTimeStamper) ? "" : mTimeStamper.toString());
            sb.append(", mSkipTimeArray=").append((null == mSkipTimeArray) ? "" : mSkipTimeArray.toString());
            sb.append('}');
            return sb.toString();
        }

        /**
         * Like every setter here, it stores the value with no validation and returns this, so
         * calls can be chained.
         */
        public RecordParams setKeyFrameIntervalInMs(int keyFrameIntervalInMs) {
            this.mKeyFrameIntervalInMs = keyFrameIntervalInMs;
            return this;
        }

        public RecordParams setVideoBitrate(int bitrate) {
            this.mVideoBitrate = bitrate;
            return this;
        }

        public RecordParams setDiscardDelta(long discardDelta) {
            this.mDiscardDelta = discardDelta;
            return this;
        }

        public RecordParams setTimeStamper(TimeStamperParams stamperParams) {
            this.mTimeStamper = stamperParams;
            return this;
        }

        /**
         * The list is kept by reference, so later changes to the caller's list are seen by the
         * recorder.
         */
        public RecordParams setSkipTimeArray(ArrayList<SkipTimeValue> skipTimeArray) {
            this.mSkipTimeArray = skipTimeArray;
            return this;
        }

        public RecordParams setAudioBitrate(int audioBitrate) {
            this.mAudioBitrate = audioBitrate;
            return this;
        }

        /**
         * 设置输出尺寸
         *
         * @param width  输出宽度
         * @param height 输出高度
         */
        public RecordParams setVideoSize(int width, int height) {
            // Width and height stay 0 until this is called. Nothing here checks the sign or the
            // aspect ratio.
            mVideoWidth = width;
            mVideoHeight = height;
            return this;
        }

        /**
         * 该标记位仅对输出视频产生影响。
         *
         * @param autoMirror true: 拍摄的视频根据前置/后置摄像头状态自动镜像翻转 false：输出视频不翻转
         * @return record params
         */
        public RecordParams setAutoMirror(boolean autoMirror) {
            mAutoMirror = autoMirror;
            return this;
        }

        public RecordParams setRecordAudioTrackOnly(boolean audioTrackOnly) {
            mRecordAudioTrackOnly = audioTrackOnly;
            return this;
        }

        public RecordParams setRecordMutelyWhenAudioPermissionDenied(boolean mute) {
            mRecordMutelyWhenAudioPermissionDenied = mute;
            return this;
        }

        /**
         * For example, 2.0 is stored as given, and so is 10.0, because the annotation bounds are
         * not enforced at runtime.
         */
        public RecordParams setRecordSpeed(@FloatRange(from = 0.5f, to = 5f) float speed) {
            mRecordSpeed = speed;
            return this;
        }

        /***
         * @param pitch 为0.25时为最低音，为1时候为原声，为2时为最高音
         */
        public RecordParams setRecordAudioPitch(@FloatRange(from = 0.25f, to = 2f) float pitch) {
            mRecordAudioPitch = pitch;
            return this;
        }

        /**
         * @param recordAudio false 为静音
         */
        public RecordParams setRecordAudio(boolean recordAudio) {
            mRecordAudio = recordAudio;
            return this;
        }

        public RecordParams setWatermark(@NonNull Bitmap watermark, @WatermarkPosition int position, int width, int height) {
            mWatermark = watermark;
            mWatermarkWidth = width;
            mWatermarkHeight = height;
            mWatermarkPosition = position;
            return this;
        }

        /**
         * A null or empty name makes getVideoFilePath generate a timestamped file name.
         */
        public RecordParams setVideoName(String videoName) {
            mVideoName = videoName;
            return this;
        }

        public RecordParams setOrientation(@VideoOrientation int orientation) {
            mOrientation = orientation;
            return this;
        }

        public RecordParams setMaxOutputVideoDuration(long maxOutputDuration) {
            mMaxOutputVideoDuration = maxOutputDuration;
            return this;
        }

        /**
         * The varargs array is kept by reference, not copied.
         */
        public RecordParams setVideoRenderers(Renderer... renderers) {
            mRenderers = renderers;
            return this;
        }

        /**
         * Passes these params to the bound recorder's startRecord. It does nothing when the params
         * were built with the public constructor.
         */
        public void start() {
            if (mVideoRecorder != null) {
                mVideoRecorder.startRecord(this);
            }
        }

        public MTVideoRecorder getVideoRecorder() {
            return mVideoRecorder;
        }

        public int getWatermarkWidth() {
            return mWatermarkWidth;
        }

        public int getWatermarkHeight() {
            return mWatermarkHeight;
        }

        public int getWatermarkPosition() {
            return mWatermarkPosition;
        }

        public Bitmap getWatermark() {
            return mWatermark;
        }

        public String getVideoDir() {
            return mVideoDir;
        }

        public String getVideoName() {
            return mVideoName;
        }

        public int getOrientation() {
            return mOrientation;
        }

        public long getMaxOutputVideoDuration() {
            return mMaxOutputVideoDuration;
        }

        public float getRecordSpeed() {
            return mRecordSpeed;
        }

        public float getRecordAudioPitch() {
            return mRecordAudioPitch;
        }

        public boolean isRecordAudio() {
            return mRecordAudio;
        }

        public boolean isRecordMutelyWhenAudioPermissionDenied() {
            return mRecordMutelyWhenAudioPermissionDenied;
        }

        public boolean isRecordAudioTrackOnly() {
            return mRecordAudioTrackOnly;
        }

        public boolean isAutoMirror() {
            return mAutoMirror;
        }

        public int getVideoWidth() {
            return mVideoWidth;
        }

        public int getVideoHeight() {
            return mVideoHeight;
        }

        public int getVideoBitrate() {
            return mVideoBitrate;
        }

        public int getAudioBitrate() {
            return mAudioBitrate;
        }

        /**
         * Returns the stored array itself, so changes made by the caller affect these params.
         */
        public Renderer[] getVideoRenderers() {
            return mRenderers;
        }

        public int getKeyFrameIntervalInMs() {
            return mKeyFrameIntervalInMs;
        }

        public long getDiscardDelta() {
            return mDiscardDelta;
        }

        public TimeStamperParams getTimeStamper() {
            return mTimeStamper;
        }

        public ArrayList<SkipTimeValue> getSkipTimeArray() {
            return mSkipTimeArray;
        }
    }

    /**
     * CLASS retention keeps these annotations out of runtime reflection. They only let tools check
     * the allowed int values.
     */
    @IntDef({AUTO, LANDSCAPE, PORTRAIT, INVERSE_LANDSCAPE, INVERSE_PORTRAIT})
    @Retention(RetentionPolicy.CLASS)
    public @interface VideoOrientation {
    }

    @IntDef({WATERMARK_POSITION_LEFT_TOP, WATERMARK_POSITION_RIGHT_TOP, WATERMARK_POSITION_LEFT_BOTTOM, WATERMARK_POSITION_RIGHT_BOTTOM})
    @Retention(RetentionPolicy.CLASS)
    public @interface WatermarkPosition {
    }

    /**
     * Unlike the other two annotations, this one may be placed only on fields and parameters.
     */
    @IntDef({SOFTWARE_MODE, HARDWARE_MODE, MIX_MODE})
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.CLASS)
    public @interface EncodingMode {
    }

    /**
     * 录制回调接口
     */
    public abstract static class OnVideoRecordListener2 implements OnVideoRecordListener {
        /**
         * Gives onRecordUpdate an empty body so subclasses need to implement only start, finish
         * and error.
         */
        @Override
        public void onRecordUpdate(long recorderTime) {
        }

        /**
         * 录像回调
         *
         * @param sourceTime 当前录像源时间
         */
        protected void onRecordUpdateSourceTime(long sourceTime) {

        }
    }

    /**
     * 录制回调接口
     */
    public interface OnVideoRecordListener {

        /**
         * 录制开始
         */
        public void onRecordStart();

        /**
         * 录制时间回调
         *
         * @param recorderTime 已录制的时间
         */
        public void onRecordUpdate(long recorderTime);

        /**
         * 录制结束回调
         *
         * @param videoPath 返回录制后视频路径
         * @param isMaxTime 返回是否录到最大时长
         */
        public void onRecordFinish(String videoPath, boolean isMaxTime);

        /**
         * 录制发生异常时回调
         *
         * @param code 异常错误码
         */
        public void onRecordError(ErrorCode code);
    }

    /**
     * Passed to onRecordError, which is how failures reach the listener.
     */
    public enum ErrorCode {
        UNKNOWN,
        AUDIO_PERMISSION_DENIED,
        STOP_RECORD_WHEN_FIRST_FRAME_NOT_YET_AVAILABLE,
        STORAGE_FULL,
        STOP_ERROR_RECORD_NOT_START,
    }

    /**
     * Its fields are package-private so the recorder subclasses, which get the Builder in their
     * constructors, can read them. The defaults are software mode and preloading the codec.
     */
    public static final class Builder {
        OnVideoRecordListener mOnVideoRecordListener;
        OnVideoRecordListener2 mOnVideoRecordListener2;
        @EncodingMode
        int mEncodingMode = SOFTWARE_MODE;
        boolean mPreLoadCodec = true;

        public Builder() {

        }

        /**
         * Each call creates a new recorder. MIX_MODE and any value outside the annotation both
         * fall back to the software recorder, so only HARDWARE_MODE selects the hardware one.
         */
        public MTVideoRecorder build() {
            switch (mEncodingMode) {
                case HARDWARE_MODE:
                    return new MTVideoRecorderHardware(this);
                case SOFTWARE_MODE:
                case MIX_MODE:
                    return new MTVideoRecorderSoftware(this);
                default:
                    return new MTVideoRecorderSoftware(this);
            }
        }

        /**
         * The two listener setters store separate fields, so either listener, both or neither may
         * be set.
         */
        public Builder setOnVideoRecordListener(OnVideoRecordListener recordListener) {
            mOnVideoRecordListener = recordListener;
            return this;
        }

        public Builder setOnVideoRecordListener2(OnVideoRecordListener2 recordListener2) {
            mOnVideoRecordListener2 = recordListener2;
            return this;
        }

        public Builder setEncodingMode(@EncodingMode int mode) {
            mEncodingMode = mode;
            return this;
        }

        /**
         * 预加载编码器
         */
        public Builder setPreLoadCodec(boolean preLoad) {
            mPreLoadCodec = preLoad;
            return this;
        }
    }

    /**
     * Holds an immutable start and end pair, one span for the skip-time list. Nothing checks that
     * the start is before the end.
     */
    public static class SkipTimeValue {
        private float startTime;
        private float endTime;

        public SkipTimeValue(float startTime, float endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public float getStartTime() {
            return startTime;
        }

        public float getEndTime() {
            return endTime;
        }

        /**
         * For example, (1.0, 2.5) prints as "SkipTimeValue{startTime=1.0, endTime=2.5}".
         */
        @Override
        public String toString() {
            return "SkipTimeValue{"
                    + "startTime=" + startTime
                    + ", endTime=" + endTime
                    + '}';
        }
    }

    /**
     * 视频录制区域时间戳打印配置信息
     */
    public static class TimeStamperParams {

        /**
         * The two points, (x1, y1) and (x2, y2), are stored as given and are fixed once
         * constructed.
         */
        private float pointX1;

        private float pointY1;

        private float pointX2;

        private float pointY2;

        public TimeStamperParams(float x1, float y1, float x2, float y2) {
            this.pointX1 = x1;
            this.pointY1 = y1;
            this.pointX2 = x2;
            this.pointY2 = y2;
        }

        public float getPointX1() {
            return pointX1;
        }

        public float getPointY1() {
            return pointY1;
        }

        public float getPointX2() {
            return pointX2;
        }

        public float getPointY2() {
            return pointY2;
        }

        /**
         * For example, (0.1, 0.2, 0.5, 0.6) prints as "{x1:0.1 y1:0.2 x2:0.5 y2:0.6}".
         */
        @Override
        public String toString() {
            return "{"
                    + "x1:" + pointX1
                    + " y1:" + pointY1
                    + " x2:" + pointX2
                    + " y2:" + pointY2
                    + "}";
        }
    }
}
