/*
 * Attaches to a camera as a component that the preview manager consults for SLAM tracking.
 * onCreate registers it with MTCameraPreviewManager, isSlamDetectionRequired tells whether frames
 * are wanted, and onSlamDetect runs each frame through a native tracker on a worker thread. The
 * native tracker is created lazily on the first frame and freed in onDestroy. The listener decides
 * whether tracking and resets happen, and it receives the resulting matrices.
 */
package com.renvozo.library.camera.component.slamdetector;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;

/**
 * SLAM 检测组件：在预览帧上跟踪相机位姿，把投影矩阵和相机视图矩阵交给监听者（AR 渲染器）。
 */
public class MTSlamDetector extends MTCameraComponent implements MTCameraPreviewManager.SlamDetector {
    private OnSlamDetectListener mOnSlamDetectListener;
    private long mNativeInstance;

    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle savedInstanceState) {
        super.onCreate(container, savedInstanceState);
        MTCameraPreviewManager previewManager = getCameraComponent(MTCameraPreviewManager.class);
        // The preview manager must already be added to the container; without it, creation fails
        // with a RuntimeException.
        if (previewManager == null) {
            throw new RuntimeException("You must add MTCameraPreviewManager component to camera.");
        }
        previewManager.setSlamDetector(this);
    }

    @Override
    protected void onDestroy(@NonNull MTCameraContainer container) {
        super.onDestroy(container);
        // Only a tracker that was created is released. Setting the handle back to 0 keeps a second
        // destroy from freeing it twice and lets a later frame create a new one.
        if (mNativeInstance != 0) {
            nRelease(mNativeInstance);
            mNativeInstance = 0;
        }
    }

    public void setOnSlamDetectListener(OnSlamDetectListener listener) {
        mOnSlamDetectListener = listener;
    }

    @Override
    public boolean isSlamDetectionRequired() {
        // The field is read once into a local, so a listener swapped from another thread cannot
        // turn null between the check and the call.
        final OnSlamDetectListener listener = mOnSlamDetectListener;
        return listener != null && listener.isNeedSlamDetector();
    }

    @WorkerThread
    @Override
    public void onSlamDetect(byte[] data, int width, int height, int orientation) {
        final OnSlamDetectListener listener = mOnSlamDetectListener;
        if (listener == null) {
            return;
        }
        // A handle of 0 means no tracker yet; it is created on the worker thread that delivers
        // frames, not in onCreate.
        if (mNativeInstance == 0) {
            mNativeInstance = nCreate();
        }
        // A reset clears the native tracker before the listener resets its own engine, and it
        // happens before this frame is tracked.
        if (listener.isNeedSlamReset()) {
            nReset(mNativeInstance);
            listener.resetSlamEngine();
        }
        nTrack(mNativeInstance, data, width, height, orientation);
        float[] projMatrix = nGetProjMatrix(mNativeInstance);
        // A null matrix is not passed on, so the listener keeps whatever it received last.
        if (projMatrix != null) {
            listener.setSlamProjMatrix(projMatrix);
        }
        float[] viewMatrix = nGetCameraViewMatrix(mNativeInstance);
        if (viewMatrix != null) {
            listener.setSlamCameraViewMatrix(viewMatrix);
        }
    }

    public interface OnSlamDetectListener {
        @WorkerThread
        void setSlamProjMatrix(float[] matrix);

        @WorkerThread
        void setSlamCameraViewMatrix(float[] matrix);

        boolean isNeedSlamDetector();

        boolean isNeedSlamReset();

        @WorkerThread
        void resetSlamEngine();
    }

    private static native long nCreate();

    private static native void nRelease(long instance);

    private static native void nReset(long instance);

    private static native void nTrack(long instance, byte[] data, int width, int height, int orientation);

    private static native float[] nGetProjMatrix(long instance);

    private static native float[] nGetCameraViewMatrix(long instance);
}
