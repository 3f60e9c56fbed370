/*
 * Abstract camera facade that declares lifecycle and surface callbacks, control and query methods,
 * and the value types, configuration hooks and listener bases those methods use. Builder collects
 * a container, a surface class, a layout id, a config, listeners and components. build() wraps a
 * BaseCamera in a CameraEventDispatcher, then gives each component that dispatcher, the context
 * and the full component list. Listener bases have empty bodies, so a client overrides only the
 * callbacks it needs, and every boolean gesture hook returns false by default.
 */
package com.renvozo.library.camera;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.XmlRes;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.renvozo.library.camera.base.BaseCamera;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.library.camera.util.MTGestureDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机对外接口：生命周期、相机控制，以及配置相机所需的类型。
 */
public abstract class MTCamera {

    /**
     * These lifecycle entry points are named after the host's callbacks and are implemented by the
     * object build() returns.
     */
    public abstract void onCreate(@Nullable Bundle savedInstanceState);

    public abstract void onViewCreated(View view, @Nullable Bundle savedInstanceState);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onSaveInstanceState(@NonNull Bundle outState);

    /**
     * The two arrays are parallel: grantResults[i] is the answer for permissions[i].
     */
    public abstract void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * Each surface event has one overload for a SurfaceTexture and one for a SurfaceHolder, so
     * either kind of surface can be reported.
     */
    public abstract void onSurfaceCreated(SurfaceTexture surfaceTexture);

    public abstract void onSurfaceChanged(SurfaceTexture surfaceTexture);

    public abstract void onSurfaceDestroyed(SurfaceTexture surfaceTexture);

    public abstract void onSurfaceCreated(SurfaceHolder surfaceHolder);

    public abstract void onSurfaceChanged(SurfaceHolder surfaceHolder);

    public abstract void onSurfaceDestroyed(SurfaceHolder surfaceHolder);

    @Nullable
    public abstract CameraInfo getOpenedCameraInfo();

    public abstract PreviewParams getPreviewParams();

    public abstract void setPreviewParams(@Nullable PreviewParams previewParams);

    public abstract void setPreviewSize(@NonNull PreviewSize previewSize);

    public abstract boolean hasBackFacingCamera();

    public abstract boolean hasFrontFacingCamera();

    public abstract boolean isBackFacingCameraOpened();

    public abstract boolean isFrontFacingCameraOpened();

    public abstract boolean isCameraProcessing();

    public abstract boolean isFirstFrameAvailable();

    public abstract boolean isOpened();

    public abstract boolean isPreviewing();

    public abstract boolean isSupport(FlashMode flashMode);

    public abstract boolean isSupport(FocusMode focusMode);

    public abstract void setExposure(int expo);

    public abstract boolean setFlashMode(@Nullable FlashMode flashMode);

    public abstract boolean setFocusMode(@Nullable FocusMode focusMode);

    public abstract void setMeiosBeautyLevel(int level);

    public abstract void setMeiosOisEnabled(boolean enabled);

    public abstract void setMeiosPreviewFpsRange(int minFps, int maxFps);

    public abstract void setPreviewFps(int fps);

    public abstract void setVideoStabilization(boolean videoStabilization);

    public abstract boolean setZoom(int zoom);

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void switchCamera();

    public abstract void takeJpegPicture(boolean normal);

    public abstract void takeJpegPicture(boolean needMirror, boolean needRestart);

    public abstract boolean canTakeJpegPicture();

    public abstract void autoFocus(List<Area> meteringAreas, List<Area> focusAreas);

    /**
     * These two members are package-private abstracts, so only a class in this package can be a
     * concrete MTCamera.
     */
    abstract void dispatchFirstFrameCallback();

    abstract void setInternalFirstFrameCallbackEnabled(boolean enabled);

    /**
     * Hooks the event dispatcher relays to components and listeners; nothing to do here.
     */
    public boolean onDown(MotionEvent e) {
        return false;
    }

    public void onSingleTap(MotionEvent e, MotionEvent secondEvent, boolean up) {
    }

    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    public void onTakePictureStart() {
    }

    public void onCapture() {
    }

    /**
     * Called when a picture is requested while the camera does not allow it: reported as a failed
     * picture.
     */
    protected void onCaptureStart2() {
        // Only calls the abstract onCameraStopped, so a refused capture reuses whatever stop
        // handling the subclass provides.
        onCameraStopped();
    }

    public abstract void onCameraStopped();

    public enum Facing {
        FRONT, BACK
    }

    public enum FlashMode {
        /**
         * Each constant carries the string used by android.hardware.Camera parameters; toString
         * returns it and of() maps it back.
         */
        OFF("off"), AUTO("auto"), ON("on"), RED_EYE("red-eye"), TORCH("torch");

        private final String value;

        FlashMode(String value) {
            this.value = value;
        }

        @Nullable
        public static FlashMode of(String value) {
            // A linear scan with an exact, case-sensitive match, so "torch" gives TORCH while
            // "Torch" or null gives null.
            for (FlashMode mode : values()) {
                if (mode.value.equals(value)) {
                    return mode;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum FocusMode {
        AUTO("auto"), INFINITY("infinity"), MACRO("macro"), FIXED("fixed"), EDOF("edof"),
        CONTINUOUS_PICTURE("continuous-picture"), CONTINUOUS_VIDEO("continuous-video");

        private final String value;

        FocusMode(String value) {
            this.value = value;
        }

        @Nullable
        public static FocusMode of(String value) {
            // Same lookup for focus modes: "continuous-picture" gives CONTINUOUS_PICTURE and
            // unknown text gives null.
            for (FocusMode mode : values()) {
                if (mode.value.equals(value)) {
                    return mode;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public enum AspectRatio {
        /**
         * Each value is a ratio, for example RATIO_16_9 = 16f/9f ≈ 1.778 and RATIO_4_3 ≈ 1.333.
         * FULL_SCREEN stores 0, so its value cannot be used as a ratio.
         */
        FULL_SCREEN(0), RATIO_4_3(4f / 3f), RATIO_16_9(16f / 9f), RATIO_1_1(1f);

        private final float value;

        AspectRatio(float value) {
            this.value = value;
        }

        public float value() {
            return value;
        }
    }

    /**
     * These constants are what onCameraOpenFailed receives.
     */
    public enum CameraError {
        FAILED_TO_GET_CAMERA_INFO, OPEN_CAMERA_ERROR, OPEN_CAMERA_TIMEOUT, CAMERA_PERMISSION_DENIED,
        CLOSE_CAMERA_ERROR, SET_SURFACE_ERROR, START_PREVIEW_ERROR, STOP_PREVIEW_ERROR,
        TRIGGER_AUTO_FOCUS_ERROR, INIT_CAMERA_PARAMETERS_ERROR
    }

    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Size)) {
                return false;
            }
            Size size = (Size) o;
            // Because the check is instanceof Size, a PreviewSize(640, 480) equals a
            // PictureSize(640, 480).
            return width == size.width && height == size.height;
        }

        @Override
        public int hashCode() {
            // width * 31 + height, so 640x480 gives 19840 + 480 = 20320; equal sizes always hash
            // alike.
            return width * 31 + height;
        }

        @Override
        public String toString() {
            // Prints as "640x480".
            return width + "x" + height;
        }
    }

    public static class PreviewSize extends Size {
        public static final PreviewSize SILVER_BULLET_SIZE = new PreviewSize(640, 480);

        public PreviewSize(int width, int height) {
            super(width, height);
        }
    }

    public static class PictureSize extends Size {
        public static final PictureSize SILVER_BULLET_SIZE = new PictureSize(640, 480);

        public PictureSize(int width, int height) {
            super(width, height);
        }
    }

    /**
     * A focus or metering area in the camera's -1000..1000 coordinates.
     */
    public static class Area {
        public final int weight;
        public final Rect rect;

        public Area(int weight, Rect rect) {
            this.weight = weight;
            this.rect = rect;
        }

        @Override
        public String toString() {
            return "Area{weight=" + weight + ", rect=" + rect + '}';
        }
    }

    /**
     * A read-only view of one camera's identity, capabilities and current settings; every
     * getCurrent value except zoom is nullable.
     */
    public interface CameraInfo {
        String getCameraId();

        Facing getFacing();

        int getOrientation();

        boolean isFocusSupported();

        boolean isMeteringSupported();

        boolean isZoomSupported();

        int getMaxZoom();

        int getCurrentZoom();

        boolean isVideoStabilizationSupported();

        @Nullable
        FlashMode getCurrentFlashMode();

        @Nullable
        FocusMode getCurrentFocusMode();

        @Nullable
        PreviewSize getCurrentPreviewSize();

        @Nullable
        PictureSize getCurrentPictureSize();

        @Nullable
        AspectRatio getCurrentAspectRatio();

        List<FlashMode> getSupportedFlashModes();

        List<FocusMode> getSupportedFocusModes();

        List<PreviewSize> getSupportedPreviewSizes();

        List<PictureSize> getSupportedPictureSizes();
    }

    public static class PreviewParams {
        /**
         * A new instance has FULL_SCREEN, zero margins and align 0.
         */
        public AspectRatio aspectRatio = AspectRatio.FULL_SCREEN;
        public int previewMarginTop;
        public int previewMarginBottom;
        public int previewMarginLeft;
        public int previewMarginRight;
        public int previewAlign;

        public PreviewParams copy() {
            // Builds a new object with the same six field values, so changing the copy leaves the
            // original unchanged.
            PreviewParams params = new PreviewParams();
            params.aspectRatio = aspectRatio;
            params.previewMarginTop = previewMarginTop;
            params.previewMarginBottom = previewMarginBottom;
            params.previewMarginLeft = previewMarginLeft;
            params.previewMarginRight = previewMarginRight;
            params.previewAlign = previewAlign;
            return params;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PreviewParams)) {
                return false;
            }
            PreviewParams p = (PreviewParams) o;
            // Two objects are equal only when all six fields match.
            return aspectRatio == p.aspectRatio && previewMarginTop == p.previewMarginTop
                    && previewMarginBottom == p.previewMarginBottom && previewMarginLeft == p.previewMarginLeft
                    && previewMarginRight == p.previewMarginRight && previewAlign == p.previewAlign;
        }

        @Override
        public int hashCode() {
            // The hash uses only the aspect ratio, top and bottom margins and alignment. Objects
            // that differ only in their left or right margin hash alike, and equals still tells
            // them apart.
            return aspectRatio.hashCode() * 31 + previewMarginTop + previewMarginBottom * 7 + previewAlign * 13;
        }

        @Override
        public String toString() {
            return "PreviewParams{aspectRatio=" + aspectRatio + ", marginTop=" + previewMarginTop
                    + ", marginBottom=" + previewMarginBottom + ", marginLeft=" + previewMarginLeft
                    + ", marginRight=" + previewMarginRight + ", align=" + previewAlign + '}';
        }
    }

    public static class PictureInfo {
        public byte[] data;
        public boolean needMirror;
        public int rotation;
        public int exifRotation;
        public int deviceOrientation;
        public int exif;
        public AspectRatio aspectRatio;
        public RectF cropRect;

        @Override
        public String toString() {
            // toString leaves out data and exif, so logging never prints the byte array.
            return "PictureInfo{rotation=" + rotation + ", exifRotation=" + exifRotation + ", needMirror=" + needMirror
                    + ", deviceOrientation=" + deviceOrientation + ", aspectRatio=" + aspectRatio + ", cropRect=" + cropRect + '}';
        }
    }

    /**
     * A list of these is what onCameraPermissionDeniedBySecurityPrograms receives. Every field is
     * final and set once in the constructor.
     */
    public static class SecurityProgram {
        public final String name;
        public final Intent intent;
        public final int versionCode;
        public final String versionName;
        public final String packageName;
        public final String brand;
        public final String manufacturer;
        public final String type;
        public final String value;

        public SecurityProgram(String name, Intent intent, int versionCode, String versionName, String packageName,
                               String brand, String manufacturer, String type, String value) {
            this.name = name;
            this.intent = intent;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.packageName = packageName;
            this.brand = brand;
            this.manufacturer = manufacturer;
            this.type = type;
            this.value = value;
        }

        @Override
        public String toString() {
            // Only name, package and type are printed; the intent and version fields are left out.
            return "SecurityProgram{name=" + name + ", packageName=" + packageName + ", type=" + type + '}';
        }
    }

    /**
     * Chooses the camera, sizes and modes when a camera opens; null leaves the library's choice.
     */
    public static abstract class CameraConfig {
        /**
         * CameraConfig is abstract but has no abstract methods, so an empty anonymous subclass,
         * like Builder's default, keeps every hook as shown here.
         */
        @Nullable
        public Facing configDefaultCamera(boolean hasFrontFacingCamera, boolean hasBackFacingCamera) {
            return null;
        }

        @Nullable
        public PictureSize configPictureSize(@NonNull CameraInfo cameraInfo) {
            return null;
        }

        @Nullable
        public PreviewSize configPreviewSize(@NonNull CameraInfo cameraInfo, @Nullable PictureSize pictureSize) {
            return null;
        }

        @NonNull
        public PreviewParams configPreviewParams(@NonNull PreviewParams previewParams) {
            // Returns its argument unchanged, while the other object hooks return null.
            return previewParams;
        }

        @Nullable
        public FlashMode configFlashMode(@NonNull CameraInfo cameraInfo) {
            return null;
        }

        @Nullable
        public FocusMode configFocusMode(@NonNull CameraInfo cameraInfo) {
            return null;
        }

        public int configPreviewFps() {
            // The int hooks default to -1 and configMeiosOis defaults to false.
            return -1;
        }

        public boolean configMeiosOis() {
            return false;
        }

        public int configMeiosBeautyLevel() {
            return -1;
        }
    }

    public static abstract class OnCameraStateChangedListener {
        public void onCameraOpenSuccess(@NonNull MTCamera camera, @NonNull CameraInfo cameraInfo) {
        }

        public void onCameraOpenFailed(@NonNull MTCamera camera, @NonNull CameraError error) {
        }

        /**
         * From this callback on, cameraInfo has no NonNull annotation, unlike onCameraOpenSuccess.
         */
        public void onCameraClosed(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void beforeCameraStartPreview(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void afterCameraStartPreview(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void beforeCameraStopPreview(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void afterCameraStopPreview(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void beforeSwitchCamera(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void afterSwitchCamera(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void beforeAspectRatioChanged(@NonNull AspectRatio aspectRatio) {
        }

        public void afterAspectRatioChanged(@NonNull AspectRatio aspectRatio) {
        }

        public void onFocusModeChanged(@NonNull FocusMode focusMode) {
        }

        public void onFlashModeChanged(@NonNull FlashMode flashMode) {
        }
    }

    public static abstract class OnCameraPermissionDeniedListener {
        /**
         * Receives the detected security programs when they are known; the no-argument hook covers
         * a denial with no known program.
         */
        public void onCameraPermissionDeniedBySecurityPrograms(@NonNull List<SecurityProgram> securityPrograms) {
        }

        public void onCameraPermissionDeniedByUnknownSecurityPrograms() {
        }
    }

    public static abstract class OnTakeJpegPictureListener {
        public void beforeTakePicture(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void afterTakePicture(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void onTakePictureFailed(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void onJpegPictureTaken(@NonNull MTCamera camera, CameraInfo cameraInfo, @NonNull PictureInfo pictureInfo) {
        }
    }

    public static abstract class OnPreviewFrameListener {
        public void onFirstFrameAvailable() {
        }

        public void onPreviewFrame(@NonNull MTCamera camera, CameraInfo cameraInfo, byte[] data) {
        }
    }

    public static abstract class OnAutoFocusListener {
        public void onAutoFocusStart(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void onAutoFocusSuccess(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void onAutoFocusFailed(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }

        public void onAutoFocusCanceled(@NonNull MTCamera camera, CameraInfo cameraInfo) {
        }
    }

    public static abstract class OnShutterListener {
        public void onShutter() {
        }
    }

    public static abstract class OnDeviceOrientationChangedListener {
        public void onDeviceOrientationChanged(int orientation) {
        }

        public void onDeviceFormatOrientationChanged(int orientation) {
        }
    }

    public static abstract class OnGestureDetectedListener {
        /**
         * Stored through the setter for the listener's own use; nothing in this class reads it.
         */
        private MTCameraLayout cameraLayout;

        public void setCameraLayout(MTCameraLayout cameraLayout) {
            this.cameraLayout = cameraLayout;
        }

        public MTCameraLayout getCameraLayout() {
            return cameraLayout;
        }

        public void onCancel(android.graphics.PointF point, MotionEvent e) {
        }

        public void onSingleTap(MotionEvent e, MotionEvent secondEvent, boolean up) {
        }

        public void onShowPress(MotionEvent e) {
        }

        public boolean onDown(MotionEvent e) {
            return false;
        }

        public boolean onMajorFingerDown(MotionEvent e) {
            return false;
        }

        public boolean onMajorFingerUp(MotionEvent e) {
            return false;
        }

        public boolean onMinorFingerDown(MotionEvent e) {
            return false;
        }

        public boolean onMinorFingerUp(MotionEvent e) {
            return false;
        }

        public boolean onPinchBegin(MTGestureDetector detector) {
            return false;
        }

        public void onPinch(MTGestureDetector detector) {
        }

        public void onPinchEnd(MTGestureDetector detector) {
        }

        public boolean onTap(MotionEvent e, MotionEvent secondEvent) {
            return false;
        }

        public boolean onDoubleTap(MotionEvent e1, MotionEvent e2, MotionEvent e3) {
            return false;
        }

        public boolean onLongPress(MotionEvent e) {
            return false;
        }

        public boolean onLongPressUp(MotionEvent e) {
            return false;
        }

        public boolean onScroll(MotionEvent e, MotionEvent secondEvent, float distanceX, float distanceY) {
            return false;
        }

        public boolean onMajorScroll(MotionEvent e, MotionEvent secondEvent, float distanceX, float distanceY) {
            return false;
        }

        public boolean onFling(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
            return false;
        }

        public boolean onFlingFromLeftToRight(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
            return false;
        }

        public boolean onFlingFromRightToLeft(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
            return false;
        }

        public boolean onFlingFromTopToBottom(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
            return false;
        }

        public boolean onFlingFromBottomToTop(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Collects the container, configuration, listeners and components, then builds the camera
     * on the android.hardware.Camera device.
     */
    public static class Builder {
        /**
         * These fields are package-private so code in this package can read them directly; build()
         * passes the whole builder to CameraEventDispatcher.
         */
        MTCameraContainer mContainer;
        int mCameraLayoutId;
        Class<?> mSurfaceClass;
        /**
         * The default is an empty anonymous CameraConfig, so every hook keeps its default until
         * setCameraConfig stores another config, null included.
         */
        CameraConfig mCameraConfig = new CameraConfig() {
        };
        boolean mFpsEnabled;
        boolean mHighlightScreen;
        /**
         * The preview cover on switch starts enabled; the other boolean options start false.
         */
        boolean mShowPreviewCoverOnSwitchCamera = true;
        MTGestureDetector mGestureDetector;
        @XmlRes
        int mExtraSecurityPrograms;
        OnCameraPermissionDeniedListener mOnCameraPermissionDeniedListener;
        OnCameraStateChangedListener mOnCameraStateChangedListener;
        OnTakeJpegPictureListener mOnTakeJpegPictureListener;
        OnPreviewFrameListener mOnPreviewFrameListener;
        OnAutoFocusListener mOnAutoFocusListener;
        OnGestureDetectedListener mOnGestureDetectedListener;
        OnDeviceOrientationChangedListener mOnDeviceOrientationChangedListener;
        OnShutterListener mOnShutterListener;
        /**
         * Components stay in the order they were added, and build hands this same list to each of
         * them.
         */
        List<MTCameraComponent> mCameraComponents = new ArrayList<>();

        public Builder(Object container, Class<?> surfaceClass, int cameraLayoutId) {
            // The container object is wrapped at once, and build() later takes the context from
            // this wrapper.
            mContainer = new MTCameraContainer(container);
            mSurfaceClass = surfaceClass;
            mCameraLayoutId = cameraLayoutId;
        }

        public Builder setCameraConfig(CameraConfig cameraConfig) {
            mCameraConfig = cameraConfig;
            return this;
        }

        public Builder setFpsEnabled(boolean fpsEnabled) {
            mFpsEnabled = fpsEnabled;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            // Unlike the other setters, this stores no builder field and calls the static
            // Logger.setEnabled right away.
            Logger.setEnabled(logEnabled);
            return this;
        }

        public Builder setHighlightScreen(boolean highlightScreen) {
            mHighlightScreen = highlightScreen;
            return this;
        }

        public Builder setShowPreviewCoverOnSwitchCamera(boolean show) {
            mShowPreviewCoverOnSwitchCamera = show;
            return this;
        }

        public Builder setGestureDetector(MTGestureDetector gestureDetector) {
            mGestureDetector = gestureDetector;
            return this;
        }

        public Builder setExtraSecurityPrograms(@XmlRes int xmlId) {
            mExtraSecurityPrograms = xmlId;
            return this;
        }

        public Builder setOnCameraPermissionDeniedListener(OnCameraPermissionDeniedListener listener) {
            mOnCameraPermissionDeniedListener = listener;
            return this;
        }

        public Builder setOnCameraStateChangedListener(OnCameraStateChangedListener listener) {
            mOnCameraStateChangedListener = listener;
            return this;
        }

        public Builder setOnTakeJpegPictureListener(OnTakeJpegPictureListener listener) {
            mOnTakeJpegPictureListener = listener;
            return this;
        }

        public Builder setOnPreviewFrameListener(OnPreviewFrameListener listener) {
            mOnPreviewFrameListener = listener;
            return this;
        }

        public Builder setOnAutoFocusListener(OnAutoFocusListener listener) {
            mOnAutoFocusListener = listener;
            return this;
        }

        public Builder setOnGestureDetectedListener(OnGestureDetectedListener listener) {
            mOnGestureDetectedListener = listener;
            return this;
        }

        public Builder setOnDeviceOrientationChangedListener(OnDeviceOrientationChangedListener listener) {
            mOnDeviceOrientationChangedListener = listener;
            return this;
        }

        public Builder setOnShutterListener(OnShutterListener listener) {
            mOnShutterListener = listener;
            return this;
        }

        public Builder addCameraComponent(MTCameraComponent component) {
            // Duplicates are not checked, so adding a component twice puts it in the list twice
            // and build sets it up twice.
            mCameraComponents.add(component);
            return this;
        }

        public MTCamera build() {
            // The BaseCamera gets the container's context and is wrapped, together with this
            // builder, in the CameraEventDispatcher that build returns.
            CameraEventDispatcher camera = new CameraEventDispatcher(new BaseCamera(mContainer.getContext()), this);
            // Each component receives the dispatcher, not the raw BaseCamera, plus the context and
            // the shared list, which includes the component itself.
            for (MTCameraComponent component : mCameraComponents) {
                component.setCamera(camera);
                component.setContext(mContainer.getContext());
                component.setCameraComponents(mCameraComponents);
            }
            // Calling build again creates a new BaseCamera and dispatcher and rebinds the same
            // components to them.
            return camera;
        }
    }
}
