/*
 * Forwards to CameraConfig. The record methods store a facing's picture or preview sizes under the
 * same picture_sizes_ and preview_sizes_ keys that CameraConfig's getters read, and
 * getCameraOrientation returns the saved picture adjustment.
 */
package com.renvozo.library.camera.util;

import android.content.Context;

import com.renvozo.library.camera.MTCamera;

import java.util.List;

/**
 * 记录相机支持的尺寸，查询相机安装方向。
 */
public class CameraHelper {

    public static void recordSupportedPictureSizes(Context context, MTCamera.Facing facing, List<MTCamera.PictureSize> sizes) {
        CameraConfig.setSupportedSizes(context, "picture_sizes_" + facing, sizes);
    }

    public static void recordSupportedPreviewSizes(Context context, MTCamera.Facing facing, List<MTCamera.PreviewSize> sizes) {
        CameraConfig.setSupportedSizes(context, "preview_sizes_" + facing, sizes);
    }

    /**
     * The adjustment saved for this facing, in quarter turns (0..3) or degrees.
     */
    public static int getCameraOrientation(Context context, MTCamera.Facing facing) {
        // A null context gives 0, the same as when no adjustment is saved.
        return context != null ? CameraConfig.getAdjustPictureOrientation(context, facing) : 0;
    }
}
