package com.renvozo.library.camera.base;

import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.base.settings.CameraSettings;

import java.util.List;

/**
 * 相机设备的操作，以及设备向外回调的各类事件。
 */
public interface CameraDevice {

    void openCamera(String cameraId, long timeoutInMs);

    void doOpenCamera(String cameraId);

    boolean isOpened();

    void closeCamera();

    /**
     * canSetSurface() allows this in any state but IDLE.
     */
    void setSurfaceTexture(SurfaceTexture surface);

    void setSurfaceHolder(SurfaceHolder surfaceHolder);

    void setDisplayOrientation(int degree);

    /**
     * canStartPreview() allows this only in PREPARED.
     */
    void startPreview();

    void stopPreview();

    void autoFocus(List<MTCamera.Area> areas, @Nullable List<MTCamera.Area> meteringAreas);

    void takeJpegPicture(int jpegRotation, boolean waterMark, boolean shutterEnabled);

    CameraSettings editSettings();

    /**
     * Camera lifecycle: opened, open failed, closed, preview prepared/starting/started/stopping/stopped.
     */
    interface StateListener {
        /** The camera has been opened with this state. */
        void onDeviceStateChanged(CameraDevice device, @NonNull CameraState state);

        /** The camera failed to open. */
        void onDeviceError(CameraDevice device, @NonNull MTCamera.CameraError error);

        /** The camera has been closed. */
        void onDeviceOpened(CameraDevice device);

        /** Surface and preview size are set: preview can start. */
        void onDeviceDisconnected(CameraDevice device);

        /** Before the preview starts. */
        void onDeviceClosed(CameraDevice device);

        /** After the preview started. */
        void onDeviceSwitched(CameraDevice device);

        /** Before the preview stops. */
        void onDeviceReady(CameraDevice device);

        /** After the preview stopped. */
        void onDeviceFailed(CameraDevice device);
    }

    /**
     * Every listener receives the same array in turn.
     */
    interface FrameListener {
        /** One preview frame (NV21). */
        void onFrameData(byte[] data);
    }

    /**
     * Auto focus events.
     */
    interface AbstractCamera {
        /** Focus started. */
        void onCaptureDone();

        /** Focus succeeded. */
        void onPreviewStarted();

        /** Focus failed. */
        void onPreviewStopped();

        /** Focus cancelled. */
        void onResumeCapture();
    }

    /**
     * Picture events.
     */
    interface BaseCamera {
        /** Before the picture is taken. */
        void onTakePictureStart();

        /** Shutter. */
        void onFocusComplete();

        /**
         * Comes after the shutter and before the after-picture events, while the state is still
         * CAPTURING.
         */
        void onPictureTaken2(MTCamera.PictureInfo info);

        /** After the picture is taken (the device side). */
        void onCaptureStart();

        /** After the picture is taken. */
        void onCapture();

        /** Taking the picture failed. */
        void onCameraStopped();
    }

    /**
     * Errors and settings applied to the device.
     */
    interface EnvironmentListener {
        /**
         * Unlike onDeviceError, which arrives with the state already IDLE, this leaves the state
         * unchanged.
         */
        void onCameraError2(MTCamera.CameraError error);

        void onFlashModeChanged(@NonNull MTCamera.FlashMode mode);

        void onFocusModeChanged(@NonNull MTCamera.FocusMode mode);

        void onPictureSizeSelected(@NonNull MTCamera.PictureSize size);

        void onPreviewSizeSelected(@NonNull MTCamera.PreviewSize size);
    }

    interface ZoomListener {
        void onCameraStarted();
    }
}
