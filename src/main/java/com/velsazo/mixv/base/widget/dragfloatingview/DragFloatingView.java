/*
 * A floating view that the user can drag around the screen and that snaps to the nearer side edge
 * when released, shown in its own window over the activity. show() inflates the container layout
 * into this view and adds the content view, or a default layout if none was set. It then adds this
 * view to the window manager. onTouchEvent moves the window by rewriting the shared layout params,
 * while hide() and destory() make it gone or take it out of the window. show() must run before any
 * touch or destory(), since it sets the window manager, params and screen size those paths read.
 */
package com.velsazo.mixv.base.widget.dragfloatingview;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.velsazo.mixv.R;

public class DragFloatingView extends FrameLayout {

    private View mContentView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams windowManagerParams;

    /**
     * Offset of the finger inside the view at ACTION_DOWN. It is subtracted from raw screen
     * coordinates so the view's corner keeps the same distance from the finger while dragging, and
     * it is reset to 0 on ACTION_UP.
     */
    private float mTouchStartX;
    private float mTouchStartY;

    /**
     * Set once a move passes the drag threshold. From then on every move drags the view, and
     * ACTION_UP snaps it to an edge.
     */
    private boolean isScroll;

    /**
     * Display size read in show(), used for the starting height and the right-edge snap position.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Latest raw screen coordinates of the finger, stored on every touch event for
     * updateViewPosition().
     */
    private float x;
    private float y;

    /**
     * True on ACTION_DOWN and while moves stay within the threshold. It is cleared once a move
     * passes the threshold, so a drag never fires the click listener on release.
     */
    private boolean isClick = false;
    private Activity mActivity;

    /**
     * Width and height of the window in pixels; it also sets the drag threshold of mSize / 3.
     */
    private int mSize;
    private OnClickListener mOnClickListener;

    public DragFloatingView(Activity context) {
        super(context);
        mActivity = context;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    /**
     * Keeps the listener here instead of passing it to the superclass; onTouchEvent calls it
     * itself on ACTION_UP.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    public void show() {
        // Already attached to a window by an earlier show(), so only visibility is restored.
        if (getParent() != null) {
            setVisibility(VISIBLE);
            return;
        }
        mWindowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // Inflating with a root attaches the layout to this view and returns the root. So
        // viewContainer is this view, and the window added below holds this view itself, matching
        // the updateViewLayout(this, ...) calls.
        android.widget.FrameLayout viewContainer = (android.widget.FrameLayout) LayoutInflater.from(mActivity).inflate(
                R.layout.layout_drag_floating_view_container, this);
        // With no content view set, the default layout is inflated and added to the container below.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_feedback_floating_view, viewContainer, false);
        }
        viewContainer.addView(mContentView);
        DisplayMetrics metric = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        Point point = new Point();
        mWindowManager.getDefaultDisplay().getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
        windowManagerParams = new WindowManager.LayoutParams();
        windowManagerParams.width = mSize;
        windowManagerParams.height = mSize;
        // Starts vertically centred at the left edge, since x stays 0. With a 1920 px high screen
        // and mSize 150, y = (1920 - 150) / 2 = 885.
        windowManagerParams.y = (screenHeight - mSize) / 2;
        windowManagerParams.format = PixelFormat.TRANSLUCENT;
        // START | TOP makes x and y offsets from the top-left corner, which both
        // updateViewPosition methods rely on.
        windowManagerParams.gravity = Gravity.START | Gravity.TOP;
        // Not focusable, so key input stays with the activity below.
        windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mWindowManager.addView(viewContainer, windowManagerParams);
        setVisibility(VISIBLE);
    }

    public void hide() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    public void destory() {
        hide();
        mWindowManager.removeViewImmediate(this);
    }

    /**
     * Returns true for every event, so ACTION_MOVE and ACTION_UP keep arriving after ACTION_DOWN.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScroll) {
                    updateViewPosition();
                } else {
                    // The threshold uses integer division: with mSize 150 the finger must move
                    // more than 50 px on either axis before the view starts following.
                    if (Math.abs(mTouchStartX - event.getX()) > mSize / 3
                            || Math.abs(mTouchStartY - event.getY()) > mSize / 3) {
                        isClick = false;
                        updateViewPosition();
                    } else {
                        // Still within the threshold: returns before isScroll is set, so the view
                        // stays put and the touch still counts as a click.
                        isClick = true;
                        return true;
                    }
                }
                isScroll = true;
                break;
            case MotionEvent.ACTION_UP:
                if (isScroll) {
                    autoView();
                }
                // Fires only if no move passed the threshold, passing this view to the listener.
                if (isClick && mOnClickListener != null) {
                    mOnClickListener.onClick(this);
                }
                isScroll = false;
                mTouchStartX = mTouchStartY = 0;
                break;
        }
        return true;
    }

    /**
     * Snaps to the side nearest the view's centre by comparing the left edge with half the screen
     * minus half the view width. With screenWidth 1080 and width 150 the split is 465, so a left
     * edge at 400 snaps to x = 0 and one at 500 to x = 930. y stays where the view was dropped.
     */
    private void autoView() {
        int[] locations = new int[2];
        getLocationOnScreen(locations);

        if (locations[0] < screenWidth / 2 - getWidth() / 2) {
            updateViewPosition(DragFloatingPosition.LEFT);
        } else {
            updateViewPosition(DragFloatingPosition.RIGHT);
        }
    }

    private void updateViewPosition(int position) {
        switch (position) {
            case DragFloatingPosition.LEFT:
                windowManagerParams.x = 0;
                break;
            case DragFloatingPosition.RIGHT:
                windowManagerParams.x = screenWidth - mSize;
                break;
            case DragFloatingPosition.BUTTOM:
                windowManagerParams.y = screenHeight - mSize;
                break;
            case DragFloatingPosition.TOP:
                windowManagerParams.y = 0;
                break;
        }
        mWindowManager.updateViewLayout(this, windowManagerParams);
    }

    private void updateViewPosition() {
        // Places the window's top-left corner at the finger minus its grab offset: a finger at raw
        // x 500 grabbed 40 px into the view gives x = 460.
        windowManagerParams.x = (int) (x - mTouchStartX);
        windowManagerParams.y = (int) (y - mTouchStartY);
        mWindowManager.updateViewLayout(this, windowManagerParams);
    }

    private static class DragFloatingPosition {
        private static final int LEFT = 0;
        private static final int RIGHT = 1;
        private static final int TOP = 3;
        private static final int BUTTOM = 4;
    }
}
