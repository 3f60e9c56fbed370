/*
 * Plugs into the camera preview pipeline as a human action detector by registering itself with the
 * required preview manager component when created. For each frame, the listener decides whether
 * detection is needed. The first frame that needs it creates the native detector and starts a
 * background thread to load the model, so frames return null until loading succeeds. Results are
 * wrapped with the frame size, and onDispatchHumanAction forwards those objects to the listener.
 */
package com.renvozo.library.camera.component.humanactiondetector;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.renvozo.core.humanaction.MTRtHumanActionDetector;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.library.camera.util.Logger;
import com.sensetime.stmobile.STHumanAction;

import java.util.concurrent.atomic.AtomicBoolean;

public class MTHumanActionDetector extends MTCameraComponent implements MTCameraPreviewManager.HumanActionDetector {
    private static final String TAG = "MTHumanActionDetector";
    private String mModelPath;
    /**
     * mPrepared becomes true only after a successful model load; mIsLoadingModel ensures at most
     * one loader thread runs at a time.
     */
    private AtomicBoolean mPrepared = new AtomicBoolean(false);
    private AtomicBoolean mIsLoadingModel = new AtomicBoolean(false);
    private MTRtHumanActionDetector mHumanActionDetector;
    private OnHumanActionDetectListener mHumanActionDetectListener;

    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle savedInstanceState) {
        super.onCreate(container, savedInstanceState);
        MTCameraPreviewManager cameraManager = getCameraComponent(MTCameraPreviewManager.class);
        if (cameraManager == null) {
            // Without the preview manager nothing would feed frames to this detector, so creation
            // fails immediately instead.
            throw new RuntimeException("You must add MTCameraPreviewManager component to camera.");
        }
        cameraManager.setHumanActionDetector(this);
    }

    /**
     * Null or empty paths are ignored and any earlier path is kept. The path is only read on the
     * next frame that needs detection, and after a model has loaded, a new path is never loaded.
     */
    public void setModel(String modelPath) {
        if (!TextUtils.isEmpty(modelPath)) {
            mModelPath = modelPath;
        }
    }

    private void tryToInitHumanAction() {
        // Without a context the detector stays null, so the load below fails and is retried on a
        // later frame.
        if (getContext() != null && mHumanActionDetector == null) {
            mHumanActionDetector = new MTRtHumanActionDetector(getContext());
        }

        //load model
        if (!TextUtils.isEmpty(mModelPath) && !mPrepared.get() && mIsLoadingModel.compareAndSet(false, true)) {
            new Thread("LoadModel_HAD") {
                @Override
                public void run() {
                    loadModel(mModelPath);
                    mIsLoadingModel.set(false);
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy(@NonNull MTCameraContainer container) {
        super.onDestroy(container);
        if (mHumanActionDetector != null) {
            mHumanActionDetector.releaseMemory();
        }
    }

    public void setHumanActionDetectorListener(OnHumanActionDetectListener listener) {
        mHumanActionDetectListener = listener;
    }

    @Override
    public boolean isHumanActionDetectorRequired() {
        // Detection runs only when a listener exists and also reports that it wants it.
        return mHumanActionDetectListener != null && mHumanActionDetectListener.isHumanActionDetectionRequired();
    }

    @Override
    public Object onHumanActionDetected(byte[] data, int width, int height) {
        if (isHumanActionDetectorRequired()) {
            // This runs on every required frame, but after setup both of its checks short-circuit.
            tryToInitHumanAction();
            // 6: pixel format code passed to the detector
            return detectAction(data, 6, width, height);
        } else {
            return null;
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @WorkerThread
    private HumanActionData detectAction(byte[] data, int format, int width, int height) {
        // Until the background load marks the detector prepared, frames yield null instead of
        // blocking.
        if (data != null && mHumanActionDetector != null && mPrepared.get()) {
            STHumanAction humanAction = mHumanActionDetector.detect(data, format, 0, width, height);
            if (humanAction != null) {
                HumanActionData data1 = new HumanActionData();
                data1.humanAction = humanAction;
                data1.width = width;
                data1.height = height;
                return data1;
            }
        }

        return null;
    }

    @WorkerThread
    @Override
    public void onDispatchHumanAction(Object data) {
        HumanActionData humanActionData = (HumanActionData) data;
        if (mHumanActionDetectListener != null) {
            mHumanActionDetectListener.onHumanActionDetected(humanActionData);
        }
    }

    private void loadModel(String modelPath) {
        // Starting the compareAndSet from false means a success is never overwritten, while a
        // failure, including a null detector, leaves the flag false for the next attempt.
        mPrepared.compareAndSet(false, mHumanActionDetector != null && mHumanActionDetector.loadModel(modelPath));

        if (!mPrepared.get()) {
            Logger.e(TAG, "Failed to load model: " + modelPath);
        }
    }

    public class HumanActionData {
        public STHumanAction humanAction;
        public int width;
        public int height;
    }

    public interface OnHumanActionDetectListener {
        boolean isHumanActionDetectionRequired();

        @WorkerThread
        void onHumanActionDetected(@Nullable HumanActionData data);
    }
}
