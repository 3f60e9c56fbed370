/*
 * Each aspect stores one width/height ratio, with 0 marking both full-screen modes; square and
 * circle modes share ratio 1, so callers tell them apart by identity, not by value().
 */
package com.velsazo.mixv.camera.widget.cameraAspectMaskView;

/**
 * 单参数表示宽高比，为0时标识全屏
 */
public enum CameraPreviewAspect {
    FULLSCREEN_PORTRAIT(0),
    FULLSCREEN_LANDSCAPE(0),
    RATIO_16_9(16, 9),
    RATIO_9_16(9, 16),
    RATIO_1_1_PORTRAIT (1, 1),
    RATIO_1_1_LANDSCAPE (1, 1),
    RATIO_24_10(2.4f, 1),
    RATIO_10_24(1, 2.4f),
    CIRCLE_WHITE(1, 1),
    CIRCLE_BLACK(1, 1);

    private float aspectRatio;

    CameraPreviewAspect(float ratioWidth, float ratioHeight) {
        // Ratio is width over height, e.g. RATIO_9_16 gives 9/16 = 0.5625 and RATIO_24_10 gives
        // 2.4.
        this.aspectRatio = ratioWidth / ratioHeight;
    }

    CameraPreviewAspect(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public float value() {
        return this.aspectRatio;
    }

    @Override
    public String toString() {
        return name() + '[' + this.aspectRatio + ']';
    }
}
