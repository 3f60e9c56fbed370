/*
 * A vertical LinearLayout that inflates the layout named by its fmtv_layout_id attribute, collects
 * its direct TextView children and cycles them through columns of a two-dimensional text array. In
 * each round TextView i shows mTexts[i][position] and the whole layout fades in; a Handler then
 * waits timeout milliseconds and fades it out, and the end of the fade-out advances position and
 * starts the next round. mIsAnimating allows one pending round at a time, while isShown and
 * stopped decide whether the fades actually play. The handler, the fades and the TextView list
 * exist only when a layout id attribute is given.
 */
package com.velsazo.mixv.editor.wiget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsazo.mixv.editor.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FadingMultiTextView extends LinearLayout {

    public static final int MILLISECONDS = 1;
    public static final int SECONDS = 2;
    public static final int MINUTES = 3;
    /**
     * Used only when no attribute set is given; with attributes, the timeout comes from
     * fmtv_time_out.
     */
    public static final int DEFAULT_TIME_OUT = 15000; // 15 seconds
    /**
     * Rows map to TextViews by index and columns map to positions; position is the current column,
     * shared by all rows.
     */
    private CharSequence[][] mTexts;
    private int position;
    private int timeout = DEFAULT_TIME_OUT;
    private Handler handler;
    private boolean isShown;
    private Animation fadeInAnimation, fadeOutAnimation;
    private boolean stopped;
    private List<TextView> mTextViewList;
    /**
     * True from the moment a round is scheduled until its fade-out ends or stopAnimation runs, and
     * it blocks a second round from being posted.
     */
    private boolean mIsAnimating = false;

    public FadingMultiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FadingMultiTextView(Context context) {
        this(context, null);
    }

    public FadingMultiTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        int layout = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FadingMultiTextView);
            layout = a.getResourceId(R.styleable.FadingMultiTextView_fmtv_layout_id, 0);
            //to eliminate fade in and fade out times from total time
            timeout = Math.abs(a.getInteger(R.styleable.FadingMultiTextView_fmtv_time_out, 14500))
                    + getResources().getInteger(android.R.integer.config_longAnimTime);
            // The timeout is the absolute attribute value plus the system long animation time, so
            // -3000 and 3000 both yield 3000 plus that time; without the attribute, 14500 is used.
            a.recycle();
        }
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
            mTextViewList = new ArrayList<>();
            // Only direct TextView children are collected, in child order; TextViews nested deeper
            // are not.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TextView) {
                    mTextViewList.add((TextView) getChildAt(i));
                }
            }
            fadeInAnimation = AnimationUtils.loadAnimation(getContext(), com.tomer.fadingtextview.R.anim.fadein);
            fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), com.tomer.fadingtextview.R.anim.fadeout);
            handler = new Handler();
            isShown = true;
        }
    }

    public void setTexts(@NonNull String[][] texts) {
        mTexts = texts;
        initTexts();
    }

    //重置animation状态，重新设置内容
    private void initTexts() {
        // Stopping first clears any pending round, so the new texts show from column 0 at once
        // instead of after the old delay.
        stopAnimation();
        position = 0;
        startAnimation();
    }

    //设置textview的内容
    private void setTextViewContent() {
        if (mTexts == null || mTextViewList == null) {
            return;
        }
        // Fills the TextViews in order and stops at the first one that has no row, or whose row
        // has no entry at position; for example, three TextViews and two rows leave the third with
        // its old text.
        for (int i = 0; i < mTextViewList.size(); i++) {
            if (i < mTexts.length) {
                if (position < mTexts[i].length) {
                    mTextViewList.get(i).setText(mTexts[i][position]);
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Starts any animation of this view that is currently stopped
     */
    public void resume() {
        isShown = true;
        startAnimation();
    }

    /**
     * Stops any animation to be running on this view
     */
    public void pause() {
        isShown = false;
        stopAnimation();
    }

    /**
     * Stops any animation that is currently running and will never start it again until {@link #restart()} is called
     * @see #restart()
     */
    public void stop() {
        isShown = false;
        stopped = true;
        stopAnimation();
    }

    /**
     * Restarts the animation, calling this after {@link #stop()} will re-enable the animation
     * @see #stop()
     */
    public void restart() {
        // stopped is cleared before startAnimation so that the startAnimation override no longer
        // skips the fade-in.
        isShown = true;
        stopped = false;
        startAnimation();
        invalidate();
    }

    /**
     * Resets existing animation if there is any and starts it again
     */
    public void forceRefresh() {
        // Position is kept, so the current column is shown again and its delay starts over.
        stopAnimation();
        startAnimation();
    }

    /**
     * Sets the timeout of each TextView
     * @param timeout in milliseconds. must be longer than 0.
     * @deprecated Use {@link #setTimeout(long, java.util.concurrent.TimeUnit)} instead
     */
    @Deprecated
    public void setTimeout(int timeout) {
        if (timeout < 1) {
            throw new IllegalArgumentException("Timeout must be longer than 0");
        }
        this.timeout = timeout;
    }

    /**
     * Sets the timeout of each TextView by double type, measured in the given
     * base unit
     * @param timeout double time out
     * @param BASE_UNIT @TimeUnit constants as an int
     */
    @Deprecated
    public void setTimeout(double timeout, @TimeUnit int BASE_UNIT) {
        if (timeout <= 0) {
            throw new IllegalArgumentException("Timeout must be longer than 0");
        }
        int unit;
        switch (BASE_UNIT) {
            case SECONDS:
                unit = 1000;
                break;
            case MINUTES:
                unit = 60000;
                break;
            case MILLISECONDS:
            default:
                unit = 1;
        }
        // For example, 1.5 with SECONDS gives 1500; fractions of a millisecond are dropped by the
        // int cast, and an unknown unit counts as milliseconds.
        this.timeout = (int) (unit * timeout);
    }

    /**
     * Sets the timeout of each TextView by long type and supports all {@link java.util.concurrent.TimeUnit}
     * @param timeout long timeout
     * @param unit one of the TimeUnits {@link java.util.concurrent.TimeUnit#NANOSECONDS}
     */
    @SuppressLint("reference not found")
    public void setTimeout(long timeout,
                           java.util.concurrent.TimeUnit unit) {
        if (timeout <= 0) {
            throw new IllegalArgumentException("Timeout must be longer than 0");
        }
        // TimeUnit.convert truncates, so 2 SECONDS gives 2000 while 500 MICROSECONDS gives 0; a
        // new timeout applies from the next posted round, since postDelayed reads it when posting.
        this.timeout = (int) java.util.concurrent.TimeUnit.MILLISECONDS.convert(timeout, unit);

    }

    @Override
    public void startAnimation(Animation animation) {
        // Every fade passes through here, so while paused or stopped the fade is skipped, even
        // though startAnimation() can still schedule a round.
        if (isShown && !stopped) {
            super.startAnimation(animation);
        }
    }

    protected void startAnimation() {
        if (mIsAnimating) {
            return;
        }
        setTextViewContent();
        // The fade is applied to the layout itself, so all the TextViews fade together.
        startAnimation(fadeInAnimation);
        mIsAnimating = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener goes on the view's current animation after the fade-out is
                // requested, and its end callback starts the next round.
                startAnimation(fadeOutAnimation);
                if (getAnimation() != null) {
                    getAnimation().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (isShown) {
                                // Wraps on the length of the first row: with three columns,
                                // position runs 0, 1, 2, 0, and a null or empty array keeps it at
                                // 0.
                                position = (mTexts == null || mTexts.length == 0
                                        || position >= mTexts[0].length - 1) ? 0 : position + 1;
                                mIsAnimating = false;
                                startAnimation();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        }, timeout);
    }

    private void stopAnimation() {
        // Removing every callback drops the pending fade-out, and cancelling the current animation
        // stops a fade that is in progress.
        handler.removeCallbacksAndMessages(null);
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
        mIsAnimating = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Detaching pauses the cycle so that no delayed round runs after the view leaves the
            // window; the null check covers views built without a layout id.
            pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            // Reattaching resumes from the current position, though after stop() the stopped flag
            // still keeps the fades from playing.
            resume();
        }
    }

    /**
     * Source-only marker for the int unit argument of setTimeout(double, int); it lists no allowed
     * values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnit {
    }

}
