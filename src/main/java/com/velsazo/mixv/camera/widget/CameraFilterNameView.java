/*
 * Shows a filter's code above its name in white, centred text and flashes the pair in and out.
 * showTitle sets both texts and restarts one shared animator whose value runs 0 → 1 → 0 over 800
 * ms and is written straight into this layout's alpha. The animator's start callback makes the
 * view VISIBLE and its end callback sets it GONE, so the view is on screen only while a flash
 * runs. Cancelling a running flash inside showTitle also fires the end callback, so the view is
 * set GONE for a moment before the restart's start callback shows it again.
 */
package com.velsazo.mixv.camera.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsazo.mixv.base.extension.ContextExtensionsKt;

public class CameraFilterNameView extends LinearLayout {

  /**
   * These sizes are in dp, not sp, because init passes COMPLEX_UNIT_DIP, so they do not follow the
   * user's font scale.
   */
  private static final int CODE_TEXT_SIZE = 28;
  private static final int NAME_TEXT_SIZE = 15;
  private static final float START_ALPHA = 0f;
  private static final float END_ALPHA = 1f;
  private static final long DURATION = 800;

  private TextView mTvCodeView;
  private TextView mTvNameView;
  /**
   * Three keyframes: alpha rises from 0 to 1 in the first half of the run and falls back to 0 in
   * the second half, which is about 400 ms each way with DURATION 800.
   */
  private ValueAnimator mValueAnimatorTitleShow = ValueAnimator.ofFloat(START_ALPHA, END_ALPHA, START_ALPHA);

  public CameraFilterNameView(Context context) {
    this(context, null);
  }

  public CameraFilterNameView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CameraFilterNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    this.setGravity(Gravity.CENTER);
    this.setOrientation(LinearLayout.VERTICAL);
    mTvCodeView = new TextView(getContext());
    mTvNameView = new TextView(getContext());
    mTvCodeView.setGravity(Gravity.CENTER);
    mTvNameView.setGravity(Gravity.CENTER);
    mTvCodeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, CODE_TEXT_SIZE);
    mTvNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, NAME_TEXT_SIZE);
    mTvNameView.setTextColor(Color.WHITE);
    mTvCodeView.setTextColor(Color.WHITE);
    mValueAnimatorTitleShow.setDuration(DURATION);
    mValueAnimatorTitleShow.setInterpolator(new AccelerateDecelerateInterpolator());

    // The first showTitle call removes this listener and installs an equivalent one of its own.
    mValueAnimatorTitleShow.addUpdateListener(animation -> setAlpha((float)animation.getAnimatedValue()));
    mValueAnimatorTitleShow.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        setVisibility(VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        setVisibility(GONE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });

    // Both rows span the full width so their centred gravity centres the text horizontally; the
    // name row gets a 14.5 dp gap above it, converted to pixels.
    LinearLayout.LayoutParams codePlayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.addView(mTvCodeView,codePlayParams);

    LinearLayout.LayoutParams namePlayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    namePlayParams.topMargin = ContextExtensionsKt.dip2px(this.getContext(),14.5f);
    this.addView(mTvNameView,namePlayParams);
  }

  public void showTitle(String code,String name){
    mTvCodeView.setText(code);
    mTvNameView.setText(name);
    // Cancel before restarting so a title shown during a running flash starts again from alpha 0;
    // cancel fires the end callback (GONE), which the start callback then reverses.
    mValueAnimatorTitleShow.cancel();
    mValueAnimatorTitleShow.removeAllUpdateListeners();
    // Each call replaces the update listeners with a single one, so the listener count stays at
    // one across showTitle calls.
    mValueAnimatorTitleShow.addUpdateListener(animation -> {
      float value = (float)animation.getAnimatedValue();
      setAlpha((float)animation.getAnimatedValue());
    });
    mValueAnimatorTitleShow.start();
  }

}
