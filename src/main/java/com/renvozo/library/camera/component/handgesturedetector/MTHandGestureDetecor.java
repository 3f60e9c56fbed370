/*
 * Implements the preview manager's hand-gesture hooks: onCreate registers this component with
 * MTCameraPreviewManager, onHandGestureDetected turns one RGBA frame into a HandGestureData, and
 * onDispatchHandGesture turns that object into arrays for the listener. The native MTHandGesture
 * is built lazily on a one-thread executor, and only once addModel has supplied all three model
 * paths; until then detection returns null. Surface and display rect changes keep mValidRect, the
 * display area as fractions of the surface, which is used to remap each hand box before the
 * listener is called.
 */
package com.renvozo.library.camera.component.handgesturedetector;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.WorkerThread;
import android.util.SparseArray;

import com.renvozo.core.mthandgesture.MTHandGesture;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.library.camera.util.Logger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MTHandGestureDetecor extends MTCameraComponent implements MTCameraPreviewManager.HandGestureDetector {
    private static final String TAG = "MTHandGestureDetecor";

    private OnHandGestureListener mOnHandGestureListener;

    /**
     * Volatile so a detector built on the loader thread is seen by the detection and stop-preview
     * paths without locking; it stays null until all three models are present.
     */
    private volatile MTHandGesture mHandGestureDetecor;

    private final int DEFAULT_SMOOTH_FRAME = 5;
    private final float DEFAULT_SMOOTH_RATE = 0.3f;

    /**
     * Volatile because getLoadModelExecutor reads it before taking mExecutorLock.
     */
    private volatile ThreadPoolExecutor mLoadModelExecutor;
    private final Object mExecutorLock = new Object();
    private static final long LOAD_MODEL_THREAD_ALIVE_TIME_MS = 10000;
    private final String MODEL_LOAD_THREAD_NAME = "LoadModel_GESTURE";
    /**
     * Guards the re-check and creation inside the loader task, so extra queued tasks find the
     * detector already set and do nothing.
     */
    private final Object mDetectorCreateLock = new Object();

    private Rect mSurfaceViewRect;
    private Rect mDisplayRect;

    public static final int MODE_TYPE_GESTURE = 0x00000020;
    public static final int MODE_TYPE_RCNN = 0x00000030;
    public static final int MODE_TYPE_RPN = 0x00000040;

    /**
     * Model paths keyed by the MODE_TYPE_* constants; SparseArray.append replaces the path if the
     * same type is added again.
     */
    private SparseArray<String> mModelMap = new SparseArray<>();
    /**
     * mValidRect holds the display area as fractions of the surface; mTempValidRect is a scratch
     * copy so mValidRect itself is never scaled.
     */
    private final RectF mValidRect = new RectF();
    private final RectF mTempValidRect = new RectF();

    private AssetManager mAssetManager = null;

    public MTHandGestureDetecor(AssetManager mgr) {
        mAssetManager = mgr;
    }

    @Override
    protected void onCreate(@NonNull MTCameraContainer container, @Nullable Bundle bundle) {
        super.onCreate(container, bundle);
        // The detector only receives frames through the preview manager, so a camera without one
        // fails fast here.
        MTCameraPreviewManager previewManager = getCameraComponent(MTCameraPreviewManager.class);
        if (previewManager == null) {
            throw new RuntimeException("You must add MTCameraPreviewManager component to camera.");
        }
        previewManager.setHandGestureDetector(this);
    }


    /**
     * 添加模型
     *
     * @param type      模型类型，如 MODE_TYPE_GESTURE
     * @param modelPath 模型路径
     */
    public void addModel(int type, String modelPath) {
        // All three of MODE_TYPE_GESTURE, MODE_TYPE_RCNN and MODE_TYPE_RPN are needed; a path
        // added later is still picked up, because each frame retries initialization while the
        // detector is null.
        mModelMap.append(type, modelPath);
    }

    public void setHandGestureDetectorListener(OnHandGestureListener onHandGestureDetectorListener) {
        this.mOnHandGestureListener = onHandGestureDetectorListener;
    }

    @Override
    public boolean isHandGestureDetectorRequired() {
        // Reads the field once so a concurrent setHandGestureDetectorListener cannot swap it
        // between the null check and the call.
        final OnHandGestureListener listener = mOnHandGestureListener;
        return listener != null && listener.isHandGestureDetectorRequired();
    }

    @Override
    public Object onHandGestureDetected(byte[] rgbadata, int w, int h, int cameraOrientation) {
        if (rgbadata == null) {
            Logger.d(TAG, "rgbadata is null, please check data");
            return null;
        }

        // Initialization is asynchronous, so frames arriving before the loader finishes get null
        // from detectAction.
        tryToInitHandGesture();
        return detectAction(rgbadata, w, h, cameraOrientation);
    }

    @Override
    protected void afterCameraStopPreview(@NonNull MTCamera camera) {
        super.afterCameraStopPreview(camera);
        // Uses a local copy of the volatile field; nothing is cleared if the detector was never
        // built.
        final MTHandGesture detector = mHandGestureDetecor;
        if (detector != null) {
            detector.ClearBuffer();
        }
    }

    @Override
    protected void onSurfaceViewRectChanged(@NonNull Rect newRect, @NonNull Rect oldRect) {
        super.onSurfaceViewRectChanged(newRect, oldRect);
        mSurfaceViewRect = newRect;
        updateValidRect();
    }

    @Override
    protected void onDisplayRectChanged(@NonNull Rect newRect, @NonNull Rect oldRect) {
        super.onDisplayRectChanged(newRect, oldRect);
        mDisplayRect = newRect;
        updateValidRect();
    }

    /**
     * Does nothing until both rects are known. Example: surface (0,0,1080,1920) and display
     * (0,240,1080,1680) give l=0, t=240, r=1080, b=1680, so mValidRect becomes (0, 0.125, 1,
     * 0.875).
     */
    private void updateValidRect() {
        final Rect surfaceViewRect = mSurfaceViewRect;
        final Rect displayRect = mDisplayRect;
        if (surfaceViewRect != null && displayRect != null) {
            int l = displayRect.left - surfaceViewRect.left;
            int t = displayRect.top - surfaceViewRect.top;
            int r = l + displayRect.width();
            int b = t + displayRect.height();
            mValidRect.set(
                    l / (float) surfaceViewRect.width(),
                    t / (float) surfaceViewRect.height(),
                    r / (float) surfaceViewRect.width(),
                    b / (float) surfaceViewRect.height()
            );
        }
    }


    @WorkerThread
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private HandGestureData detectAction(byte[] rgbadata, int w, int h, int cameraOrientation) {
        final MTHandGesture detector = mHandGestureDetecor;
        if (detector == null) {
            return null;
        }

        // Every call passes the same fixed smoothing frame count and rate.
        MTHandGesture.MTHandInfo[] handInfos = detector.Run(rgbadata, w, h,
                cameraOrientation, 1, DEFAULT_SMOOTH_FRAME, DEFAULT_SMOOTH_RATE);

        HandGestureData data = new HandGestureData();
        data.handInfos = handInfos;
        data.width = w;
        data.height = h;
        return data;
    }

    public void tryToInitHandGesture() {
        // Unlocked check; several frames before creation finishes may each queue a task, and the
        // locked re-check inside makes the later ones no-ops. A missing model logs and returns,
        // leaving the field null so the next frame tries again.
        if (mHandGestureDetecor == null) {
            Logger.d(TAG, "tryToInitHandGesture");
            getLoadModelExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (mDetectorCreateLock) {
                        if (mHandGestureDetecor == null) {
                            String gestureModel = mModelMap.get(MODE_TYPE_GESTURE);
                            String rcnnModel = mModelMap.get(MODE_TYPE_RCNN);
                            String rpnModel = mModelMap.get(MODE_TYPE_RPN);

                            if (gestureModel == null) {
                                Logger.d(TAG, "Lack of gesture model, please add model firstly ");
                                return;
                            }

                            if (rcnnModel == null) {
                                Logger.d(TAG, "Lack of rcnn model, please add model firstly ");
                                return;
                            }

                            if (rpnModel == null) {
                                Logger.d(TAG, "Lack of rpn model, please add model firstly ");
                                return;
                            }

                            mHandGestureDetecor = new MTHandGesture(gestureModel, rcnnModel, rpnModel, true, mAssetManager);
                            Logger.d(TAG, "mHandGestureDetecor has been initialized");
                        }
                    }

                }
            });
        }
    }

    private ThreadPoolExecutor getLoadModelExecutor() {
        // Double-checked lazy creation: core size 0 and maximum 1 make model loads run one at a
        // time on a thread named LoadModel_GESTURE that ends after 10 s idle, with pending tasks
        // held in an unbounded queue.
        if (mLoadModelExecutor == null) {
            synchronized (mExecutorLock) {
                if (mLoadModelExecutor == null) {
                    final int maxThreadNum = 1;
                    mLoadModelExecutor = new ThreadPoolExecutor(0,
                            maxThreadNum, LOAD_MODEL_THREAD_ALIVE_TIME_MS, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                            new ThreadFactory() {
                                @Override
                                public Thread newThread(@NonNull Runnable r) {
                                    return new Thread(r, MODEL_LOAD_THREAD_NAME);
                                }
                            });
                }
            }
        }
        return mLoadModelExecutor;
    }

    @Override
    public void onDispatchHandGesture(Object data) {
        // The listener is checked here because processHandDetectData calls it without checking.
        if (mOnHandGestureListener != null) {
            processHandDetectData((HandGestureData) data);
        }
    }

    private void processHandDetectData(@Nullable HandGestureData data) {
        if (data == null) {
            return;
        }

        // Null handInfos yields empty arrays, and the listener is still called with size 0.
        int size = data.handInfos == null ? 0 : data.handInfos.length;

        RectF[] rects = new RectF[size];
        int[] types = new int[size];
        PointF[] keypoints = new PointF[size];

        mTempValidRect.set(mValidRect);
        int dw = data.width;
        int dh = data.height;
        // Scales the valid rect to frame pixels. Example: a 720x1280 frame with mValidRect (0,
        // 0.125, 1, 0.875) gives vr (0,160,720,1120), so vrw=720 and vrh=960.
        final RectF vr = convertToCoordinate(mTempValidRect, dw, dh);
        float vrl = vr.left;
        float vrt = vr.top;
        float vrw = vr.width();
        float vrh = vr.height();

        for (int i = 0; i < size; i++) {
            MTHandGesture.HandGestureBoundingBox bbox = data.handInfos[i].hand_bbox;
            RectF rectF = new RectF(bbox.x1, bbox.y1, bbox.x2, bbox.y2);

            // Box values are treated as fractions of the frame, scaled to pixels, then made
            // relative to the display area. Continuing the example, a top of 0.2 becomes 256 px,
            // then (256-160)/960 = 0.1; hands outside the display area give values below 0 or
            // above 1.
            rectF.left = (rectF.left * dw - vrl) / vrw;
            rectF.right = (rectF.right * dw - vrl) / vrw;
            rectF.top = (rectF.top * dh - vrt) / vrh;
            rectF.bottom = (rectF.bottom * dh - vrt) / vrh;

            rects[i] = rectF;
            types[i] = data.handInfos[i].hand_type.id;

            keypoints[i] = new PointF(data.handInfos[i].gesture_keypoint.x, data.handInfos[i].gesture_keypoint.y);

        }
        // The count passed is the array length, and angles is always null from this class.
        mOnHandGestureListener.onHandGestureDetected(rects.length, rects, keypoints, types, null);
    }

    /**
     * 将 rect 的 相对坐标(相对预览)转为 绝对坐标
     */
    private RectF convertToCoordinate(RectF rectF, int dw, int dh) {
        float l = rectF.left;
        float t = rectF.top;
        float r = rectF.right;
        float b = rectF.bottom;
        l *= dw;
        r *= dw;
        t *= dh;
        b *= dh;

        return new RectF(l, t, r, b);
    }

    /**
     * Receives results on the path through onDispatchHandGesture; isHandGestureDetectorRequired is
     * also what this component reports to the preview manager.
     */
    public interface OnHandGestureListener {
        /**
         * 在回调 方法 onHandGestureDetected(int,RectF[],PointF[],int[],float[])之前调用，用于判断是否需要进行手势检测
         *
         * @return true需要进行手势检测，false不需要
         */
        boolean isHandGestureDetectorRequired();

        /**
         * Parallel arrays of equal length: rects in display-area fractions, keypoints copied as
         * the detector returns them, and types taken from each hand_type id.
         */
        @WorkerThread
        void onHandGestureDetected(int size, RectF[] rects, PointF[] keypoints, final int[] types, float[] angles);
    }

    /**
     * Carries the frame width and height with the results because processHandDetectData needs them
     * to scale the fractional boxes into pixels.
     */
    public class HandGestureData {
        public MTHandGesture.MTHandInfo[] handInfos;
        public int width;
        public int height;
    }
}
