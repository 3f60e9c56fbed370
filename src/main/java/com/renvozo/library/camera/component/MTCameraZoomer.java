/*
 * Turns pinch gestures into camera zoom steps. Scale factors from onPinch are multiplied into an
 * accumulator, which is reset to 1 after each preview start and after each applied step. Once the
 * accumulated change exceeds 1/maxZoom, it becomes a zoom offset proportional to the maximum,
 * clamped to [0, max]. onPinchBegin accepts a gesture only when pinch zoom is enabled, zoom is
 * supported and the camera is not a front camera (unless front zoom was allowed). The listener
 * hears begin, each successful zoom and end.
 */
package com.renvozo.library.camera.component;

import android.support.annotation.NonNull;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraComponent;

/**
 * 一个默认的 zoom 实现，包括 pinch zoom event 监听.
 */
public class MTCameraZoomer extends MTCameraComponent {
    private boolean mPinchZoomEnabled = true;
    private float mAccumulativeScaleFactor = 1;
    private OnPinchZoomListener mListener;
    private boolean mFrontCameraZoomable;

    public MTCameraZoomer() {
        this(null, false);
    }

    public MTCameraZoomer(OnPinchZoomListener listener) {
        this(listener, false);
    }

    public MTCameraZoomer(OnPinchZoomListener listener, boolean frontCameraZoomable) {
        mListener = listener;
        mFrontCameraZoomable = frontCameraZoomable;
    }

    public MTCameraZoomer(boolean frontCameraZoomable) {
        this(null, frontCameraZoomable);
    }

    @Override
    protected void afterCameraStartPreview(@NonNull MTCamera camera) {
        super.afterCameraStartPreview(camera);
        // Clears any change left over from the previous preview session so the first pinch starts
        // from the new zoom.
        mAccumulativeScaleFactor = 1f;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    @Override
    public void onPinch(float scaleFactor) {
        MTCamera camera = getCamera();
        MTCamera.CameraInfo info = getOpenedCameraInfo();
        if (info != null && info.isZoomSupported()) {
            int max = info.getMaxZoom();
            int current = info.getCurrentZoom();
            // Minimum relative change before zooming; with max 30 this is about 0.033, so about
            // 3.3% of accumulated scale is needed.
            float accuracy = 1f / info.getMaxZoom();
            mAccumulativeScaleFactor *= scaleFactor;
            float delta = mAccumulativeScaleFactor - 1;
            if (Math.abs(delta) > accuracy) {
                // Each step is measured from the zoom just applied, so the accumulator restarts at
                // 1.
                mAccumulativeScaleFactor = 1;
                // Example: current 10, max 30, delta 0.1 gives 13; delta -0.05 gives 8.5, which
                // the int cast truncates to 8.
                int result = Math.max(0, Math.min(max, (int) (current + max * delta)));
                // The listener is told only when setZoom reports success.
                if (camera.setZoom(result)) {
                    if (mListener != null) {
                        mListener.onPinchZoom(result);
                    }
                }
            }
        }
    }

    @Override
    public boolean onPinchBegin() {
        MTCamera.CameraInfo info = getOpenedCameraInfo();
        if (isPinchZoomEnabled() && info != null && info.isZoomSupported()) {
            // Front cameras decline the gesture unless the zoomer was built with
            // frontCameraZoomable.
            if (info.getFacing() == MTCamera.Facing.FRONT && !mFrontCameraZoomable) {
                return false;
            }
            if (mListener != null) {
                mListener.onPinchZoomBegin();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPinchEnd() {
        super.onPinchEnd();
        if (mListener != null) {
            mListener.onPinchZoomEnd();
        }
    }

    public void setPinchZoomEnabled(boolean pinchZoomEnabled) {
        mPinchZoomEnabled = pinchZoomEnabled;
    }

    public interface OnPinchZoomListener {
        void onPinchZoom(int zoom);

        void onPinchZoomBegin();

        void onPinchZoomEnd();
    }
}
