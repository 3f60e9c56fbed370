/*
 * A FrameLayout that turns a swipe into one step of a wrapping position index, adjusted for screen
 * rotation. onInterceptTouchEvent takes the gesture from the children once the finger has moved
 * mostly along the swipe axis by more than a third of the view's size on that axis. onTouchEvent
 * then sets a direction from each move compared with the down point. On up or cancel it moves
 * position by one, wraps it into 0..maxCount-1 and reports it. The down point is stored by
 * whichever of the two methods sees the down event, and both read the same mMoveX/mMoveY.
 */
package com.velsazo.mixv.camera.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 通过滑动手势切换滤镜位置的容器
 */
public class CameraSwitchFilterView extends FrameLayout {
  /**
   * The pending step: none, minus one, or plus one.
   */
  private static final int DIRECTION_NORMAL = 0;
  private static final int DIRECTION_PRE = 1;
  private static final int DIRECTION_LAST = 2;

  private int mWidth;
  private int mHeight;
  /**
   * Touch-down coordinates in this view's space; each move is compared with these, not with the
   * previous move.
   */
  private float mMoveX = -1;
  private float mMoveY = -1;
  private int position = 0;
  /**
   * The number of positions to wrap over; a value of 0 would make the modulo in onTouchEvent
   * throw.
   */
  private int maxCount = 20;
  private int mDirection = DIRECTION_NORMAL;
  /**
   * Expected values are 0, 90, 180 or 270; any other value stops interception and leaves the
   * direction unchanged in onTouchEvent.
   */
  private int screenRotation = 0;//竖向
  private boolean enable = true;
  private OnPositionChangedListener onPositionChangedListener;

  public CameraSwitchFilterView(@NonNull Context context) {
    this(context, null);
  }

  public CameraSwitchFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CameraSwitchFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getPosition(){
    return this.position;
  }

  public void setMaxCount(int maxCount){
    this.maxCount = maxCount;
  }

  @Override
  public void setEnabled(boolean enabled){
    this.enable = enabled;
  }

  public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener){
     this.onPositionChangedListener = onPositionChangedListener;
  }

  public int getScreenRotation() {
    return screenRotation;
  }

  public void setScreenRotation(int screenRotation) {
    this.screenRotation = screenRotation;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // Keeps the measured size for the one-third swipe threshold.
    mWidth = width;
    mHeight = height;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    float x = ev.getX();
    float y = ev.getY();
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mMoveX = ev.getX();
        mMoveY = ev.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        if(!enable) return false;
        // Portrait or upside down: intercept when horizontal travel beats vertical travel and
        // exceeds a third of the width; for example, a width of 1080 needs more than 360 px
        // sideways.
        if (screenRotation == 0 || 180 == screenRotation) {
          return Math.abs(mMoveX - x) > Math.abs(mMoveY - y)
              && Math.abs(mMoveX - x) > (mWidth / 3);
        } else if (90 == screenRotation || 270 == screenRotation) {
          return Math.abs(mMoveY - y) > Math.abs(mMoveX - x)
              && Math.abs(mMoveY - y) > (mHeight / 3);
        }
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mMoveX = event.getX();
        mMoveY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // When disabled, moves are consumed without setting a direction, so unless one was set
        // earlier the up event leaves position unchanged.
        if(!enable) return true;
        // Direction depends on rotation: at 0 a rightward drag steps back and a leftward drag
        // steps forward, at 180 this is mirrored, and 90 and 270 do the same on the y axis.
        if (screenRotation == 0) {
          if (mMoveX < x) {
            // item位置下标减
            mDirection = DIRECTION_PRE;
          } else if (mMoveX > x) {
            // item位置下标加
            mDirection = DIRECTION_LAST;
          } else {
            mDirection = DIRECTION_NORMAL;
            return false;
          }
        } else if (180 == screenRotation) {
          if (mMoveX < x) {
            // item位置下标加
            mDirection = DIRECTION_LAST;
          } else if (mMoveX > x) {
            // item位置下标减
            mDirection = DIRECTION_PRE;
          } else {
            mDirection = DIRECTION_NORMAL;
            return false;
          }
        } else if (90 == screenRotation) {
          if (mMoveY < y) {
            // item位置下标减
            mDirection = DIRECTION_PRE;
          } else if (mMoveY > y) {
            // item位置下标加
            mDirection = DIRECTION_LAST;
          } else {
            mDirection = DIRECTION_NORMAL;
            return false;
          }
        } else if (270 == screenRotation) {
          if (mMoveY < y) {
            // item位置下标加
            mDirection = DIRECTION_LAST;
          } else if (mMoveY > y) {
            // item位置下标减
            mDirection = DIRECTION_PRE;
          } else {
            mDirection = DIRECTION_NORMAL;
            return false;
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // A tap, or any gesture that set no direction, still reaches the listener call and reports
        // the unchanged position.
        if (DIRECTION_PRE == mDirection) {
          // Example: position 0 with maxCount 20 becomes -1, then (-1 + 20) % 20 = 19; stepping
          // forward from 19 gives 20, which wraps to 0.
          position--;
        }else if(DIRECTION_LAST == mDirection){
          position++;
        }
        //位置循环取值，兼容位置为负数
        position = (position + maxCount) % maxCount;
        if(onPositionChangedListener != null){
          onPositionChangedListener.onPositionChange(position);
        }
        // Reset so the next gesture starts with no pending step.
        mDirection = DIRECTION_NORMAL;
        break;
    }
    return true;
  }

  public interface OnPositionChangedListener{
    void onPositionChange(int position);
  }

}
