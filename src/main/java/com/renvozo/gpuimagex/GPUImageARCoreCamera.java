package com.renvozo.gpuimagex;

import android.app.Activity;
import android.content.Context;

/**
 * The camera source that tracks the scene with ARCore. ARCore is a device service that no
 * registry serves; here it is absent: the device reports AR as unsupported, installing it is not
 * possible, and the camera itself works as the back video camera without tracking.
 */
public class GPUImageARCoreCamera extends GPUImageVideoCamera {
    private int mViewportWidth;
    private int mViewportHeight;
    private int mDisplayRotation;
    private boolean mCaptureMoving;

    /**
     * checkAvailability returns only UNSUPPORTED_DEVICE_NOT_CAPABLE.
     */
    public enum Availability {
        UNSUPPORTED_DEVICE_NOT_CAPABLE, SUPPORTED_NOT_INSTALLED, SUPPORTED_INSTALLED
    }

    public enum ARCoreCameraTrackingState {
        Tracking, Paused, Stopped
    }

    /**
     * Extends CameraListener, so an AR listener also receives the plain camera callbacks.
     */
    public interface ARCoreCameraListener extends CameraListener {
        void onARCoreCameraUpdateFrame(GPUImageARCoreCamera camera, ARFrame frame);

        void onARCoreCameraCaptureMoving(GPUImageARCoreCamera camera, float x, float y, float z);
    }

    /**
     * One tracked camera frame: its image and the scene tracking that came with it.
     */
    public static class ARFrame {
        /**
         * The arrays are stored as given, not copied, so later changes to them by the caller show
         * through this frame.
         */
        private final byte[] mFrameData;
        private final int mWidth;
        private final int mHeight;
        private final int mPlaneCount;
        private final float[] mViewMatrix;
        private final float[] mProjectionMatrix;
        private final ARCoreCameraTrackingState mTrackingState;

        public ARFrame(byte[] frameData, int width, int height, int planeCount, float[] viewMatrix,
                       float[] projectionMatrix, ARCoreCameraTrackingState trackingState) {
            mFrameData = frameData;
            mWidth = width;
            mHeight = height;
            mPlaneCount = planeCount;
            mViewMatrix = viewMatrix;
            mProjectionMatrix = projectionMatrix;
            mTrackingState = trackingState;
        }

        public byte[] frameData() {
            return mFrameData;
        }

        public int width() {
            return mWidth;
        }

        public int height() {
            return mHeight;
        }

        public int planeCount() {
            return mPlaneCount;
        }

        public float[] viewMatrix() {
            return mViewMatrix;
        }

        public float[] projectionMatrix() {
            return mProjectionMatrix;
        }

        public ARCoreCameraTrackingState trackingState() {
            return mTrackingState;
        }
    }

    public GPUImageARCoreCamera(Context context) {
        // Always the back camera. The context is not used.
        super(CameraPosition.Back);
    }

    public static Availability checkAvailability(Context context) {
        // The same answer for any context, so callers always take the path without AR.
        return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }

    /**
     * Whether ARCore is installed; without it nothing can be installed, so the answer is no.
     */
    public static boolean requestInstallIfNeeded(Activity activity) {
        // Always false, because checkAvailability never returns SUPPORTED_INSTALLED.
        return checkAvailability(activity) == Availability.SUPPORTED_INSTALLED;
    }

    /**
     * Only stores the size; nothing is computed from it here.
     */
    public void setViewport(int width, int height) {
        mViewportWidth = width;
        mViewportHeight = height;
    }

    public void setDisplayRotation(int rotation) {
        mDisplayRotation = rotation;
    }

    /**
     * Only sets the flag that stopCaptureMoving clears.
     */
    public void startCaptureMoving() {
        mCaptureMoving = true;
    }

    public void stopCaptureMoving() {
        mCaptureMoving = false;
    }
}
