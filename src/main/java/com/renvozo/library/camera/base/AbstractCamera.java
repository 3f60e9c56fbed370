/*
 * Shared base for camera devices: it keeps registered cameras by id plus a front and a back one, a
 * HandlerThread with its Handler for device work, a volatile state, and six listener lists.
 * Subclasses register cameras, post work to the thread and call the protected notify methods,
 * which move the state and fan each event out to the matching listeners in registration order. The
 * can and is queries answer only from the state and the opened camera. Only the opened
 * notification is posted to the main thread; the rest run on whatever thread calls them.
 */
package com.renvozo.library.camera.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.library.camera.MTCamera;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相机设备的公共部分：相机列表、相机线程、状态，以及把设备事件分发给监听者。
 * 具体的设备操作由子类实现。
 */
public abstract class AbstractCamera implements CameraEnvironment {
    /**
     * Insertion order is kept; registering a second camera with the same id replaces the first.
     */
    private final Map<String, CameraState> cameras = new LinkedHashMap<>();
    private CameraState frontCamera;
    private CameraState backCamera;

    /**
     * Each list notifies in add order; a listener added twice is notified twice.
     */
    private final List<StateListener> stateListeners = new ArrayList<>();
    private final List<FrameListener> frameListeners = new ArrayList<>();
    private final List<CameraDevice.AbstractCamera> focusListeners = new ArrayList<>();
    private final List<CameraDevice.BaseCamera> pictureListeners = new ArrayList<>();
    private final List<EnvironmentListener> environmentListeners = new ArrayList<>();
    private final List<ZoomListener> zoomListeners = new ArrayList<>();

    /**
     * Started in the constructor and kept until release.
     */
    private final HandlerThread thread;
    private final Handler handler;
    /**
     * Volatile so queries from other threads see the latest transition.
     */
    private volatile State state = State.IDLE;

    @Nullable
    protected volatile CameraState cameraState;

    protected AbstractCamera() {
        thread = new HandlerThread("MTCameraThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Keyed by the state's own camera id, which createCameraState later looks up.
     */
    protected void registerCamera(CameraState camera) {
        cameras.put(camera.getCameraId(), camera);
    }

    protected void registerFrontCamera(CameraState camera) {
        frontCamera = camera;
    }

    protected void registerBackCamera(CameraState camera) {
        backCamera = camera;
    }

    /**
     * Only looks up a registered state and returns null for an unknown id.
     */
    protected CameraState createCameraState(String cameraId) {
        return cameras.get(cameraId);
    }

    /**
     * Tasks run one at a time on the camera thread in posting order.
     */
    protected void post(Runnable task) {
        handler.post(task);
    }

    /**
     * Unlike post, a null task is skipped here.
     */
    protected void postDelayed(Runnable task, long delayMs) {
        if (task != null) {
            handler.postDelayed(task, delayMs);
        }
    }

    /**
     * Removes every pending post of this same runnable instance.
     */
    protected void removeTask(Runnable task) {
        handler.removeCallbacks(task);
    }

    @Override
    public void addListener(StateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void addListener(FrameListener listener) {
        frameListeners.add(listener);
    }

    @Override
    public void addListener(CameraDevice.AbstractCamera listener) {
        focusListeners.add(listener);
    }

    @Override
    public void addListener(CameraDevice.BaseCamera listener) {
        pictureListeners.add(listener);
    }

    @Override
    public void addListener(EnvironmentListener listener) {
        environmentListeners.add(listener);
    }

    @Override
    public void addListener(ZoomListener listener) {
        zoomListeners.add(listener);
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public boolean hasFrontCamera() {
        return frontCamera != null;
    }

    @Override
    public boolean hasBackCamera() {
        return backCamera != null;
    }

    @Override
    public String getFrontCameraId() {
        return frontCamera != null ? frontCamera.getCameraId() : null;
    }

    @Override
    public String getBackCameraId() {
        return backCamera != null ? backCamera.getCameraId() : null;
    }

    @Override
    public boolean isFrontCameraOpened() {
        CameraState opened = cameraState;
        return opened != null && opened.getFacing() == MTCamera.Facing.FRONT;
    }

    @Override
    public boolean isBackCameraOpened() {
        CameraState opened = cameraState;
        return opened != null && opened.getFacing() == MTCamera.Facing.BACK;
    }

    @Override
    public boolean isPreviewing() {
        // FOCUSING counts as previewing, since focusing happens during preview.
        return state == State.PREVIEWING || state == State.FOCUSING;
    }

    @Override
    public boolean isProcessing() {
        return state == State.CAPTURING;
    }

    @Override
    public boolean isVideoStabilizationSupported() {
        CameraState opened = cameraState;
        return opened != null && opened.isVideoStabilizationSupported();
    }

    @Override
    public boolean canStartPreview() {
        return state == State.PREPARED;
    }

    @Override
    public boolean canSetSurface() {
        // Any state after open allows a surface to be set.
        return state != State.IDLE;
    }

    @Override
    public boolean canAutoFocus() {
        return state == State.PREVIEWING || state == State.FOCUSING;
    }

    @Override
    public boolean canTakePicture() {
        return state == State.PREVIEWING || state == State.FOCUSING;
    }

    @Override
    public boolean canSetFlashMode() {
        // Flash and focus modes can be changed in any open state except during capture.
        return state != State.IDLE && state != State.CAPTURING;
    }

    @Override
    public boolean canSetFocusMode() {
        return state != State.IDLE && state != State.CAPTURING;
    }

    @Override
    public boolean canSetAspectRatio() {
        return state != State.IDLE;
    }

    @Override
    public void prepareToClose() {
        if (isPreviewing()) {
            stopPreview();
        }
    }

    @Override
    public void release() {
        // quitSafely runs messages already due, drops delayed ones that are not yet due, and stops
        // the thread.
        thread.quitSafely();
    }

    /**
     * The state changes at once on the calling thread, but listeners hear later on the main
     * thread, so getState can already read OPENED before they run.
     */
    protected void notifyCameraStateOpened(@NonNull CameraState opened) {
        state = State.OPENED;
        // Opened on the camera thread; the listeners (camera layout, screen) get it on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (StateListener l : stateListeners) {
                l.onDeviceStateChanged(this, opened);
            }
        });
    }

    /**
     * The camera could not be opened.
     */
    protected void reportError(@NonNull MTCamera.CameraError error) {
        state = State.IDLE;
        for (StateListener l : stateListeners) {
            l.onDeviceError(this, error);
        }
    }

    /**
     * Does not change the state, and goes to environment listeners instead of state listeners.
     */
    protected void dispatchError(@NonNull MTCamera.CameraError error) {
        for (EnvironmentListener l : environmentListeners) {
            l.onCameraError2(error);
        }
    }

    /**
     * Back to IDLE, then each state listener gets onDeviceOpened.
     */
    protected void notifyCameraClosed() {
        state = State.IDLE;
        for (StateListener l : stateListeners) {
            l.onDeviceOpened(this);
        }
    }

    /**
     * PREPARED is the only state in which canStartPreview is true.
     */
    protected void notifyPreparePreview() {
        state = State.PREPARED;
        for (StateListener l : stateListeners) {
            l.onDeviceDisconnected(this);
        }
    }

    /**
     * No state change; the state stays PREPARED until notifyPreviewStarted.
     */
    protected void notifyPreviewStarting() {
        for (StateListener l : stateListeners) {
            l.onDeviceClosed(this);
        }
    }

    /**
     * From here canAutoFocus and canTakePicture are true.
     */
    protected void notifyPreviewStarted() {
        state = State.PREVIEWING;
        for (StateListener l : stateListeners) {
            l.onDeviceSwitched(this);
        }
    }

    /**
     * No state change; notifyPreviewStopped moves it to PREPARED.
     */
    protected void notifyPreviewStopping() {
        for (StateListener l : stateListeners) {
            l.onDeviceReady(this);
        }
    }

    protected void notifyPreviewStopped() {
        state = State.PREPARED;
        for (StateListener l : stateListeners) {
            l.onDeviceFailed(this);
        }
    }

    /**
     * The same array instance is passed to every frame listener.
     */
    protected void notifyPreviewData(byte[] data) {
        for (FrameListener l : frameListeners) {
            l.onFrameData(data);
        }
    }

    /**
     * An auto focus has started; BaseCamera times it out itself.
     */
    protected void startFocusTimeout() {
        state = State.FOCUSING;
        for (CameraDevice.AbstractCamera l : focusListeners) {
            l.onCaptureDone();
        }
    }

    /**
     * endFocus runs before the listeners, so they already see PREVIEWING.
     */
    protected void notifyFocusSuccess() {
        endFocus();
        for (CameraDevice.AbstractCamera l : focusListeners) {
            l.onPreviewStarted();
        }
    }

    protected void notifyFocusFailed() {
        endFocus();
        for (CameraDevice.AbstractCamera l : focusListeners) {
            l.onPreviewStopped();
        }
    }

    protected void notifyFocusCancelled() {
        endFocus();
        for (CameraDevice.AbstractCamera l : focusListeners) {
            l.onResumeCapture();
        }
    }

    /**
     * Only leaves FOCUSING. Example: a focus result arriving in CAPTURING leaves the state
     * CAPTURING.
     */
    private void endFocus() {
        if (state == State.FOCUSING) {
            state = State.PREVIEWING;
        }
    }

    /**
     * Entering CAPTURING turns canTakePicture and canAutoFocus off until notifyAfterTakePicture.
     */
    protected void notifyBeforeTakePicture() {
        state = State.CAPTURING;
        for (CameraDevice.BaseCamera l : pictureListeners) {
            l.onTakePictureStart();
        }
    }

    protected void notifyShutter() {
        for (CameraDevice.BaseCamera l : pictureListeners) {
            l.onFocusComplete();
        }
    }

    protected void notifyPictureTaken(MTCamera.PictureInfo info) {
        for (CameraDevice.BaseCamera l : pictureListeners) {
            l.onPictureTaken2(info);
        }
    }

    protected void notifyTakePictureFailed() {
        for (CameraDevice.BaseCamera l : pictureListeners) {
            l.onCameraStopped();
        }
    }

    /**
     * The device stops its preview to take a picture, so the camera is back to prepared.
     */
    protected void notifyAfterTakePicture() {
        // Each listener gets onCaptureStart and then onCapture before the next listener is called.
        state = State.PREPARED;
        for (CameraDevice.BaseCamera l : pictureListeners) {
            l.onCaptureStart();
            l.onCapture();
        }
    }

    /**
     * This and the three setters below only fan out to environment listeners and leave the state
     * as it is.
     */
    protected void onFlashModeSet(@NonNull MTCamera.FlashMode mode) {
        for (EnvironmentListener l : environmentListeners) {
            l.onFlashModeChanged(mode);
        }
    }

    protected void onFocusModeSet(@NonNull MTCamera.FocusMode mode) {
        for (EnvironmentListener l : environmentListeners) {
            l.onFocusModeChanged(mode);
        }
    }

    protected void onPreviewSizeSet(@NonNull MTCamera.PreviewSize size) {
        for (EnvironmentListener l : environmentListeners) {
            l.onPreviewSizeSelected(size);
        }
    }

    protected void onPictureSizeSet(@NonNull MTCamera.PictureSize size) {
        for (EnvironmentListener l : environmentListeners) {
            l.onPictureSizeSelected(size);
        }
    }
}
