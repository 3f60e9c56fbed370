/*
 * Reads the screen's size in pixels from the display metrics of the context's resources.
 */
package com.renvozo.library.editor.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 设备屏幕信息
 */
public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The value reflects the metrics of the context's current configuration.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
