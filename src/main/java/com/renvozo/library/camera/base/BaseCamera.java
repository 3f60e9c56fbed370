/*
 * Wraps a legacy android.hardware.Camera device as a camera object the application can use
 * directly, reporting each stage through notify and dispatchError calls. The constructor records
 * every camera's CameraInfo. openCamera and closeCamera hand off through one static
 * ConditionVariable, so a new open waits until the previous camera has been released. Preview can
 * start only after a camera is open, a surface is attached and a preview size has been applied
 * through Settings2. Settings2 collects parameter changes and writes them in one setParameters
 * call. Focus, capture and preview frames come back through camera callbacks, and focus also has a
 * posted timeout task.
 */
package com.renvozo.library.camera.base;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Build;
import android.os.ConditionVariable;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.base.settings.CameraSettings;
import com.renvozo.library.camera.util.ListUtils;
import com.renvozo.library.camera.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装了 {@link android.hardware.Camera} 设备的相关操作，提供一个可供应用直接使用的相机设备对象。
 */
public class BaseCamera extends AbstractCamera {
    private static final String TAG = "BaseCamera";
    /**
     * Shared by every instance and created open. openCamera waits on it and then closes it.
     * onCameraClosed2 and onOpenCameraFailed open it again, so only one camera open or close is in
     * progress at a time.
     */
    private static final ConditionVariable closeCondition = new ConditionVariable(true);
    private Context context;
    /**
     * Set just before takePicture so PictureListener can log how long the capture took.
     */
    private long takePictureTime = 0;

    /**
     * Volatile because it is read on the calling thread (for example in startPreview and isOpened)
     * and assigned inside posted runnables; null means no camera is open.
     */
    private volatile Camera camera;
    private SurfaceTexture surfaceTexture;
    private SurfaceHolder surfaceHolder;
    /**
     * Becomes true when Settings2.apply applies a preview size; together with surfaceSet it
     * controls tryPreparePreview.
     */
    private boolean previewSizeSet;
    private boolean surfaceSet;
    /**
     * Makes sure notifyPreparePreview fires once per surface and size pairing. It is reset when
     * the surface is cleared, on close, and before each open.
     */
    private boolean previewPrepared;
    /**
     * Set after camera.startPreview succeeds and cleared after stopPreview; stopPreview,
     * takeJpegPicture and autoFocus all require it.
     */
    private boolean previewing;
    /**
     * True from markAutoFocusStarted until a result is handled or the focus is cancelled; while it
     * is true, cancelPendingAutoFocus must call camera.cancelAutoFocus.
     */
    private boolean autoFocusing;
    /**
     * Copied from the takeJpegPicture argument so that onBeforeTakePicture and onAfterTakePicture
     * see the same value for the capture.
     */
    private boolean shutterEnabled;
    /**
     * Ringer mode saved before a silent capture so onAfterTakePicture can put it back.
     */
    private int ringerMode;
    /**
     * The delayed runnable that ends a focus attempt after 3 s if the camera's AutoFocusCallback
     * has not arrived; whichever runs first removes or replaces it.
     */
    private Runnable focusTimeoutTask;

    /**
     * Camera enumeration happens right away, so the registered front and back cameras are known
     * before any open.
     */
    public BaseCamera(Context context) {
        this.context = context;
        enumerateCameras();
    }

    /**
     * Creates and registers one CameraState for each camera index, and also registers it as front
     * or back by facing. Any exception stops the loop, keeps the cameras already registered and
     * dispatches FAILED_TO_GET_CAMERA_INFO.
     */
    private void enumerateCameras() {
        try {
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; ++i) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                CameraState cameraState = new CameraState(i, info);
                registerCamera(cameraState);

                if (cameraState.getFacing() == MTCamera.Facing.FRONT) {
                    registerFrontCamera(cameraState);
                } else if (cameraState.getFacing() == MTCamera.Facing.BACK) {
                    registerBackCamera(cameraState);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dispatchError(MTCamera.CameraError.FAILED_TO_GET_CAMERA_INFO);
        }
    }

    /**
     * Also starts the focus timeout through startFocusTimeout; every caller has already applied
     * the focus parameters.
     */
    private void markAutoFocusStarted() {
        Logger.d(TAG, "Start auto focus.");
        autoFocusing = true;
        startFocusTimeout();
    }

    private void markAutoFocusCancelled() {
        Logger.d(TAG, "Cancel auto focus.");
        autoFocusing = false;
        notifyFocusCancelled();
    }

    /**
     * Does nothing unless a focus is in flight, so it can be called before every new focus or
     * capture.
     */
    private void cancelPendingAutoFocus() {
        if (autoFocusing) {
            camera.cancelAutoFocus();
            markAutoFocusCancelled();
        }
    }

    private void onAutoFocusSuccess2() {
        Logger.d(TAG, "Auto focus success.");
        notifyFocusSuccess();
    }

    private void onAutoFocusFailed2() {
        Logger.e(TAG, "Failed to auto focus.");
        notifyFocusFailed();
    }

    /**
     * Clears all per-camera state before notifying listeners, so a listener that reopens the
     * camera starts from a clean state. It opens closeCondition last, which lets a waiting
     * openCamera go ahead.
     */
    @WorkerThread
    private void onCameraClosed2() {
        Logger.d(TAG, "On camera closed.");

        camera = null;
        cameraState.release();
        cameraState = null;
        surfaceSet = false;
        previewSizeSet = false;
        previewPrepared = false;
        autoFocusing = false;
        surfaceHolder = null;
        surfaceTexture = null;

        notifyCameraClosed();

        closeCondition.open();
    }

    @WorkerThread
    private void onBeforeStartPreview() {
        Logger.d(TAG, "Before camera start preview.");
        // 设置camera preview callback buffer and preview listener
        Camera.Parameters parameters = getCameraParameters();
        if (parameters != null) {
            MTCamera.Size previewSize = cameraState.getCurrentPreviewSize();
            int w = previewSize.width;
            int h = previewSize.height;
            int previewFormat = parameters.getPreviewFormat();
            PixelFormat pixelFormat = new PixelFormat();
            PixelFormat.getPixelFormatInfo(previewFormat, pixelFormat);
            // Bytes per frame. For example, 1280x720 at 12 bits per pixel gives 1280*720*12/8 =
            // 1,382,400 bytes.
            int buffSize = w * h * pixelFormat.bitsPerPixel / 8;
            byte[] buffer = new byte[buffSize];
            camera.addCallbackBuffer(buffer);
            buffer = new byte[buffSize];
            camera.addCallbackBuffer(buffer);
            buffer = new byte[buffSize];
            camera.addCallbackBuffer(buffer);

            // With setPreviewCallbackWithBuffer, frames are delivered only while a queued buffer
            // is free; if parameters are null no listener is set, yet preview still starts.
            camera.setPreviewCallbackWithBuffer(new PreviewListener());
        } else {
            Logger.e(TAG, "Failed to set preview buffer and listener for camera parameters is null.");
        }

        // notifyPreviewStarting is called whether or not the buffers were set up.
        notifyPreviewStarting();
    }

    @WorkerThread
    private void onAfterStartPreview() {
        Logger.d(TAG, "After camera start preview.");
        // Set only after camera.startPreview returns without an exception.
        previewing = true;
        notifyPreviewStarted();
    }

    @WorkerThread
    private void onBeforeTakePicture() {
        Logger.d(TAG, "Before take picture.");
        // cancel previous auto focus
        cancelPendingAutoFocus();
        // Mutes the ringer only when the shutter callback is disabled and the SDK is at or below
        // M; on later versions the ringer is not changed.
        if (!shutterEnabled && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // close camera sound
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                try {
                    // The saved mode is always recorded, but the ringer is switched to silent only
                    // if it is neither silent nor vibrate already.
                    ringerMode = audio.getRingerMode();
                    if (ringerMode != AudioManager.RINGER_MODE_SILENT && ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
                        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        notifyBeforeTakePicture();
    }

    @WorkerThread
    private void onTakePictureFailed2() {
        Logger.d(TAG, "On take picture failed.");
        notifyTakePictureFailed();
    }

    @WorkerThread
    private void onAfterTakePicture() {
        Logger.d(TAG, "After take picture.");
        // reopen camera sound
        if (!shutterEnabled && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audio != null) {
                try {
                    if (audio.getRingerMode() != ringerMode) {
                        audio.setRingerMode(ringerMode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        notifyAfterTakePicture();
    }

    @WorkerThread
    private void onBeforeStopPreview() {
        Logger.d(TAG, "Before camera stop preview.");

        // 置空 camera buffer callback and preview listener
        camera.setPreviewCallbackWithBuffer(null);

        notifyPreviewStopping();
    }

    @WorkerThread
    private void onAfterStopPreview() {
        Logger.d(TAG, "After camera stop preview.");
        // Cleared only after camera.stopPreview returns; if stopPreview throws, the flag stays
        // true.
        previewing = false;
        notifyPreviewStopped();
    }

    /**
     * Fires preparePreview at most once, once both a surface and a preview size are present; it is
     * called from both the surface setters and Settings2.apply, because either can come last.
     */
    private void tryPreparePreview() {
        if (previewSizeSet && surfaceSet && !previewPrepared) {
            preparePreview();
            previewPrepared = true;
        }
    }

    private void preparePreview() {
        Logger.d(TAG, "Camera is prepared to start preview.");
        // 相机已经准备好，可以开启预览
        notifyPreparePreview();
    }

    /**
     * 处理对焦结果，若是单次对焦，则取消自动对焦模式并恢复之前对焦模式。
     */
    private void handleFocusResult(MTCamera.FocusMode mode, Camera.Parameters parameters, boolean success) {
        try {
            if (camera != null) {
                // Failure is reported only for cameras that support focus. A metering-only camera,
                // or a successful or timed-out focus, is reported as success.
                if (!success && cameraState.isFocusSupported()) {
                    onAutoFocusFailed2();
                } else {
                    onAutoFocusSuccess2();
                }

                // The flag is cleared and the camera's focus cancelled after every result, so the
                // next autoFocus or capture does not cancel again.
                autoFocusing = false;
                camera.cancelAutoFocus();
            }
        } catch (Exception e) {
            autoFocusing = false;
            e.printStackTrace();
        } finally {
            // 单次对焦则手动取消自动对焦模式后，重新恢复对焦模式。
            if (mode != MTCamera.FocusMode.AUTO) {
                parameters.setFocusMode(mode.toString());
                if (applyParameters(parameters)) {
                    Logger.d(TAG, "Resume to " + mode + " mode and clear areas.");
                } else {
                    Logger.e(TAG, "Failed to resume to " + mode + " mode.");
                }
            }
        }
    }

    @WorkerThread
    private void onCameraOpened(String cameraId, Camera camera) {
        Logger.d(TAG, "Camera has been opened success.");
        notifyCameraStateOpened(cameraState);
    }

    /**
     * Returns false when there is no camera, no parameters, or setParameters throws. Callers use
     * this to decide between success logging and error handling.
     */
    private boolean applyParameters(Camera.Parameters parameters) {
        if (camera != null && parameters != null) {
            try {
                camera.setParameters(parameters);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @WorkerThread
    private void onPreviewData(byte[] data) {
        notifyPreviewData(data);
    }

    @WorkerThread
    private void onOpenCameraFailed(@NonNull MTCamera.CameraError e) {
        Logger.w(TAG, "Failed to open camera.");

        // 发生异常，将打开的相机关闭释放
        try {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        closeCondition.open();
        reportError(e);
        dispatchError(e);
    }

    @WorkerThread
    private void onJpegPictureTaken2(@NonNull byte[] data) {
        Logger.d(TAG, "On JPEG picture taken.");

        // Takes a local copy of the shared field before the assertions; only the JPEG bytes are
        // put into the PictureInfo.
        CameraState cameraState = this.cameraState;
        assert cameraState != null : "Opened camera info must not be null on jpeg picture taken.";
        assert cameraState.getCurrentAspectRatio() != null : "Preview ratio must not be null on jpeg picture taken.";

        MTCamera.PictureInfo pictureInfo = new MTCamera.PictureInfo();
        pictureInfo.data = data;

        notifyPictureTaken(pictureInfo);
    }

    /**
     * 包装好的开启预览方法
     */
    @Override
    public void startPreview() {
        // The three preconditions are checked on the calling thread, and the actual start is
        // posted. A failure inside the posted runnable dispatches START_PREVIEW_ERROR instead of
        // throwing.
        if (camera == null) {
            Logger.e(TAG, "You must open camera before start preview.");
            return;
        }

        if (!surfaceSet) {
            Logger.e(TAG, "You must set surface before start preview.");
            return;
        }

        if (!previewSizeSet) {
            Logger.e(TAG, "You must set preview size before start preview.");
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                try {
                    onBeforeStartPreview();
                    camera.startPreview();
                    Logger.d(TAG, "Start preview.");
                    onAfterStartPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "Failed to start preview.");
                    dispatchError(MTCamera.CameraError.START_PREVIEW_ERROR);
                }
            }
        });
    }

    /**
     * 包装好的停止预览方法
     */
    @Override
    public void stopPreview() {
        // Only the previewing flag is checked; the posted runnable clears the callback buffers
        // first, then stops the camera.
        if (!previewing) {
            Logger.e(TAG, "You must start preview before stop preview.");
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                try {
                    onBeforeStopPreview();
                    camera.stopPreview();
                    Logger.d(TAG, "Stop preview.");
                    onAfterStopPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "Failed to stop preview: " + e.getMessage());
                    dispatchError(MTCamera.CameraError.STOP_PREVIEW_ERROR);
                }
            }
        });
    }

    /**
     * 新建一个设置对象
     *
     * @return return {@link Settings2}
     */
    @Override
    public CameraSettings editSettings() {
        // Each call returns a fresh, empty Settings2, so changes queued in one object never leak
        // into another.
        return newSettings();
    }

    /**
     * 获取相机参数
     *
     * @return 相机参数
     */
    @Nullable
    public Camera.Parameters getCameraParameters() {
        // Every successful read also refreshes cameraState from the live parameters, so callers of
        // this method keep the cached state current as a side effect.
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                cameraState.updateFromParameters(parameters);
                return parameters;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "Failed to get camera parameters for " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 相机设置对象
     *
     * @return 返回新建的设置对象
     */
    public Settings2 newSettings() {
        return new Settings2();
    }

    /**
     * 设置显示的方向
     *
     * @param degree 设置角度
     */
    @Override
    public void setDisplayOrientation(int degree) {
        // The orientation is stored in cameraState only if camera.setDisplayOrientation did not
        // throw.
        if (camera == null) {
            Logger.e(TAG, "You must open camera before set display orientation.");
            return;
        }

        CameraState cameraState = this.cameraState;
        assert cameraState != null : "Opened camera info must not be null on set display orientation.";

        try {
            camera.setDisplayOrientation(degree);
            cameraState.setOrientation(degree);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 拍摄当前正在预览的图片
     *
     * @param jpegRotation   图片角度(jpeg picture orientation)
     * @param shutterEnabled 是否需要播放相机声音(whether play the sound when take picture)
     */
    @Override
    public void takeJpegPicture(final int jpegRotation, final boolean waterMark, final boolean shutterEnabled) {
        // Requires an active preview. The posted runnable mutes if needed, sets the JPEG rotation,
        // then captures; PictureListener finishes the sequence.
        if (!previewing) {
            Logger.e(TAG, "You must start preview before take picture.");
            return;
        }

        post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Must be stored before onBeforeTakePicture, which reads it to decide whether
                    // to mute the ringer.
                    com.renvozo.library.camera.base.BaseCamera.this.shutterEnabled = shutterEnabled;
                    onBeforeTakePicture();

                    // 设置图片方向
                    Camera.Parameters parameters = getCameraParameters();
                    if (parameters != null) {
                        // The rotation is written into cameraState even if applyParameters then
                        // fails; the capture still goes ahead either way.
                        parameters.setRotation(jpegRotation);
                        cameraState.setPictureRotation(jpegRotation);
                        if (applyParameters(parameters)) {
                            Logger.d(TAG, "Set picture rotation: " + jpegRotation);
                        } else {
                            Logger.e(TAG, "Failed to set picture rotation before take picture.");
                        }
                    } else {
                        Logger.e(TAG, "Failed to set picture rotation for camera parameters is null.");
                    }

                    takePictureTime = System.currentTimeMillis();
                    // A ShutterListener is passed only when shutterEnabled; the raw callback is
                    // always null, and PictureListener receives the JPEG.
                    camera.takePicture(shutterEnabled ? new ShutterListener() : null, null, new PictureListener());
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "Failed to take picture: " + e.getMessage());
                    // On an exception the failure is reported and onAfterTakePicture still runs,
                    // so a muted ringer is restored.
                    onTakePictureFailed2();
                    onAfterTakePicture();
                }
            }
        });
    }

    /**
     * 设置 SurfaceTexture 画布
     *
     * @param surface {@link SurfaceTexture}
     */
    @Override
    public void setSurfaceTexture(SurfaceTexture surface) {
        // Passing the same texture again does nothing. Passing null only clears the local state
        // and does not detach the camera. A new texture is attached and may trigger preview
        // preparation.
        if (camera == null) {
            Logger.e(TAG, "You must open camera before set surface.");
            return;
        }

        if (surface == null || surface == surfaceTexture) {
            if (surface == null) {
                Logger.d(TAG, "Clear camera preview surface.");
                surfaceTexture = null;
                surfaceSet = false;
                previewPrepared = false;
            }
        } else {
            try {
                Logger.d(TAG, "Set camera preview surface.");
                // If this throws, surfaceTexture and surfaceSet keep their previous values and
                // SET_SURFACE_ERROR is dispatched.
                camera.setPreviewTexture(surface);

                surfaceTexture = surface;
                surfaceSet = true;

                tryPreparePreview();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "Failed to set preview surface texture.");
                dispatchError(MTCamera.CameraError.SET_SURFACE_ERROR);
            }
        }
    }

    /**
     * 设置 SurfaceHolder 画布
     *
     * @param surfaceHolder {@link SurfaceHolder}
     */
    @Override
    @MainThread
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        // Follows the same rules as setSurfaceTexture, but for a SurfaceHolder via
        // setPreviewDisplay; both share surfaceSet, so either kind of surface satisfies
        // startPreview.
        if (camera == null) {
            Logger.e(TAG, "You must open camera before set surface.");
            return;
        }

        if (surfaceHolder == null || this.surfaceHolder == surfaceHolder) {
            if (surfaceHolder == null) {
                this.surfaceHolder = null;
                surfaceSet = false;
                previewPrepared = false;
            }
        } else {
            try {
                Logger.d(TAG, "Set camera preview surface.");
                camera.setPreviewDisplay(surfaceHolder);

                this.surfaceHolder = surfaceHolder;
                surfaceSet = true;

                tryPreparePreview();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "Failed to set preview surface holder.");
                dispatchError(MTCamera.CameraError.SET_SURFACE_ERROR);
            }
        }
    }

    /**
     * 打开相机
     *
     * @param cameraId    相机ID
     * @param timeoutInMs 打开超时
     */
    @MainThread
    @Override
    public void openCamera(final String cameraId, final long timeoutInMs) {
        // Waits in a posted runnable for any previous camera to finish closing. On timeout it
        // reports OPEN_CAMERA_TIMEOUT without opening anything.
        post(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if (!closeCondition.block(timeoutInMs)) {
                    Logger.e(TAG, "Open camera timeout.");
                    onOpenCameraFailed(MTCamera.CameraError.OPEN_CAMERA_TIMEOUT);
                    return;
                }

                // Closing the condition right away makes any later openCamera wait until this
                // camera is closed or its open fails.
                closeCondition.close();
                // Only the wait time is logged, as a warning, when the previous close took any
                // time at all.
                long delta = System.currentTimeMillis() - start;
                if (delta > 0) {
                    Logger.w(TAG, "It takes " + delta + "ms to close previous camera.");
                }

                // doOpenCamera posts again, so the actual Camera.open runs in a second posted
                // runnable.
                doOpenCamera(cameraId);
            }
        });
    }

    /**
     * 触发聚焦，若原先 FocusMode 不是 AUTO 模式，则会切换到 AUTO 模式进行对焦操作。
     *
     * @param areas 对焦区域
     */
    @AnyThread
    @Override
    public void autoFocus(List<MTCamera.Area> areas, @Nullable List<MTCamera.Area> meteringAreas) {
        // Does nothing without an active preview, a cached CameraState, support for at least one
        // of focus and metering, and a known current focus mode.
        if (!previewing) {
            Logger.e(TAG, "You must start preview before trigger focus.");
            return;
        }

        CameraState cameraState = this.cameraState;
        if (cameraState == null) {
            Logger.e(TAG, "Opened camera info must not be null on auto focus.");
            return;
        }

        if (!cameraState.isFocusSupported() && !cameraState.isMeteringSupported()) {
            Logger.w(TAG, "Camera device don't support focus or metering.");
            return;
        }

        // Captured before the mode may be switched to AUTO, so handleFocusResult can restore it
        // afterwards.
        final MTCamera.FocusMode currentFocusMode = cameraState.getCurrentFocusMode();
        if (currentFocusMode == null) {
            Logger.w(TAG, "Failed to auto focus for current focus mode is null.");
            return;
        }

        try {
            // 取消当前正在进行的自动对焦
            cancelPendingAutoFocus();

            final Camera.Parameters parameters = getCameraParameters();
            if (parameters == null) {
                Logger.e(TAG, "Failed to trigger auto focus for camera parameters is null.");
                return;
            }

            // 设置对焦区域和测光区域
            if (cameraState.isFocusSupported()) {
                // A null or empty area list clears the focus areas, leaving the area choice to the
                // driver; metering areas below follow the same rule.
                if (areas != null && !areas.isEmpty()) {
                    List<Camera.Area> cameraAreaList = new ArrayList<>();
                    for (MTCamera.Area area : areas) {
                        Camera.Area camArea = new Camera.Area(area.rect, area.weight);
                        cameraAreaList.add(camArea);
                    }
                    parameters.setFocusAreas(cameraAreaList);
                } else {
                    parameters.setFocusAreas(null);
                }
            }

            if (cameraState.isMeteringSupported()) {
                if (meteringAreas != null && !meteringAreas.isEmpty()) {
                    List<Camera.Area> cameraAreaList = new ArrayList<>();
                    for (MTCamera.Area area : meteringAreas) {
                        Camera.Area camArea = new Camera.Area(area.rect, area.weight);
                        cameraAreaList.add(camArea);
                    }
                    parameters.setMeteringAreas(cameraAreaList);
                } else {
                    parameters.setMeteringAreas(null);
                }
            }

            // 触发对焦时，需要设置为 AUTO 模式，并开始自动聚焦
            List<MTCamera.FocusMode> modes = this.cameraState.getSupportedFocusModes();
            // Switches to AUTO only when the camera lists AUTO among its supported modes;
            // otherwise focus is triggered in the current mode.
            if (currentFocusMode != MTCamera.FocusMode.AUTO && ListUtils.contains(MTCamera.FocusMode.AUTO, modes)) {
                Logger.d(TAG, "Switch to AUTO mode to trigger focus.");
                parameters.setFocusMode(MTCamera.FocusMode.AUTO.toString());
            }

            // The timeout and autoFocus are started only when the new areas and mode were
            // accepted.
            if (applyParameters(parameters)) {
                // 开始对焦并开始计时
                markAutoFocusStarted();
                // Any older timeout task is removed first, so only one timeout is pending per
                // focus attempt.
                if (focusTimeoutTask != null) {
                    removeTask(focusTimeoutTask);
                    focusTimeoutTask = null;
                }

                // On timeout the attempt is treated as a success and the previous focus mode is
                // restored, as if the callback had reported success.
                focusTimeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(TAG, "Execute custom autoFocus callback.");
                        handleFocusResult(currentFocusMode, parameters, true);
                    }
                };

                // 取消对焦的最长超时时间为 3 s
                postDelayed(focusTimeoutTask, 3 * 1000);

                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // A callback that arrives in time removes the pending timeout, so
                        // handleFocusResult runs once for this attempt.
                        if (focusTimeoutTask != null) {
                            removeTask(focusTimeoutTask);
                            focusTimeoutTask = null;
                        }

                        handleFocusResult(currentFocusMode, parameters, success);
                    }
                });
            } else {
                Logger.e(TAG, "Failed to trigger auto focus for unable to apply camera parameters.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Logger.e(TAG, "Failed to trigger auto focus: " + e.getMessage());
                dispatchError(MTCamera.CameraError.TRIGGER_AUTO_FOCUS_ERROR);

                postDelayed(focusTimeoutTask, 3 * 1000);
                // 如果触发自动对焦过程中发生异常, 直接报告失败
                if (autoFocusing) {
                    onAutoFocusFailed2();
                    autoFocusing = false;
                    camera.cancelAutoFocus();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 具体的打开相机实现
     *
     * @param cameraId 相机id
     */
    @MainThread
    @Override
    public void doOpenCamera(final String cameraId) {
        // Refuses to open while a camera is held and rejects a null or empty id. The id must parse
        // as an integer index; a NumberFormatException falls into the catch block and is reported
        // as OPEN_CAMERA_ERROR.
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (camera != null) {
                        Logger.e(TAG, "You must close current camera before open a new camera.");
                        return;
                    }

                    if (TextUtils.isEmpty(cameraId)) {
                        Logger.e(TAG, "Camera id must not be null or empty on open camera.");
                        return;
                    }

                    // Reset before opening so a preview prepared for the previous camera does not
                    // carry over.
                    previewPrepared = false;
                    camera = Camera.open(Integer.parseInt(cameraId));
                    cameraState = createCameraState(cameraId);

                    Camera.Parameters parameters = getCameraParameters();
                    // A camera whose parameters cannot be read counts as a failed open, and
                    // onOpenCameraFailed releases it.
                    if (camera != null && parameters != null) {
                        cameraState.updateFromParameters(parameters);
                        // 相机打开成功，设置相机状态
                        onCameraOpened(cameraId, camera);
                    } else {
                        Logger.e(TAG, "Failed to open camera for camera parameters is null.");
                        onOpenCameraFailed(MTCamera.CameraError.OPEN_CAMERA_ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "Failed to open camera for " + e.getMessage());
                    onOpenCameraFailed(MTCamera.CameraError.OPEN_CAMERA_ERROR);
                }
            }
        });
    }

    /**
     * 相机是否处于开启状态
     */
    @Override
    public boolean isOpened() {
        return camera != null;
    }

    /**
     * 关闭相机
     */
    @Override
    public void closeCamera() {
        // Cancels any focus and turns the flash off on the calling thread, while the camera is
        // still open, and only then posts the release.
        if (camera == null) {
            Logger.e(TAG, "You must open camera before close it.");
            return;
        }

        // 取消当前正在进行的自动对焦
        if (autoFocusing) {
            camera.cancelAutoFocus();
            markAutoFocusCancelled();
        }

        // 关闭闪光灯
        if (ListUtils.contains(MTCamera.FlashMode.OFF, cameraState.getSupportedFlashModes())) {
            // applyNow is false, so turning the flash off at close does not fire onFlashModeSet.
            newSettings().queueFlashMode(MTCamera.FlashMode.OFF, false).apply();
        }

        post(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the camera may have been released by
                // an earlier queued close.
                if (camera != null) {
                    try {
                        camera.release();
                        // onCameraClosed2 runs only if release did not throw; on failure
                        // closeCondition stays closed and CLOSE_CAMERA_ERROR is dispatched.
                        onCameraClosed2();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dispatchError(MTCamera.CameraError.CLOSE_CAMERA_ERROR);
                    }
                }
            }
        });
    }

    /**
     * 相机设置参数对象
     */
    public class Settings2 implements CameraSettings {
        /**
         * A null object field means "leave unchanged".
         */
        private MTCamera.FlashMode flashMode = null;
        private MTCamera.FocusMode focusMode = null;
        private MTCamera.PreviewSize previewSize = null;
        private MTCamera.PictureSize pictureSize = null;
        /**
         * -1 in an int field means "leave unchanged", so -1 itself can never be requested as a
         * zoom, fps, exposure or beauty value.
         */
        private int zoom = -1;
        private int previewFps = -1;
        private int exposureValue = -1;
        private Boolean oisEnabled = null;
        private int[] previewFpsRange = null;
        /**
         * Whether apply should also fire onFlashModeSet for the queued flash mode.
         */
        private boolean flashApplyNow;
        private int beautyLevel = -1;
        private Boolean videoStabilization = null;

        private Settings2() {
        }

        /**
         * Queues the mode only if the camera supports it and it differs from the cached current
         * mode. Asking for the mode already in use leaves flashMode null and nothing is applied.
         */
        private CameraSettings queueFlashMode(MTCamera.FlashMode flashMode, boolean applyNow) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before set flash mode.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            assert cameraState != null : "Opened camera info must not be null on set flash mode.";

            if (!ListUtils.contains(flashMode, cameraState.getSupportedFlashModes())) {
                Logger.w(TAG, "Flash mode [" + flashMode + "] is not supported.");
                return this;
            }

            MTCamera.FlashMode currentFlashMode = cameraState.getCurrentFlashMode();
            if (currentFlashMode == null || !currentFlashMode.equals(flashMode)) {
                this.flashMode = flashMode;
                flashApplyNow = applyNow;
            }

            return this;
        }

        /**
         * Reads fresh parameters, overlays only the fields that were set, and writes them back.
         * Any parameter the driver rejects makes the whole batch fail.
         */
        private boolean applyToCamera() {
            Camera.Parameters parameters = getCameraParameters();
            if (parameters == null) {
                return false;
            }

            if (flashMode != null) {
                parameters.setFlashMode(flashMode.toString());
            }

            if (focusMode != null) {
                parameters.setFocusMode(focusMode.toString());
            }

            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
                // Setting a picture size also forces the picture format to JPEG.
                parameters.setPictureFormat(ImageFormat.JPEG);
            }

            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }

            if (zoom != -1) {
                parameters.setZoom(zoom);
            }

            if (previewFps != -1) {
                // Only a fixed range whose min and max both equal the fps times 1000 is used. For
                // example, 30 fps matches [30000, 30000]; if no such range is supported, the fps
                // is silently left unchanged.
                List<int[]> previewFpsRanges = parameters.getSupportedPreviewFpsRange();
                if (previewFpsRanges != null && !previewFpsRanges.isEmpty()) {
                    // 设置固定帧率(fixed fps)
                    for (int[] fpsRange : previewFpsRanges) {
                        if (fpsRange[0] == fpsRange[1] && fpsRange[0] == previewFps * 1000) {
                            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
                            break;
                        }
                    }
                }
            }

            if (exposureValue != -1) {
                parameters.setExposureCompensation(exposureValue);
            }

            if (oisEnabled != null) {
                // A vendor-specific parameter key, written as 1 or 0.
                parameters.set("meitu-ois-onoff", oisEnabled? 1 : 0);
            }

            // Applied after the fixed-fps search, so when both are set this explicit range is the
            // one that takes effect.
            if (previewFpsRange != null && previewFpsRange.length == 2) {
                parameters.setPreviewFpsRange(previewFpsRange[0], previewFpsRange[1]);
            }

            if(beautyLevel != -1) {
                parameters.set("face-beauty", beautyLevel);
            }

            Boolean videoStabilization = this.videoStabilization;

            if(videoStabilization != null){
                parameters.setVideoStabilization(videoStabilization);
            }

            // Returns whether setParameters succeeded. apply uses this result to choose between
            // updating CameraState and reporting an error.
            return applyParameters(parameters);
        }

        @Override
        public CameraSettings setZoom(int zoom) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before set zoom.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            assert cameraState != null : "Opened camera info must not be null on set zoom";

            int currentZoom = cameraState.getCurrentZoom();
            if (currentZoom != this.zoom) {
                this.zoom = zoom;
            }

            return this;
        }

        @Override
        public CameraSettings setMeiosPreviewFpsRange(int min, int max) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before setMeiosPreviewFpsRange.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            assert cameraState != null : "Opened camera info must not be null on setMeiosPreviewFpsRange";

            if (!"Meitu".equalsIgnoreCase(Build.MANUFACTURER)) {
                return this;
            }

            previewFpsRange = new int[] {min, max};
            return this;
        }

        @Override
        public CameraSettings setFlashMode(MTCamera.FlashMode flashMode) {
            queueFlashMode(flashMode, true);
            return this;
        }

        @Override
        public CameraSettings setFocusMode(MTCamera.FocusMode focusMode) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before set focus mode.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            assert cameraState != null : "Opened camera info must not be null on set focus mode.";

            if (!ListUtils.contains(focusMode, cameraState.getSupportedFocusModes())) {
                Logger.w(TAG, "Focus mode [" + focusMode + "] is not supported.");
                return this;
            }

            if (autoFocusing) {
                camera.cancelAutoFocus();
                markAutoFocusCancelled();
            }

            MTCamera.FocusMode currentFocusMode = cameraState.getCurrentFocusMode();
            if (currentFocusMode == null || !currentFocusMode.equals(focusMode)) {
                this.focusMode = focusMode;
            }

            return this;
        }

        @Override
        public CameraSettings setPictureSize(MTCamera.PictureSize pictureSize) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before set picture size.");
                return this;
            }

            if (pictureSize == null) {
                Logger.e(TAG, "Picture size must not be null.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            assert cameraState != null : "Opened camera info must not be null on set picture size";

            MTCamera.Size currentPictureSize = cameraState.getCurrentPictureSize();
            // A picture size equal to the current one is not queued.
            if (currentPictureSize == null || !currentPictureSize.equals(pictureSize)) {
                this.pictureSize = pictureSize;
            }

            return this;
        }

        @Override
        public CameraSettings setPreviewSize(MTCamera.PreviewSize previewSize) {
            if (previewSize == null) {
                Logger.e(TAG, "Preview size must not be null on set preview size.");
                return this;
            }

            if (camera == null) {
                Logger.e(TAG, "You must open camera before set preview size.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            assert cameraState != null : "Opened camera info must not be null on set preview size.";

            MTCamera.Size currentPreviewSize = cameraState.getCurrentPreviewSize();
            if (currentPreviewSize == null || !currentPreviewSize.equals(previewSize)) {
                this.previewSize = previewSize;
            }

            return this;
        }

        @Override
        public CameraSettings setMeiosOisEnabled(boolean oisEnabled) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before setMeiosOisEnabled.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            assert cameraState != null : "Opened camera info must not be null on setMeiosOisEnabled";

            if (!"Meitu".equalsIgnoreCase(Build.MANUFACTURER)) {
                return this;
            }

            if(cameraState.getFacing() != MTCamera.Facing.BACK) {
                this.oisEnabled = oisEnabled;
            }

            return this;
        }

        @Override
        public boolean apply() {
            boolean applied = applyToCamera();
            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            if (applied) {
                if (cameraState != null) {
                    if (flashMode != null) {
                        cameraState.setFlashMode(flashMode);
                        if (flashApplyNow) {
                            onFlashModeSet(flashMode);
                        }
                        Logger.d(TAG, "Set flash mode: " + flashMode);
                    }

                    if (focusMode != null) {
                        cameraState.setFocusMode(focusMode);
                        onFocusModeSet(focusMode);
                        Logger.d(TAG, "Set focus mode: " + focusMode);
                    }

                    if (previewSize != null) {
                        cameraState.setPreviewSize(previewSize);
                        // Applying a preview size is what sets previewSizeSet, so startPreview
                        // stays blocked until some apply with a preview size succeeds.
                        previewSizeSet = true;
                        tryPreparePreview();
                        onPreviewSizeSet(previewSize);
                        Logger.d(TAG, "Set preview size: " + previewSize);
                    }

                    if (pictureSize != null) {
                        cameraState.setPictureSize(pictureSize);
                        onPictureSizeSet(pictureSize);
                        Logger.d(TAG, "Set picture size: " + pictureSize);
                    }

                    if (zoom != -1) {
                        cameraState.setZoom(zoom);
                        Logger.d(TAG, "Set zoom value: " + zoom);
                    }

                    // Only logged. This is the requested fps, which may not have matched any fixed
                    // range.
                    if (previewFps != -1) {
                        Logger.d(TAG, "Set preview fps: " + previewFps);
                    }

                    if (exposureValue != -1) {
                        Logger.d(TAG, "Set exposure value: " + exposureValue);
                    }

                    if (videoStabilization != null) {
                        Logger.d(TAG, "Set video stabilization: " + videoStabilization);
                    }
                }
            } else {
                if (flashMode != null) {
                    Logger.e(TAG, "Failed to set flash mode: " + flashMode);
                }

                if (focusMode != null) {
                    Logger.e(TAG, "Failed to set focus mode: " + focusMode);
                }

                if (previewSize != null) {
                    Logger.e(TAG, "Failed to set preview size: " + previewSize);
                }

                if (pictureSize != null) {
                    Logger.e(TAG, "Failed to set picture size: " + pictureSize);
                }

                if (zoom != -1) {
                    Logger.e(TAG, "Failed to set zoom value: " + zoom);
                }

                if (previewFps != -1) {
                    Logger.e(TAG, "Failed to set preview fps: " + previewFps);
                }

                if (exposureValue != -1) {
                    Logger.e(TAG, "Failed to set exposure value: " + exposureValue);
                }

                if (videoStabilization != null) {
                    Logger.e(TAG, "Failed Set video stabilization: " + videoStabilization);
                }

                dispatchError(MTCamera.CameraError.INIT_CAMERA_PARAMETERS_ERROR);
            }

            return applied;
        }

        @Override
        public CameraSettings setPreviewFps(int fps) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before setPreviewFps.");
                return this;
            }

            previewFps = fps;
            return this;
        }

        @Override
        public CameraSettings setVideoStabilization(boolean enable) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before set video stabilization value.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            // Stored only when the cached state reports video stabilization support.
            if (cameraState.isVideoStabilizationSupported()) {
                videoStabilization = enable;
            }

            return this;
        }

        @Override
        public CameraSettings setMeiosBeautyLevel(int beautyLevel){
            if (camera == null) {
                Logger.e(TAG, "You must open camera before setMeiosBeautyLevel.");
                return this;
            }

            if (!"Meitu".equalsIgnoreCase(Build.MANUFACTURER)) {
                return this;
            }

            // 非负值直接忽略，仅保存负值
            if(beautyLevel >= 0) {
                return this;
            }

            this.beautyLevel = beautyLevel;
            return this;
        }

        @Override
        public CameraSettings setExposure(int exposureValue) {
            if (camera == null) {
                Logger.e(TAG, "You must open camera before set Exposure value.");
                return this;
            }

            CameraState cameraState = com.renvozo.library.camera.base.BaseCamera.this.cameraState;
            assert cameraState != null : "Opened camera info must not be null on Exposure value";
            // Stored only when exposure is supported and the value lies within the inclusive
            // min..max range. For example, with a range of -2..2, the value 3 is ignored.
            if (cameraState.isExposureSupported() &&
                    exposureValue <= cameraState.getMaxExposure() &&
                    exposureValue >= cameraState.getMinExposure()) {
                this.exposureValue = exposureValue;
            }

            return this;
        }
    }

    /**
     * Passes each frame on, then returns the same array to the camera queue, so the three buffers
     * from onBeforeStartPreview keep cycling.
     */
    private class PreviewListener implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(byte[] bytes, Camera camera) {
            onPreviewData(bytes);
            camera.addCallbackBuffer(bytes);
        }
    }

    /**
     * JPEG callback. It logs the elapsed capture time, delivers the bytes, then runs
     * onAfterTakePicture to restore the ringer and notify listeners.
     */
    private class PictureListener implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            Logger.d(TAG, "It takes " + (System.currentTimeMillis() - takePictureTime) + "ms to take picture(" + cameraState.getCurrentPictureSize() + ").");
            onJpegPictureTaken2(bytes);
            onAfterTakePicture();
        }
    }

    /**
     * Only installed when takeJpegPicture was called with shutterEnabled true.
     */
    private class ShutterListener implements Camera.ShutterCallback {
        @Override
        public void onShutter() {
            notifyShutter();
        }
    }
}
