/*
 * Adds to the device operations one addListener overload for each listener kind, a State enum of
 * six stages from IDLE to CAPTURING, and lookups of the front and back camera ids. It also adds
 * can-do checks a caller can query before starting preview, setting a surface, focusing, taking a
 * picture, or changing flash mode, focus mode or aspect ratio.
 */
package com.renvozo.library.camera.base;

/**
 * 相机设备及其所处的环境：可用的相机、当前状态、各项操作此刻是否可做。
 */
public interface CameraEnvironment extends CameraDevice {

    enum State {
        IDLE, OPENED, PREPARED, PREVIEWING, FOCUSING, CAPTURING
    }

    void addListener(StateListener listener);

    void addListener(FrameListener listener);

    void addListener(AbstractCamera listener);

    void addListener(BaseCamera listener);

    void addListener(EnvironmentListener listener);

    void addListener(ZoomListener listener);

    State getState();

    boolean hasFrontCamera();

    boolean hasBackCamera();

    String getFrontCameraId();

    String getBackCameraId();

    boolean isFrontCameraOpened();

    boolean isBackCameraOpened();

    boolean isPreviewing();

    boolean isProcessing();

    boolean isVideoStabilizationSupported();

    boolean canStartPreview();

    boolean canSetSurface();

    boolean canAutoFocus();

    boolean canTakePicture();

    boolean canSetFlashMode();

    boolean canSetFocusMode();

    boolean canSetAspectRatio();

    void prepareToClose();

    void release();
}
