/*
 * Keeps camera records in one private SharedPreferences file. Picture-orientation adjustments and
 * supported picture and preview sizes are stored per facing, under keys ending in the facing's
 * string form, alongside one global auto-mirror flag. Sizes are written as text by
 * setSupportedSizes and parsed back by the typed getters. Every write goes through apply(), which
 * updates memory at once and writes to disk in the background.
 */
package com.renvozo.library.camera.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvozo.library.camera.MTCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机的本地记录：每个朝向支持的尺寸、照片方向的调整值、是否自动镜像。
 */
public class CameraConfig {
    private static final String PREFS = "mtcamera_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getAdjustPictureOrientation(Context context, MTCamera.Facing facing) {
        // With nothing saved, the adjustment is 0.
        return prefs(context).getInt("adjust_orientation_" + facing, 0);
    }

    public static void setAdjustPictureOrientation(Context context, MTCamera.Facing facing, int degree) {
        prefs(context).edit().putInt("adjust_orientation_" + facing, degree).apply();
    }

    public static boolean isAutoMirror(Context context) {
        // Auto mirror is off until set.
        return prefs(context).getBoolean("auto_mirror", false);
    }

    public static void setAutoMirror(Context context, boolean mirror) {
        prefs(context).edit().putBoolean("auto_mirror", mirror).apply();
    }

    static void setSupportedSizes(Context context, String key, List<? extends MTCamera.Size> sizes) {
        // Sizes are stored as comma-separated WIDTHxHEIGHT items, e.g. 1920x1080,1280x720; a null
        // or empty list stores an empty string.
        StringBuilder value = new StringBuilder();
        if (sizes != null) {
            for (MTCamera.Size size : sizes) {
                if (value.length() > 0) {
                    value.append(',');
                }
                value.append(size.width).append('x').append(size.height);
            }
        }
        prefs(context).edit().putString(key, value.toString()).apply();
    }

    @Nullable
    private static List<int[]> getSupportedSizes(Context context, String key) {
        String value = prefs(context).getString(key, null);
        // A missing key and an empty string both yield null, which callers see as nothing recorded
        // rather than as an empty list.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        List<int[]> result = new ArrayList<>();
        for (String item : value.split(",")) {
            String[] wh = item.split("x");
            // An item without an x, or with a non-numeric part, throws, as split and parseInt are
            // not guarded.
            result.add(new int[]{Integer.parseInt(wh[0]), Integer.parseInt(wh[1])});
        }
        return result;
    }

    @Nullable
    public static List<MTCamera.PictureSize> getSupportedPictureSizes(Context context, MTCamera.Facing facing) {
        List<int[]> sizes = getSupportedSizes(context, "picture_sizes_" + facing);
        if (sizes == null) {
            return null;
        }
        List<MTCamera.PictureSize> result = new ArrayList<>();
        for (int[] size : sizes) {
            result.add(new MTCamera.PictureSize(size[0], size[1]));
        }
        return result;
    }

    @Nullable
    public static List<MTCamera.PreviewSize> getSupportedPreviewSizes(Context context, MTCamera.Facing facing) {
        List<int[]> sizes = getSupportedSizes(context, "preview_sizes_" + facing);
        if (sizes == null) {
            return null;
        }
        List<MTCamera.PreviewSize> result = new ArrayList<>();
        for (int[] size : sizes) {
            result.add(new MTCamera.PreviewSize(size[0], size[1]));
        }
        return result;
    }
}
