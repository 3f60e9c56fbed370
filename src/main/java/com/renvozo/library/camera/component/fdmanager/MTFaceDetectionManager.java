/*
 * Runs face detection on camera preview frames and delivers the results both as detector data and
 * as rectangles in surface-view coordinates. In onCreate it registers itself as the preview
 * manager's face detector, and the preview manager then calls onDetectFace and onDispatchFaceData
 * with YUV frames. Before preview starts and on each device orientation change it recomputes the
 * detection orientation from the camera's mounting angle, facing and device orientation.
 * detectFace turns that angle into an Exif orientation, runs the tracker into one reused FaceData,
 * and dispatchFaceData rewrites the face rects in place into view coordinates. It then passes them
 * to the optional FaceView and to every registered listener.
 */
package com.renvozo.library.camera.component.fdmanager;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.renvozo.core.facedetect.MTFaceTracker;
import com.renvozo.core.facedetect.MTFaceUtils;
import com.renvozo.core.types.FaceData;
import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.MTCameraException;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.component.previewmanager.MTCameraPreviewManager;
import com.renvozo.library.camera.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MTFaceDetectionManager extends MTCameraComponent implements MTCameraPreviewManager.FaceDetector {
    private static final String TAG = "MTFaceDetectionManager";
    /**
     * 默认人脸检测的最大数量
     */
    public static final int DEFAULT_MAX_FACE_DETECTION_COUNT = -1;

    /**
     * 标记人脸预览框
     */
    public interface FaceView {
        /**
         * 人脸检测回调，该方法在工作线程执行
         */
        @WorkerThread
        void onFaceDetected(@Nullable List<Rect> viewFaces);
    }

    /**
     * 人脸检测状态回调，该方法在工作线程执行
     */
    public interface OnFaceDetectListener {

        /**
         * 是否需要人脸检测
         *
         * @return true 需要进行人脸检测；false 不需要进行人脸检测。
         */
        boolean isFaceDetectionRequired();


        /**
         * 人脸检测回调
         */
        @WorkerThread
        void onFaceDetected(@Nullable FaceData faceData, @Nullable List<Rect> viewFaceList, byte[] yuv, int width, int height, int imageFormat, MTCamera.Facing facing);
    }

    /**
     * 标记人脸检测机制是否需要初始化
     */
    private static boolean mNeedInit = true;
    /**
     * Holds a copy of the latest surface rect, used by convertToViewFaces to scale and offset face
     * rects; it stays empty until onSurfaceViewRectChanged runs, and an empty rect gives zero
     * scale factors.
     */
    private final Rect mSurfaceViewRect = new Rect();

    /**
     * Listeners in the order they were added; addOnFaceDetectListener keeps out null and
     * duplicates, and they are read by index on the worker thread.
     */
    private final List<OnFaceDetectListener> mFaceDetectionCallbacks = new ArrayList<>(10);
    /**
     * Created on the first detection and refilled by every later one, so a caller holding it sees
     * it overwritten by the next frame; getFaceData returns this same object.
     */
    private FaceData mRecycledFaceData;
    /**
     * Scratch rect and matrix created lazily and reused for every frame in convertToViewFaces.
     */
    private RectF mTempRect;
    private Matrix mTempMatrix;
    private @Nullable FaceView mFaceView;
    private final MTFaceTracker mFaceTracker = MTFaceTracker.instance();
    /**
     * Passed unchanged to the tracker before each detection, so a new value takes effect on the
     * next frame.
     */
    private int mMaxFaceDetectionCount = DEFAULT_MAX_FACE_DETECTION_COUNT;
    /**
     * Resolved once in onViewCreated; stays 0 when the builder never set a face view.
     */
    private @IdRes int mFaceViewId;
    /**
     * Kept in 0..359 by updateFaceDetectionOrientation and left unchanged while no camera info is
     * available.
     */
    private int mFaceDetectionOrientation;

    private MTFaceDetectionManager(Builder builder) {
        mMaxFaceDetectionCount = builder.mMaxFaceDetectionCount;
        mFaceViewId = builder.mFaceViewId;
    }

    @Override
    protected void onCreate(@NonNull MTCameraContainer cameraContainer, @Nullable Bundle savedInstanceState) {
        super.onCreate(cameraContainer, savedInstanceState);

        MTCameraPreviewManager previewManager = getCameraComponent(MTCameraPreviewManager.class);

        if (previewManager == null) {
            // Detection runs only through the preview manager's callbacks, so the component
            // refuses to be created without one.
            throw new MTCameraException("You must add MTCameraPreviewManager into MTCamera.");
        }

        // 绑定人脸检测器
        previewManager.setFaceDetector(this);
    }


    @Override
    protected void onViewCreated(@NonNull MTCameraContainer cameraContainer, @NonNull MTCameraLayout cameraLayout, Bundle savedInstanceState) {
        super.onViewCreated(cameraContainer, cameraLayout, savedInstanceState);
        // Yields null when no view has this id, leaving isFaceDetectionRequired to the listeners;
        // a view that does not implement FaceView makes the cast throw.
        mFaceView = (FaceView) cameraContainer.findViewById(mFaceViewId);
    }


    @Override
    protected void onSurfaceViewRectChanged(@NonNull Rect newRect, @NonNull Rect srcRect) {
        super.onSurfaceViewRectChanged(newRect, srcRect);
        // Copied with set, so later changes to the caller's rect do not reach this field.
        mSurfaceViewRect.set(newRect);
    }

    @Override
    protected void beforeCameraStartPreview(@NonNull MTCamera camera) {
        super.beforeCameraStartPreview(camera);
        // Recomputed here because the opened camera, and so its orientation and facing, may differ
        // from the last preview.
        updateFaceDetectionOrientation();
    }

    @Override
    protected void afterCameraStopPreview(@NonNull MTCamera camera) {
        super.afterCameraStopPreview(camera);
        // Ends the tracker's tracking when preview stops; detectFace starts it again on the next
        // frames.
        mFaceTracker.faceDetect_StopTracking();
    }

    @Override
    protected void onDeviceFormatOrientationChanged(int deviceOrientation) {
        super.onDeviceFormatOrientationChanged(deviceOrientation);
        updateFaceDetectionOrientation();
    }

    private void updateFaceDetectionOrientation() {
        int deviceOrientation = getFormatDeviceOrientation();
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();

        if (cameraInfo != null) {
            int cameraOrientation = cameraInfo.getOrientation();
            // 摄像头方向在后置是顺时针旋转的，在前置是逆时针旋转的
            if (deviceOrientation == 90) {
                // Swapping 90 and 270 turns the device angle into the opposite rotation direction
                // before it is combined with the camera angle.
                deviceOrientation = 270;
            } else if (deviceOrientation == 270) {
                deviceOrientation = 90;
            }

            if (cameraInfo.getFacing() == MTCamera.Facing.FRONT) {
                // Front example: camera 270, device 90 swapped to 270 gives (360 - 540 % 360) %
                // 360 = 180; device 0 gives (360 - 270) % 360 = 90.
                mFaceDetectionOrientation = (360 - (cameraOrientation + deviceOrientation) % 360) % 360;
            } else {
                // Back example: camera 90, device 90 swapped to 270 gives (90 - 270 + 360) % 360 =
                // 180; device 0 gives 90.
                mFaceDetectionOrientation = (cameraOrientation - deviceOrientation + 360) % 360;
            }
        }
    }

    /**
     * 添加人脸检测事件的回调
     */
    public boolean addOnFaceDetectListener(OnFaceDetectListener callback) {
        // Short-circuits: null gives false, an entry already equal by contains gives false,
        // otherwise it returns the list's add result.
        return callback != null && !mFaceDetectionCallbacks.contains(callback) && mFaceDetectionCallbacks.add(callback);
    }

    /**
     * 设置人脸检测的最大数量
     */
    public void setMaxFaceDetectionCount(int maxFaceDetectionCount) {
        // Only stored; it reaches the tracker on the next detectFace call.
        mMaxFaceDetectionCount = maxFaceDetectionCount;
    }

    /**
     * 获取人脸检测配置信息的实例，可直接操作
     * @return 当前人脸检测的配置信息
     */
    public MTFaceTracker.Config getFaceConfig() {
        // Returns the tracker's live config object; edits made to it apply only after
        // flushFaceConfig.
        return mFaceTracker.getConfig();
    }

    /**
     * 使人脸检测配置信息生效
     */
    public void flushFaceConfig() {
        mFaceTracker.flushConfig();
    }

    /**
     * 是否开启性别检测
     *
     * @param enable true 开启；false 关闭
     */
    public void setGenderEnable(boolean enable) {
        // Writes the flag and flushes at once, so the change applies without a separate
        // flushFaceConfig call.
        getFaceConfig().gender_enable = enable;
        flushFaceConfig();
    }


    @Override
    public boolean isFaceDetectionRequired() {
        // A bound face view makes detection required whatever the listeners answer.
        if (mFaceView != null) {
            return true;
        } else if (mFaceDetectionCallbacks.isEmpty()) {
            return false;
        } else {
            // Each listener is asked on every call, and the first one that answers true ends the
            // loop.
            for (int i = 0; i < mFaceDetectionCallbacks.size(); i++) {
                OnFaceDetectListener callback = mFaceDetectionCallbacks.get(i);
                if (callback.isFaceDetectionRequired()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Nullable
    @Override
    public FaceData getFaceData() {
        // Null until the first frame with camera info has been detected.
        return mRecycledFaceData;
    }

    @WorkerThread
    @Override
    public FaceData onDetectFace(@NonNull byte[] yuv, int width, int height, float resizeFactor) {
        return detectFace(yuv, width, height, resizeFactor);
    }

    @Override
    public void onDispatchFaceData(@Nullable FaceData faceData, byte[] yuv, int width, int height, int imageFormat, MTCamera.Facing attachedCameraFacing) {
        dispatchFaceData(faceData, yuv, width, height, imageFormat, attachedCameraFacing);
    }


    @WorkerThread
    private FaceData detectFace(@NonNull byte[] yuv, int width, int height, float resizeFactor) {
        // 人脸检测初始化
        if (mNeedInit) {
            // mNeedInit is static, so one successful init covers every instance; on failure it
            // stays true and init is retried on the next frame, while the detection below still
            // runs.
            boolean initialized = mFaceTracker.faceDetect_init(getContext());
            if (initialized) {
                Logger.d(TAG, "Init MTFaceTracker.");
                mNeedInit = false;
            } else {
                mNeedInit = true;
                Logger.e(TAG, "Failed to init MTFaceTracker.");
            }
        }

        int exifOrientation;
        int orientation;
        MTCamera.CameraInfo cameraInfo = getOpenedCameraInfo();

        if (cameraInfo != null) {
            // Example: back camera with orientation 90 picks ORIENTATION_ROTATE_90; front with 90
            // picks ORIENTATION_TRANSVERSE. Any value not a multiple of 90 falls to
            // ORIENTATION_NORMAL.
            orientation = mFaceDetectionOrientation % 360;

            if (cameraInfo.getFacing() == MTCamera.Facing.BACK) {
                switch (orientation) {
                    case 0:
                        exifOrientation = ExifInterface.ORIENTATION_NORMAL;
                        break;

                    case 90:
                        exifOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                        break;

                    case 180:
                        exifOrientation = ExifInterface.ORIENTATION_ROTATE_180;
                        break;

                    case 270:
                        exifOrientation = ExifInterface.ORIENTATION_ROTATE_270;
                        break;

                    default:
                        exifOrientation = ExifInterface.ORIENTATION_NORMAL;
                        break;
                }
            } else {
                // Front and other facings use the mirrored Exif orientations, the back-camera
                // rotations each combined with a flip.
                switch (orientation) {
                    case 0:
                        exifOrientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                        break;

                    case 90:
                        exifOrientation = ExifInterface.ORIENTATION_TRANSVERSE;
                        break;

                    case 180:
                        exifOrientation = ExifInterface.ORIENTATION_FLIP_VERTICAL;
                        break;

                    case 270:
                        exifOrientation = ExifInterface.ORIENTATION_TRANSPOSE;
                        break;

                    default:
                        exifOrientation = ExifInterface.ORIENTATION_NORMAL;
                        break;
                }
            }

            // Allocated once and reused so frames do not create a new FaceData each time.
            if (mRecycledFaceData == null) {
                mRecycledFaceData = new FaceData();
            }

            mFaceTracker.faceDetect_setMaxFaceCount(mMaxFaceDetectionCount);
            // The tracker fills the recycled FaceData; the results are then rotated by the same
            // Exif orientation and scaled by resizeFactor, in that order, before being returned.
            mFaceTracker.faceDetect_detect(yuv, width, height, 3, width, exifOrientation, mRecycledFaceData);
            MTFaceUtils.rotateFaceDataByExifOrientation(mRecycledFaceData, exifOrientation);
            MTFaceUtils.scaleFaceData(mRecycledFaceData, resizeFactor);
            return mRecycledFaceData;
        }

        // Without an opened camera nothing is detected, and dispatchFaceData then hands nulls to
        // the listeners.
        return null;
    }

    @WorkerThread
    private void dispatchFaceData(@Nullable FaceData faceData, byte[] yuv, int width, int height, int imageFormat, MTCamera.Facing attachedCameraFacing) {
        if (faceData != null) {
            int faceCount = faceData.getFaceCount();
            // convertToViewFaces rewrites the rects of this list in place, and that same list goes
            // to the face view and the listeners.
            ArrayList<Rect> faceList = faceData.getFaceRectList();
            int orientation = getFormatDeviceOrientation();
            // In portrait the detect height is passed as faceImageW, so after rotation each side
            // is scaled against the matching surface side.
            if (orientation == 0 || orientation == 180) {
                convertToViewFaces(faceList, faceData.getDetectHeight(), faceData.getDetectWidth());
            } else {
                convertToViewFaces(faceList, faceData.getDetectWidth(), faceData.getDetectHeight());
            }

            if (mFaceView != null) {
                // With no faces the view receives null instead of an empty list, while listeners
                // still receive the list.
                if (faceCount == 0) {
                    mFaceView.onFaceDetected(null);

                } else {
                    mFaceView.onFaceDetected(faceList);
                }
            }

            onFaceDetected(faceData, faceList, yuv, width, height, imageFormat, attachedCameraFacing);
        } else {
            // A null result reaches only the listeners; the face view is not called.
            onFaceDetected(null, null, yuv, width, height, imageFormat, attachedCameraFacing);
        }
    }

    @WorkerThread
    protected void onFaceDetected(@Nullable FaceData faceData, @Nullable List<Rect> viewFaceList, byte[] yuv, int width, int height, int imageFormat, MTCamera.Facing attachedCameraFacing) {
        // Listeners run in insertion order on the calling worker thread.
        for (int i = 0; i < mFaceDetectionCallbacks.size(); i++) {
            mFaceDetectionCallbacks.get(i).onFaceDetected(faceData, viewFaceList, yuv, width, height, imageFormat, attachedCameraFacing);
        }
    }


    /**
     * 将检测的数据转换成 View 上的数据
     *
     * @param faces       要转换的人脸数据
     * @param faceImageW  检测的人脸所在图像的宽度
     * @param faceImageH  检测的人脸所在图像的高度
     */
    @WorkerThread
    private void convertToViewFaces(List<Rect> faces, int faceImageW, int faceImageH) {
        // 这里有 2 个重要的变量：旋转矩阵、缩放比例。
        // 这里把原来的人脸所在的矩形显示到 View 上，必须要做一次缩放处理
        // 缩放比例就是 View 的宽度除以原来人脸图像的宽度，或者 View 的高度除以原来人脸图像的高度。
        // 旋转矩阵就是把人脸所在的图像按照设备方向进行旋转

        // 人脸数据为空，不需要监测绘制，直接返回
        if (faces == null || faces.isEmpty()) {
            // Nothing to map, so the scratch objects are not created.
            return;
        }

        if (mTempRect == null) {
            mTempRect = new RectF();
        }

        if (mTempMatrix == null) {
            mTempMatrix = new Matrix();
        }

        int mDeviceOrientation = getFormatDeviceOrientation();

        // Builds one matrix for all faces: rotate by minus the device angle about the origin,
        // shift back into positive coordinates, scale to the surface size, then offset to the
        // surface's position.
        mTempMatrix.reset();
        // 设定相应的旋转矩阵
        mTempMatrix.setRotate(-mDeviceOrientation);
        // 旋转后坐标会离开第一象限，需要平移回来
        switch (mDeviceOrientation) {
            case 90: {
                // Rotating by -90 maps (x, y) to (y, -x), and x runs up to faceImageW, so adding
                // faceImageW to y brings it back to 0..faceImageW.
                mTempMatrix.postTranslate(0, faceImageW);
                break;
            }

            case 180: {
                // Rotating by -180 negates both coordinates, so both axes are shifted by the image
                // size on that axis.
                mTempMatrix.postTranslate(faceImageH, faceImageW);
                break;
            }

            case 270: {
                // Rotating by -270 maps (x, y) to (-y, x), so only x needs shifting by faceImageH.
                mTempMatrix.postTranslate(faceImageH, 0);
                break;
            }

            default:
            // Any angle other than 90, 180 or 270 gets no rotation offset.
            case 0: {
                // 不需要偏移，因为刚好第一象限，不需要旋转，参照点也是自己
                break;
            }
        }

        // 首先计算缩放的比例尺
        float heightScale = (mSurfaceViewRect.height() * 1.0f / faceImageW);
        // Example: detect 640x480 at device 90 gives faceImageW 640 and faceImageH 480; a
        // 1080x1440 surface gives widthScale 1080/480 = 2.25 and heightScale 1440/640 = 2.25.
        float widthScale = (mSurfaceViewRect.width() * 1.0f / faceImageH);

        // 计算结束，执行缩放操作
        mTempMatrix.postScale(widthScale, heightScale);
        // 矩阵变化完了，为了适配 View，需要移动到 View 的对应区域
        mTempMatrix.postTranslate(mSurfaceViewRect.left, mSurfaceViewRect.top);

        // 计算结束，开始执行每张人脸的相应配置
        for (int i = 0; i < faces.size(); i++) {
            Rect faceRect = faces.get(i);

            // Null entries in the list are left as they are.
            if (mTempRect == null || faceRect == null) {
                continue;
            }

            mTempRect.set(faceRect);
            // mapRect replaces the rect with the axis-aligned bounds of its transformed corners.
            mTempMatrix.mapRect(mTempRect);

            // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel;
            // the result overwrites the detector's rect.
            faceRect.set((int) (mTempRect.left + 0.5f),
                    (int) (mTempRect.top + 0.5f),
                    (int) (mTempRect.right + 0.5f),
                    (int) (mTempRect.bottom + 0.5f));
        }
    }

    /**
     * 人脸检测组件建造者
     */
    public static class Builder {
        private int mMaxFaceDetectionCount = DEFAULT_MAX_FACE_DETECTION_COUNT;
        private @IdRes int mFaceViewId;

        /**
         * The manager copies the builder's two values, so later builder changes do not affect it.
         */
        public MTFaceDetectionManager build() {
            return new MTFaceDetectionManager(this);
        }

        /**
         * 设置人脸检测数量
         */
        public Builder setMaxFaceDetectionCount(int maxFaceDetectionCount) {
            mMaxFaceDetectionCount = maxFaceDetectionCount;
            return this;
        }

        /**
         * 设置人脸预览框
         */
        public Builder setFaceView(@IdRes int faceViewId) {
            // A face view id makes isFaceDetectionRequired true once the view has been found.
            mFaceViewId = faceViewId;
            return this;
        }
    }
}
