/*
 * Draws a focus-frame bitmap centred on the area the camera focus manager reports and fades it
 * through the paint's alpha. onAutoFocusStart stores the area and fades in from 0 to 200 over 200
 * ms. Success, failure and cancel fade back to 0 over 300 ms. Each callback cancels the other
 * animator first, so only one animator drives alpha at a time. Both animators write the shared
 * alpha into mPaint and invalidate, and onDraw draws the bitmap with that paint.
 */
package com.velsazo.mixv.camera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.velsazo.mixv.camera.R;
import com.renvozo.library.camera.component.focusmanager.MTCameraFocusManager;

public class CameraFocusView extends View implements MTCameraFocusManager.FocusView {

  private static final int ANIMATION_DURATION_FOCUSING = 200;
  private static final int ANIMATION_DURATION_DISMISS = 300;

  private static final int MAX_ALPHA = 200;
  private static final int MIN_ALPHA = 0;
  private static final int STROKE_WIDTH = 2;

  /**
   * The bitmap's size stays 0 if the resource fails to decode; it is used to centre the bitmap on
   * the focus area.
   */
  private float mBitmapFocusWidth = 0f;
  private float mBitmapFocusHeight = 0f;
  /**
   * Alpha runs out of 255, so the frame is at most about 78% opaque.
   */
  private int alpha = MAX_ALPHA;

  private Bitmap mBitmapFocus;
  /**
   * onDraw passes this paint to drawBitmap, where its alpha sets how opaque the frame is.
   */
  private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ValueAnimator mFocusingAnimator = ValueAnimator.ofInt(MIN_ALPHA, MAX_ALPHA);
  private ValueAnimator mDismissAnimator = ValueAnimator.ofInt(MAX_ALPHA, MIN_ALPHA);
  private Rect mFocusArea = new Rect();

  public CameraFocusView(Context context) {
    this(context, null);
    init();
  }

  public CameraFocusView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    init();
  }

  public CameraFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    mBitmapFocus = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_focu_view);
    if (mBitmapFocus != null) {
      mBitmapFocusWidth = mBitmapFocus.getWidth();
      mBitmapFocusHeight = mBitmapFocus.getHeight();
    }

    mPaint.setColor(getResources().getColor(R.color.camera_color_focus_solid));
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setStrokeWidth(STROKE_WIDTH);
    mPaint.setAntiAlias(true);

    // The fade-in eases in and out; the dismiss animator keeps the default interpolator.
    mFocusingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    mFocusingAnimator.setDuration(ANIMATION_DURATION_FOCUSING);
    mFocusingAnimator.addUpdateListener(animation -> {
      alpha = (int) animation.getAnimatedValue();
      mPaint.setAlpha(alpha);
      invalidate();
    });
    mDismissAnimator.setDuration(ANIMATION_DURATION_DISMISS);
    mDismissAnimator.addUpdateListener(animation -> {
      alpha = (int) animation.getAnimatedValue();
      mPaint.setAlpha(alpha);
      invalidate();
    });
  }

  @Override
  public void onAutoFocusStart(@NonNull Rect focusRect) {
    mFocusArea.set(focusRect);
    mDismissAnimator.cancel();
    mFocusingAnimator.start();
  }

  @Override
  public void onAutoFocusSuccess(@NonNull Rect focusRect) {
    mFocusArea.set(focusRect);
    mFocusingAnimator.cancel();
    mDismissAnimator.start();
  }

  @Override
  public void onAutoFocusFailed(@NonNull Rect focusRect) {
    mFocusArea.set(focusRect);
    mFocusingAnimator.cancel();
    mDismissAnimator.start();
  }

  /**
   * No area comes with a cancel, so the last stored area is the one that fades out.
   */
  @Override
  public void onAutoFocusCanceled() {
    mFocusingAnimator.cancel();
    mDismissAnimator.start();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The area stays empty until the first focus callback, so nothing is drawn before then.
    if (!mFocusArea.isEmpty()) {
      // Moves the origin to the area's centre; offsetting by half the bitmap size then centres the
      // frame, e.g. a 100×100 bitmap at centre (540, 960) is drawn from (490, 910).
      canvas.translate(mFocusArea.centerX(), mFocusArea.centerY());
      if (mBitmapFocus != null) {
        // 以对焦区域中心绘制对焦框
        canvas.drawBitmap(mBitmapFocus, -mBitmapFocusWidth / 2, -mBitmapFocusHeight / 2, mPaint);
      }
    }
  }
}
