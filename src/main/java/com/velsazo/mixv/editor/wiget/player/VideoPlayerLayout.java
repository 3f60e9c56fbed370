/*
 * Wraps a video container in a frame with a fading control panel (play/pause, seek bar, time
 * labels, full-screen button) and resizes the frame through a value animator. Playback calls come
 * in through updateProgress and changePlayStateTo. User actions go out to the
 * ControllableVideoPlayer set by initPlayerController, which must be set before any click, drag or
 * size animation reaches it. The first nonzero onSizeChanged records the source size, the root
 * view size and the layout params that every later resize writes into. A delayed runnable fades
 * the panel out two seconds after it is shown, and dragging the seek bar holds it back.
 */
package com.velsazo.mixv.editor.wiget.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velsazo.mixv.base.utils.TimeTransformUtil;
import com.velsazo.mixv.editor.R;

public class VideoPlayerLayout extends FrameLayout implements View.OnClickListener, UpdatablePlayerLayout, SeekBar.OnSeekBarChangeListener {

    /**
     * Delay in milliseconds before the panel fades out, counted from when it is shown or from when
     * a seek drag ends.
     */
    private static final long HIDE_CONTROL_PANEL_DELAY = 2_000;
    /**
     * Seek bar resolution: progress runs from 0 to 1000 whatever the video length, so 30 s into a
     * 120 s video is progress 250.
     */
    private static final int MAX_PROGRESS = 1000;
    private static final long DEFAULT_ANIMATOR_DURATION = 300;
    private FrameLayout mContainer;
    private TextView mCurTimeTv;
    private SeekBar mSeekBar;
    private TextView mTotalTimeTv;
    private ImageView mControlIv;
    private ImageView mFullScreenIv;
    private ConstraintLayout mControlPanelCl;
    /**
     * Root view size, captured once at first layout; isFullScreen and fullScreen compare against
     * it, and it is not refreshed afterwards.
     */
    private int mScreenWidth;

    /**
     * Size at first layout, or as later set by setWidth and setHeight; animRestoreSize and
     * triggerFullScreen return to it.
     */
    private int mContainerSrcWidth;
    private int mContainerSrcHeight;

    private int mScreenHeight;

    private SizeAnimListener mSizeAnimListener;
    private ValueAnimator mSizeAnim;
    /**
     * Makes onSizeChanged capture sizes only on the first nonzero size.
     */
    private boolean mFirstIn = true;
    private boolean mShowControlPanelOnClick = true;
    /**
     * Last total duration shown; onProgressChanged multiplies it by the seek fraction, so the
     * current-time label reads zero until updateProgress supplies a total.
     */
    private long mCurTotalDuration = 0L;
    private OnFullScreenListener mOnFullScreenListener;
    /**
     * Fades the panel out rather than hiding it at once; it is posted on this view, so calling
     * removeCallbacks before each post keeps only one pending.
     */
    private Runnable mHideControlPanelRunnable = () -> showControlPanel(false, false);

    private ControllableVideoPlayer mControllableVideoPlayer;

    /**
     * Layout params of this view captured in onSizeChanged; setWidth, setHeight and size animation
     * mutate and reapply this one object, so they need the first layout to have happened.
     */
    private ViewGroup.LayoutParams mContainerLayoutParams;
    private boolean mShowControlPanel = true;
    private boolean mAutoHideControlPanel = true;

    private ValueAnimator mControlPanelAlphaAnimator;
    private AlphaAnimatorListener mAlphaAnimatorListener;
    /**
     * Size last written by this class, which can differ from the laid-out size after
     * triggerFullScreen.
     */
    private int mCurrentHeight;
    private int mCurrentWidth;

    /**
     * Receives whether the layout was full screen before the toggle.
     */
    public interface OnFullScreenListener {
        void onFullScreen(boolean isCurrentFullScreen);
    }

    public VideoPlayerLayout(Context context) {
        this(context, null);
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_video_player, this);
        mControlPanelCl = findViewById(R.id.cl_video_edit_player_control);

        // Both flags still hold their initial true values here, so construction always schedules
        // the first auto-hide.
        if (!mShowControlPanel) {
            mControlPanelCl.setVisibility(GONE);
        }
        if (mShowControlPanel && mAutoHideControlPanel) {
            removeCallbacks(mHideControlPanelRunnable);
            postDelayed(mHideControlPanelRunnable, HIDE_CONTROL_PANEL_DELAY);
        }
        mContainer = findViewById(R.id.fl_video_edit_player_container);
        mContainer.setOnClickListener(this);

        // control panel
        mControlIv = findViewById(R.id.iv_video_pause_or_start);
        mCurTimeTv = findViewById(R.id.tv_video_cur_time);
        mSeekBar = findViewById(R.id.sb_video_progress);
        mSeekBar.setMax(MAX_PROGRESS);
        mTotalTimeTv = findViewById(R.id.tv_video_total_time);
        mFullScreenIv = findViewById(R.id.iv_video_full_screen);
        mSeekBar.setOnSeekBarChangeListener(this);

        mControlIv.setOnClickListener(this);
        mFullScreenIv.setOnClickListener(this);
        initAnimator();
    }

    private void initAnimator() {
        // One reusable animator whose endpoints are swapped for each run in
        // startControlPanelAnimator; it starts out as a fade-in.
        mControlPanelAlphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        mControlPanelAlphaAnimator.addUpdateListener(animation -> {
            Float animatedValue = (Float) animation.getAnimatedValue();
            if (animatedValue != null) {
                mControlPanelCl.setAlpha(animatedValue);
            }
        });
        mAlphaAnimatorListener = new AlphaAnimatorListener();
        mControlPanelAlphaAnimator.addListener(mAlphaAnimatorListener);
        mControlPanelAlphaAnimator.setDuration(DEFAULT_ANIMATOR_DURATION);
    }

    private void updateScreenSize() {
        mScreenWidth = getRootView().getWidth();
        mScreenHeight = getRootView().getHeight();
    }

    public int getCurrentWidth() {
        return mCurrentWidth;
    }

    public int getCurrentHeight() {
        return mCurrentHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored so that a not-yet-measured pass cannot become the source size.
        if (w != 0 && h != 0 && mFirstIn) {
            updateScreenSize();
            mContainerSrcWidth = w;
            mCurrentWidth = w;
            mContainerSrcHeight = h;
            mCurrentHeight = h;
            mContainerLayoutParams = getLayoutParams();
            mFirstIn = false;
        }
    }

    /**
     * Both dimensions must match exactly; any other current size counts as not full screen.
     */
    public boolean isFullScreen() {
        return mCurrentHeight == mScreenHeight && mCurrentWidth == mScreenWidth;
    }

    public void setOnFullScreenListener(@NonNull OnFullScreenListener onFullScreenListener) {
        mOnFullScreenListener = onFullScreenListener;
    }

    public FrameLayout getVideoPlayerContainer() {
        return mContainer;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    public void clear() {
        // Listeners are removed before cancel so that cancelling does not fire onAnimationCancel,
        // which would snap to the target size and resume playback; nulling the field makes
        // startSizeAnim build a fresh animator.
        if (mSizeAnim != null) {
            mSizeAnim.removeAllListeners();
            mSizeAnim.removeAllUpdateListeners();
            mSizeAnim.cancel();
            mSizeAnim = null;
        }
    }

    public void setShowControlPanelOnClick(boolean showControlPanelOnClick) {
        mShowControlPanelOnClick = showControlPanelOnClick;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        if (vId == R.id.iv_video_pause_or_start) {
            // The icon is not changed here; it follows changePlayStateTo.
            mControllableVideoPlayer.changePlayState();

        } else if (vId == R.id.iv_video_full_screen) {
            triggerFullScreen();

        } else if (vId == R.id.fl_video_edit_player_container) {
            if (mShowControlPanelOnClick) {
                triggerControlPanelVisibility();
            }
        }
    }

    @Override
    public void changePlayStateTo(int state) {
        // Any state other than PLAYING shows the play icon; while playing, the icon offers pause.
        mControlIv.setImageResource(state == PLAYING ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp);
    }

    @Override
    public void updateProgress(long cur, long total) {
        // Maps time to seek units: cur 30000 of total 120000 gives 1000 * 0.25 = 250. Float math
        // keeps the fraction from truncating to zero.
        int progress = (int) (mSeekBar.getMax() * ((cur * 1.0f) / total));
        mSeekBar.setProgress(progress);
        // The total label is rewritten only when the total changes, and the cached value also
        // feeds onProgressChanged.
        if (total != mCurTotalDuration) {
            mTotalTimeTv.setText(TimeTransformUtil.stringForTime(total));
            mCurTotalDuration = total;
        }
    }

    @Override
    public void initPlayerController(ControllableVideoPlayer controllableVideoPlayer) {
        mControllableVideoPlayer = controllableVideoPlayer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for programmatic setProgress too, so updateProgress also refreshes the current-time
        // label; progress 250 of 1000 with a total of 120000 yields 30000.
        mCurTimeTv.setText(TimeTransformUtil.stringForTime((long) (mCurTotalDuration * ((progress * 1.0f) / seekBar.getMax()))));
        // Only user drags are sent back as seeks, which keeps playback updates from seeking the
        // player.
        if (fromUser) {
            mControllableVideoPlayer.touchSeekTo(progress, seekBar.getMax());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mControllableVideoPlayer.touchSeekBegin();
        // Cancels the pending auto-hide so the panel stays visible while dragging.
        removeCallbacks(mHideControlPanelRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mControllableVideoPlayer.touchSeekEnd();
        if (mAutoHideControlPanel) {
            // Restarts the full hide delay from the end of the drag.
            postDelayed(mHideControlPanelRunnable, HIDE_CONTROL_PANEL_DELAY);
        }
    }

    private void initSizeAnim() {
        mSizeAnimListener = new SizeAnimListener();
        mSizeAnim = ValueAnimator.ofFloat(0f, 1f);
        // Zero duration, so a size change is not spread over frames; the animator is kept for its
        // start, update and end callbacks.
        mSizeAnim.setDuration(0L);
        mSizeAnim.addUpdateListener(mSizeAnimListener);
        mSizeAnim.addListener(mSizeAnimListener);
    }

    private void startSizeAnim(int srcW, int srcH, int targetW, int targetH) {
        // Built lazily, and rebuilt after clear.
        if (mSizeAnim == null) {
            initSizeAnim();
        }
        // Fields are set before cancel: if a previous run is still active, its onAnimationCancel
        // already snaps to this new target and resumes playback, and start then pauses again.
        mSizeAnimListener.mSrcWidth = srcW;
        mSizeAnimListener.mSrcHeight = srcH;
        mSizeAnimListener.mTargetWidth = targetW;
        mSizeAnimListener.mTargetHeight = targetH;
        mSizeAnim.cancel();
        mSizeAnim.start();
    }

    /**
     * 宽高动画
     *
     * @param targetW 目标宽度
     * @param targetH 目标高度
     */
    public void animSizeTo(int targetW, int targetH) {
        // Starts from the recorded current size, not the measured one.
        startSizeAnim(mCurrentWidth, mCurrentHeight, targetW, targetH);
    }

    /**
     * 动画回复大小
     */
    public void animRestoreSize() {
        startSizeAnim(mCurrentWidth, mCurrentHeight, mContainerSrcWidth, mContainerSrcHeight);
    }

    /**
     * 全屏
     */
    public void fullScreen() {
        startSizeAnim(mCurrentWidth, mCurrentHeight, mScreenWidth, mScreenHeight);
    }

    /**
     * Notifies with the state before toggling, then only flips the recorded current size between
     * the source size and the root view size; it changes no layout params itself.
     */
    public void triggerFullScreen() {
        if (mOnFullScreenListener != null) {
            mOnFullScreenListener.onFullScreen(isFullScreen());
        }
        if (isFullScreen()) {
            mCurrentWidth = mContainerSrcWidth;
            mCurrentHeight = mContainerSrcHeight;
        } else {
            mCurrentWidth = mScreenWidth;
            mCurrentHeight = mScreenHeight;
        }
    }

    private void startControlPanelAnimator(boolean show) {
        if (show) {
            mControlPanelAlphaAnimator.setFloatValues(0f, 1f);
        } else {
            mControlPanelAlphaAnimator.setFloatValues(1f, 0f);
        }
        // Cancelling an active run fires onAnimationCancel, which applies the previous direction's
        // final state at once.
        if (mControlPanelAlphaAnimator.isStarted() || mControlPanelAlphaAnimator.isRunning()) {
            mControlPanelAlphaAnimator.cancel();
        }
        // Must follow the cancel so that the old run finishes with its own direction.
        mAlphaAnimatorListener.show(show);
        mControlPanelAlphaAnimator.start();
    }

    /**
     * When immediately is true the fade is skipped and the final alpha and visibility are set
     * directly.
     */
    public void showControlPanel(boolean show, boolean immediately) {
        if (immediately) {
            showControlPanelImmediately(show);
        } else {
            startControlPanelAnimator(show);
        }
    }

    private void showControlPanelImmediately(boolean show) {
        if (show) {
            mControlPanelCl.setAlpha(1.0f);
            mControlPanelCl.setVisibility(View.VISIBLE);
        } else {
            mControlPanelCl.setAlpha(0.0f);
            // GONE rather than INVISIBLE, so a hidden panel takes no touches and
            // triggerControlPanelVisibility sees it as hidden.
            mControlPanelCl.setVisibility(View.GONE);
        }
        // Each show restarts the two-second hide timer.
        if (show && mAutoHideControlPanel) {
            removeCallbacks(mHideControlPanelRunnable);
            postDelayed(mHideControlPanelRunnable, HIDE_CONTROL_PANEL_DELAY);
        }
        // Tracks the last applied state; only init reads it.
        mShowControlPanel = show;
    }

    public void triggerControlPanelVisibility() {
        // Chooses by visibility, so a fade-in in progress counts as shown.
        if (mControlPanelCl.getVisibility() == View.VISIBLE) {
            showControlPanel(false, false);
        } else {
            showControlPanel(true, false);
        }
    }


    public void setAutoHideControlPanel(boolean autoHideControlPanel) {
        this.mAutoHideControlPanel = autoHideControlPanel;
    }

    class AlphaAnimatorListener extends AnimatorListenerAdapter {

        /**
         * Direction of the current or last run; read at start to make the panel visible and at
         * finish to settle it.
         */
        private boolean mShow = false;

        public void show(boolean show) {
            this.mShow = show;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (mShow) {
                // Made visible first so that the fade-in from alpha 0 can be seen; a fade-out
                // leaves the panel visible until it finishes.
                mControlPanelCl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            animatorFinished();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animatorFinished();
        }

        /**
         * Cancel and end both settle the panel in the final state for mShow and, when showing,
         * schedule the auto-hide.
         */
        private void animatorFinished() {
            showControlPanelImmediately(mShow);
        }
    }

    public void setHeight(int height) {
        // Also becomes the source height, so animRestoreSize and leaving full screen return here;
        // this requires onSizeChanged to have captured the layout params first.
        mContainerLayoutParams.height = height;
        mContainerSrcHeight = height;
        mCurrentHeight = height;
        setLayoutParams(mContainerLayoutParams);
    }

    public void setWidth(int width) {
        mContainerLayoutParams.width = width;
        // Same rules as setHeight, applied to width.
        mContainerSrcWidth = width;
        mCurrentWidth = width;
        setLayoutParams(mContainerLayoutParams);
    }

    private class SizeAnimListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        int mSrcWidth;
        int mSrcHeight;
        int mTargetWidth;
        int mTargetHeight;
        /**
         * Whether the player was playing when the resize started, so that only a player paused by
         * the resize is resumed.
         */
        boolean playing = false;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            animSizeTo((float) animation.getAnimatedValue(), mSrcWidth, mSrcHeight, mTargetWidth, mTargetHeight);
        }

        private void animSizeTo(@FloatRange(from = 0.0f, to = 1.0f) float percent, int srcWidth, int srcHeight, int targetWidth, int targetHeight) {
            // Linear interpolation written to both the field and the layout params: src 720 and
            // target 1080 at percent 0.5 give 720 + 360 * 0.5 = 900.
            mCurrentWidth = mContainerLayoutParams.width = (int) (srcWidth + (targetWidth - srcWidth) * percent);
            mCurrentHeight = mContainerLayoutParams.height = (int) (srcHeight + (targetHeight - srcHeight) * percent);
            setLayoutParams(mContainerLayoutParams);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Playback is paused for the duration of the resize.
            playing = mControllableVideoPlayer.isPlaying();
            if (playing) {
                mControllableVideoPlayer.pause();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Forces percent 1 so the final size is exactly the target, even when the run is cut
            // short.
            animSizeTo(1.0f, mSrcWidth, mSrcHeight, mTargetWidth, mTargetHeight);
            if (playing) {
                mControllableVideoPlayer.play();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animSizeTo(1.0f, mSrcWidth, mSrcHeight, mTargetWidth, mTargetHeight);
            if (playing) {
                mControllableVideoPlayer.play();
            }
        }
    }
}
