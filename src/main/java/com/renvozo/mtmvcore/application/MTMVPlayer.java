package com.renvozo.mtmvcore.application;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.FloatRange;
import android.util.Log;

import com.renvozo.common.base.Preconditions;
import com.renvozo.media.mtmvcore.MTMVConfig;
import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.utils.system.SystemUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * 多媒体播放封装类
 */
public class MTMVPlayer {
    public static final int MEDIA_ERROR_TIMED_OUT = -110;

    public static final int MEDIA_ERROR_MALFORMED = -1007;

    public static final int MEDIA_ERROR_IO = -1004;

    public static final int MEDIA_ERROR_UNKNOWN = 1;
    public static final int MEDIA_ERROR_SERVER_DIED = 100;

    public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;

    public static final int MEDIA_ERROR_UNSUPPORTED = -1010;

    /**
     * Unspecified media player state.
     */
    public static final int MP_STATE_IDLE = 0;
    /**
     * Media player has been initialized.
     */
    public static final int MP_STATE_INITIALIZED = 1;
    /**
     * {@link #prepareAsync()} was called.
     */
    public static final int MP_STATE_ASYNC_PREPARING = 2;
    /**
     * Media player is prepared and ready to begin playback.
     */
    public static final int MP_STATE_PREPARED = 3;
    /**
     * Playback is active.
     */
    public static final int MP_STATE_STARTED = 4;
    /**
     * Playback is paused.
     */
    public static final int MP_STATE_PAUSED = 5;
    /**
     * Playback has completed.
     */
    public static final int MP_STATE_COMPLETED = 6;
    public static final int MP_STATE_STOPPING = 7;
    /**
     * Playback has been stopped.
     */
    public static final int MP_STATE_STOPPED = 8;
    /**
     * An error has occurred.
     */
    public static final int MP_STATE_ERROR = 9;
    /**
     * Media player has reached its end state.
     */
    public static final int MP_STATE_END = 10;
    private static final String TAG = MTMVPlayer.class.getName();
    /**
     * The file has started playing in seamless mode when prompted.
     */
    public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;
    /**
     * The player just pushed the very first video frame for rendering.
     */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int MEDIA_INFO_STATE_CHANGED = 4;
    /**
     * Unknown info.
     */
    public static final int MEDIA_INFO_UNKNOWN = 1;
    /**
     * The video is too complex for the decoder: it can't decode frames fast
     * enough. Possibly only the audio plays fine at this stage.
     */
    public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    /**
     * MediaPlayer is temporarily pausing playback internally in order to
     * buffer more data.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    /**
     * MediaPlayer is resuming playback after filling buffers.
     */
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    /**
     * A new set of metadata is available.
     */
    public static final int MEDIA_INFO_METADATA_UPDATE = 802;
    public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
    public static final int MEDIA_INFO_RENDER_UPDATE = 704;
    public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
    /**
     * Subtitle track was not supported by the media framework.
     */
    public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
    /**
     * Save error codes use the 0x10000 range, kept apart from playback error codes.
     */
    public static final int MEDIA_SAVE_ERROR_HARDWARE_FAIL = 0x10001;
    public static final int MEDIA_SAVE_EGL_INITIALIZE_FAIL_ERROR = 0x10002;
    public static final int DEBUG_HARDWARE_SAVE_NONE = 0x00000;
    /**
     * The debug save codes use the 0x20000 range.
     */
    public static final int DEBUG_HARDWARE_SAVE_ERROR = 0x20001;
    public static final int DEFAULT_I_FRAME_INTERVAL = 3;
    private static final int MEDIA_PREPARED = 1;
    private static final int MEDIA_PLAYBACK_COMPLETE = 2;
    private static final int MEDIA_BUFFERING_UPDATE = 3;
    private static final int MEDIA_SEEK_COMPLETE = 4;
    private static final int MEDIA_SET_VIDEO_SIZE = 5;
    private static final int MEDIA_TIMED_TEXT = 99;
    /**
     * Package-visible, unlike the other event codes.
     */
    static final int MEDIA_ERROR = 100;
    private static final int MEDIA_INFO = 200;
    private static final int MEDIA_SAVE_BEGAN = 1;
    private static final int MEDIA_SAVE_FRAME_AVAILABLE = 2;
    private static final int MEDIA_SAVE_ENDED = 3;
    private static final int MEDIA_SAVE_CANCELED = 4;
    private static final int MEDIA_SAVE = 300;
    /**
     * Test message, ignored by the handler.
     */
    private static final int MEDIA_NOP = 0; // interface test message
    protected static final int MEDIA_SET_VIDEO_SAR = 10001;
    private final MTMVCoreApplication application;
    private EventHandler mEventHandler;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnSaveListenerInternal mOnSaveListenerInternal;
    private OnSaveInfoListener mOnSaveInfoListener;
    private OnPlayerActionListener mOnPlayerActionListener;
    /**
     * Starts as DEBUG_HARDWARE_SAVE_NONE.
     */
    private int debugHardwareSaveMode = 0x00000;
    private String mVideoSavePath;
    /**
     * Matches DEFAULT_I_FRAME_INTERVAL.
     */
    private int videoIFrameInterval = 3;

    MTMVPlayer(MTMVCoreApplication application) {
        this.application = application;
        this.initPlayer();
    }

    public int getDebugHardwareSaveMode() {
        return debugHardwareSaveMode;
    }

    /**
     * 设置硬件编码调试模式
     */
    public void setDebugHardwareSaveMode(int debugHardwareSaveMode) {
        this.debugHardwareSaveMode = debugHardwareSaveMode;
    }

    /**
     * 设置输出视频码率
     */
    @Deprecated
    public void setVideoOutputBitrate(long videoOutputBitrate) {
        MTMVConfig.setVideoOutputBitrate(videoOutputBitrate);
    }

    /**
     * 获取输出视频码率
     */
    @Deprecated
    public long getVideoOutputBitrate() {
        return MTMVConfig.getVideoOutputBitrate();
    }

    /**
     * 设置输出视频CRF
     */
    @Deprecated
    public void setVideoOutputCRF(float videoOutputCRF) {
        MTMVConfig.setVideoCRF(videoOutputCRF);
    }

    /**
     * 获取输出视频CRF
     */
    @Deprecated
    public float getVideoOutputCRF() {
        return MTMVConfig.getVideoCRF();
    }

    /**
     * 设置关键帧间隔
     */
    public void setIFrameInterval(int iFrameInterval) {
        // The value is kept on the Java side and then passed to native code. The int is widened to
        // float by the native signature, so 3 arrives as 3.0.
        videoIFrameInterval = iFrameInterval;
        _setIFrameInternal(videoIFrameInterval);
    }

    /**
     * 获取关键帧间隔
     */
    public int getVideoIFrameInterval() {
        return videoIFrameInterval;
    }

    /**
     * Events are delivered on the looper of the thread that creates the player. If that thread has
     * none, they go to the main looper. If there is no looper at all, the handler stays null and
     * posted events are dropped.
     */
    private void initPlayer() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            looper = Looper.getMainLooper();
            if (looper != null) {
                mEventHandler = new EventHandler(this, looper);
            } else {
                mEventHandler = null;
            }
        }
        // This must run after the handler is set. Native events may arrive as soon as setup
        // registers the weak reference.
        native_setup(application.mNativeApplication, new WeakReference<MTMVPlayer>(this));
    }

    /**
     * 设置要渲染的非编续轴
     */
    public void setTimeLine(MTMVTimeLine timeLine) throws IllegalStateException {
        // A null timeline fails here instead of dereferencing it for its native handle.
        Preconditions.checkArgument(timeLine != null);
        _setTimeLine(application.mNativeApplication, timeLine.getNativeTimeLine());
    }

    /**
     * 设置目标输出视频的FPS
     */
    @Deprecated
    public void setSaveFPS(int mFPS) throws IllegalStateException {
        MTMVConfig.setVideoOutputFrameRate(mFPS);
    }

    /**
     * 获取目标输出视频的FPS
     */
    @Deprecated
    public int getVideoOutputFrameRate() {
        return MTMVConfig.getVideoOutputFrameRate();
    }

    /**
     * 设置保存模式
     */
    public void setSaveMode(boolean mSaveMode) throws IllegalStateException {
        _setSaveMode(application.mNativeApplication, mSaveMode);
    }

    /**
     * 获取保存模式
     */
    public boolean getSaveMode() throws IllegalStateException {
        return _getSaveMode(application.mNativeApplication);
    }

    /**
     * 设置硬件模式
     */
    public void setHardwareMode(boolean mHardwareMode) throws IllegalStateException {
        // The API-level check applies only when enabling. Turning hardware mode off is allowed on
        // any version.
        if (mHardwareMode) {
            Preconditions.checkArgument(SystemUtils.SDK_VERSION_JELLY_BEAN_MR2_OR_LATER,
                    "Hardware encode mode just can open Android API 18 or later");
        }
        _setHardwareMode(application.mNativeApplication, mHardwareMode);
    }

    /**
     * 获取硬件模式
     */
    public boolean getHardwareMode() throws IllegalStateException {
        return _getHardwareMode(application.mNativeApplication);
    }

    /**
     * 通知渲染更新
     */
    public boolean tagNotifyRenderUpdate() throws IllegalStateException {
        return _tagNotifyRenderUpdate(application.mNativeApplication);
    }

    /**
     * 设置输出视频保存路径
     */
    public void setVideSavePath(String path) throws IllegalStateException {
        // A null path fails the check before the cached value changes. The cache is set before the
        // native call, so getVideoSavePath returns it even if the native call throws.
        Preconditions.checkArgument(path != null);
        mVideoSavePath = path;
        _setVideSavePath(application.mNativeApplication, path);
    }

    /**
     * 设置首帧预览图BUFFER
     */
    public void setFirstFrameSaveBuffer(ByteBuffer byteBuffer) throws IllegalStateException {
        // A null buffer is ignored. A non-null one must be direct so native code can write into
        // its memory.
        if (byteBuffer != null) {
            Preconditions.checkArgument(byteBuffer.isDirect());
            _setFirstFrameSaveBuffer(application.mNativeApplication, byteBuffer);
        }
    }

    /**
     * 获取当前帧
     */
    public void getCurrentFrame(ByteBuffer byteBuffer) throws IllegalStateException {
        // Same rule as the first-frame buffer: null is a no-op, and a heap buffer fails the check.
        if (byteBuffer != null) {
            Preconditions.checkArgument(byteBuffer.isDirect());
            _getCurrentFrame(application.mNativeApplication, byteBuffer);
        }
    }

    /**
     * 获取保存路径
     */
    public String getVideoSavePath() {
        return mVideoSavePath;
    }

    public void prepareAsync() throws IllegalStateException {
        // -1 is passed as the start position when none is given.
        _prepareAsync(application.mNativeApplication, -1);
    }

    public void prepareAsync(long startPosition) throws IllegalStateException {
        _prepareAsync(application.mNativeApplication, startPosition);
    }

    public void start() throws IllegalStateException {
        _start(application.mNativeApplication);
    }

    public void stop() throws IllegalStateException {
        stopAndRelease(true);
    }

    /**
     * GL resources are released only when the native stop returns 0. On any other result the GL
     * state is left as it was.
     */
    void stopAndRelease(boolean isReleaseGl) throws IllegalStateException {
        if (0 == _stop(application.mNativeApplication)) {
            if (isReleaseGl) {
                application.releaseGL_stop();
            }
        }
    }

    public void pause() throws IllegalStateException {
        // The action listener is told after the native pause returns. If the native pause throws,
        // onPaused is not called.
        _pause(application.mNativeApplication);
        if (mOnPlayerActionListener != null) {
            mOnPlayerActionListener.onPaused();
        }
    }

    public boolean isPlaying() throws IllegalStateException {
        return _isPlaying(application.mNativeApplication);
    }

    public boolean isPaused() throws IllegalStateException {
        return _isPaused(application.mNativeApplication);
    }

    public void seekTo(long msec, boolean showResultFrame) throws IllegalStateException {
        _seekTo(application.mNativeApplication, msec, showResultFrame);
    }

    public void touchSeekBegin() throws IllegalStateException {
        _touchSeekBegin(application.mNativeApplication);
    }

    public void touchSeekTo(long msec) throws IllegalStateException {
        _touchSeekTo(application.mNativeApplication, msec);
    }

    public void touchSeekEnd(long msec) throws IllegalStateException {
        _touchSeekEnd(application.mNativeApplication, msec);
    }

    public long getCurrentPosition() throws IllegalStateException {
        return _getCurrentPosition(application.mNativeApplication);
    }

    public long getDuration() throws IllegalStateException {
        return _getDuration(application.mNativeApplication);
    }

    public int getState() throws IllegalStateException {
        return _getState(application.mNativeApplication);
    }

    public void setLooping(boolean value) throws IllegalStateException {
        _setLooping(application.mNativeApplication, value);
    }

    public boolean isLooping() throws IllegalStateException {
        return _isLooping(application.mNativeApplication);
    }

    /**
     * The annotation documents 0 to 1, but the value is passed through unchecked.
     */
    public void setVolume(@FloatRange(from = 0, to = 1) float valueFloat) {
        _setVolume(application.mNativeApplication, valueFloat);
    }

    /**
     * Releases resources associated with this MediaPlayer object.
     * It is considered good practice to call this method when you're
     * done using the MediaPlayer. In particular, whenever an Activity
     * of an application is paused (its onPause() method is called),
     * or stopped (its onStop() method is called), this method should be
     * invoked to release the MediaPlayer object, unless the application
     * has a special need to keep the object around. In addition to
     * unnecessary resources (such as memory and instances of codecs)
     * being held, failure to call this method immediately if a
     * MediaPlayer object is no longer needed may also lead to
     * continuous battery consumption for mobile devices, and playback
     * failure for other applications if no multiple instances of the
     * same codec are supported on a device. Even if multiple instances
     * of the same codec are supported, some performance degradation
     * may be expected when unnecessary multiple instances are used
     * at the same time.
     */
    public void release() throws IllegalStateException {
        // Listeners are cleared before the native release, so events still queued afterwards find
        // no listener. The save and player-action listeners are not cleared by this.
        this.resetListeners();
        _release(application.mNativeApplication);
    }


    /**
     * Resets the MediaPlayer to its uninitialized state and drops
     * pending events.
     */
    public void reset() throws IllegalStateException {
        _reset(application.mNativeApplication);
        // The native reset runs before pending events are removed. Queued messages from before the
        // reset are then never delivered. This assumes mEventHandler is non-null.
        mEventHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Interface definition for a callback to be invoked when the media
     * source is ready for playback.
     */
    public interface OnPreparedListener {
        /**
         * Called when the media file is ready for playback.
         *
         * @param mp the MediaPlayer that is ready for playback
         */
        void onPrepared(MTMVPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked indicating
     * the completion of the current playback iteration.
     */
    public interface OnCompletionListener {
        /**
         * Called when the end of a media source has been reached
         * during playback.
         *
         * @param mp the MediaPlayer that reached the end of the file
         */
        void onCompletion(MTMVPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked indicating buffering
     * status of a media resource being streamed over the network.
     */
    @Deprecated
    interface OnBufferingUpdateListener {
        /**
         * Called to update status in buffering a media stream received
         * through progressive HTTP download. The received buffering
         * percentage indicates how much of the content has been buffered
         * or played. For example a buffering update of 80 percent when
         * half the content has already been played indicates that the
         * next 30 percent of the content to play has been buffered.
         *
         * @param mp      the MediaPlayer the update pertains to
         * @param percent the percentage (0-100) of the content that has
         *                been buffered or played thus far
         */
        void onBufferingUpdate(MTMVPlayer mp, int percent);
    }

    /**
     * Interface definition of a callback to be invoked indicating
     * the completion of a seek operation.
     */
    public interface OnSeekCompleteListener {
        /**
         * Called to indicate the completion of a seek operation.
         *
         * @param mp the MediaPlayer that issued the seek operation
         */
        void onSeekComplete(MTMVPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked when the
     * video size is first known or updated
     */
    @Deprecated
    interface OnVideoSizeChangedListener {
        /**
         * Called to indicate the video size
         * <p>
         * The video size (width and height) could be 0 if there was no video,
         * no display surface was set, or the value was not determined yet.
         *
         * @param mp     the MediaPlayer associated with this callback
         * @param width  the width of the video
         * @param height the height of the video
         */
        void onVideoSizeChanged(MTMVPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    /**
     * Interface definition of a callback to be invoked to communicate some
     * info and/or warning about the media or its playback.
     */
    public interface OnInfoListener {
        /**
         * Called to indicate an info or a warning.
         *
         * @param mp    the MediaPlayer the info pertains to.
         * @param what  the type of info or warning.
         *              <ul>
         *              <li>{@link #MEDIA_ERROR_UNKNOWN}
         *              <li>{@link #MEDIA_ERROR_SERVER_DIED}
         *              <li>{@link #MEDIA_INFO_VIDEO_TRACK_LAGGING}
         *              <li>{@link #MEDIA_INFO_VIDEO_RENDERING_START}
         *              <li>{@link #MEDIA_INFO_BUFFERING_START}
         *              <li>{@link #MEDIA_INFO_BUFFERING_END}
         *              <li>{@link #MEDIA_INFO_BAD_INTERLEAVING}
         *              <li>{@link #MEDIA_INFO_NOT_SEEKABLE}
         *              <li>{@link #MEDIA_INFO_METADATA_UPDATE}
         *              </ul>
         * @param extra an extra code, specific to the info. Typically
         *              implementation dependant.
         * @return True if the method handled the info, false if it didn't.
         */
        boolean onInfo(MTMVPlayer mp, int what, int extra);

    }

    /**
     * Interface definition of a callback to be invoked to communicate some
     * save message about the media.
     */
    interface OnSaveListenerInternal {
        void onSaveBegan(MTMVPlayer mp);

        void onSaveEnded(MTMVPlayer mp);

        void onSaveFrameAvailable(MTMVPlayer mp, int arg);

        void onSaveCanceled(MTMVPlayer mp);

    }

    public interface OnSaveInfoListener {
        void onSaveBegan(MTMVPlayer mp);

        void onSaveEnded(MTMVPlayer mp);

        void onSaveCanceled(MTMVPlayer mp);
    }

    /**
     * Interface definition of a callback to be invoked to communicate some
     * error about the media or its playback.
     */
    public interface OnErrorListener {
        /**
         * Called to indicate an error.
         *
         * @param mp    the MediaPlayer the error pertains to
         * @param what  the type of error that has occurred:
         *              <ul>
         *              <li>{@link #MEDIA_ERROR_UNKNOWN}
         *              <li>{@link #MEDIA_ERROR_SERVER_DIED}
         *              </ul>
         * @param extra an extra code, specific to the error. Typically
         *              implementation dependant.
         * @return True if the method handled the error, false if it didn't.
         * Returning false, or not having an OnErrorListener at all, will
         * cause the OnCompletionListener to be called.
         */
        boolean onError(MTMVPlayer mp, int what, int extra);
    }

    /**
     * Interface definition of a callback to be invoked on player actions
     * such as pausing.
     */
    interface OnPlayerActionListener {

        void onPaused();

        void onResumed();
    }

    public final void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public final void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Deprecated
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Deprecated
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public final void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public final void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    final void setOnSaveListenerInternal(OnSaveListenerInternal listener) {
        mOnSaveListenerInternal = listener;
    }

    public final void setOnSaveInfoListener(OnSaveInfoListener listener) {
        mOnSaveInfoListener = listener;
    }

    final void setOnPlayerActionListener(OnPlayerActionListener listener) {
        mOnPlayerActionListener = listener;
    }


    /**
     * Only the playback listeners are cleared. The internal save, save-info and player-action
     * listeners keep their values.
     */
    public final void resetListeners() {
        mOnPreparedListener = null;
        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
    }

    /**
     * Listener references are copied, not the listeners themselves, so both players then notify
     * the same objects. Save and player-action listeners are not copied.
     */
    public void attachListeners(MTMVPlayer anotherPlayer) {
        anotherPlayer.setOnPreparedListener(mOnPreparedListener);
        anotherPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        anotherPlayer.setOnCompletionListener(mOnCompletionListener);
        anotherPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        anotherPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        anotherPlayer.setOnErrorListener(mOnErrorListener);
        anotherPlayer.setOnInfoListener(mOnInfoListener);
    }

    protected final void notifyOnPrepared() {
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }

    protected final void notifyOnCompletion() {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifyOnSeekComplete() {
        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete(this);
        }
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    protected final boolean notifyOnError(int what, int extra) {
        // This is false when there is no listener, which makes the handler fall back to
        // completion.
        boolean error_was_handled = false;
        if (mOnErrorListener != null) {
            error_was_handled = mOnErrorListener.onError(this, what, extra);
        }
        return error_was_handled;
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        boolean ret_was_handled = false;
        if (mOnInfoListener != null) {
            ret_was_handled = mOnInfoListener.onInfo(this, what, extra);
        }
        return ret_was_handled;
    }

    /**
     * In hardware mode an internal save listener is required, and a missing one fails the check
     * here. This also calls into native code on every save event.
     */
    private void notifyOnSave(int state, int arg) {
        if (getHardwareMode()) {
            Preconditions.checkArgument(mOnSaveListenerInternal != null);
        }
        if (MEDIA_SAVE_BEGAN == state) {
            if (mOnSaveListenerInternal != null) {
                mOnSaveListenerInternal.onSaveBegan(this);
            }
            if (mOnSaveInfoListener != null) {
                mOnSaveInfoListener.onSaveBegan(this);
            }
        } else if (MEDIA_SAVE_ENDED == state) {
            if (mOnSaveListenerInternal != null) {
                mOnSaveListenerInternal.onSaveEnded(this);
            }
            if (mOnSaveInfoListener != null) {
                mOnSaveInfoListener.onSaveEnded(this);
            }
        } else if (MEDIA_SAVE_FRAME_AVAILABLE == state) {
            if (mOnSaveListenerInternal != null) {
                mOnSaveListenerInternal.onSaveFrameAvailable(this, arg);
            }
        } else if (MEDIA_SAVE_CANCELED == state) {
            if (mOnSaveListenerInternal != null) {
                mOnSaveListenerInternal.onSaveCanceled(this);
            }
            if (mOnSaveInfoListener != null) {
                mOnSaveInfoListener.onSaveCanceled(this);
            }

        }
    }

    private static void postEventFromNative(Object mtmv_player_ref, int what, int arg1, int arg2, Object obj) {

        MTMVPlayer player = null;
        if (mtmv_player_ref == null) {
            return;
        }
        // The native side holds only this weak reference from native_setup. A player that has been
        // garbage-collected makes the event a silent no-op instead of a crash.
        player = (MTMVPlayer) (((WeakReference) mtmv_player_ref).get());
        if (player == null) {
            return;
        }
        if (what == MEDIA_INFO && arg1 == MEDIA_INFO_STARTED_AS_NEXT) {
            // A MEDIA_INFO event with MEDIA_INFO_STARTED_AS_NEXT starts playback right here, on
            // the thread that delivered the native event. This happens before the event is queued,
            // so listeners see the info only after start() has already been issued.
            player.start();
        }

        // With no handler there is no looper to deliver on, and the event is dropped.
        if (player.mEventHandler != null) {
            Message m = player.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            player.mEventHandler.sendMessage(m);
        }

    }

    /**
     * This is the synchronous path. The message is handled on the native caller's thread instead
     * of the handler's looper, so listener code reached from here must not assume it runs on the
     * UI or creating thread.
     */
    private static void execEventFromNative(Object mtmv_player_ref, int what, int arg1, int arg2, Object obj) {

        MTMVPlayer player = null;
        if (mtmv_player_ref == null) {
            return;
        }
        player = (MTMVPlayer) (((WeakReference) mtmv_player_ref).get());
        if (player == null) {
            return;
        }

        if (player.mEventHandler != null) {
            Message m = player.mEventHandler.obtainMessage(what, arg1, arg2, obj);
            // only SAVE_FRAME_AVAILABLE is handled synchronously on the calling thread
            if (m.what != MEDIA_SAVE || m.arg1 != MEDIA_SAVE_FRAME_AVAILABLE) {
                throw new RuntimeException("sync message support SAVE_FRAME_AVAILABLE only at present");
            }
            // handleMessage is called directly, so the message never enters the queue. reset()
            // therefore cannot drop it.
            player.mEventHandler.handleMessage(m);
        }
    }

    void postEvent(int what, int arg1, int arg2, Object obj) {
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(m);
        }
    }

    private final native void native_setup(long nativeApplicationContext, Object mtmv_player_this);


    // ****************************************************************
    // *                         jniCall Native                       *
    // ****************************************************************
    private native void _prepareAsync(long nativeMediaPlayer, long from) throws IllegalStateException;

    private native void _pause(long nativeMediaPlayer) throws IllegalStateException;

    private native void _start(long nativeMediaPlayer) throws IllegalStateException;

    private native void _setTimeLine(long nativeMediaPlayer, long timeline) throws IllegalStateException;

    private native int _stop(long nativeMediaPlayer) throws IllegalStateException;

    @Deprecated
    private native void _setVideoOutputBitrate(long videoOutputBitrate);

    @Deprecated
    private native long _getVideoOutputBitrate();

    @Deprecated
    private native void _setVideoOutputCRF(float videoCRF);

    @Deprecated
    private native float _getVideoOutputCRF();

    private native void _setIFrameInternal(float videoOutputIFrameInterval);


    private native void _setSaveMode(long nativeMediaPlayer, boolean saveMode) throws IllegalStateException;

    private native boolean _getSaveMode(long nativeMediaPlayer) throws IllegalStateException;


    private native void _setHardwareMode(long nativeMediaPlayer, boolean hardwareMode) throws IllegalStateException;

    private native boolean _getHardwareMode(long nativeMediaPlayer) throws IllegalStateException;

    private native boolean _tagNotifyRenderUpdate(long nativeMediaPlayer) throws IllegalStateException;

    private native void _setVideSavePath(long nativeMediaPlayer, String path) throws IllegalStateException;

    private native void _setFirstFrameSaveBuffer(long nativeMediaPlayer, ByteBuffer byteBuffer) throws IllegalStateException;

    private native void _getCurrentFrame(long nativeMediaPlayer, ByteBuffer byteBuffer) throws IllegalStateException;

    private native void _setLooping(long nativeMediaPlayer, boolean enable) throws IllegalStateException;

    private native boolean _isLooping(long nativeMediaPlayer) throws IllegalStateException;

    private native void _setVolume(long nativeMediaPlayer, float volume);

    private native boolean _isPlaying(long nativeMediaPlayer) throws IllegalStateException;

    private native boolean _isPaused(long nativeMediaPlayer) throws IllegalStateException;

    private native void _seekTo(long nativeMediaPlayer, long msec, boolean isShowLastFrame) throws IllegalStateException;

    private native void _touchSeekBegin(long nativeMediaPlayer) throws IllegalStateException;

    private native void _touchSeekTo(long nativeMediaPlayer, long msec) throws IllegalStateException;

    private native void _touchSeekEnd(long nativeMediaPlayer, long msec) throws IllegalStateException;

    private native long _getCurrentPosition(long nativeMediaPlayer) throws IllegalStateException;

    private native long _getDuration(long nativeMediaPlayer) throws IllegalStateException;

    private native int _getState(long nativeMediaPlayer) throws IllegalStateException;

    private native void _reset(long nativeMediaPlayer) throws IllegalStateException;
    // ****************************************************************

    private native void _release(long nativeMediaPlayer) throws IllegalStateException;


    private static class EventHandler extends Handler {
        private WeakReference<MTMVPlayer> mWeakPlayer;

        public EventHandler(MTMVPlayer mp, Looper looper) {
            super(looper);
            mWeakPlayer = new WeakReference<MTMVPlayer>(mp);
        }

        @Override
        public void handleMessage(Message msg) {
            MTMVPlayer player = mWeakPlayer.get();
            // Events still queued after the native application handle has gone to 0 are discarded.
            // Listeners are then never called against a torn-down native object.
            if (player == null || player.application.mNativeApplication == 0) {
                Log.w(TAG, "MTMVPlayer went away with unhandled events");
                return;
            }
            switch (msg.what) {
                case MEDIA_PREPARED:
                    player.notifyOnPrepared();
                    return;
                case MEDIA_PLAYBACK_COMPLETE:
                    player.notifyOnCompletion();
                    return;

                case MEDIA_BUFFERING_UPDATE:
                    // The percentage comes from arg2, not arg1.
                    player.notifyOnBufferingUpdate(msg.arg2);
                    return;

                case MEDIA_SEEK_COMPLETE:
                    player.notifyOnSeekComplete();
                    return;

                // Video size and SAR messages are accepted but have no effect here, so the
                // video-size listener is never called from this handler.
                case MEDIA_SET_VIDEO_SIZE:
                    return;
                case MEDIA_TIMED_TEXT:
                    return;
                case MEDIA_ERROR:
                    Log.e(TAG, "Error (" + msg.arg1 + "," + msg.arg2 + ")");
                    // An error that no listener handles, including the case of no error listener
                    // at all, is reported as completion. This way a caller waiting for the end of
                    // playback is always released.
                    if (!player.notifyOnError(msg.arg1, msg.arg2)) {
                        player.notifyOnCompletion();
                    }
                    return;
                case MEDIA_INFO:
                    // Track-lagging info is not logged because it can repeat often. It is still
                    // forwarded to the info listener below.
                    if (msg.arg1 != MEDIA_INFO_VIDEO_TRACK_LAGGING) {
                        Log.i(TAG, "Info (" + msg.arg1 + "," + msg.arg2 + ")");
                    }

                    // The listener's return value is ignored. Returning true or false changes
                    // nothing here.
                    player.notifyOnInfo(msg.arg1, msg.arg2);
                    // No real default action so far.
                    return;
                case MEDIA_SAVE:
                    // For save events, arg1 carries the sub-state (MEDIA_SAVE_BEGAN,
                    // MEDIA_SAVE_FRAME_AVAILABLE, MEDIA_SAVE_ENDED, MEDIA_SAVE_CANCELED) and arg2
                    // its argument. These sub-state values overlap the top-level codes such as
                    // MEDIA_PREPARED, so they are only meaningful under MEDIA_SAVE.
                    player.notifyOnSave(msg.arg1, msg.arg2);
                    return;
                // The test message falls out of the switch, which has the same effect as return.
                case MEDIA_NOP: // interface test message - ignore
                    break;
                case MEDIA_SET_VIDEO_SAR:
                    return;
                default:
                    Log.e(TAG, "Unknown message type " + msg.what);
            }
        }
    }
}
