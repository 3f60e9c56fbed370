/*
 * A FrameLayout that lets the user pick a time range of a video by dragging the handles of a
 * CutView2 that sits over a horizontal RecyclerView strip of frame thumbnails. config() sets it up
 * in order: drawables, duration, minimum and maximum window lengths and width, then the thumbnail
 * adapter, then the initial scroll and handle positions. During a drag, the CutView2 callbacks
 * combine the strip's scrolled distance (mWidthLeft) with the handle fractions to report start and
 * end in milliseconds to OnVideoCropRectChangeListener. When a handle touches a border, a
 * ValueAnimator scrolls the strip toward that side. Reaching a length limit swaps the handle
 * drawables and the frame color.
 */
package com.velsazo.mixv.animport.widget.cutview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.velsazo.mixv.animport.R;
import com.velsazo.mixv.animport.widget.cutview.adapter.CutViewVideoFramesAdapter;

import timber.log.Timber;

/**
 * 自定义可以截取指定视频段的View
 */
public class VideoDurationCropView extends FrameLayout {
    private static final long MILLISENCOND = 1000L;

    private View mRootView;
    private RecyclerView mRecyclerView;
    private CutView2 mCutView;
    private FrameLayout mFlCutViewContainer;

    private CutViewVideoFramesAdapter mVideoFramesAdapter;
    private float mWidth;           // View的宽
    /**
     * Set by updateRecycler as adapter item width times real item count; every
     * pixel-to-millisecond conversion divides by it.
     */
    private float mWidthRecyclerView;   // RecyclerView内容（Item * 数量）的宽
    private float mWidthCutView;    // CutView的宽
    private long durationMillisencond;                  // 视频总长度
    private float duration;                   // 视频总长度 / 1000
    private float minValue = 1;             // CutView最小选择区间
    private long minValueMillisencond = 1000;             // CutView最小选择区间
    private float maxAcceptValue;           // CutView最大选择区间
    private long maxAcceptValueMillisencond;           // CutView最大选择区间
    /**
     * Recomputed by updateTimeInterval from the first visible item; it is the strip distance
     * already scrolled past, and it is converted to the time offset added to mStart.
     */
    private float mWidthLeft = 0;           // 拖动过程中左边剩余可滑动距离
    /**
     * Kept equal to mWidthRecyclerView - mWidthLeft - mWidthCutView, so it reaches zero when the
     * strip is scrolled to its end.
     */
    private float mWidthRight = 0;          // 拖动过程中右边剩余可滑动距离



    /**
     * Last animated value already applied, so each animation frame scrolls only by the difference;
     * reset to 0 when an animator ends or is cancelled.
     */
    private int mAnimatorValue = 0;         // 拖动到最左或最右边时，RecyclerView可视区域的滑动距离

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Together with isShortest, this drives onLimitChanged and is compared in onChanging so the
     * listener only hears about a change of limit state.
     */
    private boolean isLongest = false;      // 是否拖动到最长区间
    private boolean isShortest = false;     // 是否拖动到最短区间
    private boolean isTouchLeft = false;
    private boolean isTouchRight = false;
    private Drawable mLeftDrawableNormal;
    private Drawable mRightDrawableNormal;
    private Drawable mLeftDrawableLimit;
    private Drawable mRightDrawableLimit;

    private OnVideoCropRectChangeListener onVideoCropRectChangeListener;

    /**
     * Both values are in milliseconds, computed from the scroll offset plus the CutView fractions.
     */
    private long mStart;                // 选中片段的开始
    private long mEnd;                  // 选中片段的结束
    private float mCutStart;            // CutView最近一次回调的开始比例
    private float mCutEnd;              // CutView最近一次回调的结束比例

    private Context mContext;
    private ValueAnimator valueAnimatorScrollRecyclerViewTurnLeft;
    private ValueAnimator valueAnimatorScrollRecyclerViewTurnRight;

    public VideoDurationCropView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VideoDurationCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoDurationCropView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mLeftDrawableNormal = ContextCompat.getDrawable(mContext, R.drawable.ic_cut_view_left_crop_video_normal);
        mRightDrawableNormal = ContextCompat.getDrawable(mContext, R.drawable.ic_cut_view_right_crop_video_normal);
        mLeftDrawableLimit = ContextCompat.getDrawable(mContext, R.drawable.ic_cut_view_left_crop_video_alert);
        mRightDrawableLimit = ContextCompat.getDrawable(mContext, R.drawable.ic_cut_view_right_crop_video_alert);


        // Inflated without a parent; the tree is added to this view only in onFinishInflate, which
        // runs when this view itself is inflated from XML.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_cutview, null);
        mRecyclerView = mRootView.findViewById(R.id.rv_video_frames);

        // Horizontal and not reversed, so a positive scrollBy moves later frames into view.
        mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mCutView = mRootView.findViewById(R.id.cutview);
        mFlCutViewContainer = mRootView.findViewById(R.id.fl_cutview_container);
        initCutView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initCutView() {
        mCutView.setLeftDrawable(mLeftDrawableNormal);
        mCutView.setRightDrawable(mRightDrawableNormal);

        // All cut-rectangle events funnel through here; this class turns them into millisecond
        // values and drives the auto-scroll animators.
        mCutView.addOnCutRectChangeListener(new CutView2.OnCutRectChangeListener() {
            @Override
            public void onChangeStart() {
                if (onVideoCropRectChangeListener != null) {
                    onVideoCropRectChangeListener.onChangeStart();
                }
            }

            @Override
            public void onChanging(float start, float end) {
                // Cached so onChangeEnd, which receives no fractions, can compute the final range.
                mCutStart = start;
                mCutEnd = end;
                boolean isReachMin = isLongest;
                boolean isReachMax = isShortest;
                // end is treated as the selection length as a fraction of the max window: within
                // 0.001 of 1 means the full maximum, within 0.001 of minValue/maxAcceptValue means
                // the minimum. For example, min 1000 ms and max 10000 ms give a ratio of 0.1.
                float test = 1 - end;
                if (Math.abs(test) <= 0.001) {
                    isReachMin = true;
                } else if (Math.abs(minValue / maxAcceptValue - end) <= 0.001) {
                    isReachMax = true;
                } else if (Math.abs(test) <= 0.001
                        || Math.abs(minValue / maxAcceptValue - end) <= 0.001) {
                    // do nothing
                } else {
                    // Neither limit was hit, so both flags are cleared.
                    isReachMin = false;
                    isReachMax = false;
                }
                // The listener and the drawables are only switched when a flag actually flips, so
                // continuous dragging does not resend the same state.
                if (isReachMin != isLongest || isReachMax != isShortest) {
                    isLongest = isReachMin;
                    isShortest = isReachMax;
                    onLimitChanged();
                    if (onVideoCropRectChangeListener != null) {
                        onVideoCropRectChangeListener.onTouchMaxOrMin(isReachMin, isReachMax);
                    }
                }
                onLimitChanged();
                // The scroll offset must be refreshed before the times are computed, because the
                // strip may have moved under an auto-scroll animator.
                updateTimeInterval();

                // Example: mWidthLeft 200 px of a 2000 px strip with a 60000 ms video gives 6000
                // ms; start 0.2 of a 10000 ms max window adds 2000, so mStart is 8000. With end
                // 0.5, mEnd is 13000.
                mStart = (long) (mWidthLeft / mWidthRecyclerView * durationMillisencond) + (long) (start * maxAcceptValueMillisencond);
                mEnd = (long) (mStart + end * maxAcceptValueMillisencond);
                if (onVideoCropRectChangeListener != null) {
                    onVideoCropRectChangeListener.onChanging(mStart, mEnd);
                }
            }

            @Override
            public void onTouchLeftBorder(boolean touch) {
                // Only a change of the touch state starts or stops the animator, so repeated
                // border events while the finger rests there do not restart it.
                if (isTouchLeft != touch) {
                    isTouchLeft = touch;
                    if (isTouchLeft) {
                        startRecyclerViewAutoLeftScrollAnimator();
                    } else {
                        stopRecyclerViewAutoLeftScrollAnimator();
                    }
                }
            }

            @Override
            public void onTouchRightBorder(boolean touch){
                if (isTouchRight != touch) {
                    isTouchRight = touch;
                    if (isTouchRight) {
                        startRecyclerViewAutoRightScrollAnimator();
                    } else {
                        stopRecyclerViewAutoRightScrollAnimator();
                    }
                }
            }

            @Override
            public void onChangeEnd(boolean isReachMin, boolean isReachMax) {
                // The listener receives onChangeEnd before the final onChanging below carries the
                // settled range.
                if (onVideoCropRectChangeListener != null) {
                    onVideoCropRectChangeListener.onChangeEnd();
                }
                // Clearing both flags lets the next border touch start an animator again.
                isTouchRight = false;
                isTouchLeft = false;
                stopRecyclerViewAutoRightScrollAnimator();
                stopRecyclerViewAutoLeftScrollAnimator();
                updateTimeInterval();
                // The same formula as in onChanging, but using the cached fractions and the scroll
                // position left by the stopped animators.
                mStart = (long) (mWidthLeft / mWidthRecyclerView * durationMillisencond) + (long) (mCutStart * maxAcceptValueMillisencond);
                mEnd = (long) (mStart + mCutEnd * maxAcceptValueMillisencond);
                if (onVideoCropRectChangeListener != null) {
                    onVideoCropRectChangeListener.onChanging(mStart, mEnd);
                }
            }
        });

        // Touches on the container are forwarded to the CutView, so drags starting anywhere in the
        // container still move the handles.
        mFlCutViewContainer.setOnTouchListener((v, event) -> dispatchTouchEventToChild(event, mCutView));
    }

    private boolean dispatchTouchEventToChild(MotionEvent event, View child) {
        // Translates container coordinates into the child's space. For example, a child left of 40
        // with no scroll turns x 100 into 60.
        float offsetX = getScrollX() - child.getLeft();
        float offsetY = getScrollY() - child.getTop();
        event.offsetLocation(offsetX, offsetY);
        boolean result = child.dispatchTouchEvent(event);
        // The shift is undone so the caller's event is left as it arrived.
        event.offsetLocation(-offsetX, -offsetY);
        return result;
    }

    public void setOnVideoCropRectChangeListener(OnVideoCropRectChangeListener listener) {
        this.onVideoCropRectChangeListener = listener;
    }


    /**
     * A null builder leaves the view unchanged. The order matters: setWidth must set
     * mWidthCutView, and setMaxAcceptValue must set maxAcceptValueMillisencond, before
     * setRecyclerViewData builds the adapter and updateRecycler measures the strip. initEndpoint
     * needs all of these.
     */
    public void config(VideoDurationCropViewBuilder builder) {
        if (builder != null) {
            setLeftDrawableNormal(builder.getLeftDrawableNormal());
            setLeftDrawableLimit(builder.getLeftDrawableLimit());
            setRightDrawableNormal(builder.getRightDrawableNormal());
            setRightDrawableLimit(builder.getRightDrawableLimit());
            setDuration(builder.getDurationMillisencond());
            setMin(builder.getMinValueMillisencond());
            setMaxAcceptValue(builder.getMaxAcceptValueMillisencond());
            setWidth(builder.getWidth());
            setRecyclerViewData(builder.getPath(), builder.getDurationMillisencond(), builder.getThumitailRotate());
            Timber.d("start end:" + builder.getStart()+ " " + builder.getEnd());
            initEndpoint(builder.getStart(), builder.getEnd());
        }
    }

    private void initEndpoint(long start, long end) {
        // startSection： RecyclerView左滑最大距离
        Timber.d("start, end: " + start + " " + end);
        // The time at which the strip is scrolled fully to its end. For example, a 2000 px strip
        // and an 800 px cut view over 60000 ms give 1200/2000 × 60000 = 36000 ms.
        long startSection = (long) ((mWidthRecyclerView - mWidthCutView) / mWidthRecyclerView * (float) durationMillisencond);
        Timber.d("startSection: " + startSection);
        // A start that the strip can reach is placed at the cut view's left edge by scrolling. For
        // example, 12000 ms becomes 400 px. The right handle is set to the length in seconds and
        // the left handle to 0.
        if (startSection > start) {
            // Posted so the scroll and handle moves run after layout, when widths and child views
            // exist.
            mRecyclerView.post(() -> {
                int startRecycler = (int) ((float) start / durationMillisencond * mWidthRecyclerView);
                mRecyclerView.scrollBy(startRecycler, 0);
            });
            mCutView.post(() -> {
                mCutView.rightTo((float) (end - start) / 1000f, true, true);
                mCutView.leftTo(0f, true, true);
            });
        } else if (startSection <= start) {
            // Otherwise the strip is scrolled to its end, and both handles are placed in seconds
            // relative to startSection.
            mRecyclerView.post(() -> mRecyclerView.scrollBy((int) (mWidthRecyclerView - mWidthCutView), 0));

            mCutView.post(() -> {
                mRecyclerView.scrollBy((int) (mWidthRecyclerView - mWidthCutView), 0);
                mCutView.rightTo((float) (end - startSection) / 1000f, true, true);
                mCutView.leftTo((float) (start - startSection) / 1000f, true, true);
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mRootView);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both animators are cancelled and stripped of update listeners, so no frame callback
        // scrolls the RecyclerView after detach.
        super.onDetachedFromWindow();
        if (valueAnimatorScrollRecyclerViewTurnRight != null) {
            if (valueAnimatorScrollRecyclerViewTurnRight.isRunning() || valueAnimatorScrollRecyclerViewTurnRight.isStarted()) {
                valueAnimatorScrollRecyclerViewTurnRight.cancel();
            }
            valueAnimatorScrollRecyclerViewTurnRight.removeAllUpdateListeners();
        }
        if (valueAnimatorScrollRecyclerViewTurnLeft != null) {
            if (valueAnimatorScrollRecyclerViewTurnLeft.isRunning() || valueAnimatorScrollRecyclerViewTurnLeft.isStarted()) {
                valueAnimatorScrollRecyclerViewTurnLeft.cancel();
            }
            valueAnimatorScrollRecyclerViewTurnLeft.removeAllUpdateListeners();
        }
    }

    /**
     * Called after a new adapter is set; the strip starts unscrolled, so everything beyond the cut
     * view counts as right-hand slack.
     */
    private void updateRecycler() {
        mWidthRecyclerView = mVideoFramesAdapter.getItemWidth() * mVideoFramesAdapter.getRealItemCount();
        mWidthLeft = 0;
        mWidthRight = mWidthRecyclerView - mWidthCutView;
    }

    private void setLeftDrawableNormal(Drawable leftDrawableNormal) {
        this.mLeftDrawableNormal = leftDrawableNormal;
    }

    private void setRightDrawableNormal(Drawable rightDrawableNormal) {
        this.mRightDrawableNormal = rightDrawableNormal;
    }

    private void setLeftDrawableLimit(Drawable leftDrawableLimit) {
        this.mLeftDrawableLimit = leftDrawableLimit;
    }

    private void setRightDrawableLimit(Drawable rightDrawableLimit) {
        this.mRightDrawableLimit = rightDrawableLimit;
    }

    /**
     * Stores the duration both as whole milliseconds and as seconds.
     */
    private void setDuration(float duration) {
        this.durationMillisencond= (long) duration;
        this.duration = duration / 1000;
    }

    /**
     * CutView2 receives the minimum in seconds, matching the unit of setMax and leftTo/rightTo.
     */
    private void setMin(float min) {
        minValueMillisencond = (long) min;
        minValue = min / 1000;
        mCutView.setMin(minValue);
    }

    /**
     * The same seconds value is passed as both the CutView's max and its max accept value.
     * onChanging divides by maxAcceptValue, so it must be non-zero before any drag.
     */
    private void setMaxAcceptValue(float max) {
        maxAcceptValueMillisencond = (long) max;
        maxAcceptValue = max / 1000;
        mCutView.setMax(maxAcceptValue);
        mCutView.setMaxAcceptValue(maxAcceptValue);
    }

    private void setWidth(float width) {
        this.mWidth = width;
        // The cut view spans the width minus a header blank on each side. For example, 1080 minus
        // 2 × 40 gives 1000.
        mWidthCutView = this.mWidth - getResources().getDimension(R.dimen.import_header_blank) * 2;
    }

    private void setRecyclerViewData(String path, long durationMillis, int thumbnailRotate) {
        // The adapter gets the cut view width, the frame width dimension and the max window in
        // milliseconds, which it uses to produce the frame items whose width and count
        // updateRecycler reads.
        mVideoFramesAdapter = new CutViewVideoFramesAdapter(mWidthCutView, getResources().getDimension(R.dimen.import_video_frame_width), path, durationMillis, maxAcceptValueMillisencond, thumbnailRotate);
        mRecyclerView.setAdapter(mVideoFramesAdapter);
        mVideoFramesAdapter.notifyDataSetChanged();
        updateRecycler();
    }

    /**
     * Called from onChanging on every drag event, so the look always follows the current
     * isLongest/isShortest flags.
     */
    private void onLimitChanged() {
        if (isLongest || isShortest) {
            mCutView.setRightDrawable(mRightDrawableLimit);
            mCutView.setLeftDrawable(mLeftDrawableLimit);
            mCutView.setRectColor(ContextCompat.getColor(getContext(), R.color.import_color_alert));
        } else {
            mCutView.setRightDrawable(mRightDrawableNormal);
            mCutView.setLeftDrawable(mLeftDrawableNormal);
            mCutView.setRectColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    private void startRecyclerViewAutoRightScrollAnimator() {
        updateTimeInterval();
        // Only one auto-scroll runs at a time; a running animator in either direction blocks a new
        // one.
        if (valueAnimatorScrollRecyclerViewTurnRight != null && valueAnimatorScrollRecyclerViewTurnRight.isRunning()) {
            return;
        }
        if (valueAnimatorScrollRecyclerViewTurnLeft != null && valueAnimatorScrollRecyclerViewTurnLeft.isRunning()) {
            return;
        }
        // With 0.001 px or less left on the right there is nothing to scroll.
        if (0.001 >= mWidthRight) {
            return;
        }
        // The header blank is added to the remaining slack so the scroll can reach the strip's
        // very end.
        int recycleViewDistance = (int) (mWidthRight + getResources().getDimension(R.dimen.import_header_blank));
        valueAnimatorScrollRecyclerViewTurnRight = ValueAnimator.ofInt(0, recycleViewDistance);
        // The duration scales with the distance so the scroll speed stays constant. For example,
        // 1000 px of a 2000 px strip over 60000 ms, divided by a 10 s max, gives 3000 ms.
        long duration = (long) ((float) recycleViewDistance / mWidthRecyclerView * (float) durationMillisencond / maxAcceptValue);
        valueAnimatorScrollRecyclerViewTurnRight.setDuration(duration);
        valueAnimatorScrollRecyclerViewTurnRight.setInterpolator(new LinearInterpolator());
        valueAnimatorScrollRecyclerViewTurnRight.addUpdateListener(animation -> {
            int thisTimeValue = (Integer) animation.getAnimatedValue();
            // Scrolling by the difference from the previous frame turns the absolute animated
            // value into incremental scrollBy calls.
            mRecyclerView.scrollBy(thisTimeValue - mAnimatorValue, 0);
            mAnimatorValue = thisTimeValue;
        });
        valueAnimatorScrollRecyclerViewTurnRight.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting here lets the next animator start from 0. cancel() calls
                // onAnimationCancel and then onAnimationEnd, so this also runs after a cancel.
                mAnimatorValue = 0;
                updateTimeInterval();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mAnimatorValue = 0;
                updateTimeInterval();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimatorScrollRecyclerViewTurnRight.start();
    }

    private void startRecyclerViewAutoLeftScrollAnimator() {
        updateTimeInterval();
        if (valueAnimatorScrollRecyclerViewTurnLeft != null && valueAnimatorScrollRecyclerViewTurnLeft.isRunning()) {
            return;
        }
        if (valueAnimatorScrollRecyclerViewTurnRight != null && valueAnimatorScrollRecyclerViewTurnRight.isRunning()) {
            return;
        }
        updateTimeInterval();
        if (0.001 >= mWidthLeft) {
            return;
        }
        // Animating from 0 down to -mWidthLeft makes the negative scrollBy steps move back toward
        // the start of the strip.
        valueAnimatorScrollRecyclerViewTurnLeft = ValueAnimator.ofInt(0, (int) -mWidthLeft);
        // Same speed rule as the right-hand scroll: distance over strip width times duration,
        // divided by the max window in seconds.
        long duration = (long) (mWidthLeft / mWidthRecyclerView * (float) durationMillisencond / maxAcceptValue);
        valueAnimatorScrollRecyclerViewTurnLeft.setDuration(duration);
        valueAnimatorScrollRecyclerViewTurnLeft.setInterpolator(new LinearInterpolator());
        valueAnimatorScrollRecyclerViewTurnLeft.addUpdateListener(animation -> {
            int thisTimeValue = (Integer) animation.getAnimatedValue();
            mRecyclerView.scrollBy(thisTimeValue - mAnimatorValue, 0);
            mAnimatorValue = thisTimeValue;
        });
        valueAnimatorScrollRecyclerViewTurnLeft.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimatorValue = 0;
                updateTimeInterval();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mAnimatorValue = 0;
                updateTimeInterval();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimatorScrollRecyclerViewTurnLeft.start();
    }

    private void updateTimeInterval() {
        // This needs laid-out items, because it reads the right edge of the first visible child.
        int firstItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        View firstItemView = mLinearLayoutManager.findViewByPosition(firstItemPosition);
        // The scroll offset comes from the first visible item. For example, a 40 px blank, 100 px
        // items, first position 3 and a right edge at 50 give 40 + 300 - 50 = 290.
        mWidthLeft = getResources().getDimension(R.dimen.import_header_blank) + mVideoFramesAdapter.getItemWidth() * firstItemPosition - firstItemView.getRight();
        mWidthRight = mWidthRecyclerView - mWidthLeft - mWidthCutView;
    }

    private void stopRecyclerViewAutoRightScrollAnimator() {
        // A cancelled animator fires its cancel and end callbacks, which reset mAnimatorValue and
        // refresh the scroll offset.
        if (valueAnimatorScrollRecyclerViewTurnRight != null && (valueAnimatorScrollRecyclerViewTurnRight.isRunning() || valueAnimatorScrollRecyclerViewTurnRight.isStarted())) {
            valueAnimatorScrollRecyclerViewTurnRight.cancel();
        }
    }

    private void stopRecyclerViewAutoLeftScrollAnimator() {
        if (valueAnimatorScrollRecyclerViewTurnLeft != null && (valueAnimatorScrollRecyclerViewTurnLeft.isRunning() || valueAnimatorScrollRecyclerViewTurnLeft.isStarted())) {
            valueAnimatorScrollRecyclerViewTurnLeft.cancel();
        }
    }

    /**
     * Times are in milliseconds. onTouchMaxOrMin is sent only when a limit flag changes, and
     * onChanging is sent again after onChangeEnd with the settled range.
     */
    public interface OnVideoCropRectChangeListener {
        void onChangeStart();
        void onChanging(long start, long end);
        void onTouchMaxOrMin(boolean isReachMin, boolean isReachMax);
        void onChangeEnd();
    }
}
