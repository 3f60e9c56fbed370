/*
 * Hosts the GL camera preview view and carries each camera frame through detection, callbacks and
 * a renderer chain. Raw frames from onPreviewFrame(byte[]) go into the view. The view calls
 * FrameDataCallback on its frame data thread, where face, human action, hand gesture and SLAM
 * detection run and the results are packed into a pooled FlyDetectData. On the render thread,
 * TextureModifier calls onModifyTexture, which notifies texture callbacks, hands the detection
 * results to the detectors, returns pooled objects and runs the enabled renderers over the
 * DoubleBuffer. onCreate must run before most other methods, because it creates the view they call
 * into.
 */
package com.renvozo.library.camera.component.previewmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.AnyThread;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.WorkerThread;
import android.view.ViewGroup;

import com.renvozo.core.facedetect.MTFaceUtils;
import com.renvozo.core.types.FaceData;
import com.renvozo.flycamera.DoubleBuffer;
import com.renvozo.flycamera.FlyDetectData;
import com.renvozo.flycamera.STPlayViewInterface;
import com.renvozo.flycamera.STYUVViewInterface;
import com.renvozo.flycamera.TextureRenderer;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.MTCameraUtils;
import com.renvozo.library.camera.util.FpsSampler;
import com.renvozo.library.camera.util.Logger;
import com.renvozo.library.camera.util.SynchronizedPool;
import com.renvozo.tool.AbsTimeStamper;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览控制组件，负责数据获取（预览帧、截帧等）、检测、渲染等操作
 *
 * 帧数据采集后的处理顺序为：
 * 1.人脸检测
 * 2.{@link PreviewCallback}
 * 3.{@link TextureCallback}
 * 4.滤镜渲染过程{@link #rendererExe(DoubleBuffer)} 参照 Renderer 接口
 */
public class MTCameraPreviewManager extends MTCameraComponent implements FpsSampler.OnFpsUpdateListener {
    private static final String TAG = "MTCameraPreviewManager";

    /**
     * Scale 1.0 makes the surface texture the same size as the camera preview size;
     * captureOneFrame also switches to this value so it captures at full resolution.
     */
    private static final float DEFAULT_PREVIEW_SIZE_SCALE = 1.0f;

    /**
     * These are only initial capacities for the listener lists below; the lists grow past them as
     * more listeners are added.
     */
    private static final int DEFAULT_PREVIEW_CALLBACK_SIZE = 10;
    private static final int DEFAULT_SURFACE_TEXTURE_LISTENER_SIZE = 10;
    private static final int DEFAULT_TEXTURE_CALLBACK_SIZE = 10;
    private static final int DEFAULT_GL_CALLBACK_SIZE = 10;
    private static final int DEFAULT_CAPTURE_CALLBACK_SIZE = 10;
    private static final TextureModeEnum DEFAULT_TEXTURE_MODE = TextureModeEnum.TEXTURE_MODE_OES;
    private static final OrientationModeEnum DEFAULT_ORIENTATION_MODE = OrientationModeEnum.ORIENTATION_AUTO;

    /**
     * 预览时，压缩 CameraPreviewView 尺寸，最小边小于这个目标值。其目的是为了减少后续处理的数据量。
     */
    private static final int COMPRESS_PREVIEW_SMALLER_TO_SIZE = 480;

    /**
     * Filled by addGLCallback and walked by index on the GL thread in onInitGLResource and
     * onReleaseGLResource, in the order the callbacks were added.
     */
    @NonNull
    private final List<GLCallback> mGLCallbacks = new ArrayList<>(DEFAULT_GL_CALLBACK_SIZE);
    @NonNull
    private final List<CaptureCallback> mCaptureCallbacks = new ArrayList<>(DEFAULT_CAPTURE_CALLBACK_SIZE);
    @NonNull
    private final List<SurfaceTextureListener> mSurfaceTextureListeners = new ArrayList<>(
            DEFAULT_SURFACE_TEXTURE_LISTENER_SIZE);
    @NonNull
    private final List<PreviewCallback> mPreviewCallbacks = new ArrayList<>(DEFAULT_PREVIEW_CALLBACK_SIZE);
    @NonNull
    private final List<TextureCallback> mTextureCallbacks = new ArrayList<>(DEFAULT_TEXTURE_CALLBACK_SIZE);

    /**
     * Posts camera surface notifications, fps updates, first-frame dispatch and capture results
     * onto the main thread.
     */
    @NonNull
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 帧率计算
     */
    private final FpsSampler mOutputFpsSampler;
    /**
     * Built with a null listener, so its value reaches only the layout's input fps display in
     * onPreviewFrame(byte[]); mOutputFpsSampler has this manager as its listener and so drives
     * onFpsUpdate.
     */
    private final FpsSampler mInputFpsSampler;

    // 人脸数据
    private FaceData mFaceDataWrapper;

    /**
     * When null, onFaceDetect returns null, the face count is 0 and onDispatchFaceData does
     * nothing.
     */
    @Nullable
    private FaceDetector mFaceDetector;

    private SlamDetector mSlamDetector;
    private SegmentDetector mSegmentDetector;
    private HumanActionDetector mHumanActionDetector;
    private HandGestureDetector mHandGestureDetector;
    private CameraPreviewViewFactory mCameraPreviewViewFactory;
    private CameraPreviewView mCameraPreviewView;
    /**
     * Full renderer chain from setRenderers; only its enabled members are copied into
     * mEnableRenderers and run each frame.
     */
    private Renderer[] mRenderers;
    /**
     * Renderers whose last enabled member decides, through ensureLastVideoRendererIndex, the point
     * in the chain where the recording texture is taken.
     */
    private Renderer[] mVideoRenderers;
    private MediaActionSoundCompat mMediaActionSound;
    private AudioManager mAudioManager;
    /**
     * Multiplies the camera preview size to give the surface texture size; for example, 0.5 on a
     * 1280x720 preview gives 640x360.
     */
    private float mPreviewSizeScale = DEFAULT_PREVIEW_SIZE_SCALE;
    /**
     * Last size pushed to the view by setupPreviewSize; setting it to null forces the next
     * setupPreviewSize call to push a size even if it matches.
     */
    private MTCamera.PreviewSize mScaledPreviewSize;
    private OrientationModeEnum mOrientationMode = DEFAULT_ORIENTATION_MODE;
    /**
     * Set only when captureOneFrame actually changed the surface size before capturing, and
     * cleared when a capture completion restores the size.
     */
    private boolean mPauseFdWhenCapturing = false;
    private OnFpsUpdateListener mOnFpsUpdateListener;
    private OnFrameCapturedListener mOnFrameCapturedListener;
    /**
     * Computed in updateProcessOrientation and sent to the view; it stays 0 until the view exists.
     */
    private int mProcessOrientation;
    private int mOutTextures;

    /**
     * 当前渲染器索引
     */
    private int mRenderIndex = 0;
    private int mFailedRenderTimes = 0;

    /**
     * Dirty flag for mEnableRenderers; it starts true so that the first frame builds the enabled
     * list.
     */
    private boolean mHasRendererEnableChanged = true;
    /**
     * Cache of enabled renderers, rebuilt only when mHasRendererEnableChanged is set; a renderer
     * that changes its isEnabled result is not noticed until rendererEnableChanged or setRenderers
     * marks the cache dirty.
     */
    private List<Renderer> mEnableRenderers = new ArrayList<>();
    /**
     * Position in mEnableRenderers after which rendererExe sets the recording texture; -2 means
     * the recording texture comes from textureA before any renderer runs.
     */
    private int mLastVideoRendererIndex = -2;
    /**
     * When true, ensureLastVideoRendererIndex recomputes mLastVideoRendererIndex on the next
     * frame.
     */
    private boolean mHasLastVideoRendererChanged = true;
    /**
     * Two texture names, deleted together with glDeleteTextures in onReleaseGLResource; the zero
     * width and height set there mark that none are allocated.
     */
    private int[] mTempTextures = null;
    private int mTempTextureWidth = 0;
    private int mTempTextureHeight = 0;

    // 人脸数据池以及分发人脸，临时变量复用
    private SynchronizedPool<FaceData> mFaceDataPool = new SynchronizedPool<>(4);
    /**
     * A single instance reused for every frame: onModifyTexture copies pooled face data into it
     * before dispatch, so the face detector must copy it if it keeps the data past the call.
     */
    private FaceData mDispatchFaceData = new FaceData();

    /**
     * Pool of per-frame carriers. A new one gets its DetectedData at allocation, and that holder
     * stays attached through every later reuse.
     */
    private SynchronizedPool<FlyDetectData> mFlyDetectDataPool = new SynchronizedPool<>(4);

    /**
     * Per-frame detection results, carried from the frame data thread to the render thread inside
     * FlyDetectData.mDetectData.
     */
    private final class DetectedData{
        @Nullable private Object humanAction;
        @Nullable private FaceData faceData;
        @Nullable Object handGesture;
    }

    /**
     * Only copies the Builder's settings; the preview view and sound are created later, in
     * onCreate.
     */
    private MTCameraPreviewManager(Builder builder) {
        mCameraPreviewViewFactory = builder.mCameraPreviewViewFactory;
        mPreviewSizeScale = builder.mPreviewSizeScale;
        mOnFpsUpdateListener = builder.mOnFpsUpdateListener;
        mOrientationMode = builder.mOrientationMode;
        mOnFrameCapturedListener = builder.mOnFrameCapturedListener;

        // Only the output sampler reports back to this manager through onFpsUpdate.
        mOutputFpsSampler = new FpsSampler(this, null);
        mInputFpsSampler = new FpsSampler(null, null);
    }


    /**
     * ORIENTATION_AUTO (-1) means the orientation is taken from the device; the fixed values get
     * 90 added, mod 360, in updateProcessOrientation.
     */
    public enum OrientationModeEnum {
        ORIENTATION_AUTO(-1),
        ORIENTATION_90(90),
        ORIENTATION_180(180),
        ORIENTATION_270(270),
        ORIENTATION_0(0);

        private int mValue;

        OrientationModeEnum(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }


    private enum TextureModeEnum {
        TEXTURE_MODE_OES(0),
        TEXTURE_MODE_YUV(1);

        private int mValue;

        TextureModeEnum(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }

    /**
     * Creates the preview view, starts its GL thread and wires every view callback back into this
     * manager. mProcessOrientation is still 0 here, because updateProcessOrientation does nothing
     * until the view exists.
     */
    @Override
    protected void onCreate(@NonNull MTCameraContainer cameraContainer, @Nullable Bundle savedInstanceState) {
        super.onCreate(cameraContainer, savedInstanceState);
        Context context = getContext();
        mCameraPreviewView = mCameraPreviewViewFactory.create(context);
        mCameraPreviewView.startGLThread();
        mCameraPreviewView.setSurfaceTextureListener(new MySurfaceTextureListener());
        mCameraPreviewView.setFirstFrameRenderCallback(new FirstFrameRenderCallback());
        mCameraPreviewView.setGLListener(new GLListener());
        mCameraPreviewView.setTextureModifier(new TextureModifier());
        mCameraPreviewView.setSegmentDetectCallback(new SegmentDetectCallback());
        mCameraPreviewView.setProcessOrientation(mProcessOrientation);
        mMediaActionSound = new MediaActionSoundCompat();
        // Loads sound id 0, which is the same id playCaptureSound plays.
        mMediaActionSound.load(0);
        // Used only to read the notification stream volume before the capture sound plays.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Drops the renderer references and releases the capture sound; after this call rendererExe
     * can no longer be used.
     */
    @Override
    protected void onDestroy(@NonNull MTCameraContainer cameraContainer) {
        super.onDestroy(cameraContainer);
        recycleRenders();
        mMediaActionSound.release();
    }

    /**
     * Puts the preview view into the camera layout so that it fills the layout in both directions.
     */
    @Override
    protected void onViewCreated(@NonNull MTCameraContainer cameraContainer, @NonNull MTCameraLayout cameraLayout, Bundle savedInstanceState) {
        super.onViewCreated(cameraContainer, cameraLayout, savedInstanceState);
        ViewGroup.LayoutParams previewViewParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        cameraLayout.setPreviewView(mCameraPreviewView.getView(), previewViewParams);
    }

    /**
     * The null check covers the case where onCreate never created the view.
     */
    @Override
    protected void onResume(@NonNull MTCameraContainer cameraContainer) {
        super.onResume(cameraContainer);
        if (mCameraPreviewView != null) {
            mCameraPreviewView.onResume();
        }
    }

    @Override
    protected void onPause(@NonNull MTCameraContainer cameraContainer) {
        super.onPause(cameraContainer);
        if (mCameraPreviewView != null) {
            mCameraPreviewView.onPause();
        }
    }

    /**
     * Turns off the internal first-frame callback and tells the view whether the front camera is
     * open.
     */
    @Override
    protected void onCameraOpenSuccess(@NonNull MTCamera camera, @NonNull MTCamera.CameraInfo cameraInfo) {
        super.onCameraOpenSuccess(camera, cameraInfo);
        setInternalFirstFrameCallbackEnabled(false);
        if (mCameraPreviewView != null) {
            mCameraPreviewView.setHint(camera.isFrontFacingCameraOpened());
        }
    }

    /**
     * 添加一个 GL 监听
     *
     * @param callback
     * @return
     */
    @AnyThread
    public boolean addGLCallback(GLCallback callback) {
        //noinspection SimplifiableIfStatement
        if (callback != null && !mGLCallbacks.contains(callback)) {
            // Null or already registered callbacks, compared with equals, are not added and the
            // method returns false; the other add methods below follow the same rule.
            return mGLCallbacks.add(callback);
        }
        return false;
    }

    /**
     * Reached from GLListener.initGLResources on the GL thread, so callbacks may create GL objects
     * here.
     */
    @WorkerThread
    protected void onInitGLResource() {
        for (int i = 0; i < mGLCallbacks.size(); i++) {
            mGLCallbacks.get(i).onInitGLResource();
        }
    }

    /**
     * Runs on the GL thread through GLListener, so the temp textures are deleted while the GL
     * context is still current, before the callbacks release their own resources.
     */
    @WorkerThread
    protected void onReleaseGLResource() {
        if (mTempTextures != null) {
            GLES20.glDeleteTextures(2, mTempTextures, 0);
            mTempTextures = null;
        }
        mTempTextureWidth = 0;
        mTempTextureHeight = 0;

        for (int i = 0; i < mGLCallbacks.size(); i++) {
            mGLCallbacks.get(i).onReleaseGLResource();
        }
    }

    /**
     * 添加一个 SurfaceTexture 监听
     *
     * @param listener
     * @return
     */
    @AnyThread
    public boolean addSurfaceTextureListener(SurfaceTextureListener listener) {
        //noinspection SimplifiableIfStatement
        if (listener != null && !mSurfaceTextureListeners.contains(listener)) {
            return mSurfaceTextureListeners.add(listener);
        }
        return false;
    }

    /**
     * The camera is told about the new surface on the main thread, but the listeners are called
     * straight away on this GL thread, so listeners can run before the camera has the surface.
     */
    @WorkerThread
    protected void onSurfaceTextureCreated(@NonNull final SurfaceTexture surfaceTexture) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                getCamera().onSurfaceChanged(surfaceTexture);
            }
        });
        for (int i = 0; i < mSurfaceTextureListeners.size(); i++) {
            mSurfaceTextureListeners.get(i).onSurfaceTextureCreated(surfaceTexture);
        }
    }

    /**
     * Called from MySurfaceTextureListener before the texture is destroyed; the camera notice is
     * posted to the main thread, while the listeners are called at once.
     */
    @WorkerThread
    protected void onSurfaceTextureDestroyed(@NonNull final SurfaceTexture surfaceTexture) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                getCamera().onSurfaceDestroyed(surfaceTexture);
            }
        });
        for (int i = 0; i < mSurfaceTextureListeners.size(); i++) {
            mSurfaceTextureListeners.get(i).onSurfaceTextureDestroyed(surfaceTexture);
        }
    }

    /**
     * Raw camera frame entry point. Input fps is sampled for every frame, and the bytes go to the
     * view's receive, after which the view later calls FrameDataCallback.
     */
    @WorkerThread
    @Override
    protected void onPreviewFrame(byte[] data) {
        super.onPreviewFrame(data);
        MTCameraLayout cameraLayout = getCameraLayout();
        long inputFps = mInputFpsSampler.updateFps();
        if (cameraLayout != null) {
            cameraLayout.setInputFps(inputFps);
        }
        if (mCameraPreviewView != null) {
            mCameraPreviewView.receive(data);
        }
    }

    /**
     * Called by mOutputFpsSampler on the render thread; it is reposted to the main thread because
     * OnFpsUpdateListener is marked main-thread only.
     */
    @WorkerThread
    @Override
    public void onFpsUpdate(final long fps) {
        if (mOnFpsUpdateListener != null) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mOnFpsUpdateListener.onFpsUpdate(fps);
                }
            });
        }
    }

    @AnyThread
    public boolean addPreviewCallback(PreviewCallback callback) {
        //noinspection SimplifiableIfStatement
        if (callback != null && !mPreviewCallbacks.contains(callback)) {
            return mPreviewCallbacks.add(callback);
        }
        return false;
    }

    /**
     * This runs on the frame data thread. The returned FlyDetectData comes from the pool, and
     * onModifyTexture hands it back to the pool on the render thread. Its DetectedData keeps
     * whatever it held last time unless this frame overwrites it. When data is null, the face
     * fields are not reset; when rgbaData is null, the human action and hand gesture are cleared.
     */
    @WorkerThread
    protected FlyDetectData onPreviewFrame(byte[] data, int orientation, int width, int height,
                                           byte[] rgbaData, int rgbaWidth, int rgbaHeight) {
        FlyDetectData detectData = getFlyDetectDataFromPool();
        // This cast holds because every pooled object comes from getFlyDetectDataFromPool, which
        // attaches a DetectedData.
        DetectedData mDetectedData = (DetectedData)detectData.mDetectData;

        if (data != null) {
            // Face detection gets mPreviewSizeScale, so the detector knows how the surface size
            // relates to the camera preview size.
            FaceData faceData = onFaceDetect(data, width, height, mPreviewSizeScale);
            mDetectedData.faceData = faceData;
            // The count is 0 when there is no detector, detection is not required, or the detector
            // returned null.
            detectData.mFaceCount = faceData != null ? faceData.getFaceCount() : 0;
        }

        if(rgbaData != null) {
            mDetectedData.humanAction = onHumanActionDetect(rgbaData, rgbaWidth, rgbaHeight);
            // Stride is four bytes per RGBA pixel; for example, a width of 640 gives a stride of
            // 2560.
            mDetectedData.handGesture =  onHandGestureDetect(rgbaData, rgbaWidth, rgbaHeight, rgbaWidth*4);
        } else {
            mDetectedData.humanAction = null;
            mDetectedData.handGesture = null;
        }
        if (data != null) {
            // SLAM runs after the other detectors, and its result is not stored in the frame's
            // detect data.
            onSlamDetect(data, width, height, orientation);
        }
        // Preview callbacks run after detection for every frame, and they are called even when
        // data is null.
        for (int i = 0; i < mPreviewCallbacks.size(); i++) {
            mPreviewCallbacks.get(i).onPreviewFrame(data, orientation, width, height);
        }
        return detectData;
    }

    /**
     * Copies the detector's result into a pooled FaceData so the detector can reuse its own
     * instance; onModifyTexture releases the copy back to the pool on the render thread.
     */
    @WorkerThread
    private FaceData onFaceDetect(byte[] data, int width, int height, float scale) {
        if (mFaceDetector != null && mFaceDetector.isFaceDetectionRequired()) {
            FaceData faceDataInternal = mFaceDetector.onDetectFace(data, width, height, scale);
            if (faceDataInternal != null) {
                FaceData faceDatExternal = getFaceDataFromPool();
                faceDataInternal.copyTo(faceDatExternal);
                return faceDatExternal;
            }
        }
        return null;
    }

    /**
     * Returns null when there is no detector or it does not need this frame; that null is stored
     * and later dispatched as is.
     */
    @WorkerThread
    private Object onHumanActionDetect(byte[] data, int width, int height) {
        if (mHumanActionDetector != null && mHumanActionDetector.isHumanActionDetectorRequired()) {
            return mHumanActionDetector.onHumanActionDetected(data, width, height);
        }
        return null;
    }

    /**
     * Returns null on the same conditions as human action detection; a non-null result is later
     * passed to onDispatchHandGesture on the render thread.
     */
    @WorkerThread
    private Object onHandGestureDetect(byte[] data, int width, int height, int stride) {
        if (mHandGestureDetector != null && mHandGestureDetector.isHandGestureDetectorRequired()) {
            return mHandGestureDetector.onHandGestureDetected(data, width, height, stride);
        }
        return null;
    }

    @WorkerThread
    private void onSlamDetect(byte[] data, int width, int height, int orientation) {
        if (mSlamDetector != null && mSlamDetector.isSlamDetectionRequired()) {
            mSlamDetector.onSlamDetect(data, width, height, orientation);
        }
    }

    /**
     * Reached through SegmentDetectCallback from the view; the result goes only to the detector,
     * not into the frame's detect data.
     */
    @WorkerThread
    private void onSegmentDetect(TextureRenderer textureRenderer, byte[] data, int width, int height, int orientation,
                                 int textureWidth, int textureHeight, int dataTop, int dataLeft, int offsetWidth, int offsetHeight) {
        if (mSegmentDetector != null && mSegmentDetector.isSegmentDetectionRequired()) {
            mSegmentDetector.onSegmentDetect(textureRenderer, data, width, height, orientation, textureWidth,
                    textureHeight, dataTop, dataLeft, offsetWidth, offsetHeight);
        }
    }

    /**
     * Runs on the render thread for each texture, in this order: output fps, texture callbacks,
     * detection dispatch, return of pooled objects, then the renderer chain.
     */
    @WorkerThread
    public void onModifyTexture(final STPlayViewInterface.TextureInfo textureInfo) {
        DoubleBuffer doubleBuffer = textureInfo.doubleBuffer;
        MTCameraLayout cameraLayout = getCameraLayout();
        // Output fps is sampled only while the layout shows fps, so onFpsUpdate does not fire when
        // that display is off.
        if (cameraLayout != null && cameraLayout.isFpsEnabled()) {
            long outputFps = mOutputFpsSampler.updateFps();
            cameraLayout.setFps(outputFps);
        }
        onDispatchTexture(textureInfo);
        FlyDetectData detectData = textureInfo.detectData;
        if(detectData != null){
            DetectedData mDetectedData = (DetectedData)(detectData.mDetectData);
            if(mDetectedData != null) {
                FaceData faceData = mDetectedData.faceData;
                // Face data is dispatched only when it was detected at the same orientation as
                // this texture. If the orientation changed in between, for example detection at 90
                // and texture at 270, the detector gets null for this frame.
                if (faceData != null && detectData.mDetectOrientation == textureInfo.orientation) {
                    // The data is copied into the shared instance first, so the pooled object can
                    // be released before the dispatch.
                    faceData.copyTo(mDispatchFaceData);
                    recycleFaceDataToPool(faceData);
                    onDispatchFaceData(mDispatchFaceData, textureInfo);
                } else {
                    onDispatchFaceData(null, textureInfo);
                }

                onDispatchHumanAction(mDetectedData.humanAction);
                onDispatchHandGesture(mDetectedData.handGesture);
            }
            // The carrier goes back to the pool with its DetectedData still holding this frame's
            // references; the next acquire overwrites them as shown in onPreviewFrame.
            recycleFlyDetectDataToPool(detectData);
        }

        // Renderers run last, after every callback and every detector has seen this frame.
        rendererExe(doubleBuffer);
    }

    private void onDispatchTexture(final STPlayViewInterface.TextureInfo textureInfo) {
        for (int i = 0; i < mTextureCallbacks.size(); i++) {
            mTextureCallbacks.get(i).onTextureCallback(textureInfo);
        }
    }

    private void onDispatchHumanAction(Object humanAction) {
        if (mHumanActionDetector != null) {
            mHumanActionDetector.onDispatchHumanAction(humanAction);
        }
    }

    private void onDispatchHandGesture(Object handGesture) {
        if (mHandGestureDetector != null) {
            mHandGestureDetector.onDispatchHandGesture(handGesture);
        }
    }

    /**
     * The camera facing comes from the opened camera info, and the YUV buffer and orientation come
     * from this frame's texture info.
     */
    @WorkerThread
    private void onDispatchFaceData(FaceData faceData, STPlayViewInterface.TextureInfo textureInfo) {

        if (mFaceDetector != null) {
            MTCamera.Facing cameraFacing = getOpenedCameraInfo().getFacing();

            mFaceDetector.onDispatchFaceData(faceData,
                    textureInfo.yuvData,
                    textureInfo.yuvWidth,
                    textureInfo.yuvHeight,
                    textureInfo.orientation,
                    cameraFacing);
        }
    }

    /**
     * Runs before each preview start. It refreshes the orientation, sets up full-size NV21
     * buffers, gives frame data callbacks a reduced size for detection, and sizes the surface
     * texture by the current scale.
     */
    @Override
    protected void beforeCameraStartPreview(@NonNull MTCamera camera) {
        super.beforeCameraStartPreview(camera);
        updateProcessOrientation();
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();
        if (cameraInfo != null) {
            MTCamera.PreviewSize previewSize = cameraInfo.getCurrentPreviewSize();
            if (previewSize != null) {
                // Clearing the cached size makes setupPreviewSize push a size to the view even
                // when the size matches the last preview.
                mScaledPreviewSize = null;
                mCameraPreviewView.initYUV(previewSize.width, previewSize.height, ImageFormat.NV21);
                int[] compressedSize = compressPreviewViewSize(previewSize);
                mCameraPreviewView.setFrameDataCallback(new FrameDataCallback(), compressedSize[0], compressedSize[1]);
                setupPreviewSize(mPreviewSizeScale);
            } else {
                Logger.e(TAG, "Failed to setup preview size.");
            }
        }
    }

    @Override
    protected void afterCameraStartPreview(@NonNull MTCamera camera) {
        super.afterCameraStartPreview(camera);
        // Resets the view's first-frame state so the first-frame render callback can fire again
        // for this preview.
        mCameraPreviewView.resetIsFirstFrame();
    }

    /**
     * Forwards the flag to the view; onCreate must have run first.
     */
    public void setRgbaConvertEnabled(boolean enable){
        mCameraPreviewView.setEnableRGBADetection(enable);
    }

    /**
     * Shrinks the size so its smaller side is 480 and keeps the aspect ratio; sizes already at or
     * under 480 are returned unchanged. For example, 1280x720 gives a scale of 0.6666667, so
     * 853x480, while 640x480 stays 640x480.
     */
    private int[] compressPreviewViewSize(MTCamera.PreviewSize previewSize) {
        int width = previewSize.width;
        int height = previewSize.height;
        int smaller = Math.min(width, height);
        if (smaller <= COMPRESS_PREVIEW_SMALLER_TO_SIZE) {
            return new int[]{width, height};
        }
        float scale = (float) COMPRESS_PREVIEW_SMALLER_TO_SIZE / smaller;
        width = (int) (width * scale);
        height = (int) (height * scale);
        return new int[]{width, height};
    }

    /**
     * Returns true only when a new size was pushed to the view. It returns false with no camera
     * info, no view, no current preview size, or when the scaled size equals the cached one. For
     * example, 1280x720 at scale 0.5 pushes 640x360 once, and calling again with the same scale
     * returns false.
     */
    private boolean setupPreviewSize(float previewScale) {
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();
        if (cameraInfo == null || mCameraPreviewView == null) {
            return false;
        }
        MTCamera.PreviewSize realSize = cameraInfo.getCurrentPreviewSize();
        if (realSize != null) {
            int width = (int) (realSize.width * previewScale);
            int height = (int) (realSize.height * previewScale);
            if (mScaledPreviewSize == null || mScaledPreviewSize.width != width || mScaledPreviewSize.height != height) {
                Logger.d(TAG, "Set surface texture size: " + width + "x" + height);
                mCameraPreviewView.setSurfaceTextureSize(width, height);
                mScaledPreviewSize = new MTCamera.PreviewSize(width, height);
                return true;
            }
        }
        return false;
    }

    /**
     * A device orientation change recomputes the process orientation for the next frames.
     */
    @Override
    protected void onDeviceFormatOrientationChanged(int orientation) {
        super.onDeviceFormatOrientationChanged(orientation);
        updateProcessOrientation();
    }

    /**
     * The display rectangle on the surface is passed to the view as its valid area;
     * captureOneFrame reads the same rectangle as fractions of the frame size.
     */
    @Override
    protected void onDisplayRectChanged(@NonNull Rect oldRect, @NonNull Rect newRect) {
        super.onDisplayRectChanged(oldRect, newRect);
        MTCameraLayout cameraLayout = getCameraLayout();
        if (cameraLayout != null) {
            RectF displayRectOnSurface = cameraLayout.getDisplayRectOnSurface();
            mCameraPreviewView.setValidRect(displayRectOnSurface);
        }
    }

    @Override
    protected void onSurfaceViewRectChanged(@NonNull Rect oldRect, @NonNull Rect newRect) {
        super.onSurfaceViewRectChanged(oldRect, newRect);
        MTCameraLayout cameraLayout = getCameraLayout();
        if (cameraLayout != null) {
            RectF displayRectOnSurface = cameraLayout.getDisplayRectOnSurface();
            mCameraPreviewView.setValidRect(displayRectOnSurface);
        }
    }

    public int getProcessOrientation() {
        return mProcessOrientation;
    }

    /**
     * In AUTO mode the device orientation plus 90 is used, so a device orientation of 270 gives 0;
     * a fixed mode adds 90 to its own value, so ORIENTATION_90 gives 180. Nothing changes before
     * the view exists.
     */
    private void updateProcessOrientation() {
        if (mCameraPreviewView != null) {
            if (mOrientationMode == OrientationModeEnum.ORIENTATION_AUTO) {
                mProcessOrientation = (getFormatDeviceOrientation() + 90) % 360;
                mCameraPreviewView.setProcessOrientation(mProcessOrientation);
                Logger.d(TAG, "Update process orientationA: " + mProcessOrientation);
            } else {
                mProcessOrientation = (mOrientationMode.value() + 90) % 360;
                mCameraPreviewView.setProcessOrientation(mProcessOrientation);
                Logger.d(TAG, "Update process orientationB: " + mProcessOrientation);
            }
        }
    }

    /**
     * Runs the task on the view's GL thread; the view must already have been created by onCreate.
     */
    public void queueEvent(Runnable r) {
        mCameraPreviewView.queueEvent(r);
    }

    public void queueInSharedContextThread(Runnable runnable){
        if(mCameraPreviewView != null){
            mCameraPreviewView.queueInSharedContextThread(runnable);
        }
    }

    /**
     * The pool returns null when it is empty, and a new FaceData is allocated then.
     */
    private FaceData getFaceDataFromPool(){
        FaceData faceData = mFaceDataPool.acquire();
        if(faceData == null){
            faceData = new FaceData();
        }
        return faceData;
    }

    private void recycleFaceDataToPool(FaceData faceData){
        if(faceData != null){
            mFaceDataPool.release(faceData);
        }
    }

    /**
     * Only newly allocated carriers get a fresh DetectedData; carriers taken from the pool keep
     * the one they already have.
     */
    private FlyDetectData getFlyDetectDataFromPool(){
        FlyDetectData detectData = mFlyDetectDataPool.acquire();
        if(detectData == null){
            detectData = new FlyDetectData();
            detectData.mDetectData = new DetectedData();
        }
        return detectData;
    }

    private void recycleFlyDetectDataToPool(FlyDetectData detectData){
        if(detectData != null){
            mFlyDetectDataPool.release(detectData);
        }
    }

    /**
     * Stores the scale and applies it at once; if no camera is open, setupPreviewSize returns
     * false and the scale is applied at the next beforeCameraStartPreview.
     */
    @MainThread
    public void setPreviewSizeScale(float scale) {
        mPreviewSizeScale = scale;
        setupPreviewSize(scale);
    }

    @NonNull
    public MTCamera.Size getScaledPreviewSize() {
        return mScaledPreviewSize;
    }

    @NonNull
    public CameraPreviewView getCameraPreviewView() {
        return mCameraPreviewView;
    }

    /**
     * Detectors are read on each frame from the data and render threads, so a replacement detector
     * takes effect from the next frame.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setFaceDetector(@Nullable FaceDetector faceDetector) {
        this.mFaceDetector = faceDetector;
    }

     /**
     * 设置分割检测器
     *
     * @param mSegmentDetector
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setSegmentDetector(@Nullable SegmentDetector mSegmentDetector) {
        this.mSegmentDetector = mSegmentDetector;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setHumanActionDetector(@Nullable HumanActionDetector humanActionDetector) {
        this.mHumanActionDetector = humanActionDetector;
    }

    /**
     * Like the other detector setters, passing null turns off both hand gesture detection and its
     * dispatch.
     */
    public void setHandGestureDetector(HandGestureDetector handGestureDetector){
       mHandGestureDetector = handGestureDetector;
    }

    /**
     * 设置 SLAM 检测器
     * @param detector
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setSlamDetector(@Nullable SlamDetector detector){
        mSlamDetector = detector;
    }

    /**
     * 截帧前后的回调
     *
     * @param listener
     * @return
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean addCaptureCallback(CaptureCallback listener) {
        //noinspection SimplifiableIfStatement
        if (listener != null && !mCaptureCallbacks.contains(listener)) {
            return mCaptureCallbacks.add(listener);
        }
        return false;
    }

    /**
     * Texture 回调，可以获取到每帧的 Texture 数据
     *
     * @param listener
     * @return
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean addTextureCallback(TextureCallback listener) {
        //noinspection SimplifiableIfStatement
        if (listener != null && !mTextureCallbacks.contains(listener)) {
            return mTextureCallbacks.add(listener);
        }
        return false;
    }

    /**
     * 依次执行已启用的渲染器，并在需要时更新录像纹理
     *
     * @param doubleBuffer
     */
    private void rendererExe(DoubleBuffer doubleBuffer) {
        filtrateEnableRenderer();
        ensureLastVideoRendererIndex();
        int size = mEnableRenderers.size();
        for (int i = 0; i < size; i++) {
            if(i == 0 && mLastVideoRendererIndex == -2){
                onVideoTextureUpdate(doubleBuffer.getTextureA());
            }
            // Each renderer's returned texture becomes the buffer's result texture, so the last
            // enabled renderer decides the final output.
            doubleBuffer.setResultTexture(mEnableRenderers.get(i).render(
                    doubleBuffer.getFBOA(),
                    doubleBuffer.getFBOB(),
                    doubleBuffer.getTextureA(),
                    doubleBuffer.getTextureB(),
                    doubleBuffer.getWidth(),
                    doubleBuffer.getHeight()
            ));
            if(i == mLastVideoRendererIndex && i != size - 1){
                onVideoTextureUpdate(doubleBuffer.getTextureA());
            }
        }
    }

    /**
     * An empty argument is ignored. The enabled cache is marked dirty only when the length
     * differs, an element differs by identity, or no renderers were set before; passing the same
     * renderers in the same order keeps the cache.
     */
    public void setRenderers(@NonNull Renderer... renderers) {
        if (renderers.length == 0) {
            return;
        }
        if (mRenderers != null) {
            if (mRenderers.length != renderers.length) {
                mHasRendererEnableChanged = true;
            } else {
                for (int index = 0; index < mRenderers.length; index++) {
                    if (mRenderers[index] != renderers[index]) {
                        mHasRendererEnableChanged = true;
                        mRenderers = renderers;
                        return;
                    }
                }
            }
        } else {
            mHasRendererEnableChanged = true;
        }
        mRenderers = renderers;
    }


    /**
     * 用于设置直接作用在 OES 供录像使用 的 render（灵魂加特效 和 个体美型特效之类的）
     * @param renderers
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setVideoRenderers(Renderer... renderers) {
        // Null or empty clears the video renderers and at once makes the recording texture come
        // from the first renderer's input.
        if (renderers == null || renderers.length == 0) {
            mVideoRenderers = null;
            mLastVideoRendererIndex = -2;
            return;
        }
        // Only the identity of the last element is compared; changes earlier in the array do not
        // trigger a recompute on their own.
        if (mVideoRenderers != null) {
            Renderer lastRenderer = mVideoRenderers[mVideoRenderers.length - 1];
            Renderer newLastRenderer = renderers[renderers.length - 1];
            if(lastRenderer == newLastRenderer){
                mHasLastVideoRendererChanged = false;
            } else{
                mHasLastVideoRendererChanged = true;
            }
        } else {
            mHasLastVideoRendererChanged = true;
        }
        mVideoRenderers = renderers;
    }

    /**
     * Forwards to the view; onCreate must have run first.
     */
    public void setDiscardDelta(long discardDelta){
        mCameraPreviewView.setDiscardDelta(discardDelta);
    }

    public void setTimeStamper(AbsTimeStamper timeStamper){
        mCameraPreviewView.setTimeStamper(timeStamper);
    }

    private void onVideoTextureUpdate(int textureId){
        if(mCameraPreviewView != null) {
            mCameraPreviewView.setRecordTexture(textureId);
        }
    }

    /**
     * Must be called after any renderer changes what isEnabled returns, because rendererExe uses a
     * cached list.
     */
    public void rendererEnableChanged(){
        mHasRendererEnableChanged = true;
    }

    /**
     * Rebuilds the enabled list in the order given to setRenderers and forces the video index to
     * be recomputed, since positions in the list can shift.
     */
    private void filtrateEnableRenderer(){
        if(mHasRendererEnableChanged){
            mEnableRenderers.clear();
            if (mRenderers != null) {
                for (int i = 0; i < mRenderers.length; i++) {
                    if (mRenderers[i].isEnabled()) {
                        mEnableRenderers.add(mRenderers[i]);
                    }
                }
            }
            mHasLastVideoRendererChanged = true;
            mHasRendererEnableChanged = false;
        }
    }

    /**
     * Scans the video renderers from last to first, takes the first enabled one found, and records
     * its position in mEnableRenderers. For example, video [X, Y] with Y disabled, and enabled
     * list [A, X, B], gives 1. If that renderer is not in the enabled list, or no video renderer
     * is enabled, the index becomes -2.
     */
    private void ensureLastVideoRendererIndex(){
        if(mHasLastVideoRendererChanged){
            if(mVideoRenderers != null && mVideoRenderers.length > 0) {
                for (int i = mVideoRenderers.length - 1; i >= 0; i--) {
                    Renderer renderer = mVideoRenderers[i];
                    if (renderer.isEnabled()) {
                        for (int j = 0; j < mEnableRenderers.size(); j++) {
                            if (mEnableRenderers.get(j) == renderer) {
                                mLastVideoRendererIndex = j;
                                break;
                            }
                            if(j == mEnableRenderers.size() - 1){
                                mLastVideoRendererIndex = -2;
                            }
                        }
                        break;
                    }
                    if(i == 0){
                        mLastVideoRendererIndex = -2;
                    }
                }
            }
            mHasLastVideoRendererChanged = false;
        }
    }

    /**
     * Releases the renderer references; called from onDestroy.
     */
    private void recycleRenders(){
        if(mRenderers != null) {
            mRenderers = null;
        }
        if(mEnableRenderers != null){
            mEnableRenderers.clear();
            mEnableRenderers = null;
        }
    }

    /**
     * Convenience overload: no sound, auto-mirror left on, and an output size of 0x0 passed on to
     * scaleBitmap.
     */
    public void captureOneFrame(final boolean captureOriginalFrame, final boolean captureEffectFrame) {
        captureOneFrame(captureOriginalFrame, captureEffectFrame, false, true);
    }

    /**
     * 注意，截帧前后会调整预览尺寸比例，可能造成闪屏现象。
     *
     * @param captureOriginalFrame 是否截取原帧（无特效）
     * @param captureEffectFrame   是否截取效果帧（后续处理）
     */
    public void captureOneFrame(final boolean captureOriginalFrame,
                                final boolean captureEffectFrame,
                                final boolean playSound) {
        captureOneFrame(captureOriginalFrame, captureEffectFrame, playSound, true
        );
    }

    public void captureOneFrame(
            final boolean captureOriginalFrame,
            final boolean captureEffectFrame,
            final boolean playSound,
            final boolean dispatchFdCheck

    ) {
        captureOneFrame(captureOriginalFrame, captureEffectFrame, playSound,dispatchFdCheck,0, 0);
    }

    /**
     * Captures the original frame, the effect frame, or both, and posts the results to the main
     * thread. CaptureCallback.beforeCaptureFrame and afterCaptureFrame surround the capture, and
     * the surface is switched to scale 1.0 while capturing.
     */
    public void captureOneFrame(
            final boolean captureOriginalFrame,
            final boolean captureEffectFrame,
            final boolean playSound,
            final boolean dispatchFdCheck,
            final int imageWidth,
            final int imageHeight

    ) {
        if (captureOriginalFrame || captureEffectFrame) {
            final MTCameraLayout cameraLayout = getCameraLayout();
            // Without a frame listener or a camera layout, the capture is dropped without any
            // callback.
            if (mOnFrameCapturedListener == null || cameraLayout == null) {
                return;
            }
            final int deviceOrientation = getFormatDeviceOrientation();
            MTCamera camera = getCamera();
            // dispatchFdCheck false tells the view not to mirror automatically while capturing.
            mCameraPreviewView.setDisableAutoMirrorWhenCapturing(!dispatchFdCheck);
            if (playSound) {
                playCaptureSound();
            }
            // Before the first frame is available, each requested kind gets both overloads called
            // with a null bitmap, and the capture callbacks are not invoked.
            if (!camera.isFirstFrameAvailable()) {
                if (captureOriginalFrame) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnFrameCapturedListener.onOriginalFrameCaptured(null, deviceOrientation);
                            mOnFrameCapturedListener.onOriginalFrameCaptured(null, deviceOrientation, null);
                        }
                    });
                }
                if (captureEffectFrame) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnFrameCapturedListener.onEffectFrameCaptured(null, deviceOrientation);
                            mOnFrameCapturedListener.onEffectFrameCaptured(null, deviceOrientation, null);
                        }
                    });
                }
                return;
            }

            // The surface size is switched to 1.0 and restored only on API 18 and above.
            final boolean canRestoreSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
            if (canRestoreSize) {
                Logger.d(TAG, "Set preview size scale to 1.0 before capture frame.");
                // The pause flag is set only when the size actually changed; if the scale is
                // already 1.0, setupPreviewSize returns false.
                if (setupPreviewSize(DEFAULT_PREVIEW_SIZE_SCALE)) {
                    mPauseFdWhenCapturing = true;
                }
            }
            for (int i = 0; i < mCaptureCallbacks.size(); i++) {
                mCaptureCallbacks.get(i).beforeCaptureFrame();
            }
            if (captureOriginalFrame) {
                mCameraPreviewView.captureOneFrame(new STPlayViewInterface.CaptureCallback() {
                    @Override
                    public void onCaptureCompleted(Bitmap input) {
                        // When an effect frame is also requested, the effect completion restores
                        // the size and calls afterCaptureFrame, so each happens once per capture.
                        if (canRestoreSize && !captureEffectFrame) {
                            Logger.d(TAG, "Set preview size scale to " + mPreviewSizeScale + " after capture frame.");
                            setupPreviewSize(mPreviewSizeScale);
                            mPauseFdWhenCapturing = false;
                        }
                        if (!captureEffectFrame) {
                            for (int i = 0; i < mCaptureCallbacks.size(); i++) {
                                mCaptureCallbacks.get(i).afterCaptureFrame();
                            }
                        }
                        int orientation;
                        // In AUTO mode the bitmap is not rotated here; otherwise it is rotated by
                        // the device orientation brought into the range 0 to 359.
                        if (mOrientationMode == OrientationModeEnum.ORIENTATION_AUTO) {
                            orientation = 0;
                        } else {
                            orientation = (getFormatDeviceOrientation() + 360) % 360;
                        }
                        final RectF dispRectInfo = cameraLayout.getDisplayRectOnSurface();
                        // For device orientations other than 0 and 180, the crop rectangle swaps
                        // its axes; for example, a display rect (0.1, 0, 0.9, 1) becomes (0, 0.1,
                        // 1, 0.9).
                        RectF cut = deviceOrientation != 0 && deviceOrientation != 180 ? new RectF(dispRectInfo.top, dispRectInfo.left, dispRectInfo.bottom, dispRectInfo.right) : new RectF(dispRectInfo.left, dispRectInfo.top, dispRectInfo.right, dispRectInfo.bottom);

                    Bitmap output  = MTCameraUtils.rotateBitmap(input, orientation, true);
                    output = MTCameraUtils.scaleBitmap(output, imageWidth, imageHeight, true);

                    FaceData tempCutFaceData = null;
                    if (mFaceDetector != null) {
                        FaceData faceData = mFaceDetector.getFaceData();
                        if (faceData!= null) {
                            FaceData cutFaceData = faceData.copy();
                            // The fractional crop is scaled by the detection size; for example, a
                            // detect width of 480 and cut.left of 0.1 give x = 48.
                            int x = (int) (cutFaceData.getDetectWidth() * cut.left);
                            int cutRight  = (int) (cutFaceData.getDetectWidth() * cut.right);
                            int cutY = (int) (cutFaceData.getDetectHeight() * cut.top);
                            int cutBottom  = (int) (cutFaceData.getDetectHeight() * cut.bottom);
                            Rect rect = new Rect(x, cutY, cutRight, cutBottom);
                            MTFaceUtils.cutFaceData(cutFaceData, rect);
                            tempCutFaceData = cutFaceData;
                        }
                    }
                    final FaceData cutFaceData = tempCutFaceData;
                    final Bitmap finalOutput = output;
                    // Both overloads receive the same bitmap, so a listener can override either
                    // one.
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mOnFrameCapturedListener.onOriginalFrameCaptured(finalOutput, deviceOrientation);
                            mOnFrameCapturedListener.onOriginalFrameCaptured(finalOutput, deviceOrientation, cutFaceData);
                        }
                    });
                    }
                }, null, false, mOrientationMode == OrientationModeEnum.ORIENTATION_AUTO ? 1 : 0);
            }
            if (captureEffectFrame) {
                // The null first argument leaves the original-frame slot empty, so this call
                // returns only the effect result.
                mCameraPreviewView.captureOneFrame(null, new STPlayViewInterface.CaptureCallback() {
                    @Override
                    public void onCaptureCompleted(Bitmap input) {
                        // The effect completion always restores the size when allowed, because the
                        // original-frame completion skipped it whenever an effect frame was
                        // requested.
                        if (canRestoreSize) {
                            Logger.d(TAG, "Set preview size scale to " + mPreviewSizeScale + " after capture frame.");
                            setupPreviewSize(mPreviewSizeScale);
                            mPauseFdWhenCapturing = false;
                        }
                        for (int i = 0; i < mCaptureCallbacks.size(); i++) {
                            mCaptureCallbacks.get(i).afterCaptureFrame();
                        }
                        int orientation;
                        if (mOrientationMode == OrientationModeEnum.ORIENTATION_AUTO) {
                            orientation = 0;
                        } else {
                            orientation = (getFormatDeviceOrientation() + 360) % 360;
                        }
                        final RectF dispRectInfo = cameraLayout.getDisplayRectOnSurface();
                        Logger.d("asdf", "captureOneFrame-->getDisplayRectOnSurface:" + dispRectInfo);
                        RectF cut = deviceOrientation != 0 && deviceOrientation != 180 ? new RectF(dispRectInfo.top, dispRectInfo.left, dispRectInfo.bottom, dispRectInfo.right) : new RectF(dispRectInfo.left, dispRectInfo.top, dispRectInfo.right, dispRectInfo.bottom);
                        Logger.d("asdf", "captureOneFrame-->cropRect:" + cut);
                        Bitmap output = MTCameraUtils.rotateBitmap(input, orientation, true);
                        output = MTCameraUtils.scaleBitmap(output, imageWidth, imageHeight, true);

                        FaceData tempCutFaceData = null;
                        if (mFaceDetector != null) {
                            FaceData faceData = mFaceDetector.getFaceData();
                            if (faceData!= null) {
                                // The detector's current face data is copied before cropping, so
                                // the detector's own instance is not changed.
                                FaceData cutFaceData = faceData.copy();
                                int cutX = (int) (cutFaceData.getDetectWidth() * cut.left);
                                int cutRight  = (int) (cutFaceData.getDetectWidth() * cut.right);
                                int cutY = (int) (cutFaceData.getDetectHeight() * cut.top);
                                int cutBottom  = (int) (cutFaceData.getDetectHeight() * cut.bottom);
                                Rect rect = new Rect(cutX, cutY, cutRight, cutBottom);
                                MTFaceUtils.cutFaceData(cutFaceData, rect);
                                tempCutFaceData = cutFaceData;
                            }
                        }
                        final FaceData cutFaceData = tempCutFaceData;
                        final Bitmap finalOutput = output;

                        // Both effect overloads get the same bitmap and cropped face data on the
                        // main thread.
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mOnFrameCapturedListener.onEffectFrameCaptured(finalOutput, deviceOrientation);
                                mOnFrameCapturedListener.onEffectFrameCaptured(finalOutput, deviceOrientation, cutFaceData);
                            }
                        });
                    }
                }, false, mOrientationMode == OrientationModeEnum.ORIENTATION_AUTO ? 1 : 0);
            }
        }
    }

    /**
     * Plays the sound only when the notification stream volume is not 0.
     */
    private void playCaptureSound() {
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
        if (currentVolume != 0) {
            mMediaActionSound.play(0);
        }
    }

    public static final class Builder {
        /**
         * Defaults match the manager's constants; setCameraPreviewViewFactory ignores null so a
         * factory is always present.
         */
        private CameraPreviewViewFactory mCameraPreviewViewFactory = DefaultCameraPreviewViewFactory.getInstance();
        private float mPreviewSizeScale = DEFAULT_PREVIEW_SIZE_SCALE;
        private OrientationModeEnum mOrientationMode = DEFAULT_ORIENTATION_MODE;
        private OnFpsUpdateListener mOnFpsUpdateListener;
        private OnFrameCapturedListener mOnFrameCapturedListener;

        public MTCameraPreviewManager build() {
            return new MTCameraPreviewManager(this);
        }

        public Builder setOnFpsUpdateListener(OnFpsUpdateListener listener) {
            mOnFpsUpdateListener = listener;
            return this;
        }

        public Builder setOnFrameCapturedListener(OnFrameCapturedListener listener) {
            mOnFrameCapturedListener = listener;
            return this;
        }

        public Builder setOrientationMode(OrientationModeEnum mode) {
            mOrientationMode = mode;
            return this;
        }

        public Builder setCameraPreviewViewFactory(CameraPreviewViewFactory factory) {
            if (factory != null) {
                mCameraPreviewViewFactory = factory;
            }
            return this;
        }

        public Builder setPreviewSizeScale(float p) {
            mPreviewSizeScale = p;
            return this;
        }
    }

    /**
     * Render-thread entry from the view for each frame's texture.
     */
    private final class TextureModifier implements STPlayViewInterface.TextureModifier {
        @Override
        public void modifyTexture(STPlayViewInterface.TextureInfo textureInfo) {
            onModifyTexture(textureInfo);
        }
    }

    /**
     * The view reports the first rendered frame off the main thread, so the dispatch is posted to
     * the main thread.
     */
    private final class FirstFrameRenderCallback implements STYUVViewInterface.FirstFrameRenderCallback {
        @Override
        public void onFirstFrameRendered() {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchFirstFrameCallback();
                }
            });
        }
    }

    private final class SegmentDetectCallback implements STYUVViewInterface.SegmentDetectCallback{
        @Override
        public void onSegmentDetect(TextureRenderer textureRenderer, byte[] data, int width, int height, int orientation, int textureWidth, int textureHeight, int dataTop, int dataLeft, int offsetWidth, int offsetHeight) {
            MTCameraPreviewManager.this.onSegmentDetect(textureRenderer, data, width, height, orientation, textureWidth, textureHeight, dataTop, dataLeft, offsetWidth, offsetHeight);
        }
    }

    /**
     * Connects the view's GL context lifetime to onInitGLResource and onReleaseGLResource.
     */
    private final class GLListener implements STPlayViewInterface.GLListener {
        @Override
        public void initGLResources() {
            onInitGLResource();
        }

        @Override
        public void releaseGLResources() {
            onReleaseGLResource();
        }
    }

    /**
     * Frame data thread entry; the FlyDetectData it returns reappears as textureInfo.detectData in
     * onModifyTexture.
     */
    private final class FrameDataCallback implements STYUVViewInterface.FrameDataCallback {
        FrameDataCallback() {
        }

        @Override
        public FlyDetectData onData(STYUVViewInterface.FrameData data) {
            return onPreviewFrame(data.yuvData, data.orientation, data.yuvWidth, data.yuvHeight, data.rgbaData, data.rgbaWidth, data.rgbaHeight);
        }
    }

    /**
     * Keeps the created texture so it can be passed on again at destruction, and registers the
     * frame-available listener only after the manager has been notified.
     */
    private final class MySurfaceTextureListener implements STPlayViewInterface.SurfaceTextureListener {
        private SurfaceTexture mSurfaceTexture;

        @WorkerThread
        @Override
        public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
            mSurfaceTexture = surfaceTexture;
            MTCameraPreviewManager.this.onSurfaceTextureCreated(mSurfaceTexture);
            mSurfaceTexture.setOnFrameAvailableListener(new OnFrameAvailableListener());
        }

        @WorkerThread
        @Override
        public void onBeforeSurfaceTextureDestroyed() {
            MTCameraPreviewManager.this.onSurfaceTextureDestroyed(mSurfaceTexture);
        }

    }

    /**
     * Each new camera image on the surface texture is forwarded to the view for handling.
     */
    private final class OnFrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            if (mCameraPreviewView != null) {
                mCameraPreviewView.handleFrameAvailable();
            }
        }
    }

    @MainThread
    public interface OnFpsUpdateListener {
        void onFpsUpdate(long fps);
    }

    /**
     * 主线程回调
     */
    public static abstract class OnFrameCapturedListener {

        /**
         * 截帧数据回调（无特效），这个方法会在主线程中回调
         *
         * @param frame        相机帧数据经旋转后翻转的图像
         * @param mediaRotated 图像翻转角度
         */
        protected void onOriginalFrameCaptured(@Nullable Bitmap frame, int mediaRotated) {
        }

        /**
         * 截帧数据回调（无特效），这个方法会在主线程中回调
         *
         * @param frame        相机帧数据经旋转后翻转的图像
         * @param mediaRotated 图像翻转角度
         */
        protected void onOriginalFrameCaptured(@Nullable Bitmap frame, int mediaRotated, @Nullable FaceData faceData) {
        }

        /**
         * 截帧数据回调（效果帧），这个方法会在主线程中回调
         *
         * @param frame       相机帧数据经旋转后翻转的图像
         * @param mediaRotated 图像翻转角度
         */
        protected void onEffectFrameCaptured(@Nullable Bitmap frame, int mediaRotated) {
        }

        /**
         * 截帧数据回调（效果帧），这个方法会在主线程中回调
         *
         * @param frame       相机帧数据经旋转后翻转的图像
         * @param mediaRotated 图像翻转角度
         */
        protected void onEffectFrameCaptured(@Nullable Bitmap frame, int mediaRotated, @Nullable FaceData faceData) {
        }
    }

    /**
     * 回调顺序在 {@link FaceDetector} 之后，在 {@link Renderer} 之前。回调方法不需要做线程处理。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public interface HandGestureDetector {
        /**
         * Checked on every frame before detection; when it returns false, null is dispatched for
         * that frame.
         */
        boolean isHandGestureDetectorRequired();

        @WorkerThread
        Object onHandGestureDetected(byte[] data, int width, int height, int stride);

        @WorkerThread
        void onDispatchHandGesture(Object handGesture);
    }

    /**
     * 回调顺序在 {@link FaceDetector} 之后，在 {@link Renderer} 之前。回调方法不需要做线程处理。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public interface HumanActionDetector {
        /**
         * Checked on every frame; the object returned by detection is held in the frame's detect
         * data and handed back through onDispatchHumanAction on the render thread.
         */
        boolean isHumanActionDetectorRequired();

        @WorkerThread
        Object onHumanActionDetected(byte[] data, int width, int height);

        @WorkerThread
        void onDispatchHumanAction(Object humanAction);
    }

    /**
     * 回调顺序在 {@link FaceDetector} 之后，在 {@link Renderer} 之前。回调方法不需要做线程处理。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public interface SlamDetector {
        /**
         * Checked on every frame with non-null YUV data before onSlamDetect runs.
         */
        boolean isSlamDetectionRequired();

        @WorkerThread
        void onSlamDetect(byte[] data, int width, int height, int orientation);
    }

    /**
     * 回调顺序在 {@link FaceDetector} 之后，在 {@link Renderer} 之前。回调方法不需要做线程处理。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public interface SegmentDetector {
        /**
         * Checked on each segment callback from the view before the detector is called.
         */
        boolean isSegmentDetectionRequired();

        @WorkerThread
        void onSegmentDetect(TextureRenderer textureRenderer, byte[] data, int width, int height, int orientation, int textureWidth,
                             int textureHeight, int dataTop, int dataLeft, int offsetWidth, int offsetHeight);


    }

    /**
     * 回调顺序在 {@link PreviewCallback} 之后。回调方法不需要做线程处理。
     */
    public interface Renderer {

        /**
         * 用于控制 Renderer 的开关，未启用的 Renderer 不参与渲染
         *
         * @return 是否有效
         */
        @AnyThread
        boolean isEnabled();

        /**
         * 注意这个方法每帧一个调用，需要做好线程控制
         *
         * @param frameBufferA 第一个 FBO，必需接口，但是可能 a 可能被使用 b 作为输入数据
         * @param frameBufferB 第二个 FBO，非必需，取决于实现是否需要
         * @param textureA     第一个 FBO 中合成的内容，必需接口，但是可能 a 可能被使用 b 作为输入数据
         * @param textureB     第二个 FBO 中合的内容，非必需，取决于实现是否需要
         * @param width        预览宽度
         * @param height       预览高度
         * @return 返回最终合成结果的纹理
         */
        @WorkerThread
        int render(int frameBufferA, int frameBufferB, int textureA, int textureB, int width, int height);
    }

    /**
     * 人脸检测器
     * 需要处理线程回调
     * {@link #onDetectFace(byte[], int, int, float)} 方法是在预览帧数据的线程，在 {@link #onDispatchFaceData(FaceData, byte[], int, int, int, MTCamera.Facing)} 方法是在渲染线程。
     * {@link #getFaceData()} 方法可能在其他线程调用，如果有并发问题需要处理。
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public interface FaceDetector {
        /**
         * Checked on every frame. The result of onDetectFace is copied into a pooled object, so
         * the detector may reuse its returned instance.
         */
        boolean isFaceDetectionRequired();

        @WorkerThread
        FaceData onDetectFace(@NonNull byte[] data, int width, int height, float previewScale);

        @WorkerThread
        void onDispatchFaceData(@Nullable FaceData faceData,
                                byte[] yuvData,
                                int yuvWidth,
                                int yuvHeight,
                                int processOrientation,
                                MTCamera.Facing cameraFacing
        );

        /**
         * Read during capture completion, where the result is copied and then cropped to the
         * display area.
         */
        @Nullable
        FaceData getFaceData();
    }

    public interface PreviewCallback {

        /**
         * 注意这个方法每帧一个调用，尽量不要处理耗时操作
         *
         * @param data       帧数据
         * @param orientation  处理方向
         * @param width      预览宽度
         * @param height     预览高度
         */
        @WorkerThread
        void onPreviewFrame(byte[] data, int orientation, int width, int height);
    }

    /**
     * Called on the render thread before face dispatch and before any renderer runs for the frame.
     */
    public interface TextureCallback {
        void onTextureCallback(STPlayViewInterface.TextureInfo textureInfo);
    }

    /**
     * Both methods run on the GL thread, after the camera notice has been posted to the main
     * thread.
     */
    public interface SurfaceTextureListener {
        @WorkerThread
        void onSurfaceTextureCreated(@NonNull SurfaceTexture surfaceTexture);

        @WorkerThread
        void onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture);
    }

    /**
     * Called in the order the callbacks were added, while the GL context is current.
     */
    public interface GLCallback {
        @WorkerThread
        void onInitGLResource();

        @WorkerThread
        void onReleaseGLResource();
    }

    /**
     * beforeCaptureFrame runs once per capture request; afterCaptureFrame runs once, from
     * whichever completion finishes the request.
     */
    public interface CaptureCallback {
        void beforeCaptureFrame();

        void afterCaptureFrame();
    }
}
