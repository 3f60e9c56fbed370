/*
 * Decides how a taken picture is rotated and mirrored, using the JPEG's EXIF tag, the sensor
 * orientation and the adjustments saved in CameraConfig. It also converts between rotations and
 * EXIF orientation tags. getExif and getExifRotation agree: for 0, 90, 180 or 270, with or without
 * mirroring, reading back the tag from getExif gives the same rotation.
 */
package com.renvozo.library.camera.util;

import android.content.Context;
import android.media.ExifInterface;

import com.renvozo.library.camera.MTCamera;

import java.io.ByteArrayInputStream;

/**
 * 照片的镜像与旋转。
 */
public class ExifUtils {

    public static boolean needMirror(Context context, boolean front) {
        // Only the front camera is mirrored, and only when auto mirror is saved as on.
        return front && CameraConfig.isAutoMirror(context);
    }

    /**
     * The rotation to show the picture upright: the EXIF rotation when the JPEG carries one,
     * otherwise the sensor orientation, plus the saved adjustment for the facing.
     */
    public static int getRotation(Context context, byte[] data, boolean front, int sensorOrientation) {
        int rotation = getExifRotation(data);
        // A rotation of 0 cannot be told apart from a missing tag, so both fall back to the sensor
        // orientation. For example, sensor 90 with adjustment 270 gives (90+270)%360 = 0.
        if (rotation == 0) {
            rotation = sensorOrientation;
        }
        MTCamera.Facing facing = front ? MTCamera.Facing.FRONT : MTCamera.Facing.BACK;
        return (rotation + CameraConfig.getAdjustPictureOrientation(context, facing)) % 360;
    }

    /**
     * The EXIF orientation tag that stands for this rotation and mirroring.
     */
    public static int getExif(int rotation, boolean mirror) {
        // Negative or large rotations are normalized first, so -90 is treated as 270; values that
        // are not a multiple of 90 fall to the default.
        switch ((rotation % 360 + 360) % 360) {
            case 90:
                return mirror ? ExifInterface.ORIENTATION_TRANSPOSE : ExifInterface.ORIENTATION_ROTATE_90;
            case 180:
                return mirror ? ExifInterface.ORIENTATION_FLIP_VERTICAL : ExifInterface.ORIENTATION_ROTATE_180;
            case 270:
                return mirror ? ExifInterface.ORIENTATION_TRANSVERSE : ExifInterface.ORIENTATION_ROTATE_270;
            default:
                return mirror ? ExifInterface.ORIENTATION_FLIP_HORIZONTAL : ExifInterface.ORIENTATION_NORMAL;
        }
    }

    public static int getExifRotation(byte[] data) {
        if (data == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(data));
            // FLIP_HORIZONTAL, NORMAL, a missing tag and unknown values all give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
