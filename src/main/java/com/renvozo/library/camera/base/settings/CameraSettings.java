/*
 * Each setter returns a CameraSettings so changes chain off editSettings(), for example
 * editSettings().setFlashMode(mode).setZoom(2).apply(); apply() ends the chain and returns a
 * boolean result.
 */
package com.renvozo.library.camera.base.settings;

import com.renvozo.library.camera.MTCamera;

/**
 * 一次相机参数修改：排队各项设置，apply() 时一起写入相机。
 */
public interface CameraSettings {
    CameraSettings setZoom(int zoom);

    CameraSettings setMeiosPreviewFpsRange(int min, int max);

    CameraSettings setFlashMode(MTCamera.FlashMode flashMode);

    CameraSettings setFocusMode(MTCamera.FocusMode focusMode);

    CameraSettings setPictureSize(MTCamera.PictureSize pictureSize);

    CameraSettings setPreviewSize(MTCamera.PreviewSize previewSize);

    CameraSettings setMeiosOisEnabled(boolean oisEnabled);

    CameraSettings setPreviewFps(int fps);

    CameraSettings setVideoStabilization(boolean enable);

    CameraSettings setMeiosBeautyLevel(int beautyLevel);

    CameraSettings setExposure(int exposureValue);

    boolean apply();
}
