/*
 * Passes touch events to a platform pinch detector and relays its begin, each scale step and its
 * end to one listener. It keeps the scale factor of the latest event so the listener can read it
 * back through this object.
 */
package com.renvozo.library.camera.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 双指缩放手势：开始、每次缩放、结束时回调。
 */
public class MTGestureDetector {
    private final ScaleGestureDetector detector;
    private final OnGestureListener listener;
    /**
     * Scale ratio reported by the most recent detector event. It stays 1 before any pinch.
     */
    private float scaleFactor = 1f;

    public MTGestureDetector(Context context, OnGestureListener listener) {
        this.listener = listener;
        this.detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                // Stored before each callback so the listener reads the value of the current event
                // through getScaleFactor.
                scaleFactor = d.getScaleFactor();
                // If the listener returns false here, the detector ignores the rest of this pinch.
                return MTGestureDetector.this.listener.onGestureAttached(MTGestureDetector.this);
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scaleFactor = d.getScaleFactor();
                // The listener's result becomes the detector's result. Returning false makes the
                // detector keep accumulating instead of starting a new step.
                return MTGestureDetector.this.listener.onGestureDetached(MTGestureDetector.this);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                scaleFactor = d.getScaleFactor();
                MTGestureDetector.this.listener.onGestureFinished(MTGestureDetector.this);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public interface OnGestureListener {
        /** A pinch begins. */
        boolean onGestureAttached(MTGestureDetector gestureDetector);

        /** The pinch scaled; {@link #getScaleFactor()} holds the step. */
        boolean onGestureDetached(MTGestureDetector gestureDetector);

        /** The pinch ended. */
        void onGestureFinished(MTGestureDetector gestureDetector);
    }
}
