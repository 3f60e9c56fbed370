/*
 * Base class for camera components that plug one effect renderer into the preview manager's GL
 * pipeline, and can also receive face and segmentation results. In onCreate it finds the preview
 * manager and registers itself as a GL callback. When the constructor flags ask for it, it also
 * attaches listeners to the face detection manager and the segment detector, which forward results
 * to the overridable hooks below. At run time, detection is switched on or off by the face, body
 * and hair enable flags, which those listeners report back to the detectors. Subclasses supply
 * getRenderer, build their native renderer in onInitGLResource, and send further GL work through
 * queueEvent.
 */
package com.renvozo.library.camera.component.effectrenderer;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.renvozo.core.MTFilterLibrary;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.component.fdmanager.MTFaceDetectionManager;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.library.component.segmentdetector.MTSegmentDetector;

import java.util.List;

/**
 * 渲染器代理
 * 适用单一渲染器接管{@link MTCameraPreviewManager}
 */
public abstract class AbsRendererProxy extends MTCameraComponent implements MTCameraPreviewManager.GLCallback {
    /**
     * Static, so it is shared by all instances; it makes the native filter library initialise only
     * once per process, and it is only checked and set in onCreate.
     */
    private static boolean mHasInit = false;
    /**
     * Read by the segment listener's isSegmentForBodyRequired and isSegmentForHairRequired, so the
     * setters turn body or hair masks on and off without registering again.
     */
    private boolean mSegmentForBodyEnabled;
    private boolean mSegmentForHairEnabled;

    private MTCameraPreviewManager mCameraPreviewManager;
    /**
     * Fixed at construction; in onCreate they decide whether the face and segment listeners are
     * registered at all.
     */
    private boolean mFaceDetectionRequired;
    private boolean mSegmentDetectionRequired;
    /**
     * Run-time switch reported to the face detection manager; it stays false until
     * setFaceDetectionEnabled is called, so by default no faces are requested.
     */
    private boolean mFaceDetectionEnabled;
    private boolean mEnabled;

    protected AbsRendererProxy(boolean enabled, boolean faceDetectionRequired, boolean segmentDetectionRequired) {
        mEnabled = enabled;
        mFaceDetectionRequired = faceDetectionRequired;
        mSegmentDetectionRequired = segmentDetectionRequired;
    }

    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle bundle) {
        super.onCreate(container, bundle);
        // A missing preview manager is fatal here, because queueEvent, setEnabled and
        // getCameraPreviewManager use this field without a null check.
        mCameraPreviewManager = getCameraComponent(MTCameraPreviewManager.class);
        if (mCameraPreviewManager == null) {
            throw new RuntimeException("You must add MTCameraPreviewManager component to camera.");
        }
        mCameraPreviewManager.addGLCallback(this);
        // Each detector that is required must be present or onCreate throws; the anonymous
        // listener forwards to this proxy's own hook, so subclasses override onFaceDetected rather
        // than registering a listener themselves.
        if (mFaceDetectionRequired) {
            MTFaceDetectionManager faceDetectionManager = getCameraComponent(MTFaceDetectionManager.class);
            if (faceDetectionManager == null) {
                throw new RuntimeException("You must add mtFaceDetectionManager component to camera.");
            }
            faceDetectionManager.addOnFaceDetectListener(new MTFaceDetectionManager.OnFaceDetectListener() {
                @Override
                public boolean isFaceDetectionRequired() {
                    return mFaceDetectionEnabled;
                }

                @Override
                public void onFaceDetected(@Nullable FaceData faceData, @Nullable List<Rect> list, final byte[] data, int width, int height, int orientation, MTCamera.Facing cameraFacing) {
                    AbsRendererProxy.this.onFaceDetected(faceData, list, data, width, height, orientation, cameraFacing);
                }
            });

        }
        if (mSegmentDetectionRequired) {
            MTSegmentDetector segmentDetector = getCameraComponent(MTSegmentDetector.class);
            if (segmentDetector == null) {
                throw new RuntimeException("You must add MTSegmentDetector component to camera.");
            }
            segmentDetector.addOnSegmentDetectListeners(new MTSegmentDetector.OnSegmentDetectListener() {
                @Override
                public boolean isSegmentForBodyRequired() {
                    return mSegmentForBodyEnabled;
                }

                @Override
                public void onUpdateBodyMaskTexture(int textureId, int maskWidth, int maskHeight) {
                    AbsRendererProxy.this.onUpdateBodyMaskTexture(textureId, maskWidth, maskHeight);
                }

                // Stroke visibility requests from the detector are ignored.
                @Override
                public void setStrokeEffectVisible(boolean visible) {

                }

                @Override
                public boolean isSegmentForHairRequired() {
                    return mSegmentForHairEnabled;
                }

                @Override
                public void onUpdateHairMaskTexture(int textureId, int maskWidth, int maskHeight) {
                    AbsRendererProxy.this.onUpdateHairMaskTexture(textureId, maskWidth, maskHeight);
                }
            });

        }

        // Only the first proxy created in the process runs the native init, using this component's
        // context.
        if (!mHasInit) {
            mHasInit = true;
            MTFilterLibrary.ndkInit(getContext());
        }

    }


    @NonNull
    protected MTCameraPreviewManager getCameraPreviewManager() {
        return mCameraPreviewManager;
    }

    /**
     * 渲染器代理可以用此方法在工作线程执行OpenGL操作。
     */
    @AnyThread
    protected void queueEvent(Runnable r) {
        mCameraPreviewManager.queueEvent(r);
    }

    public void setEnabled(boolean enabled) {
        // Only a real change notifies the preview manager, so calling again with the same value
        // does nothing extra; the flag is stored after the notify call.
        if (this.mEnabled != enabled) {
            mCameraPreviewManager.rendererEnableChanged();
        }
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setFaceDetectionEnabled(boolean faceDetectionEnabled) {
        this.mFaceDetectionEnabled = faceDetectionEnabled;
    }

    protected void setSegmentForBodyEnabled(boolean segmentForBodyEnabled) {
        this.mSegmentForBodyEnabled = segmentForBodyEnabled;
    }

    protected void setSegmentForHairEnabled(boolean segmentForHairEnabled) {
        mSegmentForHairEnabled = segmentForHairEnabled;
    }

    /**
     * Gives the object the preview manager calls for each frame; the subclasses here return an
     * instance made in their constructor.
     */
    public abstract MTCameraPreviewManager.Renderer getRenderer();

    /**
     * 通知人脸数据，回调线程Worker线程
     */
    @WorkerThread
    public void onFaceDetected(@Nullable FaceData faceData, @Nullable List<Rect> faceRectInfo, byte[] data, int width, int height, int cameraOrientation, MTCamera.Facing cameraFacing) {

    }

    /**
     * Empty hooks that the segment listener calls with the mask texture id and size; subclasses
     * override them to pass masks to their renderer.
     */
    public void onUpdateBodyMaskTexture(int textureId, int maskWidth, int maskHeight) {

    }

    public void onUpdateHairMaskTexture(int textureId, int maskWidth, int maskHeight) {

    }


    /**
     * Empty GL lifecycle callbacks from the preview manager; subclasses build their native
     * renderer in onInitGLResource.
     */
    @Override
    public void onInitGLResource() {

    }

    @Override
    public void onReleaseGLResource() {

    }

}
