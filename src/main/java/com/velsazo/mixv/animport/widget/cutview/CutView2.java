/*
 * Draws a box over a horizontal strip that marks a range in seconds, and lets the user drag either
 * edge of it. On a down event the nearer handle is picked. Each move turns the pixel distance into
 * seconds and passes it to leftTo or rightTo, which clamp the range and report it through changed.
 * On up or cancel the view reports whether the length sits at the minimum or at the accepted
 * maximum. mDragging and mLastX carry the state of one gesture from event to event.
 */
package com.velsazo.mixv.animport.widget.cutview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection window over a strip, with a handle on each side. Values are in seconds: the strip
 * spans 0..max, the window is at least min and at most maxAcceptValue long. Listeners hear the
 * left edge as a share of the strip and the length as a share of maxAcceptValue.
 */
public class CutView2 extends View {

  /**
   * Callbacks arrive in gesture order: onChangeStart on down, then onChanging and both border
   * flags on each move, then onChangeEnd on up or cancel.
   */
  public interface OnCutRectChangeListener {
    void onChangeStart();

    void onChanging(float start, float end);

    void onTouchLeftBorder(boolean touch);

    void onTouchRightBorder(boolean touch);

    void onChangeEnd(boolean isReachMin, boolean isReachMax);
  }

  private static final int NONE = 0;
  private static final int LEFT = 1;
  private static final int RIGHT = 2;

  private final List<OnCutRectChangeListener> mListeners = new ArrayList<>();
  private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Drawable mLeftDrawable;
  private Drawable mRightDrawable;
  private float mMin = 1f;
  private float mMax = 1f;
  private float mMaxAcceptValue = 1f;
  private float mLeftValue = 0f;
  private float mRightValue = 1f;
  private int mDragging = NONE;
  private float mLastX;

  public CutView2(Context context) {
    this(context, null);
  }

  public CutView2(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CutView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mRectPaint.setStyle(Paint.Style.STROKE);
    mRectPaint.setStrokeWidth(4f);
    mRectPaint.setColor(Color.WHITE);
  }

  public void addOnCutRectChangeListener(OnCutRectChangeListener listener) {
    mListeners.add(listener);
  }

  public void setLeftDrawable(Drawable drawable) {
    mLeftDrawable = drawable;
    invalidate();
  }

  public void setRightDrawable(Drawable drawable) {
    mRightDrawable = drawable;
    invalidate();
  }

  public void setRectColor(int color) {
    mRectPaint.setColor(color);
    invalidate();
  }

  public void setMin(float min) {
    mMin = min;
  }

  public void setMax(float max) {
    mMax = max;
    mRightValue = Math.min(mRightValue, max);
  }

  public void setMaxAcceptValue(float maxAcceptValue) {
    mMaxAcceptValue = maxAcceptValue;
  }

  /** Moves the left handle to value (seconds), keeping the window within min and maxAcceptValue. */
  public void leftTo(float value, boolean notify, boolean animate) {
    // The first cap keeps left at least min seconds before the right value, or at 0 when right is
    // below min, and never below 0: with min 1, right 8 and value 1 this gives 1.
    float left = Math.max(0f, Math.min(value, mRightValue - Math.min(mMin, mRightValue)));
    // The second cap pulls left up so the window is no longer than maxAcceptValue: with
    // maxAcceptValue 5, the 1 becomes max(1, 8 - 5) = 3.
    mLeftValue = Math.max(left, mRightValue - mMaxAcceptValue);
    changed(notify);
  }

  public void rightTo(float value, boolean notify, boolean animate) {
    // This mirrors leftTo: right is at least min after left, never past max, then no more than
    // maxAcceptValue from left. With left 2, min 1, max 10, maxAcceptValue 5 and value 9, max(9,
    // 3) = 9 and then min(9, 7) = 7.
    float right = Math.min(mMax, Math.max(value, mLeftValue + Math.min(mMin, mMax - mLeftValue)));
    mRightValue = Math.min(right, mLeftValue + mMaxAcceptValue);
    changed(notify);
  }

  private void changed(boolean notify) {
    invalidate();
    if (notify) {
      for (OnCutRectChangeListener l : mListeners) {
        // Reports the start as a share of the strip and the length as a share of maxAcceptValue:
        // left 3, right 8, max 10 and maxAcceptValue 5 give 0.3 and 1.0.
        l.onChanging(mLeftValue / mMax, (mRightValue - mLeftValue) / mMaxAcceptValue);
      }
    }
  }

  private float handleWidth() {
    // Uses the left drawable's own width if it has one, or else a quarter of the view height, so
    // 20 px for an 80 px tall view; the same width serves both handles.
    return mLeftDrawable != null && mLeftDrawable.getIntrinsicWidth() > 0
        ? mLeftDrawable.getIntrinsicWidth() : getHeight() / 4f;
  }

  private float stripWidth() {
    // The space between the two handle gutters is kept at least 1 px, so the move delta never
    // divides by zero on a narrow view.
    return Math.max(1f, getWidth() - 2 * handleWidth());
  }

  private float toX(float value) {
    // Turns seconds into x: with width 240 and a 20 px handle the strip is 200 px, so 5 of max 10
    // lands at 20 + 100 = 120.
    return handleWidth() + value / mMax * stripWidth();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float hw = handleWidth();
    float left = toX(mLeftValue);
    float right = toX(mRightValue);
    canvas.drawRect(left, 0, right, getHeight(), mRectPaint);
    if (mLeftDrawable != null) {
      mLeftDrawable.setBounds((int) (left - hw), 0, (int) left, getHeight());
      mLeftDrawable.draw(canvas);
    }
    if (mRightDrawable != null) {
      mRightDrawable.setBounds((int) right, 0, (int) (right + hw), getHeight());
      mRightDrawable.draw(canvas);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        float dl = Math.abs(x - toX(mLeftValue));
        float dr = Math.abs(x - toX(mRightValue));
        // The nearer handle wins, and a tie, as when both edges meet, goes to the left handle.
        mDragging = dl <= dr ? LEFT : RIGHT;
        mLastX = x;
        for (OnCutRectChangeListener l : mListeners) {
          l.onChangeStart();
        }
        return true;
      case MotionEvent.ACTION_MOVE:
        if (mDragging == NONE) {
          return false;
        }
        // Turns pixels into seconds: a 20 px move on a 200 px strip with max 10 is 1 second.
        // Because leftTo and rightTo clamp, the handle can stop while the finger keeps moving.
        float delta = (x - mLastX) / stripWidth() * mMax;
        mLastX = x;
        if (mDragging == LEFT) {
          leftTo(mLeftValue + delta, true, false);
        } else {
          rightTo(mRightValue + delta, true, false);
        }
        boolean atLeft = mDragging == LEFT && x <= handleWidth();
        boolean atRight = mDragging == RIGHT && x >= getWidth() - handleWidth();
        for (OnCutRectChangeListener l : mListeners) {
          l.onTouchLeftBorder(atLeft);
          l.onTouchRightBorder(atRight);
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (mDragging == NONE) {
          return false;
        }
        mDragging = NONE;
        float length = mRightValue - mLeftValue;
        // The 0.001 margin absorbs float rounding, so a length of 1.0005 still counts as reaching
        // a min of 1.
        boolean reachMin = length <= mMin + 0.001f;
        boolean reachMax = length >= mMaxAcceptValue - 0.001f;
        for (OnCutRectChangeListener l : mListeners) {
          l.onChangeEnd(reachMin, reachMax);
        }
        return true;
      default:
        return false;
    }
  }
}
