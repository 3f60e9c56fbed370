/*
 * Drives one camera session for an activity or other container: lifecycle callbacks open the
 * default camera once camera permission is granted, and device callbacks from the
 * CameraEnvironment then push the configured picture size, preview size, flash, focus, fps and
 * related settings, bind a surface and keep the MTCameraLayout in step. Switching camera,
 * switching aspect ratio and changing preview size are each multi-step flows: a public call sets
 * an AtomicBoolean flag and stops the preview or closes the device, and later device callbacks
 * read that flag to finish the step. isCameraProcessing combines these flags and the controller's
 * state so that a new flow, preview change or capture is refused while one is running. A
 * main-looper handler posts first-frame callbacks and a delayed check that reports the camera as
 * denied when no preview frame has arrived.
 */
package com.renvozo.library.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.CallSuper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.XmlRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvozo.library.camera.base.CameraDevice;
import com.renvozo.library.camera.base.CameraEnvironment;
import com.renvozo.library.camera.base.CameraState;
import com.renvozo.library.camera.base.settings.CameraSettings;
import com.renvozo.library.camera.security.SecurityProgramsFinder;
import com.renvozo.library.camera.util.CameraHelper;
import com.renvozo.library.camera.util.CameraUtils;
import com.renvozo.library.camera.util.ExifUtils;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.library.camera.util.MTGestureDetector;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于实现相机全流程的实现类，该类是通用的相机实现类。
 */
class MTCameraImpl extends DefaultCameraCallbacks {
    private static final String TAG = "MTCameraImpl";

    /**
     * Tried in this order when the configured focus mode is null or unsupported; the first one the
     * opened camera supports wins, so continuous focus is preferred over auto and auto over fixed.
     */
    private final static FocusMode[] focusModeFallbacks = {
            FocusMode.CONTINUOUS_PICTURE,
            FocusMode.AUTO,
            FocusMode.FIXED
    };

    /**
     * Resource id looked up in the container to find the MTCameraLayout that bindCameraLayout
     * attaches to.
     */
    private int cameraLayoutId;
    /**
     * XML resource for the security program list; zero means loadSecurityPrograms reads the
     * bundled list instead.
     */
    @XmlRes
    private int extraSecurityProgramsId;

    /**
     * Runs posted callbacks on the main looper and carries the delayed what-0 frame check message.
     */
    private PermissionCheckHandler handler;
    private OrientationListener orientationListener;
    private MTCameraContainer container;
    private CameraEnvironment controller;
    private CameraState cameraInfo;
    private CameraConfig cameraConfig;
    private MTCameraLayout cameraLayout;
    private MTGestureDetector gestureDetector;

    /**
     * Set in onDeviceStateChanged once state arrives and cleared in onDeviceOpened; isOpened and
     * both facing checks need this and the controller's own state to agree.
     */
    private boolean cameraOpened;
    private boolean fpsEnabled;
    private boolean highlightScreen;
    private boolean showPreviewCoverOnSwitch = true;
    private boolean needRestartPreview;
    /**
     * Set before openDefaultCamera in onCreateCamera so the following onStart does not open a
     * second time; cleared when state arrives or on any device error.
     */
    private boolean cameraOpenRequested = false;
    /**
     * Orientation snapshot taken in takeJpegPicture and copied into the PictureInfo in
     * onPictureTaken2.
     */
    private int deviceOrientation;
    private String pendingSwitchCameraId;   // 切换相机时，关闭当前相机后要打开的相机 ID

    /**
     * applySurface prefers surfaceHolder when both surface fields are set.
     */
    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;
    /**
     * Current layout parameters; the getter hands out copies, and updatePreviewParams replaces the
     * reference rather than changing the object.
     */
    private PreviewParams previewParams = new PreviewParams();
    /**
     * Filled lazily by loadSecurityPrograms and kept for later calls.
     */
    private List<SecurityProgram> securityPrograms = new ArrayList<>();
    
    /**
     * Set by each preview frame and cleared in onDeviceClosed; PermissionCheckHandler treats it
     * still being false while previewing as a sign that the camera is blocked.
     */
    private final AtomicBoolean previewFrameReceived = new AtomicBoolean(false);
    /**
     * Flow flags: each is set when a flow starts and cleared when device callbacks finish it, and
     * isCameraProcessing reports true while any of them is set.
     */
    private final AtomicBoolean switchingCamera = new AtomicBoolean(false);
    private final AtomicBoolean switchingAspectRatio = new AtomicBoolean(false);
    private final AtomicBoolean previewParamsChanging = new AtomicBoolean(false);
    /**
     * Guards onFrameData so only one first-frame callback is posted; re-armed to true in
     * onDeviceFailed.
     */
    private final AtomicBoolean firstFrameCallbackPending = new AtomicBoolean(true);
    /**
     * Lets the owner stop the frame-driven first-frame post; dispatchFirstFrameCallback stays
     * available as a manual path.
     */
    private final AtomicBoolean internalFirstFrameCallbackEnabled = new AtomicBoolean(true);
    /**
     * Set by onFirstFrameAvailable2 and cleared when new device state arrives or in
     * onDeviceFailed; onAspectRatioSwitched only hides the preview cover while it is true.
     */
    private final AtomicBoolean firstFrameAvailable = new AtomicBoolean(false);
    private final AtomicBoolean previewSizeChanging = new AtomicBoolean(false);
    /**
     * Cleared in onPause so cancelPendingAutoFocus shows no cover while paused; set back to true
     * by onDeviceOpened and onDeviceFailed.
     */
    private final AtomicBoolean animEnabled = new AtomicBoolean(true);

    /**
     * Size waiting to be applied after setPreviewSize stops the preview; read in onDeviceFailed
     * while previewSizeChanging is set.
     */
    private PreviewSize pendingPreviewSize;

    /**
     * Copies builder settings; the orientation listener is created here but only enabled in
     * onResume, so the container must already supply a context.
     */
    public MTCameraImpl(@NonNull CameraEnvironment controller, @NonNull Builder builder) {
        super(controller);
        this.container = builder.mContainer;
        this.controller = controller;
        this.cameraLayoutId = builder.mCameraLayoutId;
        this.cameraConfig = builder.mCameraConfig;
        this.orientationListener = new OrientationListener(container.getContext());
        this.handler = new PermissionCheckHandler(this);
        this.fpsEnabled = builder.mFpsEnabled;
        this.gestureDetector = builder.mGestureDetector;
        this.extraSecurityProgramsId = builder.mExtraSecurityPrograms;
        this.highlightScreen = builder.mHighlightScreen;
        this.showPreviewCoverOnSwitch = builder.mShowPreviewCoverOnSwitchCamera;
    }

    /**
     * Asks the config for a picture size and returns true only when it is non-null and differs
     * from the current one, so a null answer counts as unchanged.
     */
    private boolean isPictureSizeChanged() {
        assert cameraInfo != null : "Camera info must not be null on config picture size.";
        PictureSize pictureSize = cameraConfig.configPictureSize(cameraInfo);
        return pictureSize != null && !pictureSize.equals(cameraInfo.getCurrentPictureSize());
    }

    /**
     * Same rule as resolvePreviewSize but returns a flag: the config's preview size, or 640x480
     * when it gives none, compared with the current size. For example, a current size of 1280x720
     * and a null config answer gives 640x480, so true.
     */
    private boolean isPreviewSizeChanged() {
        assert cameraInfo != null : "Camera info must not be null on config preview size.";
        PictureSize pictureSize = cameraConfig.configPictureSize(cameraInfo);
        PreviewSize previewSize = cameraConfig.configPreviewSize(cameraInfo, pictureSize);
        if (previewSize == null) {
            previewSize = new PreviewSize(640, 480);
        }
        if (!previewSize.equals(cameraInfo.getCurrentPreviewSize())) {
            Logger.d(TAG, "Preview size changed from " + cameraInfo.getCurrentPreviewSize() + " to "
                    + previewSize);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the config gives no size or the same size the camera already uses.
     */
    @Nullable
    private PictureSize resolvePictureSize() {
        PictureSize pictureSize = cameraConfig.configPictureSize(cameraInfo);
        if (pictureSize != null && !pictureSize.equals(cameraInfo.getCurrentPictureSize())) {
            return pictureSize;
        }
        return null;
    }

    /**
     * Null when the config's mode is unsupported, and also while cameraInfo is null, since
     * isSupport then returns false.
     */
    @Nullable
    private FlashMode resolveFlashMode() {
        FlashMode flashMode = cameraConfig.configFlashMode(this.cameraInfo);
        return isSupport(flashMode) ? flashMode : null;
    }

    /**
     * Config mode first, then the fallback list; null only if the camera supports none of the
     * three fallbacks either.
     */
    @Nullable
    private FocusMode resolveFocusMode() {
        CameraState cameraInfo = this.cameraInfo;
        FocusMode focusMode = cameraConfig.configFocusMode(cameraInfo);
        if (focusMode != null && isSupport(focusMode)) {
            return focusMode;
        }

        for (FocusMode fallback : focusModeFallbacks) {
            if (isSupport(fallback)) {
                return fallback;
            }
        }
        return null;
    }

    /**
     * Uses the config's facing when that camera exists, otherwise front before back. Example:
     * config says BACK on a device with only a front camera, so the BACK branch is skipped and the
     * front id is returned. Null when neither camera exists.
     */
    @Nullable
    private String resolveDefaultCameraId() {
        boolean hasFront = controller.hasFrontCamera();
        boolean hasBack = controller.hasBackCamera();
        Facing facing = cameraConfig.configDefaultCamera(hasFront, hasBack);
        if (facing == null) {
            // With no preference from the config, front is chosen over back.
            facing = hasFront ? Facing.FRONT : hasBack ? Facing.BACK : null;
        }
        if (facing == Facing.FRONT && hasFront) {
            return this.controller.getFrontCameraId();
        } else if (facing == Facing.BACK && hasBack) {
            return controller.getBackCameraId();
        } else if (hasFront) {
            return this.controller.getFrontCameraId();
        } else if (hasBack) {
            return controller.getBackCameraId();
        }
        return null;
    }

    /**
     * Does nothing when no camera id could be resolved; 5000 is passed to openCamera unchanged.
     */
    private void openDefaultCamera() {
        String cameraId = resolveDefaultCameraId();
        if (!TextUtils.isEmpty(cameraId)) {
            this.controller.openCamera(cameraId, 5000L);
        }
    }

    /**
     * Loads the security program list and hands it to onDoubtfulSecurityPrograms, or calls
     * onSecurityDenied when the list is empty. Reached from camera info and open errors,
     * permission denial, and the delayed frame check.
     */
    private void markAutoFocusStarted() {
        List<SecurityProgram> securityPrograms = this.loadSecurityPrograms();
        if (!securityPrograms.isEmpty()) {
            // The field passed here is the same list loadSecurityPrograms just returned.
            this.onDoubtfulSecurityPrograms(this.securityPrograms);
        } else {
            this.onSecurityDenied();
        }
    }

    /**
     * Loads only while the cached list is empty and a context exists; a non-zero extra id replaces
     * the bundled list rather than adding to it. A load that returns null or nothing leaves the
     * cache empty, so the next call tries again.
     */
    private List<SecurityProgram> loadSecurityPrograms() {
        Context context = container.getContext();
        if (this.securityPrograms.isEmpty() && context != null) {
            SecurityProgramsFinder finder = new SecurityProgramsFinder(context);
            if (this.extraSecurityProgramsId != 0) {
                List<SecurityProgram> securityPrograms = finder.loadSecurityPrograms(this.extraSecurityProgramsId);
                if (securityPrograms != null) {
                    this.securityPrograms.addAll(securityPrograms);
                }
            } else {
                List<SecurityProgram> securityPrograms = finder.loadSecurityPrograms(R.xml.mtcamera_security_programs);
                if (securityPrograms != null) {
                    this.securityPrograms.addAll(securityPrograms);
                }
            }
        }
        return this.securityPrograms;
    }

    /**
     * Shows the preview cover when animations are on; during a camera switch it also needs
     * showPreviewCoverOnSwitch. Example: switching with animEnabled true but the builder flag
     * false shows nothing.
     */
    private void cancelPendingAutoFocus() {
        // 切换相机时仅在允许的情况下显示预览遮罩
        if (switchingCamera.get() ? animEnabled.get() && showPreviewCoverOnSwitch : animEnabled.get()) {
            showPreviewCover();
        }
    }

    /**
     * Schedules the what-0 check on PermissionCheckHandler 3500 ms later; onDeviceFailed removes
     * it if that callback comes first.
     */
    private void onAutoFocusSuccess2() {
        handler.sendEmptyMessageDelayed(0, 3500L);
    }

    /**
     * Returns true only when a context exists and CAMERA permission is granted; every path that
     * opens the default camera uses it as the gate.
     */
    private boolean onAutoFocusFailed2() {
        Context context = this.container.getContext();
        if (context != null) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        }

        return false;
    }

    /**
     * Posts to the main-looper handler, so the cover is hidden on the main thread even when the
     * request comes from a device callback.
     */
    private void hidePreviewCoverDelayed(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hidePreviewCover();
            }
        }, delay);
    }

    /**
     * Only logs: ratios differing by more than 0.05 produce a warning. Example: picture 4000x3000
     * gives 1.333 and preview 1920x1080 gives 1.778, a difference of 0.444, so it warns; nothing
     * is changed.
     */
    private void checkPictureAndPreviewRatio(CameraInfo info) {
        if (info != null) {
            Size pictureSize = info.getCurrentPictureSize();
            Size previewSize = info.getCurrentPreviewSize();
            if (pictureSize != null && previewSize != null) {
                float pictureRatio = (float) pictureSize.width / (float) pictureSize.height;
                float previewRatio = (float) previewSize.width / (float) previewSize.height;
                if (Math.abs(pictureRatio - previewRatio) > 0.05F) {
                    Logger.w(TAG, "Picture size ratio [" + pictureSize + ", " + pictureRatio +
                            "] must equal to preview size ratio [" + previewSize + ", " + previewRatio + "].");
                }

            }
        }

    }

    /**
     * A null or equal value ends the params change at once by clearing previewParamsChanging;
     * otherwise the old value is copied before the field is replaced so onPreviewParamsChanged can
     * compare the two.
     */
    private void updatePreviewParams(@Nullable PreviewParams previewParams) {
        if (previewParams != null && !this.previewParams.equals(previewParams)) {
            PreviewParams oldParams = this.previewParams.copy();
            this.previewParams = previewParams;
            this.onPreviewParamsChanged(this.previewParams, oldParams);
        } else {
            this.previewParamsChanging.set(false);
        }
    }

    /**
     * The display rect is refreshed for any change; only an aspect ratio change starts
     * switchAspectRatio, which clears previewParamsChanging later through onAspectRatioSwitched.
     */
    private void onPreviewParamsChanged(@NonNull PreviewParams newParams, @NonNull PreviewParams oldParams) {
        Logger.d(TAG, "On preview params changed:\nNewParams: " + newParams + "\nOldParams: " + oldParams);
        this.updateDisplayRect();
        if (!newParams.aspectRatio.equals(oldParams.aspectRatio)) {
            Logger.d(TAG, "Aspect ratio changed from " + oldParams.aspectRatio + " to " + newParams.aspectRatio);
            this.switchAspectRatio(newParams.aspectRatio, oldParams.aspectRatio);
        } else {
            Logger.d(TAG, "Aspect ratio no changed.");
            this.previewParamsChanging.set(false);
        }
    }

    /**
     * A null layout is ignored and any earlier binding stays; the bound layout reports its surface
     * events back to this object.
     */
    private void bindCameraLayout(MTCameraLayout layout) {
        if (layout != null) {
            layout.setCameraLayoutCallback(this);
            cameraLayout = layout;
        }

    }

    /**
     * Config size, or 640x480 when the config gives none, returned only when it differs from the
     * current preview size; otherwise null.
     */
    @Nullable
    private PreviewSize resolvePreviewSize(PictureSize pictureSize) {
        PreviewSize previewSize = cameraConfig.configPreviewSize(cameraInfo, pictureSize);
        if (previewSize == null) {
            previewSize = new PreviewSize(640, 480);
        }

        if (!previewSize.equals(cameraInfo.getCurrentPreviewSize())) {
            return previewSize;
        }
        return null;
    }

    /**
     * Skipped when the container has no activity, since the orientation is computed from it.
     */
    private void applyDisplayOrientation() {
        if (this.container.getActivity() != null) {
            int degrees = CameraUtils.getDisplayOrientation(this.cameraInfo, this.container.getActivity());
            this.controller.setDisplayOrientation(degrees);
        }

    }

    private int resolveBeautyLevel() {
        return this.cameraConfig.configMeiosBeautyLevel();
    }

    private boolean resolveMeiosOis() {
        return this.cameraConfig.configMeiosOis();
    }

    private int resolvePreviewFps() {
        return cameraConfig.configPreviewFps();
    }

    /**
     * Lets the config adjust a copy of the current params once a camera is open; the result can
     * start an aspect ratio switch through updatePreviewParams.
     */
    private void initPreviewParams() {
        if (isOpened()) {
            PreviewParams params = cameraConfig.configPreviewParams(previewParams.copy());
            Logger.d(TAG, "Initialize preview params: " + params);
            updatePreviewParams(params);
        }
    }

    /**
     * Pushes params to the layout; a no-op until a layout is bound.
     */
    private void updateDisplayRect() {
        Logger.d(TAG, "Update display rect: " + previewParams);
        if (cameraLayout != null) {
            cameraLayout.setPreviewParams(previewParams);
            cameraLayout.updateDisplayRect();
        }
    }

    /**
     * Resizes the layout's surface view to the opened camera's current preview size; needs both
     * cameraLayout and cameraInfo to be non-null.
     */
    private void closeCamera() {
        Logger.d(TAG, "Update surface rect.");
        cameraLayout.setPreviewSize(cameraInfo.getCurrentPreviewSize());
        cameraLayout.updateSurfaceViewRect();
    }

    /**
     * Called by OrientationListener with the raw sensor angle on every valid reading; an empty
     * hook for subclasses.
     */
    protected void setDisplayOrientation(int degrees) {

    }

    /**
     * Ends an aspect ratio or params change: clears both flags, then hides the cover after delay
     * ms only if a frame has already been shown, so the cover never uncovers an empty preview.
     */
    protected void onAspectRatioSwitched(@NonNull AspectRatio ratio, int delay) {
        switchingAspectRatio.set(false);
        previewParamsChanging.set(false);
        if (isPreviewing() && isFirstFrameAvailable()) {
            hidePreviewCoverDelayed(delay);
        }

        Logger.d(TAG, "----------------------- Switch Aspect Ratio Finish ------------------------");
    }

    /**
     * Two outcomes while previewing: if picture or preview size must change, the preview is
     * stopped and onDeviceFailed reapplies the sizes and restarts; otherwise only the surface rect
     * is adjusted and the switch ends at once with a 100 ms hide delay.
     */
    protected void switchAspectRatio(@NonNull AspectRatio ratio, @NonNull AspectRatio previousRatio) {
        if (isOpened()) {
            Logger.d(TAG, "----------------------- Switch Aspect Ratio Start ------------------------");
            Logger.d(TAG, "Switch aspect ratio from " + previousRatio + " to " + ratio);
            this.switchingAspectRatio.set(true);
            // Stores the target aspect ratio in cameraInfo before the config is asked for sizes
            // below.
            this.isCameraOpened();
            boolean needRestartPreview1;
            boolean needRestartPreview2;

            needRestartPreview1 = this.isPreviewSizeChanged();
            needRestartPreview2 = this.isPictureSizeChanged();
            // Shows the cover before any stop so the restart is not visible.
            this.refreshSurfaceIfChanged(previousRatio, needRestartPreview1, needRestartPreview2);
            if (isPreviewing() && (needRestartPreview1 || needRestartPreview2)) {
                // Completion continues in onDeviceFailed, which checks switchingAspectRatio.
                controller.stopPreview();
            } else if (isPreviewing()) {
                if (cameraLayout.isSurfaceViewRectChanged()) {
                    closeCamera();
                }
                this.onAspectRatioSwitched(ratio, 100);
            }
        } else {
            Logger.w(TAG, "Failed to switch aspect ratio for camera is not opened.");
        }
    }

    /**
     * Shows the preview cover through cancelPendingAutoFocus when the surface rect or either size
     * will change; newRatio is not read.
     */
    protected void refreshSurfaceIfChanged(@NonNull AspectRatio newRatio, boolean previewSizeChanged, boolean pictureSizeChanged) {
        if (cameraLayout.isSurfaceViewRectChanged() || previewSizeChanged || pictureSizeChanged) {
            this.cancelPendingAutoFocus();
        }
    }

    @Override
    public void onCameraError2(CameraError error) {
        super.onCameraError2(error);
        // Failure to read camera info also starts the security program check.
        if (error == CameraError.FAILED_TO_GET_CAMERA_INFO) {
            this.markAutoFocusStarted();
        }
    }

    @Override
    public void onPictureTaken2(PictureInfo info) {
        // GN151 前置拍照时，若返回图片的尺寸与当前图片尺寸不一致则丢弃
        if ("GN151".equalsIgnoreCase(Build.MODEL) && isFrontFacingCameraOpened()) {
            if (info.data != null) {
                InputStream stream = new ByteArrayInputStream(info.data);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // Bounds-only decode: reads width and height from the JPEG header without
                // allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, new Rect(), options);
                Size pictureSize = cameraInfo.getCurrentPictureSize();
                assert pictureSize != null;
                // Compares areas, so a picture of the same size with swapped sides, such as
                // 3000x4000 against 4000x3000, still passes.
                if (pictureSize.width * pictureSize.height != options.outWidth * options.outHeight) {
                    return;
                }
            }
        }

        // 计算镜像标记与旋转角度
        Context context = container.getContext();
        // Without a context the picture is treated as unmirrored and unrotated.
        if (context != null) {
            info.needMirror = ExifUtils.needMirror(context, cameraInfo.getFacing() == Facing.FRONT);
            info.rotation = ExifUtils.getRotation(context, info.data, cameraInfo.getFacing() == Facing.FRONT,
                    cameraInfo.getOrientation());
        } else {
            info.needMirror = false;
            info.rotation = 0;
            Logger.e(TAG, "Failed to init mirror flag and rotation as context is null.");
        }

        // EXIF is built from the computed rotation and mirror flag, while exifRotation is read
        // separately from the JPEG bytes.
        info.exif = ExifUtils.getExif(info.rotation, info.needMirror);
        info.exifRotation = ExifUtils.getExifRotation(info.data);
        info.aspectRatio = cameraInfo.getCurrentAspectRatio();
        info.deviceOrientation = deviceOrientation;
        // 裁切框取自CameraLayout，此处的裁切范围对应SurfaceView的显示范围
        RectF cropRect = cameraLayout.getDisplayRectOnSurface();
        // Values 1 to 3 are treated as quarter turns and scaled to degrees; any other value is
        // used as it is.
        int orientation = CameraHelper.getCameraOrientation(context, cameraInfo.getFacing());
        if (orientation == 1 || orientation == 2 || orientation == 3) {
            orientation *= 90;
        }
        // Example: device at 90 with camera orientation 1, which becomes 90, gives 180, so the
        // crop rect is kept; device at 90 with orientation 0 gives 90, so the rect is transposed.
        int relatedRotate = (info.deviceOrientation + orientation) % 360;
        // 0、180度时，相关宽、高保持不变，根据RelatedRotate不变原则矫正宽、高
        if (relatedRotate == 0 || relatedRotate == 180) {
            info.cropRect = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
        } else {
            // Swaps the axes so left trades with top and right with bottom, matching a picture
            // turned a quarter turn.
            info.cropRect = new RectF(cropRect.top, cropRect.left, cropRect.bottom, cropRect.right);
        }
        Logger.d(TAG, "On jpeg picture taken: " + info);
    }

    @Override
    public void onPreviewSizeSelected(@NonNull PreviewSize previewSize) {
        Logger.d(TAG, "On preview size changed: " + previewSize);
        cameraLayout.setPreviewSize(previewSize);
        cameraLayout.updateSurfaceViewRect();
    }

    @MainThread
    @CallSuper
    protected void onCreateCamera(MTCameraContainer container, @Nullable Bundle savedInstanceState) {
        if (onAutoFocusFailed2()) {
            Logger.d(TAG, "Open camera onCreate");
            cameraOpenRequested = true;
            openDefaultCamera();
        } else {
            Logger.w(TAG, "Failed to open camera on start due to camera permission denied at runtime.");
        }
    }

    /**
     * Applies a config-adjusted copy of the params to the layout only; the previewParams field is
     * not changed until initPreviewParams runs after the camera opens.
     */
    protected void configureLayout(@NonNull MTCameraContainer container, @NonNull MTCameraLayout cameraLayout,
                                   Bundle savedInstanceState) {
        cameraLayout.setFpsEnabled(fpsEnabled);
        cameraLayout.setExtraGestureDetector(gestureDetector);
        PreviewParams previewParams = cameraConfig.configPreviewParams(this.previewParams.copy());
        cameraLayout.setPreviewParams(previewParams);
        cameraLayout.updateDisplayRect();
    }

    @Override
    public void onDeviceOpened(CameraDevice device) {
        if (this.switchingCamera.get() && !TextUtils.isEmpty(pendingSwitchCameraId)) {
            Logger.d(TAG, "Open the other one camera.");
            controller.openCamera(pendingSwitchCameraId, 5000L);
        } else {
            cameraLayout.setAnimEnabled(false);
        }
        this.cameraOpened = false;
        animEnabled.set(true);
    
        this.cancelPendingAutoFocus();
    }

    @Override
    public void onDeviceError(CameraDevice device, @NonNull CameraError error) {
        this.cameraOpenRequested = false;
        switch (error) {
            case OPEN_CAMERA_ERROR:
            case CAMERA_PERMISSION_DENIED:
                this.markAutoFocusStarted();
                break;
        }
    }

    @Override
    public void onDeviceStateChanged(CameraDevice device, @NonNull CameraState state) {
        this.cameraOpened = true;
        this.cameraOpenRequested = false;
        this.cameraInfo = state;
        this.initPreviewParams();
        // Runs after initPreviewParams so cameraInfo takes its aspect ratio from the params just
        // chosen, before the sizes below are resolved.
        this.isCameraOpened();
        this.applyDisplayOrientation();
        this.applySurface();
        // A null size from either resolver means the camera already uses the configured size.
        PictureSize pictureSize = this.resolvePictureSize();
        PreviewSize previewSize = this.resolvePreviewSize(pictureSize);
        FlashMode flashMode = this.resolveFlashMode();
        FocusMode focusMode = this.resolveFocusMode();
        int previewFps = this.resolvePreviewFps();
        boolean enableOis = this.resolveMeiosOis();
        int beautyLevel = this.resolveBeautyLevel();
        this.controller.editSettings().setPictureSize(pictureSize).setPreviewSize(previewSize)
                .setFlashMode(flashMode)
                .setFocusMode(focusMode)
                .setPreviewFps(previewFps)
                .setMeiosOisEnabled(enableOis)
                .setMeiosBeautyLevel(beautyLevel)
                .apply();

        cameraLayout.setCameraOpened(true);
        closeCamera();

        // Records the supported sizes per facing through CameraHelper only when a context is
        // available.
        Context context = container.getContext();
        if (context != null) {
            CameraHelper.recordSupportedPictureSizes(context, state.getFacing(), state.getSupportedPictureSizes());
            CameraHelper.recordSupportedPreviewSizes(context, state.getFacing(), state.getSupportedPreviewSizes());
        }

        // A new camera state starts with no first frame and no pending size change.
        this.firstFrameAvailable.set(false);
        this.previewSizeChanging.set(false);
    }

    /**
     * Hook that receives the loaded list; this class only logs it.
     */
    protected void onDoubtfulSecurityPrograms(@NonNull List<SecurityProgram> programs) {
        Logger.w(TAG, "Doubtful security programs: " + programs);
    }

    @Override
    public void onFrameData(byte[] yuv) {
        this.previewFrameReceived.set(true);
        if (internalFirstFrameCallbackEnabled.get() && this.firstFrameCallbackPending.get()) {
            this.firstFrameCallbackPending.set(false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFirstFrameAvailable2();
                }
            });
        }
    }

    @Override
    public void autoFocus(List<Area> meteringAreas, List<Area> focusAreas) {
        if (controller.canAutoFocus()) {
            // The controller receives focus areas first and metering areas second, the reverse of
            // this method's parameters.
            controller.autoFocus(focusAreas, meteringAreas);
        }
    }

    /**
     * Hook called only when the bucketed orientation changes to another of 0, 90, 180 or 270.
     */
    protected void onDisplayRotationChanged(int displayRotation) {

    }

    @Override
    public void onDeviceClosed(CameraDevice device) {
        this.previewFrameReceived.set(false);
        assert this.cameraInfo != null : "Opened camera info must not be null before start preview.";
        checkPictureAndPreviewRatio(this.cameraInfo);
    }

    @Override
    public void onCaptureStart() {
        if (this.needRestartPreview) {
            controller.startPreview();
        }
    }

    @Override
    public void onDeviceSwitched(CameraDevice device) {
        if (this.switchingCamera.get()) {
            this.onSwitchCameraSuccess();
        } else if (previewSizeChanging.get()) {
            previewSizeChanging.set(false);
            checkPictureAndPreviewRatio(cameraInfo);
        } else {
            this.onAutoFocusSuccess2();
        }
    
        cameraLayout.setAnimEnabled(true);
    }

    @Override
    public void onCaptureDone() {

    }

    @Override
    public void onDeviceReady(CameraDevice device) {
        super.onDeviceReady(device);
    }

    @Override
    void dispatchFirstFrameCallback() {
        if (!firstFrameAvailable.get()) {
            onFirstFrameAvailable2();
        }
    }

    @Override
    public void onPreviewStarted() {

    }

    @Override
    public void onDeviceFailed(CameraDevice device) {
        super.onDeviceFailed(device);
        firstFrameCallbackPending.set(true);
        firstFrameAvailable.set(false);
        animEnabled.set(true);

        handler.removeMessages(0);
        if (this.switchingCamera.get()) {
            controller.closeCamera();
        } else if (this.switchingAspectRatio.get()) {
            PictureSize pictureSize = this.resolvePictureSize();
            PreviewSize previewSize = this.resolvePreviewSize(pictureSize);
            this.controller.editSettings().setPictureSize(pictureSize).setPreviewSize(previewSize).apply();
            // Resizes the surface view before the preview starts again.
            this.closeCamera();
            this.controller.startPreview();
        } else if (this.previewSizeChanging.get()) {
            if (this.pendingPreviewSize != null) {
                this.controller.editSettings().setPreviewSize(this.pendingPreviewSize).apply();
                this.controller.startPreview();
            }
        }

    }

    @Override
    public void onPreviewStopped() {

    }

    @Override
    public void onDeviceDisconnected(CameraDevice device) {
        boolean restartPreview = controller.canStartPreview();
        if (restartPreview) {
            controller.startPreview();
        }
    }

    @Override
    public void onResumeCapture() {

    }


    @Nullable
    @Override
    public CameraInfo getOpenedCameraInfo() {
        return cameraInfo;
    }

    @Override
    public PreviewParams getPreviewParams() {
        return previewParams.copy();
    }

    @Override
    public boolean hasBackFacingCamera() {
        return this.controller.hasBackCamera();
    }

    @Override
    public boolean hasFrontFacingCamera() {
        return this.controller.hasFrontCamera();
    }

    protected void onBeforeSwitchCamera() {

    }

    @Override
    public boolean isBackFacingCameraOpened() {
        return this.controller.isBackCameraOpened() && this.cameraOpened;
    }

    @Override
    public boolean isCameraProcessing() {
        return this.previewSizeChanging.get() || this.previewParamsChanging.get() || this.switchingCamera.get() || this.switchingAspectRatio.get() ||
                this.previewSizeChanging.get() || this.controller.isProcessing();
    }

    @Override
    public boolean isFirstFrameAvailable() {
        return firstFrameAvailable.get();
    }

    @Override
    public boolean isFrontFacingCameraOpened() {
        return this.controller.isFrontCameraOpened() && this.cameraOpened;
    }

    @Override
    public boolean isOpened() {
        return this.controller.isOpened() && this.cameraOpened;
    }

    @Override
    public boolean isPreviewing() {
        return this.controller.isPreviewing();
    }

    @Override
    public boolean isSupport(FlashMode flashMode) {
        return cameraInfo != null && CameraUtils.isSupported(flashMode, this.cameraInfo.getSupportedFlashModes());
    }

    @Override
    public boolean isSupport(FocusMode focusMode) {
        return this.cameraInfo != null && CameraUtils.isSupported(focusMode, this.cameraInfo.getSupportedFocusModes());
    }

    /**
     * Clears switchingCamera, which lets new flows and captures through isCameraProcessing again.
     */
    protected void onSwitchCameraSuccess() {
        switchingCamera.set(false);
        Logger.d(TAG, "Switch camera success.");
        Logger.d(TAG, "----------------------- Switch Camera Finish ------------------------");
    }

    /**
     * Hook reached when a denial is suspected but no security program list could be loaded.
     */
    protected void onSecurityDenied() {
        Logger.w(TAG, "Camera permission denied by unknown security programs.");
    }

    /**
     * Marks the first frame and always finishes through onAspectRatioSwitched, which also clears
     * the params flag; the cover is hidden after 50 ms during an aspect switch and at once
     * otherwise. Needs cameraInfo.
     */
    protected void onFirstFrameAvailable2() {
        Logger.d(TAG, "On first frame available.");
        firstFrameAvailable.set(true);
        if (this.switchingAspectRatio.get()) {
            this.onAspectRatioSwitched(cameraInfo.getCurrentAspectRatio(), 50);
        } else {
            this.onAspectRatioSwitched(cameraInfo.getCurrentAspectRatio(), 0);
        }
    }

    /**
     * Both cover methods do nothing until a layout is bound.
     */
    protected void showPreviewCover() {
        Logger.d(TAG, "onShowPreviewCover() called");
        if (cameraLayout != null) {
            cameraLayout.showPreviewCover();
        }
    }

    protected void hidePreviewCover() {
        Logger.d(TAG, "onHidePreviewCover() called");
        if (cameraLayout != null) {
            cameraLayout.hidePreviewCover();
        }
    }

    protected MTCameraContainer getContainer() {
        return container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        // 自动亮度模式下提升屏幕亮度
        if (container.getActivity() != null && highlightScreen) {
            Logger.d(TAG, "Highlight screen.");
            Window window = container.getActivity().getWindow();
            if (Settings.System.getInt(container.getActivity().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                WindowManager.LayoutParams params = window.getAttributes();
                // screenBrightness uses a 0 to 1 scale and overrides brightness for this window
                // only.
                params.screenBrightness = 0.7f;
                window.setAttributes(params);
            }
        }
    
        // Only for an activity container. For other containers the layout is bound in
        // onViewCreated. It is bound before the camera is opened, as the device reports the
        // opened camera on its own thread and may do so at once.
        MTCameraLayout cameraLayout = null;
        if (container.isActivity()) {
            cameraLayout = (MTCameraLayout) container.findViewById(cameraLayoutId);
            bindCameraLayout(cameraLayout);
        }

        onCreateCamera(container, savedInstanceState);

        if (container.isActivity()) {
            configureLayout(container, cameraLayout, savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy() called");
        // Releases the controller when the container is destroyed.
        controller.release();
    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause() called");
        orientationListener.disable();
        animEnabled.set(false);
        controller.stopPreview();
    }

    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions,
                                          @NonNull int[] grantResults) {
        int foundIndex = -1;
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
                foundIndex = i;
            }
        }

        if (foundIndex != -1 && grantResults.length > 0 && Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.M && grantResults[foundIndex] == PackageManager.PERMISSION_GRANTED) {
            onCameraPermissionGranted();
        }
    }

    @Override
    public void onResume() {
        Logger.d(TAG, "onResume() called");
        orientationListener.enable();
        boolean startPreview = controller.canStartPreview();
        if (startPreview) {
            controller.startPreview();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Logger.d(TAG, "onSaveInstanceState() called with: outState = [" + outState + "]");
    }

    @MainThread
    @Override
    public void onStart() {
        Logger.d(TAG, "onStart() called");
        this.cancelPendingAutoFocus();
        if (!cameraOpenRequested && !controller.isOpened()) {
            if (onAutoFocusFailed2()) {
                Logger.d(TAG, "Open camera onStart");
                openDefaultCamera();
            } else {
                Logger.w(TAG, "Failed to open camera on start due to camera permission denied at runtime.");
            }
        }
    }

    @Override
    @MainThread
    public void onStop() {
        Logger.d(TAG, "onStop() called");
        this.switchingCamera.set(false);
        this.switchingAspectRatio.set(false);
        this.controller.prepareToClose();
        this.controller.closeCamera();
        this.cancelPendingAutoFocus();
    }

    @Override
    public void onSurfaceChanged(SurfaceTexture surface) {
        Logger.d(TAG, "onSurfaceChanged() called with: surface = [" + surface + "]");
        surfaceTexture = surface;
        applySurface();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder surface) {
        Logger.d(TAG, "onSurfaceChanged() called with: surface = [" + surface + "]");
        surfaceHolder = surface;
        applySurface();
    }

    @Override
    public void onSurfaceCreated(SurfaceTexture surface) {
        Logger.d(TAG, "onSurfaceCreated() called with: surface = [" + surface + "]");
        onSurfaceChanged(surface);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surface) {
        Logger.d(TAG, "onSurfaceCreated() called with: surface = [" + surface + "]");
        onSurfaceChanged(surface);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
        Logger.d(TAG, "onSurfaceDestroyed() called with: surface = [" + surfaceTexture + "]");
        this.surfaceTexture = surfaceTexture;
        releaseSurface();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surface) {
        super.onSurfaceDestroyed(surface);
        Logger.d(TAG, "onSurfaceDestroyed() called with: surface = [" + surface + "]");
        surfaceHolder = surface;
        releaseSurface();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MTCameraLayout cameraLayout = (MTCameraLayout) container.findViewById(cameraLayoutId);
        bindCameraLayout(cameraLayout);
        configureLayout(container, cameraLayout, savedInstanceState);
    }

    /**
     * The holder wins when both surfaces are set; nothing happens while the controller refuses a
     * surface.
     */
    protected void applySurface() {
        if (this.controller.canSetSurface()) {
            if (surfaceHolder != null) {
                this.controller.setSurfaceHolder(surfaceHolder);
            } else if (surfaceTexture != null) {
                this.controller.setSurfaceTexture(surfaceTexture);
            }
        }

    }

    /**
     * Clears only one of the two fields, the holder if set and otherwise the texture; the
     * controller is told only when it accepts surfaces.
     */
    protected void releaseSurface() {
        if (surfaceHolder != null) {
            surfaceHolder = null;
            if (this.controller.canSetSurface()) {
                this.controller.setSurfaceHolder((SurfaceHolder) null);
            }
        } else if (surfaceTexture != null) {
            surfaceTexture = null;
            if (controller.canSetSurface()) {
                this.controller.setSurfaceTexture((SurfaceTexture) null);
            }
        }

    }

    /**
     * Copies the aspect ratio from previewParams into cameraInfo when the controller allows it;
     * callers run it before sizes are resolved.
     */
    protected void isCameraOpened() {
        if (controller.canSetAspectRatio()) {
            assert this.cameraInfo != null : "Camera info must not be null on config aspect ratio.";
            this.cameraInfo.setAspectRatio(previewParams.aspectRatio);
        }
    }

    @CallSuper
    protected void onCameraPermissionGranted() {
        Logger.d(TAG, "Camera permission has been granted at runtime.");
        Logger.d(TAG, "Open camera on permission granted.");
        if (this.controller.getState() == CameraEnvironment.State.IDLE) {
            openDefaultCamera();
        }
    }

    @Override
    public void setExposure(int expo) {
        this.controller.editSettings().setExposure(expo).apply();
    }

    @Override
    public boolean setFlashMode(@Nullable FlashMode flashMode) {
        if (controller.canSetFlashMode() && !switchingCamera.get() && !switchingAspectRatio.get()) {
            return this.controller.editSettings().setFlashMode(flashMode).apply();
        } else {
            Logger.w(TAG, "Current camera state is not allow to set flash mode.");
            return false;
        }
    }

    @Override
    public boolean setFocusMode(@Nullable FocusMode focusMode) {
        if (controller.canSetFocusMode()) {
            CameraSettings settings;
            if (focusMode != null && this.isSupport(focusMode)) {
                settings = controller.editSettings().setFocusMode(focusMode);
            } else {
                // 设置可用的对焦参数
                settings = null;
                boolean focusSet = false;
                for (FocusMode fallback : focusModeFallbacks) {
                    if (isSupport(fallback)) {
                        focusSet = true;
                        settings = controller.editSettings().setFocusMode(fallback);
                        break;
                    }
                }
                if (!focusSet) {
                    return false;
                }
            }
            return settings.apply();
        }
        return false;
    }

    @Override
    void setInternalFirstFrameCallbackEnabled(boolean enabled) {
        internalFirstFrameCallbackEnabled.set(enabled);
    }

    @Override
    public void setMeiosBeautyLevel(int level) {
        this.controller.editSettings().setMeiosBeautyLevel(level).apply();
    }

    @Override
    public void setMeiosOisEnabled(boolean enabled) {
        controller.editSettings().setMeiosOisEnabled(enabled).apply();
    }

    @Override
    public void setMeiosPreviewFpsRange(int minFps, int maxFps) {
        controller.editSettings().setMeiosPreviewFpsRange(minFps, maxFps).apply();
    }

    @Override
    public void setPreviewFps(int fps) {
        controller.editSettings().setPreviewFps(fps).apply();
    }

    @Override
    public synchronized void setPreviewParams(@Nullable PreviewParams previewParams) {
        boolean isCameraProcessing = this.isCameraProcessing();
        boolean isPreviewing = this.isPreviewing();
        if (!isCameraProcessing && isPreviewing) {
            if (previewParams != null && previewParams.aspectRatio == AspectRatio.FULL_SCREEN) {
                if (previewParams.previewMarginTop != 0) {
                    previewParams.previewMarginTop = 0;
                    Logger.w(TAG, "Rest preview margin top 0.");
                }

                if (previewParams.previewMarginBottom != 0) {
                    previewParams.previewMarginBottom = 0;
                    Logger.w(TAG, "Rest preview margin bottom 0.");
                }

                if (previewParams.previewMarginLeft != 0) {
                    previewParams.previewMarginLeft = 0;
                    Logger.w(TAG, "Rest preview margin left 0.");
                }

                if (previewParams.previewMarginRight != 0) {
                    previewParams.previewMarginRight = 0;
                    Logger.w(TAG, "Rest preview margin right 0.");
                }
            }

            Logger.d(TAG, "Set preview params: " + previewParams);
            previewParamsChanging.set(true);
            this.updatePreviewParams(previewParams);
        } else {
            Logger.w(TAG, "Failed to set preview params: isCameraProcessing = " + isCameraProcessing
                    + "; isPreviewing = " + isPreviewing);
        }
    }

    @Override
    public void setPreviewSize(@NonNull PreviewSize previewSize) {
        String error;
        if (this.isCameraProcessing()) {
            error = "Can't set preview size for camera is busy.";
        } else if (!this.isOpened()) {
            error = "Can't set preview size for camera is not opened.";
        } else if (this.cameraInfo == null) {
            error = "Can't set preview size for opened camera info is null.";
        } else {
            Size currentPreviewSize = this.cameraInfo.getCurrentPreviewSize();
            //noinspection ConstantConditions
            if (currentPreviewSize == null || !currentPreviewSize.equals(previewSize)) {
                this.previewSizeChanging.set(true);
                if (this.isPreviewing()) {
                    this.cancelPendingAutoFocus();
                    // 停止预览，在预览流stop成功后进行预览流start
                    this.pendingPreviewSize = previewSize;
                    this.controller.stopPreview();
                } else {
                    // 未开启预览，直接进行分辨率设置
                    this.controller.editSettings().setPreviewSize(previewSize).apply();
                    previewSizeChanging.set(false);
                    this.checkPictureAndPreviewRatio(this.cameraInfo);
                }

                return;
            }

            error = "Can't set preview size for preview size not changed.";
        }

        Logger.w(TAG, error);
    }

    @Override
    public void setVideoStabilization(boolean videoStabilization) {
        if (controller.isVideoStabilizationSupported()) {
            this.controller.editSettings().setVideoStabilization(videoStabilization).apply();
        }
    }

    @Override
    public boolean setZoom(int zoom) {
        return this.controller.editSettings().setZoom(zoom).apply();
    }

    @Override
    public void startPreview() {
        this.controller.startPreview();
    }

    @Override
    public void stopPreview() {
        this.controller.stopPreview();
    }

    @Override
    public synchronized void switchCamera() {
        String error;
        if (this.isPreviewing() && !this.isCameraProcessing()) {
            if (!this.isCameraProcessing()) {
                this.switchingCamera.set(false);
                pendingSwitchCameraId = null;
                if (this.controller.isFrontCameraOpened() && this.controller.hasBackCamera()) {
                    pendingSwitchCameraId = this.controller.getBackCameraId();
                } else if (this.controller.isBackCameraOpened() && this.controller.hasFrontCamera()) {
                    pendingSwitchCameraId = this.controller.getFrontCameraId();
                }

                if (!TextUtils.isEmpty(pendingSwitchCameraId)) {
                    this.onBeforeSwitchCamera();
                    Logger.d(TAG, "----------------------- Switch Camera Start ------------------------");
                    Logger.d(TAG, "Switch camera from front facing to back facing.");
                    this.switchingCamera.set(true);
                    Logger.d(TAG, "Close current opened camera.");
                    if (controller.isPreviewing()) {
                        this.controller.stopPreview();
                    } else {
                        this.controller.closeCamera();
                    }
                }

                return;
            }

            error = "Failed to switch camera for camera is processing.";
        } else {
            error = "You must start preview before switch camera.";
        }

        Logger.w(TAG, error);
    }

    @Override
    public void takeJpegPicture(boolean normal) {
        this.takeJpegPicture(normal, false);
    }

    @Override
    public void takeJpegPicture(boolean needMirror, boolean needRestart) {
        if (this.canTakeJpegPicture()) {
            assert this.orientationListener != null : "Orientation updater must not be null on take picture.";
            assert this.cameraInfo != null : "Opened camera info must not be null on take picture.";

            if (controller.canTakePicture()) {
                this.needRestartPreview = needRestart;
                deviceOrientation = orientationListener.getOrientation();
                int degrees = CameraUtils.getPictureRotation(this.cameraInfo, deviceOrientation);
                this.controller.takeJpegPicture(degrees, false, needMirror);
            }
        } else {
            Logger.w(TAG, "Current camera state is not allow to take jpeg picture.");
            this.onCaptureStart2();
        }
    }

    @Override
    public boolean canTakeJpegPicture() {
        return !this.isCameraProcessing() && this.controller.canTakePicture();
    }

    /**
     * Turns raw sensor degrees into 0, 90, 180 or 270, keeping the previous value in the gaps
     * between bands so small wobbles near a boundary do not flip it.
     */
    private class OrientationListener extends OrientationEventListener {
        private int orientation;

        public OrientationListener(Context context) {
            super(context);
        }

        /**
         * Example: 30 or 330 gives 0 and 100 gives 90, while 45 or 315 fall in gaps and return
         * lastAngleInUsing unchanged.
         */
        private int resolveOrientation(int input, int lastAngleInUsing) {
            // True when input lies outside both portrait bands, 0 to 40 and 320 to 359.
            if ((input < 0 || input > 40) && (input >= 360 || input < 320)) {

                if (input >= 50 && input <= 130) {
                    // 反向横屏
                    lastAngleInUsing = 90;
                } else if (input >= 140 && input <= 220) {
                    // 反向竖屏
                    lastAngleInUsing = 180;
                } else if (input >= 230 && input <= 310) {
                    // 正向横屏
                    lastAngleInUsing = 270;
                }
            } else {
                // 正向竖屏
                lastAngleInUsing = 0;
            }
            return lastAngleInUsing;
        }

        public int getOrientation() {
            return orientation;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation != ORIENTATION_UNKNOWN) {
                int newOrientation = resolveOrientation(orientation, this.orientation);
                if (this.orientation != newOrientation) {
                    this.orientation = newOrientation;
                    MTCameraImpl.this.onDisplayRotationChanged(newOrientation);
                }
                MTCameraImpl.this.setDisplayOrientation(orientation);
            }
        }
    }

    /**
     * Static with a weak reference so a queued message does not keep the camera object alive;
     * messages run on the main looper.
     */
    private static class PermissionCheckHandler extends Handler {
        private WeakReference<MTCameraImpl> owner;

        public PermissionCheckHandler(MTCameraImpl owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            MTCameraImpl camera = owner.get();
            if (camera != null && msg.what == 0) {
                CameraEnvironment controller = camera.controller;
                Context context = camera.container.getContext();
                boolean previewFrameReceived = camera.previewFrameReceived.get();
                if (context != null && controller != null && controller.isPreviewing() && !previewFrameReceived) {
                    if (CameraUtils.isAppInstalled(context, "com.iqoo.secure")) {
                        Logger.w(TAG, "Failed to open camera, maybe the camera permission is denied.");
                        camera.onDeviceError(controller, CameraError.CAMERA_PERMISSION_DENIED);
                    }
                }
            }

        }
    }
}
