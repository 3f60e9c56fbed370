/*
 * Static helpers for a camera client: turning captured picture bytes into a finished bitmap,
 * querying android.hardware.Camera for cameras and preview sizes, opening the app's system
 * settings page, and reading or writing preferences through CameraConfig. The bitmap path runs
 * rotateBitmap, mirrorBitmap and cropBitmap through processBitmap, and processThumbnailBitmap adds
 * a two-pass down-sampled decode in front. When recycle is true, each step recycles its input once
 * it has produced a different bitmap, so a caller must use only the returned object afterwards.
 * Null input, out-of-memory in rotate, mirror or scale, and exceptions caught in processBitmap
 * come back as null.
 */
package com.renvozo.library.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.renvozo.library.camera.util.CameraConfig;
import com.renvozo.library.camera.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MTCameraUtils {
    private static final String TAG = "MTCameraUtils";

    /**
     * Doubles the sample size until both divided dimensions fit within reqSize, giving a power of
     * two. For a 4000x3000 image and reqSize 1000: 1 gives 4000, 2 gives 2000, 4 gives 1000 by
     * 750, so 4 is returned. If the bounds decode failed and outWidth and outHeight are -1, the
     * loop never runs and 1 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqSize) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        while (width / inSampleSize > reqSize || height / inSampleSize > reqSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    @Nullable
    public static Bitmap cropBitmap(Bitmap bitmap, RectF cropRect, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled() || cropRect == null) {
            return null;
        }

        // cropRect is in fractions of the bitmap, so a rect of size 1 by 1 means the whole image
        // and the input itself is returned, never recycled even when recycle is true.
        if (cropRect.width() == 1.0f && cropRect.height() == 1.0f) {
            return bitmap;
        }

        long startTime = System.currentTimeMillis();
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Fractions become pixels: the origin truncates and the size rounds to nearest. For a
        // 1000x800 bitmap and rect (0.1, 0.2, 0.6, 0.7), x is 100, y is 160, cropWidth is 500 and
        // cropHeight is 400.
        int x = (int) (width * cropRect.left);
        int y = (int) (height * cropRect.top);
        int cropWidth = (int) (width * cropRect.width() + 0.5f);
        int cropHeight = (int) (height * cropRect.height() + 0.5f);
        // Shrinks the size so the region ends at the bitmap edge, because Bitmap.createBitmap
        // throws when x plus width exceeds the source width, or y plus height the source height.
        cropWidth = x + cropWidth > width ? width - x : cropWidth;
        cropHeight = y + cropHeight > height ? height - y : cropHeight;
        Bitmap result = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);

        // createBitmap can return the source object itself, so recycling is skipped in that case
        // to avoid freeing the bitmap being returned.
        if (recycle && result != bitmap) {
            bitmap.recycle();
        }
        Logger.d(TAG, "Crop bitmap: " + (System.currentTimeMillis() - startTime) + "ms");
        return result;
    }

    public static int getAdjustPictureOrientation(Context context, MTCamera.Facing facing) {
        return (context != null) ? CameraConfig.getAdjustPictureOrientation(context, facing) : 0;
    }

    /**
     * The context is only checked for null; the count comes from Camera.getNumberOfCameras, and
     * any exception from it is logged and reported as zero cameras.
     */
    public static int getNumberOfCameras(Context context) {
        if (context == null) {
            return 0;
        }

        try {
            return Camera.getNumberOfCameras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds the app-details settings intent for this package without starting it, whereas
     * gotoSettings starts the same intent; the context must be non-null.
     */
    public static Intent getSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        return intent;
    }

    @Nullable
    public static List<MTCamera.PictureSize> getSupportedPictureSizes(Context context, MTCamera.Facing facing) {
        return (context != null) ? CameraConfig.getSupportedPictureSizes(context, facing) : null;
    }

    @Nullable
    public static List<MTCamera.PreviewSize> getSupportedPreviewSizes(Context context, MTCamera.Facing facing) {
        return (context != null) ? CameraConfig.getSupportedPreviewSizes(context, facing) : null;
    }

    @Nullable
    public static List<MTCamera.PreviewSize> getSupportedPreviewSizes(Context context, MTCamera.Facing facing, Class cls) {
        // Opening a camera needs the CAMERA permission, so the method returns null before touching
        // the hardware when it is denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            return null;
        }
        try {
            final int numberOfCameras = Camera.getNumberOfCameras();
            final int expectedFacing = facing == MTCamera.Facing.BACK ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (cameraInfo.facing != expectedFacing) {
                    continue;
                }
                // Only the first camera with the wanted facing and non-null parameters is used.
                // The finally block releases it on every exit from the try, including the continue
                // on null parameters; Camera.open throws if the camera is busy, which lands in the
                // catch and yields null.
                Camera camera = Camera.open(cameraId);
                if (camera != null) {
                    try {
                        Camera.Parameters parameters = camera.getParameters();
                        if (parameters == null) {
                            continue;
                        }

                        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                        List<MTCamera.PreviewSize> result = new ArrayList<>();
                        for (Camera.Size size : sizes) {
                            result.add(new MTCamera.PreviewSize(size.width, size.height));
                        }
                        return result;
                    } finally {
                        camera.release();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void gotoSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Decided by camera count alone: one camera is taken as a back camera, and
     * hasFrontFacingCamera and isCameraSwitchable both need a count of two.
     */
    public static boolean hasBackFacingCamera(Context context) {
        return getNumberOfCameras(context)>=1;
    }

    public static boolean hasFrontFacingCamera(Context context) {
        return getNumberOfCameras(context)>=2;
    }

    public static boolean isAutoMirror(Context context) {
        return (context != null) ? CameraConfig.isAutoMirror(context) : false;
    }

    public static boolean isCameraSwitchable(Context context) {
        return getNumberOfCameras(context)>=2;
    }

    public static Bitmap mirrorBitmap(Bitmap bitmap, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        Bitmap ret = null;
        long startTime = System.currentTimeMillis();
        try {
            Matrix mirror = new Matrix();
            // preScale(-1, 1) flips horizontally. On OutOfMemoryError null is returned and the
            // input is left intact, since the recycle step is never reached.
            mirror.preScale(-1, 1);
            ret = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, true);

            if (recycle && ret != bitmap) {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            Logger.e("CameraUtils", "mirror oom");
        } finally {
            Logger.d(TAG, "Mirror bitmap: " + (System.currentTimeMillis() - startTime) + "ms");
        }

        return ret;
    }

    @Nullable
    public static Bitmap processBitmap(Bitmap bitmap, int rotation, boolean mirror, RectF cropRect, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            // The image is rotated, then mirrored, then cropped, so cropRect fractions refer to
            // the rotated and mirrored image. A null from any step flows on, since mirrorBitmap
            // and cropBitmap both return null for a null input.
            Bitmap ret = rotateBitmap(bitmap, rotation, recycle);
            if (mirror) {
                ret = mirrorBitmap(ret, recycle);
            }
            return cropBitmap(ret, cropRect, recycle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static Bitmap processBitmap(MTCamera.PictureInfo pictureInfo) {
        // Decodes the full-size picture and processes it with recycle on, so the decoded bitmap is
        // freed once a later step replaces it; a failed decode gives null.
        Bitmap bitmap = BitmapFactory.decodeByteArray(pictureInfo.data, 0, pictureInfo.data.length);
        return processBitmap(bitmap, pictureInfo.rotation, pictureInfo.needMirror, pictureInfo.cropRect, true);
    }

    @Nullable
    public static Bitmap processThumbnailBitmap(byte[] data, int maxSize, int rotation, boolean mirror, RectF cropRect) {
        long startTime = System.currentTimeMillis();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only reads the dimensions into options and returns no pixels; the
            // second decodes at the chosen sample size, so the long side comes out at about
            // maxSize or smaller before rotation and cropping.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            options.inSampleSize = calculateInSampleSize(options, maxSize);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            Logger.d(TAG, "Decode bitmap: " + (System.currentTimeMillis() - startTime) + "ms");
            return processBitmap(bitmap, rotation, mirror, cropRect, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger.d(TAG, "Process thumbnail bitmap: " + (System.currentTimeMillis() - startTime) + "ms");
        }
        return null;
    }

    @Nullable
    public static Bitmap rotateBitmap(Bitmap bitmap, float rotation, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // A zero rotation returns the input itself, so no recycling happens even when recycle is
        // true.
        if (rotation == 0) {
            return bitmap;
        }

        long startTime = System.currentTimeMillis();
        Bitmap result = null;
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (recycle && result != bitmap) {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Logger.e(TAG, "Failed to rotate bitmap: " + e.getMessage());
        } finally {
            Logger.d(TAG, "Rotate bitmap: " + (System.currentTimeMillis() - startTime) + "ms");
        }
        return result;
    }

    @Nullable
    public static Bitmap scaleBitmap(Bitmap originBitmap, int targetWidth, int targetHeight, boolean recycle) {
        if (originBitmap == null || originBitmap.isRecycled()) {
            return null;
        }
        if (targetWidth == 0 && targetHeight == 0) {
            return originBitmap;
        }
        Bitmap newBitmap = null;
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();

        // Scales only when the target keeps the exact aspect ratio of the source; otherwise the
        // original is returned and not recycled. For 1000x800 to 500x400 both ratios are 1.25 and
        // the scale is 0.5; a target with just one zero side gives a ratio of 0 or infinity and so
        // also returns the original.
        if (width * 1.0f / height != targetWidth * 1.0f / targetHeight) {
            return originBitmap;
        }

        float scaleRatio = targetWidth * 1.0f / width;
        long startTime = System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleRatio, scaleRatio);

        try {
            newBitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
            if (recycle && newBitmap != originBitmap) {
                originBitmap.recycle();
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Logger.e(TAG, "Failed to scale bitmap: " + e.getMessage());
        } finally {
            Logger.d(TAG, "scale bitmap: " + (System.currentTimeMillis() - startTime) + "ms");
        }

        return newBitmap;
    }

    /**
     * A null context is ignored, so nothing is stored; the value is read back through
     * getAdjustPictureOrientation, which gives 0 for a null context.
     */
    public static void setAdjustPictureOrientation(Context context, MTCamera.Facing facing, int degree) {
        if (context != null) {
            CameraConfig.setAdjustPictureOrientation(context, facing, degree);
        }
    }

    public static void setAutoMirror(Context context, boolean mirror) {
        if (context != null) {
            CameraConfig.setAutoMirror(context, mirror);
        }
    }
}
