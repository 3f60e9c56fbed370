/*
 * Works out preview and JPEG rotations from a camera's sensor orientation and facing, and holds
 * small checks for installed packages and supported values.
 */
package com.renvozo.library.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Surface;

import com.renvozo.library.camera.MTCamera;

import java.util.List;

public class CameraUtils {

    /**
     * The display orientation that shows the preview upright for the current screen rotation.
     */
    public static int getDisplayOrientation(MTCamera.CameraInfo info, Activity activity) {
        // Screen rotation constants become degrees; ROTATION_0 and any other value give 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.getFacing() == MTCamera.Facing.FRONT) {
            // The front camera is mirrored, so the sum is turned back: sensor 270 on a screen at
            // 90 gives (270+90)%360 = 0, then (360-0)%360 = 0.
            int result = (info.getOrientation() + degrees) % 360;
            return (360 - result) % 360;
        }
        // Back camera: sensor 90 at rotation 0 gives 90; adding 360 keeps the value non-negative
        // before the modulo.
        return (info.getOrientation() - degrees + 360) % 360;
    }

    /**
     * The JPEG rotation for the device orientation.
     */
    public static int getPictureRotation(MTCamera.CameraInfo info, int deviceOrientation) {
        if (info.getFacing() == MTCamera.Facing.FRONT) {
            // The signs are the reverse of the display case: a front sensor at 270 with the device
            // at 90 gives 180, and a back sensor at 90 with the device at 270 gives 0.
            return (info.getOrientation() - deviceOrientation + 360) % 360;
        }
        return (info.getOrientation() + deviceOrientation) % 360;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static <T> boolean isSupported(T value, List<T> supported) {
        return ListUtils.contains(value, supported);
    }
}
