/*
 * Holds what is known about one camera: the id, facing and sensor orientation fixed at
 * construction, plus the capabilities and current modes that updateFromParameters reads once the
 * camera is open. Callers record what they apply through the setters, such as sizes, zoom, display
 * orientation and picture rotation, and the getters serve MTCamera.CameraInfo. release() clears
 * the per-session values when the camera closes, so the next updateFromParameters reads the flash
 * and focus modes from the camera again.
 */
package com.renvozo.library.camera.base;

import android.hardware.Camera;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.renvozo.library.camera.MTCamera;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相机设备的信息：固定的朝向与方向，打开后从相机参数读到的支持项与当前设置。
 */
public class CameraState implements MTCamera.CameraInfo {
    private final String cameraId;
    private final MTCamera.Facing facing;
    /**
     * Mounting angle from Camera.CameraInfo, returned by getOrientation; the display orientation
     * is kept separately in the orientation field.
     */
    private final int sensorOrientation;

    private Camera.Parameters parameters;
    /**
     * Display orientation, written by setOrientation and read by getDisplayOrientation; it is not
     * the sensor orientation.
     */
    private int orientation;
    private int pictureRotation;
    private MTCamera.FlashMode flashMode;
    private MTCamera.FocusMode focusMode;
    private MTCamera.PreviewSize previewSize;
    private MTCamera.PictureSize pictureSize;
    private MTCamera.AspectRatio aspectRatio;
    private int zoom;
    private int maxZoom;
    private boolean zoomSupported;
    private boolean focusSupported;
    private boolean meteringSupported;
    private boolean videoStabilizationSupported;
    private int minExposure;
    private int maxExposure;
    /**
     * The four supported lists are volatile and only ever replaced whole, so a reader on another
     * thread sees either the previous list or the new one; before the first update each is empty,
     * not null.
     */
    private volatile List<MTCamera.FlashMode> supportedFlashModes = new ArrayList<>();
    private volatile List<MTCamera.FocusMode> supportedFocusModes = new ArrayList<>();
    private volatile List<MTCamera.PreviewSize> supportedPreviewSizes = new ArrayList<>();
    private volatile List<MTCamera.PictureSize> supportedPictureSizes = new ArrayList<>();

    /**
     * The numeric id becomes a string, e.g. 1 gives "1"; any facing value other than
     * CAMERA_FACING_FRONT is treated as BACK.
     */
    public CameraState(int cameraId, Camera.CameraInfo info) {
        this.cameraId = String.valueOf(cameraId);
        this.facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? MTCamera.Facing.FRONT : MTCamera.Facing.BACK;
        this.sensorOrientation = info.orientation;
    }

    /**
     * Reads what the opened camera supports and its flash and focus modes. The preview and picture
     * sizes stay unset until they are applied, so the first settings after opening always set them.
     */
    public void updateFromParameters(@NonNull Camera.Parameters parameters) {
        // Each list is filled anew and then set, as the main thread may still read the last one.
        this.parameters = parameters;
        List<MTCamera.FlashMode> flashes = new ArrayList<>();
        List<String> flashModes = parameters.getSupportedFlashModes();
        // A null list from the parameters leaves the result empty; strings for which FlashMode.of
        // returns null are dropped, so only modes the library knows appear.
        if (flashModes != null) {
            for (String mode : flashModes) {
                MTCamera.FlashMode flash = MTCamera.FlashMode.of(mode);
                if (flash != null) {
                    flashes.add(flash);
                }
            }
        }
        supportedFlashModes = flashes;
        List<MTCamera.FocusMode> focuses = new ArrayList<>();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            for (String mode : focusModes) {
                MTCamera.FocusMode focus = MTCamera.FocusMode.of(mode);
                if (focus != null) {
                    focuses.add(focus);
                }
            }
        }
        supportedFocusModes = focuses;
        List<MTCamera.PreviewSize> previews = new ArrayList<>();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // Each Camera.Size is copied into a library size with the same width and height, in the
        // camera's order.
        if (previewSizes != null) {
            for (Camera.Size size : previewSizes) {
                previews.add(new MTCamera.PreviewSize(size.width, size.height));
            }
        }
        supportedPreviewSizes = previews;
        List<MTCamera.PictureSize> pictures = new ArrayList<>();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        if (pictureSizes != null) {
            for (Camera.Size size : pictureSizes) {
                pictures.add(new MTCamera.PictureSize(size.width, size.height));
            }
        }
        supportedPictureSizes = pictures;
        // Focus and metering count as supported when the camera accepts at least one area.
        focusSupported = parameters.getMaxNumFocusAreas() > 0;
        meteringSupported = parameters.getMaxNumMeteringAreas() > 0;
        zoomSupported = parameters.isZoomSupported();
        // Without zoom support, both maxZoom and zoom are 0 whatever the parameters hold.
        maxZoom = zoomSupported ? parameters.getMaxZoom() : 0;
        zoom = zoomSupported ? parameters.getZoom() : 0;
        videoStabilizationSupported = parameters.isVideoStabilizationSupported();
        minExposure = parameters.getMinExposureCompensation();
        maxExposure = parameters.getMaxExposureCompensation();
        // These are filled only when unset, so a mode chosen earlier in this session survives a
        // later update. After release() they are null again and are read from the camera.
        if (flashMode == null) {
            flashMode = MTCamera.FlashMode.of(parameters.getFlashMode());
        }
        if (focusMode == null) {
            focusMode = MTCamera.FocusMode.of(parameters.getFocusMode());
        }
    }

    /**
     * Forgets what was read from the closed camera.
     */
    public void release() {
        // Only per-session values are cleared. The id, facing, sensor orientation, display
        // orientation, picture rotation, support flags, exposure range and supported lists keep
        // their last values.
        parameters = null;
        flashMode = null;
        focusMode = null;
        previewSize = null;
        pictureSize = null;
        aspectRatio = null;
        zoom = 0;
    }

    @Nullable
    public Camera.Parameters getParameters() {
        return parameters;
    }

    @Override
    public String getCameraId() {
        return cameraId;
    }

    @Override
    public MTCamera.Facing getFacing() {
        return facing;
    }

    @Override
    public int getOrientation() {
        return sensorOrientation;
    }

    public int getDisplayOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getPictureRotation() {
        return pictureRotation;
    }

    public void setPictureRotation(int pictureRotation) {
        this.pictureRotation = pictureRotation;
    }

    @Override
    public boolean isFocusSupported() {
        return focusSupported;
    }

    @Override
    public boolean isMeteringSupported() {
        return meteringSupported;
    }

    @Override
    public boolean isZoomSupported() {
        return zoomSupported;
    }

    @Override
    public int getMaxZoom() {
        return maxZoom;
    }

    @Override
    public int getCurrentZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    @Override
    public boolean isVideoStabilizationSupported() {
        return videoStabilizationSupported;
    }

    /**
     * Android reports 0 for both limits when exposure compensation is not supported; a range such
     * as -12..12 gives true.
     */
    public boolean isExposureSupported() {
        return minExposure != 0 || maxExposure != 0;
    }

    public int getMinExposure() {
        return minExposure;
    }

    public int getMaxExposure() {
        return maxExposure;
    }

    @Nullable
    @Override
    public MTCamera.FlashMode getCurrentFlashMode() {
        return flashMode;
    }

    public void setFlashMode(MTCamera.FlashMode flashMode) {
        this.flashMode = flashMode;
    }

    @Nullable
    @Override
    public MTCamera.FocusMode getCurrentFocusMode() {
        return focusMode;
    }

    public void setFocusMode(MTCamera.FocusMode focusMode) {
        this.focusMode = focusMode;
    }

    @Nullable
    @Override
    public MTCamera.PreviewSize getCurrentPreviewSize() {
        return previewSize;
    }

    public void setPreviewSize(MTCamera.PreviewSize previewSize) {
        this.previewSize = previewSize;
    }

    @Nullable
    @Override
    public MTCamera.PictureSize getCurrentPictureSize() {
        return pictureSize;
    }

    public void setPictureSize(MTCamera.PictureSize pictureSize) {
        this.pictureSize = pictureSize;
    }

    @Nullable
    @Override
    public MTCamera.AspectRatio getCurrentAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(MTCamera.AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public List<MTCamera.FlashMode> getSupportedFlashModes() {
        return supportedFlashModes;
    }

    @Override
    public List<MTCamera.FocusMode> getSupportedFocusModes() {
        return supportedFocusModes;
    }

    @Override
    public List<MTCamera.PreviewSize> getSupportedPreviewSizes() {
        return supportedPreviewSizes;
    }

    @Override
    public List<MTCamera.PictureSize> getSupportedPictureSizes() {
        return supportedPictureSizes;
    }

    @Override
    public String toString() {
        return "CameraState{id=" + cameraId + ", facing=" + facing + ", previewSize=" + previewSize
                + ", pictureSize=" + pictureSize + ", flashMode=" + flashMode + ", focusMode=" + focusMode + '}';
    }
}
