package com.velsazo.mixv.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that tells its listener each progress change, whether the user made it or not.
 */
public class BubbleSeekBar extends AppCompatSeekBar {

  public interface OnProgressChangedListener {
    void onValueChanged(BubbleSeekBar bubbleSeekBar, int progress, boolean fromUser);
  }

  private OnProgressChangedListener onProgressChangedListener;

  public BubbleSeekBar(Context context) {
    this(context, null);
  }

  public BubbleSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, android.support.v7.appcompat.R.attr.seekBarStyle);
  }

  public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (onProgressChangedListener != null) {
          onProgressChangedListener.onValueChanged(BubbleSeekBar.this, progress, fromUser);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  public OnProgressChangedListener getOnProgressChangedListener() {
    return onProgressChangedListener;
  }

  public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
    this.onProgressChangedListener = onProgressChangedListener;
  }
}
