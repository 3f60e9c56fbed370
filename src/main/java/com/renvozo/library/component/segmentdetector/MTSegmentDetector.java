/*
 * Runs a native segmentation engine on preview frames and hands body and hair masks to listeners
 * as GL textures. On create it registers with the preview manager both as its segment detector and
 * as a GL callback, so the manager asks isSegmentDetectionRequired and then calls onSegmentDetect
 * with the frame data. The native instance is made on the first detection call and released on
 * destroy. Each mask texture is made on first use for its kind and deleted when the manager
 * releases GL resources. Listeners decide which kinds are computed, and pausing stops detection
 * without dropping them.
 */
package com.renvozo.library.component.segmentdetector;

import android.opengl.GLES20;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.renvozo.flycamera.TextureRenderer;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 人像分割组件：在预览帧上用分割引擎求出人体/头发的遮罩，上传为纹理后交给监听者。
 */
public class MTSegmentDetector extends MTCameraComponent implements MTCameraPreviewManager.SegmentDetector,
        MTCameraPreviewManager.GLCallback {
    /**
     * These kinds also serve as indexes into mMaskTextures and as the type passed to nDetect.
     */
    private static final int SEGMENT_BODY = 0;
    private static final int SEGMENT_HAIR = 1;

    /**
     * Copy-on-write so that the detection thread can iterate while listeners are being added.
     */
    private final List<OnSegmentDetectListener> mOnSegmentDetectListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a pause written on one thread is seen by the thread that checks whether
     * detection is needed.
     */
    private volatile boolean mPaused;
    /**
     * Handle to the native engine. 0 means it has not been created yet or has already been
     * released.
     */
    private long mNativeInstance;
    /**
     * Texture ids for body (index 0) and hair (index 1). 0 means that texture has not been
     * generated yet.
     */
    private final int[] mMaskTextures = new int[2];
    /**
     * Width and height of the last mask from nDetect. Every detection overwrites them, whatever
     * the kind.
     */
    private final int[] mMaskSize = new int[2];

    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle savedInstanceState) {
        super.onCreate(container, savedInstanceState);
        MTCameraPreviewManager previewManager = getCameraComponent(MTCameraPreviewManager.class);
        // Detection relies on the preview manager to feed frames, so a camera without that
        // component fails immediately.
        if (previewManager == null) {
            throw new RuntimeException("You must add MTCameraPreviewManager component to camera.");
        }
        previewManager.setSegmentDetector(this);
        previewManager.addGLCallback(this);
    }

    @Override
    protected void onDestroy(@NonNull MTCameraContainer container) {
        super.onDestroy(container);
        // Zeroing the handle means a later detection creates a new engine instead of using the
        // freed one.
        if (mNativeInstance != 0) {
            nRelease(mNativeInstance);
            mNativeInstance = 0;
        }
    }

    public void addOnSegmentDetectListeners(OnSegmentDetectListener listener) {
        if (listener != null && !mOnSegmentDetectListeners.contains(listener)) {
            mOnSegmentDetectListeners.add(listener);
        }
    }

    /**
     * 暂停分割（如切换特效期间），直到 {@link #resumeSegment()}。
     */
    public void pauseSegment() {
        mPaused = true;
    }

    public void resumeSegment() {
        mPaused = false;
    }

    private boolean isBodyRequired() {
        for (OnSegmentDetectListener listener : mOnSegmentDetectListeners) {
            if (listener.isSegmentForBodyRequired()) {
                return true;
            }
        }
        return false;
    }

    private boolean isHairRequired() {
        for (OnSegmentDetectListener listener : mOnSegmentDetectListeners) {
            if (listener.isSegmentForHairRequired()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSegmentDetectionRequired() {
        return !mPaused && (isBodyRequired() || isHairRequired());
    }

    @WorkerThread
    @Override
    public void onSegmentDetect(TextureRenderer textureRenderer, byte[] data, int width, int height, int orientation,
                                int textureWidth, int textureHeight, int dataTop, int dataLeft, int offsetWidth, int offsetHeight) {
        // The engine is created here, on the detection thread, rather than in onCreate.
        if (mNativeInstance == 0) {
            mNativeInstance = nCreate();
        }
        // Requirements are read again on every frame, so a listener can switch kinds between
        // frames.
        if (isBodyRequired()) {
            int texture = detectMask(SEGMENT_BODY, data, width, height, orientation);
            if (texture != 0) {
                for (OnSegmentDetectListener listener : mOnSegmentDetectListeners) {
                    // The mask size is read now, before a hair pass overwrites mMaskSize.
                    listener.onUpdateBodyMaskTexture(texture, mMaskSize[0], mMaskSize[1]);
                }
            }
        }
        if (isHairRequired()) {
            int texture = detectMask(SEGMENT_HAIR, data, width, height, orientation);
            if (texture != 0) {
                for (OnSegmentDetectListener listener : mOnSegmentDetectListeners) {
                    listener.onUpdateHairMaskTexture(texture, mMaskSize[0], mMaskSize[1]);
                }
            }
        }
    }

    /**
     * 求一种遮罩并上传到它的纹理，返回纹理 id；引擎没有给出遮罩时返回 0。
     */
    private int detectMask(int type, byte[] data, int width, int height, int orientation) {
        // The engine writes the mask's width and height into mMaskSize, which is checked before
        // the mask is used.
        byte[] mask = nDetect(mNativeInstance, type, data, width, height, orientation, mMaskSize);
        // A null or empty mask yields 0, and listeners get no callback for that kind on this
        // frame.
        if (mask == null || mMaskSize[0] <= 0 || mMaskSize[1] <= 0) {
            return 0;
        }
        // For the first mask of a kind, generate the texture and set linear filtering and edge
        // clamping once. Later frames only bind it again.
        if (mMaskTextures[type] == 0) {
            GLES20.glGenTextures(1, mMaskTextures, type);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMaskTextures[type]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mMaskTextures[type]);
        }
        // Each frame replaces the whole texture with a luminance image of one byte per pixel,
        // sized as reported by the engine.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, mMaskSize[0], mMaskSize[1], 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(mask));
        return mMaskTextures[type];
    }

    /**
     * Textures are made in detectMask when first needed, so nothing is prepared here.
     */
    @Override
    public void onInitGLResource() {
    }

    @Override
    public void onReleaseGLResource() {
        // Ids are reset to 0 so that the next detection after a new GL context generates fresh
        // textures.
        for (int i = 0; i < mMaskTextures.length; i++) {
            if (mMaskTextures[i] != 0) {
                GLES20.glDeleteTextures(1, mMaskTextures, i);
                mMaskTextures[i] = 0;
            }
        }
    }

    /**
     * Both require methods are polled on each check and each frame. The update callbacks run on
     * the detection thread right after the mask upload.
     */
    public interface OnSegmentDetectListener {
        boolean isSegmentForBodyRequired();

        boolean isSegmentForHairRequired();

        @WorkerThread
        void onUpdateBodyMaskTexture(int textureId, int maskWidth, int maskHeight);

        @WorkerThread
        void onUpdateHairMaskTexture(int textureId, int maskWidth, int maskHeight);

        void setStrokeEffectVisible(boolean visible);
    }

    private static native long nCreate();

    private static native void nRelease(long instance);

    /**
     * The single-channel mask of the given kind for one YUV frame; its width and height go into
     * maskSize.
     */
    private static native byte[] nDetect(long instance, int type, byte[] data, int width, int height, int orientation, int[] maskSize);
}
