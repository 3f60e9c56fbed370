/*
 * Wraps a native MTMVPlayer so that a timeline can be previewed and exported to a file, and relays
 * its native callbacks to a PlayerEventDispatcher. The constructor registers the native listeners
 * and starts a Timer whose SeekBarTask polls the position and reports either play progress or save
 * progress. For preview, call setMVTimeLine and then prepare(); when the native side reports that
 * it is ready, the player may start on its own and any cover view is hidden. For saving, save()
 * captures the current frame as a cover, switches the player into save mode and prepares it again;
 * the save callbacks then report start, end or cancel and can return the player to preview.
 * release() and the timer task share a lock on the player reference.
 */
package com.renvozo.library.media.player;

import android.graphics.Bitmap;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.WorkerThread;

import com.renvozo.library.media.core.editor.TimeConverter;
import com.renvozo.library.media.model.MVSaveInfo;
import com.renvozo.library.media.model.startegy.PlayerStrategyInfo;
import com.renvozo.library.media.player.listener.OnGetFrameListener;
import com.renvozo.library.media.player.listener.OnPlayInfoListener;
import com.renvozo.library.media.player.listener.OnPlayListener;
import com.renvozo.library.media.player.listener.OnPlayerEventListener;
import com.renvozo.library.media.player.listener.OnPlayerSaveListener;
import com.renvozo.library.media.util.MVELogUtils;
import com.renvozo.library.media.util.UIThreadUtil;
import com.renvozo.media.mtmvcore.MTMVConfig;
import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.mtmvcore.application.MTMVPlayer;
import com.renvozo.mtmvcore.backend.android.AndroidApplication;
import com.renvozo.mtmvcore.backend.android.AndroidFragmentApplication;
import com.renvozo.mtmvcore.backend.android.AndroidGraphics;
import com.renvozo.utils.system.SystemUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 媒体编辑预览播放类
 */
public class MVPlayer {

    private static final String TAG = "MVPlayer";

    //默认的播放进度刷新间隔
    public static final int DEFAULT_SCHEDULE_PLAY_TIME = 50;

    /**
     * Native player. It is null after release(), and most methods then return early or give a
     * sentinel value such as -1 or false.
     */
    private MTMVPlayer mMTMVPlayer;

    //播放视图所属的 AndroidApplication 或 AndroidFragmentApplication
    private Object mAndroidApplication;

    /**
     * Takes effect only at the next prepare or doSave, and both of them do nothing while it is
     * null.
     */
    private MTMVTimeLine mMTMVTimeLine;

    /**
     * Set by setTagNotifyRenderUpdate and called from the onInfo branch that handles type 704.
     */
    public OnPlayInfoListener mOnPlayInfoListener;

    //控制播放进度刷新的定时器
    private Timer mTimer;
    /**
     * Kept with mTimer so that releaseProgressTimer can cancel both.
     */
    private TimerTask mTimerTask;

    //拖动进度前的播放状态
    private boolean mOldPlayState;

    /**
     * getRawDuration and getRawCurrentPosition dereference this whenever the player is non-null,
     * so setTimeConverter must be called before them.
     */
    private TimeConverter mTimeConverter;

    /**
     * Held by SeekBarTask for a whole tick and by release() while it clears the player. A tick in
     * progress therefore finishes before the reference becomes null, and the next tick sees null.
     */
    private final Object mReleasePlayerLock = new Object();
    /**
     * Handed to the native player by setFirstFrameSaveBuffer; getFirstFrameClone copies pixels out
     * of it.
     */
    private ByteBuffer mFirstFrameByteBuffer = null;

    /**
     * Supplies the output size, bitrate, hardware flag and fps, read at construction, at each
     * doSave and by the frame capture methods.
     */
    private MVSaveInfo mMVSaveInfo;

    /**
     * A value of -1 means no failure has been recorded. doSave resets it, onError records a code,
     * and onSaveCanceled passes it to listeners.
     */
    private int mLastSaveFailCode = -1;

    // 播放配置信息
    private PlayerStrategyInfo mPlayerStrategyInfo;
    /**
     * Every notify* method below goes through this, so it must be non-null.
     */
    private PlayerEventDispatcher mPlayerEventDispatcher;
    /**
     * Optional, since every use checks it for null. Shows a cover bitmap while saving and hides it
     * when preview rendering is ready.
     */
    private PlayerViewController mPlayerViewController;

    /**
     * Read when preparation completes; while it is true, autoplay is skipped.
     */
    private boolean mIsActivityPaused = false;

    /**
     * Written on save begin and save end and read on the Timer thread. The atomic makes the latest
     * value visible to SeekBarTask.
     */
    private AtomicBoolean mIsSaveNotifyCompleted = new AtomicBoolean(false);

    /**
     * Delay in milliseconds between showing the cover bitmap and starting the save.
     */
    private static final int DELAY_TIME_SHOW_SAVE_FRAME = 64;

    public MVPlayer(MTMVPlayer mtmvPlayer, PlayerEventDispatcher playerEventDispatcher,
            @NonNull PlayerStrategyInfo playerStrategyInfo, MVSaveInfo mvSaveInfo) {
        // Fields are assigned before initPlayer because it reads the strategy and save info. It
        // also dereferences the player, so a null player throws NullPointerException here.
        mMTMVPlayer = mtmvPlayer;
        mPlayerEventDispatcher = playerEventDispatcher;
        mPlayerStrategyInfo = playerStrategyInfo;
        mMVSaveInfo = mvSaveInfo;
        initPlayer();
    }

    public void setAndroidApplication(Object androidApplication) {
        this.mAndroidApplication = androidApplication;
    }

    public void setPlayerViewController(PlayerViewController playerViewController) {
        mPlayerViewController = playerViewController;
    }

    public void setMVTimeLine(MTMVTimeLine timeLine) {
        MVELogUtils.d(TAG, "setMVTimeLine");
        // Not pushed to the native player yet; prepare() or doSave() hands it over with
        // setTimeLine.
        mMTMVTimeLine = timeLine;
    }

    /**
     * 准备播放，从头开始
     */
    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void prepare(boolean isPlay) {
        // Starts from position 0.
        prepare(0L, isPlay);
    }

    /**
     * 准备播放，并跳转到seekTo位置
     */
    @MainThread
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private void prepare(long seekTo, boolean isPlay) {
        MVELogUtils.d(TAG, "prepare seekTo: " + seekTo + " isPlay: " + isPlay);
        // Without both objects nothing is prepared and no callback will follow.
        if (mMTMVPlayer == null || mMTMVTimeLine == null) {
            MVELogUtils.d(TAG, "mMTMVPlayer or mMTMVTimeLine is null, mMTMVPlayer:" + mMTMVPlayer + " mMTMVTimeLine:"
                    + mMTMVTimeLine);
            return;
        }
        // The buffer is allocated and registered before prepareAsync, so the native player already
        // has it when preparation begins.
        if (mPlayerStrategyInfo.isNeedFirstFrameBitmap()) {
            MVELogUtils.d(TAG, "isNeedFirstFrameBitmap");
            refreshFirstFrameSaveBuffer(mMVSaveInfo.getOutputWidth(), mMVSaveInfo.getOutputHeight());
        }
        // Stopping and setting save mode to false is also how onSaveEnded brings the player back
        // from export to preview.
        mMTMVPlayer.stop();
        mMTMVPlayer.setTimeLine(mMTMVTimeLine);
        mMTMVPlayer.setSaveMode(false);
        // Returns before the player is ready. Readiness arrives through onPrepared and the onInfo
        // type 3 branch, which decides autoplay from the strategy.
        mMTMVPlayer.prepareAsync();
        // A forced seek issued straight after the asynchronous prepare.
        mMTMVPlayer.seekTo(seekTo, true);
    }

    /**
     * 播放方法
     */
    public void start() {
        MVELogUtils.d(TAG, "start");
        if (mMTMVPlayer != null) {
            mMTMVPlayer.start();
        }
    }

    public void stop() {
        MVELogUtils.d(TAG, "stop");
        if (mMTMVPlayer == null) {
            MVELogUtils.d(TAG, "mMTMVPlayer is null");
            return;
        }
        // Listeners are told before the native stop, which can block; its duration in milliseconds
        // is logged.
        mPlayerEventDispatcher.notifyPlayerEventStopBegin();
        long startTimeMillis = System.currentTimeMillis();
        mMTMVPlayer.stop();
        long diff = System.currentTimeMillis() - startTimeMillis;
        MVELogUtils.d(TAG, "stop time=" + diff);
    }

    private void stopSave() {
        MVELogUtils.d(TAG, "stopSave");
        if (mMTMVPlayer == null) {
            MVELogUtils.d(TAG, "mMTMVPlayer is null");
            return;
        }
        mMTMVPlayer.stop();
    }

    // 暂停
    public void pause() {
        MVELogUtils.d(TAG, "pause");
        if (mMTMVPlayer != null) {
            mMTMVPlayer.pause();
        }
    }

    public boolean isPlaying() {
        // Reports false once released.
        return mMTMVPlayer != null && mMTMVPlayer.isPlaying();
    }

    /**
     * 在播放视图线程运行
     */
    public void runOnPlayViewThread(Runnable runnable) {
        // When the application is null or is neither of the two types, the runnable is dropped
        // without a call. Otherwise it runs on the play view's thread, which getCurrentFrame uses
        // for the native frame read.
        if (mAndroidApplication != null) {
            if (mAndroidApplication instanceof AndroidApplication) {
                ((AndroidApplication) mAndroidApplication).postRunnable(runnable);
            }
            if (mAndroidApplication instanceof AndroidFragmentApplication) {
                ((AndroidFragmentApplication) mAndroidApplication).postRunnable(runnable);
            }
        }
    }

    /**
     * 设置输出码率
     */
    public void setVideoOutputBitrate(int bitrate) {
        // Only stored here. doSave applies it to MTMVConfig, and only when it is positive.
        mMVSaveInfo.setOutputBitrate(bitrate);
    }

    public int getState() {
        // -1 when released; otherwise the native state code.
        return mMTMVPlayer == null ? -1 : mMTMVPlayer.getState();
    }

    /**
     * 跳转
     */
    public void seekTo(long milSecond) {
        if (mMTMVPlayer != null) {
            // Non-forced seek, unlike seekToForce, which passes true.
            mMTMVPlayer.seekTo(milSecond, false);
        }
    }

    /**
     * 强制跳转到指定位置
     */
    public void seekToForce(long milSecond) {
        if (mMTMVPlayer != null) {
            mMTMVPlayer.seekTo(milSecond, true);
        }
    }

    /**
     * 保存视频到指定路径
     */
    public void save(final String savePath) {
        MVELogUtils.d(TAG, "save savePath:" + savePath);
        // A second call during an active save is ignored.
        if (isSaveMode()) {
            MVELogUtils.d(TAG, "is saving, do nothing");
            return;
        }
        // Pausing stops the preview from moving on while the cover frame is captured.
        pause();
        // If a cover is already on screen, no capture is needed and the save starts at once.
        if ((mPlayerViewController != null) && mPlayerViewController.isShowCoverView()) {
            doSave(savePath);
            return;
        }
        // The frame is read on the play view thread and this callback runs on the UI thread.
        getCurrentFrame(new OnGetFrameListener() {
            @Override
            public void onGetFrame(Bitmap bitmap) {
                MVELogUtils.d(TAG, "onGetFrame return in save() with bitmap=" + bitmap);
                // A null bitmap only skips the cover; the save still starts after the delay.
                if (mPlayerViewController != null && bitmap != null) {
                    mPlayerViewController.showCoverView(bitmap);
                }
                // 稍作延时，等封面显示后再开始保存
                UIThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doSave(savePath);
                    }
                }, DELAY_TIME_SHOW_SAVE_FRAME);
            }
        });
    }

    private void doSave(String savePath) {
        MVELogUtils.d(TAG, "doSave");
        // Returns without effect when released or when no timeline is set.
        if (mMTMVTimeLine == null || mMTMVPlayer == null) {
            return;
        }
        // stop() also fires the stop-begin event to listeners.
        stop();
        // Clears any failure code left by an earlier save, so a cancel reports only this save's
        // error.
        mLastSaveFailCode = -1;
        // Save mode and the path are set before the timeline and prepareAsync, so the preparation
        // runs as an export. The callbacks use getSaveMode to tell export from preview.
        mMTMVPlayer.setSaveMode(true);
        mMTMVPlayer.setVideSavePath(savePath);
        mMTMVPlayer.setTimeLine(mMTMVTimeLine);
        int outputBitrate = mMVSaveInfo.getOutputBitrate();
        // A zero or negative bitrate leaves the MTMVConfig value that was set before.
        if (outputBitrate > 0) {
            MVELogUtils.d(TAG, "set outputBitrate:" + outputBitrate);
            MTMVConfig.setVideoOutputBitrate(outputBitrate);
        }
        // The hardware flag is applied only on API 18 and above.
        if (SystemUtils.SDK_VERSION_JELLY_BEAN_MR2_OR_LATER) {
            boolean hardWardSave = mMVSaveInfo.isHardWardSave();
            MVELogUtils.d(TAG, "isHardWardSave:" + hardWardSave);
            mMTMVPlayer.setHardwareMode(hardWardSave);
        }
        // Preparation is asynchronous; onSaveBegan then starts the player, which performs the
        // export.
        mMTMVPlayer.prepareAsync();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void release() {
        MVELogUtils.d(TAG, "release");
        // The timer is cancelled first, so no further ticks run against a player that is going
        // away.
        releaseProgressTimer();
        releaseFirstFrameSaveBuffer();
        if (mMTMVPlayer != null) {
            // Clearing under the lock waits for any running SeekBarTask tick. Only the reference
            // is dropped here; no call is made on the native player.
            synchronized (mReleasePlayerLock) {
                mMTMVPlayer = null;
            }
        } else {
            MVELogUtils.d(TAG, "release mMTMVPlayer is null");
        }
        mMTMVTimeLine = null;
        mMTMVPlayer = null;
        MVELogUtils.d(TAG, "release success");
    }

    /**
     * 设置音量
     */
    public void setVolume(float volume) {
        if (mMTMVPlayer != null) {
            mMTMVPlayer.setVolume(volume);
        }
    }

    public void setLooping(boolean bLooping) {
        MVELogUtils.d(TAG, "setLooping:" + bLooping);
        // Stored in the strategy as well, so the value is kept even when the player is null.
        mPlayerStrategyInfo.setLooping(bLooping);
        if (mMTMVPlayer != null) {
            mMTMVPlayer.setLooping(bLooping);
        } else {
            MVELogUtils.d(TAG, "mMTMVPlayer is null");
        }
    }

    public void setTagNotifyRenderUpdate(OnPlayInfoListener onPlayInfoListener) {
        if (mMTMVPlayer == null) {
            MVELogUtils.d(TAG, "mMTMVPlayer is null");
            return;
        }
        boolean result = mMTMVPlayer.tagNotifyRenderUpdate();
        // The listener is stored whatever the native call returned.
        mOnPlayInfoListener = onPlayInfoListener;
        if (result) {
            MVELogUtils.e(TAG, "setTagNotifyRenderUpdate fail");
        }
    }

    public void setHardWardSave(boolean isHardWardSave) throws IllegalStateException {
        MVELogUtils.d(TAG, "setHardWardSave:" + isHardWardSave);
        // Applied to the player at once and stored so that doSave applies it again on API 18 and
        // above.
        mMVSaveInfo.setIsHardWardSave(isHardWardSave);
        if (mMTMVPlayer != null) {
            mMTMVPlayer.setHardwareMode(isHardWardSave);
        } else {
            MVELogUtils.d(TAG, "mMTMVPlayer is null");
        }
    }

    public boolean isLooping() {
        if (mMTMVPlayer != null) {
            return mMTMVPlayer.isLooping();
        }
        return false;
    }

    public boolean isSaveMode() {
        if (mMTMVPlayer == null) {
            MVELogUtils.d(TAG, "isSaveMode, mMTMVPlayer is null ");
            return false;
        }
        // False when released, even if a save was running.
        return mMTMVPlayer.getSaveMode();
    }

    // 时长
    public long getDuration() {
        // -1 when released.
        return mMTMVPlayer != null ? mMTMVPlayer.getDuration() : -1;
    }

    public long getRawDuration() {
        if (mMTMVPlayer != null) {
            long duration = mMTMVPlayer.getDuration();
            // Converts the span from 0 to the player's duration through the converter.
            return mTimeConverter.getRawDuration(0, duration);
        }
        return -1;
    }

    // 当前播放位置
    public long getCurrentPosition() {
        if (mMTMVPlayer != null) {
            long currentPosition = mMTMVPlayer.getCurrentPosition();
            long duration = mMTMVPlayer.getDuration();
            // Clamps overshoot: a position of 10040 with a duration of 10000 returns 10000.
            if (currentPosition > duration) {
                currentPosition = duration;
            }
            return currentPosition;
        }
        return -1;
    }

    public long getRawCurrentPosition() {
        return mMTMVPlayer != null ? mTimeConverter.getRawTime(mMTMVPlayer.getCurrentPosition()) : -1;
    }

    public void touchSeekTo(float percent) {
        // Example: with a duration of 10000 and a percent of 0.25f, this seeks to 2500. When
        // released, getDuration is -1, so the seek target is negative, but seekTo then does
        // nothing.
        seekTo((long) ((float) getDuration() * percent));
    }

    public void touchSeekTo(int progress, int max) {
        // The product is taken in long before dividing, which keeps precision: duration 10000,
        // progress 30 and max 120 give 300000 / 120 = 2500. A max of 0 throws ArithmeticException.
        seekTo((long) getDuration() * progress / max);
    }

    public void touchSeekBegin() {
        MVELogUtils.d(TAG, "touchSeekBegin");
        // Records whether playback was running, so touchSeekEnd can return to it; playback is
        // paused only if it was running.
        storePlayState();
        if (mOldPlayState && mMTMVPlayer != null) {
            MVELogUtils.d(TAG, "pause");
            mMTMVPlayer.pause();
        }
    }

    public void touchSeekEnd() {
        MVELogUtils.d(TAG, "touchSeekEnd");
        // Resumes when playback was running at touchSeekBegin and pauses otherwise; touchSeekBegin
        // must be called first.
        restorePlayState();
    }

    /**
     * 获取当前帧图像
     */
    public void getCurrentFrame(final OnGetFrameListener listener) {
        // A null listener means no work is done.
        if (listener == null) {
            return;
        }
        if (mAndroidApplication == null) {
            // Without a play view, the listener gets null at once on the caller's thread.
            listener.onGetFrame(null);
        } else {
            runOnPlayViewThread(new Runnable() {
                @Override
                public void run() {
                    // The native frame read happens on the play view thread; only delivery moves
                    // to the UI thread.
                    final Bitmap frame = getCurrentFrameInternal();
                    UIThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onGetFrame(frame);
                        }
                    });
                }
            });
        }
    }

    private Bitmap getCurrentFrameInternal() {
        Bitmap bitmap = null;
        if (mMTMVPlayer != null) {
            int width = mMVSaveInfo.getOutputWidth();
            int height = mMVSaveInfo.getOutputHeight();
            // Odd dimensions are rounded up by one: 721×1281 becomes 722×1282, giving a buffer of
            // 722×1282×4 = 3,702,416 bytes.
            if (width % 2 != 0) {
                ++width;
            }
            if (height % 2 != 0) {
                ++height;
            }
            // Four bytes per pixel match ARGB_8888, which copyPixelsFromBuffer needs.
            ByteBuffer realtimeBuf =
                    ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
            mMTMVPlayer.getCurrentFrame(realtimeBuf);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Rewinding makes the copy start at byte 0, whatever the position the native write
            // left.
            realtimeBuf.rewind();
            bitmap.copyPixelsFromBuffer(realtimeBuf);
            // Resets the position and limit only; the buffer is not kept after this call.
            realtimeBuf.clear();
        }
        return bitmap;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void addOnSaveListener(OnPlayerSaveListener onSaveListener) {
        // Listeners are stored by the dispatcher, which delivers every event this class reports.
        mPlayerEventDispatcher.addOnSaveListener(onSaveListener);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void addOnPlayerPlayListener(OnPlayListener playerPlayListener) {
        mPlayerEventDispatcher.addOnPlayListener(playerPlayListener);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void addOnPlayerEventListener(OnPlayerEventListener playerEventListener) {
        mPlayerEventDispatcher.addOnPlayerEventListener(playerEventListener);
    }

    public int getFramesPerSecond() {
        // Returns 0 when there is no play view or its graphics object is null.
        if (mAndroidApplication == null) {
            return 0;
        }

        AndroidGraphics graphics = null;
        if (mAndroidApplication instanceof AndroidApplication) {
            graphics = (AndroidGraphics) ((AndroidApplication) mAndroidApplication).getGraphics();
        }
        if (mAndroidApplication instanceof AndroidFragmentApplication) {
            graphics = (AndroidGraphics) ((AndroidFragmentApplication) mAndroidApplication).getGraphics();
        }
        if (graphics == null) {
            return 0;
        }
        return graphics.getFramesPerSecond();
    }

    @Nullable
    private ByteBuffer getFirstFrameByteBuffer() {
        return mFirstFrameByteBuffer;
    }

    @Nullable
    public Bitmap getFirstFrameClone() {
        MVELogUtils.d(TAG, "getFirstFrameCopy");
        Bitmap bitmap = null;
        // Null until prepare() has run with isNeedFirstFrameBitmap set, and again after release().
        ByteBuffer firstFrameByteBuffer = getFirstFrameByteBuffer();
        if (firstFrameByteBuffer == null) {
            return bitmap;
        }
        try {
            // Uses the output size without even rounding. If the size changed after the buffer was
            // allocated, the copy can throw, which is caught below, and null is returned.
            Bitmap clone = Bitmap.createBitmap(mMVSaveInfo.getOutputWidth(), mMVSaveInfo.getOutputHeight(),
                    Bitmap.Config.ARGB_8888);
            // Each call rewinds so that repeated clones all read from the first pixel.
            firstFrameByteBuffer.rewind();
            clone.copyPixelsFromBuffer(firstFrameByteBuffer);
            bitmap = clone;
            MVELogUtils.d(TAG, "bitmap create success");
        } catch (Exception e) {
            MVELogUtils.e(TAG, e);
        }
        return bitmap;
    }

    private void initPlayer() {
        // The timer starts at construction. Its ticks return early while the duration is 0 or
        // nothing is playing, so it is harmless before prepare.
        scheduleProgressTimer();
        // Pushes the strategy's looping flag to the player.
        setLooping(mPlayerStrategyInfo.isLooping());
        initNativeListener();
        if (SystemUtils.SDK_VERSION_JELLY_BEAN_MR2_OR_LATER) {
            boolean hardWardSave = mMVSaveInfo.isHardWardSave();
            MVELogUtils.d(TAG, "isHardWardSave:" + hardWardSave);
            mMTMVPlayer.setHardwareMode(hardWardSave);
        }

        int outputBitrate = mMVSaveInfo.getOutputBitrate();
        if (outputBitrate > 0) {
            MVELogUtils.d(TAG, "set outputBitrate:" + outputBitrate);
            MTMVConfig.setVideoOutputBitrate(outputBitrate);
        }
        // Frame rate, like the bitrate, is set through the static MTMVConfig and not on this
        // player instance.
        MTMVConfig.setVideoOutputFrameRate(mMVSaveInfo.getFps());
    }


    private void initNativeListener() {
        mMTMVPlayer.setOnPreparedListener(new MTMVPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MTMVPlayer player) {
                MVELogUtils.d(TAG, "MTMVPlayer.onPrepared");
                notifyPlayerPrepared();
            }
        });

        mMTMVPlayer.setOnCompletionListener(new MTMVPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MTMVPlayer player) {
                MVELogUtils.d(TAG, "MTMVPlayer.onCompletion");
                // In save mode, completion is reported through onSaveEnded and not as a play end.
                if (!player.getSaveMode()) {
                    notifyPlayEnd();
                }
            }
        });

        mMTMVPlayer.setOnErrorListener(new MTMVPlayer.OnErrorListener() {
            @Override
            public boolean onError(MTMVPlayer player, int errorType, int errorCode) {
                MVELogUtils.e(TAG, "MTMVPlayerManager.onError what:" + errorType + " extra:" + errorCode);
                // The handled-flag returned to the native player: true for the two listed codes,
                // false for any other.
                boolean result = true;
                switch (errorType) {
                    case 65537:
                        MVELogUtils.d(TAG, "MEDIA_SAVE_ERROR_HARDWARE_FAIL, try soft mode save");
                        // Stored so that a following onSaveCanceled reports this code to the save
                        // listeners.
                        mLastSaveFailCode = 65537;
                        result = true;
                        break;
                    case 65538:
                        break;
                    default:
                        MVELogUtils.d(TAG, "not handled!");
                        result = false;
                        break;
                }
                return result;
            }
        });

        mMTMVPlayer.setOnInfoListener(new MTMVPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MTMVPlayer player, int type, int arg) {
                MVELogUtils.e(TAG, "mMTMVPlayer.onInfo what:" + type + " extra:" + arg);
                switch (type) {
                    // 媒体准备完毕回调
                    case 3:
                        // Preparation finished. In save mode nothing happens here, because the
                        // export is started by onSaveBegan.
                        boolean isSaveMode = mMTMVPlayer.getSaveMode();
                        boolean isAutoPlay = mPlayerStrategyInfo.isAutoPlay();
                        MVELogUtils.d(TAG, "isSaveMode : " + isSaveMode + " mIsAutoPlay:" + isAutoPlay);
                        if (!isSaveMode) {
                            boolean isPaused = isActivityPaused();
                            MVELogUtils.d(TAG, "prepared isActivityPaused:" + isPaused);
                            // Starts only when the strategy asks for autoplay and the activity is
                            // not paused.
                            if (isAutoPlay && !isPaused) {
                                start();
                            }
                            // Fires the render-ready event and hides the cover shown during save,
                            // whether or not playback started.
                            notifyPlayerViewRenderReady();
                        }
                        break;
                    // 播放状态变化回调
                    case 4:
                        // arg carries the new state code; onStateChanged maps it to start or pause
                        // events.
                        onStateChanged(arg);
                        break;
                    // 绘制回调
                    case 704:
                        notifyRenderUpdate();
                        break;
                }
                // False is returned for every type, including those handled above.
                return false;
            }
        });

        mMTMVPlayer.setOnSaveInfoListener(new MTMVPlayer.OnSaveInfoListener() {
            @Override
            public void onSaveEnded(MTMVPlayer player) {
                MVELogUtils.d(TAG, "MTMVPlayerManager.onSaveEnded");
                boolean isSavedAutoPrepared = mPlayerStrategyInfo.isSavedAutoPrepared();
                MVELogUtils.d(TAG, "isSavedAutoPrepared:" + isSavedAutoPrepared);
                // prepare() leaves save mode and rebuilds preview before listeners hear of
                // completion, so they see a player already in preview.
                if (isSavedAutoPrepared) {
                    boolean isAutoPlay = mPlayerStrategyInfo.isAutoPlay();
                    prepare(isAutoPlay);
                }
                notifySaveComplete();
            }

            @Override
            public void onSaveBegan(MTMVPlayer player) {
                MVELogUtils.d(TAG, "MTMVPlayerManager.onSaveBegan");
                notifyPlayerSaveStart();
                // Starting the player in save mode runs the export; progress then comes from
                // SeekBarTask.
                player.start();
            }

            @Override
            public void onSaveCanceled(MTMVPlayer player) {
                MVELogUtils.d(TAG, "MTMVPlayerManager.onSaveCanceled");
                // Reports -1 when no error code was recorded during this save.
                notifySaveFailed(mLastSaveFailCode);
            }
        });

        mMTMVPlayer.setOnSeekCompleteListener(new MTMVPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MTMVPlayer player) {
                notifyOnSeekCompleted();
            }
        });
    }

    private void onStateChanged(int state) {
        switch (state) {
            // State 4 maps to play start and state 5 to pause; any other state is ignored.
            case 4:
                notifyPlayStart();
                break;
            case 5:
                notifyPlayPause();
                break;
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void scheduleProgressTimer() {
        MVELogUtils.d(TAG, "scheduleProgressTimer");
        // Cancels any running timer first, so at most one SeekBarTask is scheduled at a time.
        releaseProgressTimer();
        mTimerTask = new SeekBarTask();
        mTimer = new Timer();
        // The first run happens at once, then repeats every interval taken from the strategy.
        mTimer.schedule(mTimerTask, 0, mPlayerStrategyInfo.getUpdateProgressInterval());
    }

    private class SeekBarTask extends TimerTask {

        @Override
        public void run() {
            synchronized (mReleasePlayerLock) {
                if (mMTMVPlayer == null) {
                    MVELogUtils.e(TAG, "SeekBarTask.run mMTMVPlayer == null");
                    return;
                }

                long duration = mMTMVPlayer.getDuration();
                // A zero duration means nothing is loaded, so no progress is reported.
                if (duration == 0) {
                    MVELogUtils.e(TAG, "SeekBarTask.run duration == 0! native is destroy?");
                    return;
                }

                // Progress is sent only while playing, so a paused preview produces no updates.
                if (!isPlaying()) {
                    return;
                }

                // Clamped to the duration by getCurrentPosition.
                long currentTimeInt = getCurrentPosition();
                if (mMTMVPlayer.getSaveMode()) {
                    // Save已经完成了，则不继续派发进度回调
                    if (mIsSaveNotifyCompleted.get()) {
                        return;
                    }
                    notifyOnSaveProgressUpdate(currentTimeInt, duration);
                } else {
                    notifyPlayerProgressUpdate(currentTimeInt, duration);
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void releaseProgressTimer() {
        MVELogUtils.d(TAG, "releaseProgressTimer");
        // Both fields are nulled, so a second call does nothing.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void refreshFirstFrameSaveBuffer(int width, int height) {
        MVELogUtils.d(TAG, "refreshFirstFrameSaveBuffer width:" + width + " height:" + height);
        releaseFirstFrameSaveBuffer();
        // Four bytes per pixel: 720×1280 needs 3,686,400 bytes.
        int bufferSize = width * height * 4;
        try {
            mFirstFrameByteBuffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.LITTLE_ENDIAN);
        } catch (Exception e) {
            // After a failed allocation the field stays null, since it was released just above,
            // and the native player gets no buffer.
            MVELogUtils.e(TAG, e);
        }

        MVELogUtils.d(TAG, "mFirstFrameByteBuffer allocateDirect:" + mFirstFrameByteBuffer);
        if (mFirstFrameByteBuffer != null) {
            mMTMVPlayer.setFirstFrameSaveBuffer(mFirstFrameByteBuffer);
        }
    }

    private void releaseFirstFrameSaveBuffer() {
        MVELogUtils.d(TAG, "releaseFirstFrameSaveBuffer");
        if (mFirstFrameByteBuffer != null) {
            // clear() only resets the position and limit; dropping the reference is what frees the
            // buffer for collection.
            mFirstFrameByteBuffer.clear();
            mFirstFrameByteBuffer = null;
        }
    }

    private boolean isActivityPaused() {
        return mIsActivityPaused;
    }

    private void storePlayState() {
        // Depends on the player, so it is false when released.
        mOldPlayState = isPlaying();
    }

    private void restorePlayState() {
        MVELogUtils.d(TAG, "restorePlayState");
        if (mMTMVPlayer == null) {
            MVELogUtils.d(TAG, "mMTMVPlayer is null");
            return;
        }

        if (mOldPlayState) {
            // Resumes or pauses directly, without the null-safe public wrappers.
            mMTMVPlayer.start();
        } else {
            mMTMVPlayer.pause();
        }
    }

    private void notifyPlayerPrepared() {
        mPlayerEventDispatcher.notifyPlayerPrepared();
    }

    private void notifyPlayStart() {
        mPlayerEventDispatcher.notifyPlayStart();
    }

    private void notifyPlayPause() {
        mPlayerEventDispatcher.notifyPlayPause();
    }

    private void notifyPlayEnd() {
        mPlayerEventDispatcher.notifyPlayEnd();
    }

    private void notifyRenderUpdate() {
        if (mOnPlayInfoListener != null) {
            mOnPlayInfoListener.onRenderUpdate();
        }
    }

    private void notifyPlayerSaveStart() {
        mPlayerEventDispatcher.notifyPlayerSaveStart();
        // Reset after a save begins so that SeekBarTask reports save progress again.
        mIsSaveNotifyCompleted.set(false);
    }

    private void notifySaveComplete() {
        // Set before listeners are told, so the timer stops sending save progress before or while
        // completion is handled.
        mIsSaveNotifyCompleted.set(true);
        mPlayerEventDispatcher.notifyPlayerSaveComplete();
    }

    private void notifySaveFailed(int cause) {
        mPlayerEventDispatcher.notifyPlayerSaveFailed(cause);
    }

    private void notifyPlayerProgressUpdate(long timeMills, long duration) {
        mPlayerEventDispatcher.notifyPlayerProgressUpdate(timeMills, duration);
    }

    @WorkerThread
    private void notifyOnSaveProgressUpdate(long timeMills, long duration) {
        mPlayerEventDispatcher.notifyOnSaveProgressUpdate(timeMills, duration);
    }

    private void notifyPlayerViewRenderReady() {
        MVELogUtils.d(TAG, "notifyPlayerViewRenderReady");
        mPlayerEventDispatcher.notifyPlayerViewRenderReady();
        // The cover shown during save is taken away once preview rendering is ready.
        if (mPlayerViewController != null) {
            mPlayerViewController.hideCoverView();
        }
    }

    private void notifyOnSeekCompleted() {
        MVELogUtils.d(TAG, "notifyOnSeekCompleted");
        mPlayerEventDispatcher.notifyOnSeekCompleted();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setTimeConverter(TimeConverter timeConverter) {
        // Needed by the raw time methods; see mTimeConverter.
        mTimeConverter = timeConverter;
    }
}
