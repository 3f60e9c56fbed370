/*
 * A FrameLayout that stacks a preview view under a full-size cover view, sizes that preview from
 * the preview params and preview size, and forwards touches to a callback. On a size change it
 * records the layout rect, then recomputes the display rect (margins and aspect ratio) and the
 * surface rect (the frame scaled to cover the display rect, centred). Each change is reported to
 * the callback as old and new copies. Touches reach the callback only after
 * setCameraLayoutCallback has run and setCameraOpened(true) is set; each event then goes to the
 * callback, a pinch detector, an optional extra detector and an inner GestureDetector adapter, in
 * that order. Cover changes are posted to the view's thread, and an FPS line is drawn over the
 * children when enabled.
 */
package com.renvozo.library.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvozo.library.camera.util.MTGestureDetector;

/**
 * 相机预览的容器：放置预览视图，按预览参数算出显示区域与预览面区域，遮罩预览，并把触摸手势交给相机。
 */
public class MTCameraLayout extends FrameLayout {
    /**
     * Set together with gestures and pinchDetector by setCameraLayoutCallback, so a non-null
     * callback means all three are ready for onTouchEvent.
     */
    private CameraLayoutCallback callback;
    private MTCameraLayoutGestures gestures;
    private MTGestureDetector pinchDetector;
    private MTGestureDetector extraGestureDetector;

    /**
     * Starts as a default instance and setPreviewParams ignores null, so computeDisplayRect can
     * always read it.
     */
    private MTCamera.PreviewParams previewParams = new MTCamera.PreviewParams();
    /**
     * While null, the surface rect is the same as the display rect.
     */
    private MTCamera.PreviewSize previewSize;
    private View previewView;
    /**
     * Added in the constructor; the preview is inserted at index 0 below it, so the cover always
     * draws above the frames.
     */
    private final View coverView;

    /**
     * The three rects are only changed through set(), and getters and callbacks receive copies.
     */
    private final Rect layoutRect = new Rect();
    private final Rect displayRect = new Rect();
    private final Rect surfaceViewRect = new Rect();

    /**
     * Touches go to the default View handling until this is true.
     */
    private boolean cameraOpened;
    private boolean animEnabled = true;
    private boolean fpsEnabled;
    private long fps;
    private long inputFps;
    private final Paint fpsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In milliseconds; 200 unless the previewCoverAnimDuration attribute sets it.
     */
    private final int coverAnimDuration;

    public MTCameraLayout(Context context) {
        this(context, null);
    }

    public MTCameraLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the cover colour (black by default) and fade duration, recycles the TypedArray, then
     * adds the cover filling the whole layout.
     */
    public MTCameraLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MTCameraLayout);
        int coverColor = a.getColor(R.styleable.MTCameraLayout_previewCoverColor, Color.BLACK);
        coverAnimDuration = a.getInt(R.styleable.MTCameraLayout_previewCoverAnimDuration, 200);
        a.recycle();
        coverView = new View(context);
        coverView.setBackgroundColor(coverColor);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fpsPaint.setColor(Color.GREEN);
        fpsPaint.setTextSize(36);
        // Clears the will-not-draw flag so this ViewGroup takes part in drawing, where
        // dispatchDraw adds the FPS text.
        setWillNotDraw(false);
    }

    /**
     * Calling this again replaces the gesture adapter and pinch detector, so neither keeps sending
     * events to the old callback.
     */
    public void setCameraLayoutCallback(CameraLayoutCallback callback) {
        this.callback = callback;
        this.gestures = new MTCameraLayoutGestures(callback);
        this.pinchDetector = new MTGestureDetector(getContext(), callback);
    }

    public void setExtraGestureDetector(MTGestureDetector gestureDetector) {
        this.extraGestureDetector = gestureDetector;
    }

    /**
     * Puts the view that shows the camera frames under the cover.
     */
    public void setPreviewView(View view, ViewGroup.LayoutParams params) {
        // Only one preview view is kept; the old one is removed before the new one takes its
        // place.
        if (previewView != null) {
            removeView(previewView);
        }
        previewView = view;
        addView(view, 0, params);
        // Before the first layout the width is 0, so the display rect has no width, the surface
        // rect falls back to it and, if empty, no layout params are posted.
        updateSurfaceViewRect();
    }

    /**
     * Does not recompute anything; call updateDisplayRect and updateSurfaceViewRect afterwards for
     * the new params to take effect.
     */
    public void setPreviewParams(MTCamera.PreviewParams previewParams) {
        if (previewParams != null) {
            this.previewParams = previewParams;
        }
    }

    /**
     * Like setPreviewParams, this only stores the size; updateSurfaceViewRect must run to resize
     * the preview.
     */
    public void setPreviewSize(MTCamera.PreviewSize previewSize) {
        this.previewSize = previewSize;
    }

    public void setCameraOpened(boolean cameraOpened) {
        this.cameraOpened = cameraOpened;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    /**
     * Posted, so it can be called from any thread. Cancelling a running fade-out also drops its
     * end action, which would otherwise set the cover back to INVISIBLE after it was shown.
     */
    public void showPreviewCover() {
        post(new Runnable() {
            @Override
            public void run() {
                coverView.animate().cancel();
                coverView.setAlpha(1f);
                coverView.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * With animation the cover fades to alpha 0 over coverAnimDuration and only then turns
     * INVISIBLE. Without it, alpha is left unchanged, and showPreviewCover resets it to 1.
     */
    public void hidePreviewCover() {
        post(new Runnable() {
            @Override
            public void run() {
                if (animEnabled) {
                    coverView.animate().alpha(0f).setDuration(coverAnimDuration).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            coverView.setVisibility(INVISIBLE);
                        }
                    }).start();
                } else {
                    coverView.setVisibility(INVISIBLE);
                }
            }
        });
    }

    /**
     * During a fade-out this still returns true until the end action runs.
     */
    public boolean isPreviewCoverShown() {
        return coverView.getVisibility() == VISIBLE;
    }

    public void setFpsEnabled(boolean fpsEnabled) {
        this.fpsEnabled = fpsEnabled;
    }

    public boolean isFpsEnabled() {
        return fpsEnabled;
    }

    /**
     * postInvalidate lets the camera thread call this; setInputFps does not redraw, so its value
     * shows on the next redraw.
     */
    public void setFps(long fps) {
        this.fps = fps;
        postInvalidate();
    }

    public void setInputFps(long inputFps) {
        this.inputFps = inputFps;
    }

    /**
     * The display rect: the layout minus the margins, shrunk to the aspect ratio (full screen
     * keeps the whole area), aligned to the top.
     */
    private Rect computeDisplayRect() {
        Rect rect = new Rect(previewParams.previewMarginLeft, previewParams.previewMarginTop,
                getWidth() - previewParams.previewMarginRight, getHeight() - previewParams.previewMarginBottom);
        float ratio = previewParams.aspectRatio.value();
        if (ratio > 0 && rect.width() > 0) {
            int height = (int) (rect.width() * ratio);
            rect.bottom = Math.min(rect.bottom, rect.top + height);
        }
        return rect;
    }

    /**
     * The surface rect: the preview frame (landscape sensor size, shown portrait) scaled to cover
     * the display rect, centred on it.
     */
    private Rect computeSurfaceViewRect() {
        Rect display = computeDisplayRect();
        if (previewSize == null || display.width() <= 0 || display.height() <= 0) {
            return display;
        }
        float frameWidth = Math.min(previewSize.width, previewSize.height);
        float frameHeight = Math.max(previewSize.width, previewSize.height);
        // Taking the larger factor makes the frame cover both sides of the display rect, cropping
        // the other axis instead of letterboxing.
        float scale = Math.max(display.width() / frameWidth, display.height() / frameHeight);
        int width = Math.round(frameWidth * scale);
        int height = Math.round(frameHeight * scale);
        int left = display.centerX() - width / 2;
        int top = display.centerY() - height / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Runs on the caller's thread. The callback fires only when the rect actually changes, and
     * gets copies so it cannot alter the field.
     */
    public void updateDisplayRect() {
        Rect old = new Rect(displayRect);
        displayRect.set(computeDisplayRect());
        if (!old.equals(displayRect) && callback != null) {
            callback.onCoverRectsChanged(this, old, new Rect(displayRect));
        }
    }

    /**
     * Recomputes without storing, so it can be asked before deciding to call
     * updateSurfaceViewRect.
     */
    public boolean isSurfaceViewRectChanged() {
        return !computeSurfaceViewRect().equals(surfaceViewRect);
    }

    /**
     * Computes from the current params rather than from the displayRect field, but
     * getDisplayRectOnSurface mixes both fields, so both updates should run together.
     */
    public void updateSurfaceViewRect() {
        Rect old = new Rect(surfaceViewRect);
        surfaceViewRect.set(computeSurfaceViewRect());
        // Captured in a final local so that a later setPreviewView cannot redirect these params to
        // another view.
        final View view = previewView;
        if (view != null && !surfaceViewRect.isEmpty()) {
            final LayoutParams params = new LayoutParams(surfaceViewRect.width(), surfaceViewRect.height());
            // Placement is done with FrameLayout margins, so a negative top like -240 shifts the
            // preview above the layout's edge.
            params.leftMargin = surfaceViewRect.left;
            params.topMargin = surfaceViewRect.top;
            // The camera reports sizes on its own thread; views change on the main thread.
            post(new Runnable() {
                @Override
                public void run() {
                    view.setLayoutParams(params);
                }
            });
        }
        // Fires even when there is no preview view, since only the rect is compared.
        if (!old.equals(surfaceViewRect) && callback != null) {
            callback.onLayoutRectsChanged(this, old, new Rect(surfaceViewRect));
        }
    }

    /**
     * The display rect in the surface's 0..1 coordinates.
     */
    public RectF getDisplayRectOnSurface() {
        if (surfaceViewRect.isEmpty()) {
            return new RectF(0, 0, 1, 1);
        }
        float w = surfaceViewRect.width();
        float h = surfaceViewRect.height();
        return new RectF((displayRect.left - surfaceViewRect.left) / w, (displayRect.top - surfaceViewRect.top) / h,
                (displayRect.right - surfaceViewRect.left) / w, (displayRect.bottom - surfaceViewRect.top) / h);
    }

    public Rect getDisplayRect() {
        return new Rect(displayRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Rect old = new Rect(layoutRect);
        layoutRect.set(0, 0, w, h);
        if (callback != null) {
            callback.onPreviewRectsChanged(this, old, new Rect(layoutRect));
        }
        updateDisplayRect();
        updateSurfaceViewRect();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callback == null || !cameraOpened) {
            return super.onTouchEvent(event);
        }
        // The callback's onTouchEvent sees every event first, then a second callback is chosen by
        // action: first finger down, last finger up, and an extra finger down or up.
        boolean consumed = callback.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                consumed |= callback.onMajorFingerDown(event);
                break;
            case MotionEvent.ACTION_UP:
                consumed |= callback.onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                consumed |= callback.onLongPress2(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                consumed |= callback.onDoubleTap2(event);
                break;
            default:
                break;
        }
        // The detectors get every event in order: pinch, then the optional extra one, then the
        // tap/scroll/fling adapter.
        pinchDetector.onTouchEvent(event);
        if (extraGestureDetector != null) {
            extraGestureDetector.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        // Returning true keeps the rest of the gesture, after ACTION_DOWN, coming to this layout,
        // which the detectors need.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (fpsEnabled) {
            canvas.drawText("FPS " + fps + " / " + inputFps, 20, 60, fpsPaint);
        }
    }

    /**
     * Turns the layout's touch stream into taps, scrolls, flings and presses.
     */
    private class MTCameraLayoutGestures extends GestureDetector.SimpleOnGestureListener {
        /**
         * A standard GestureDetector that calls back into this class's overrides.
         */
        private final GestureDetector detector;
        private final CameraLayoutCallback callback;
        /**
         * A copy made with MotionEvent.obtain, kept for the tap and double-tap callbacks that need
         * the start of the gesture; replaced on every down.
         */
        private MotionEvent downEvent;

        MTCameraLayoutGestures(CameraLayoutCallback callback) {
            this.callback = callback;
            this.detector = new GestureDetector(getContext(), this);
        }

        void onTouchEvent(MotionEvent event) {
            detector.onTouchEvent(event);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            downEvent = MotionEvent.obtain(e);
            callback.onDown(e);
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            callback.onTouchUp(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            callback.onSingleTap(downEvent, e, true);
            callback.onFocusTouch(new PointF(e.getX(), e.getY()), e);
            return callback.onFlingStart(downEvent, e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return callback.onMultiTouch(downEvent, e, e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            callback.onDoubleTapEvent(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return callback.onScrollEnd(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean consumed = callback.onScaleStart(e1, e2, velocityX, velocityY);
            if (e1 == null) {
                return consumed;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // The larger axis wins and ties go vertical. Example: dx = 120, dy = -30 calls
            // onScrollStart; dx = dy = 0 calls onRotateStart because dy is not above 0.
            if (Math.abs(dx) > Math.abs(dy)) {
                consumed |= dx > 0 ? callback.onScrollStart(e1, e2, velocityX, velocityY)
                        : callback.onScrollMove(e1, e2, velocityX, velocityY);
            } else {
                consumed |= dy > 0 ? callback.onScaleEnd(e1, e2, velocityX, velocityY)
                        : callback.onRotateStart(e1, e2, velocityX, velocityY);
            }
            return consumed;
        }
    }

    /**
     * What the layout reports to the camera: its rects and the touch gestures on it.
     */
    public interface CameraLayoutCallback extends MTGestureDetector.OnGestureListener {
        /** The surface view rect changed. */
        void onLayoutRectsChanged(MTCameraLayout layout, Rect oldRect, Rect newRect);

        /** The layout's own rect changed. */
        void onPreviewRectsChanged(MTCameraLayout layout, Rect oldRect, Rect newRect);

        /** The display rect changed. */
        void onCoverRectsChanged(MTCameraLayout layout, Rect oldRect, Rect newRect);

        /**
         * Called first for each event while the camera is open; onTouchEvent returns true whatever
         * this returns.
         */
        boolean onTouchEvent(MotionEvent event);

        /**
         * Called from the gesture adapter's onDown, after the down copy is stored.
         */
        boolean onDown(MotionEvent event);

        /** A single tap, with the display position. */
        void onFocusTouch(PointF point, MotionEvent event);

        /**
         * isUp is always true when this layout calls it.
         */
        void onSingleTap(MotionEvent down, MotionEvent up, boolean isUp);

        /** A tap. */
        boolean onFlingStart(MotionEvent down, MotionEvent up);

        /** Pressed without moving yet. */
        void onTouchUp(MotionEvent event);

        /** First finger down. */
        boolean onMajorFingerDown(MotionEvent event);

        /** First finger up. */
        boolean onTouchMove(MotionEvent event);

        /** Another finger down. */
        boolean onLongPress2(MotionEvent event);

        /** Another finger up. */
        boolean onDoubleTap2(MotionEvent event);

        /** Double tap. */
        boolean onMultiTouch(MotionEvent down, MotionEvent secondDown, MotionEvent secondUp);

        /** Long press. */
        boolean onDoubleTapEvent(MotionEvent event);

        /** Scroll. */
        boolean onScrollEnd(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        /** Fling. */
        boolean onScaleStart(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        /** Fling left to right. */
        boolean onScrollStart(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        /** Fling right to left. */
        boolean onScrollMove(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        /** Fling top to bottom. */
        boolean onScaleEnd(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        /** Fling bottom to top. */
        boolean onRotateStart(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        boolean onTouchDown(MotionEvent event);

        boolean onFlingEnd(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        boolean onSingleTap2(MotionEvent event);

        boolean onMajorFingerUp2(MotionEvent event);

        void onGestureEnd(MotionEvent event, MotionEvent event1, boolean isDetected);
    }
}
