/*
 * Wraps its own children in a frame and can swap them for one centered text view that shows a
 * message with a picture above it. setEmptyMessageView has to run first, because it creates that
 * view and adds it as the last child. The two show methods then walk all children and set each
 * one's visibility by comparing it with that view.
 */
package com.velsazo.mixv.animport.widget.StatusLayout;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows either its own children (the normal view) or an empty-data message with a picture.
 */
public class StatusLayout extends FrameLayout {
  private TextView mEmptyMessageView;

  public StatusLayout(Context context) {
    super(context);
  }

  public StatusLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public StatusLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Sets the message and picture of the empty view; a click listener, when given, makes it a retry
   * button.
   */
  public void setEmptyMessageView(@StringRes int message, @DrawableRes int picture,
      @Nullable OnClickListener onClickListener) {
    // The view is built only once, so later calls just update its text, picture and listener and
    // never add a second message view.
    if (mEmptyMessageView == null) {
      mEmptyMessageView = new TextView(getContext());
      mEmptyMessageView.setGravity(Gravity.CENTER);
      addView(mEmptyMessageView, new LayoutParams(LayoutParams.WRAP_CONTENT,
          LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
    mEmptyMessageView.setText(message);
    mEmptyMessageView.setCompoundDrawablesWithIntrinsicBounds(0, picture, 0, 0);
    mEmptyMessageView.setOnClickListener(onClickListener);
    // setOnClickListener(null) leaves the clickable flag as it was, so it is cleared here; without
    // this, a view that once had a retry listener would stay clickable.
    mEmptyMessageView.setClickable(onClickListener != null);
  }

  public void showNormalView() {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.setVisibility(child == mEmptyMessageView ? GONE : VISIBLE);
    }
  }

  public void showEmptyMessageView() {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      // If setEmptyMessageView was never called, the field is null and no child matches it, so
      // this hides every child.
      child.setVisibility(child == mEmptyMessageView ? VISIBLE : GONE);
    }
  }
}
