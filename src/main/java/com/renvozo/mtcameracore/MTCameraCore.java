/*
 * Wraps one camera, either an ARCore camera or a plain video camera chosen at construction, and
 * exposes it as a GPUImageOutput by forwarding target management to it. start registers this
 * object as the camera's listener. After that, each preview or ARCore frame can go through face
 * detection and is handed to MTCameraCoreListener as an MTCameraCoreFrame.
 * MTCameraCoreDataSourceListener supplies the Context and an optional custom FaceEngine. For
 * ARCore, the viewport must be set before start. dispose stops the face engine and then releases
 * the camera.
 */
package com.renvozo.mtcameracore;

import android.content.Context;
import android.media.ExifInterface;

import com.renvozo.gpuimagex.GPUImageARCoreCamera;
import com.renvozo.gpuimagex.GPUImageContext;
import com.renvozo.gpuimagex.GPUImageInput;
import com.renvozo.gpuimagex.GPUImageMovieWriter;
import com.renvozo.gpuimagex.GPUImageOutput;
import com.renvozo.gpuimagex.GPUImageVideoCamera;
import com.renvozo.gpuimagex.filters.GPUImageFilter;

public class MTCameraCore extends GPUImageOutput implements GPUImageARCoreCamera.ARCoreCameraListener {

    public interface MTCameraCoreListener {
        void onCameraCoreUpdateData(MTCameraCore core, MTCameraCoreFrame frame);
        void onCameraCoreStop(MTCameraCore core);
        void onCameraCoreCaptureMoving(MTCameraCore core, float x, float y, float z);
    }

    public interface MTCameraCoreDataSourceListener {
        Context fetchContextOnNeeded(MTCameraCore core);
        FaceEngine fetchCustomFaceEngineIfNeeded(MTCameraCore core);
    }

    /**
     * An inner, non-static class: it holds the byte array and FaceData references passed in, and
     * no other state.
     */
    public class MTCameraCoreFrame {
        byte[] mFrameData;
        FaceEngine.FaceData mFaceData;

        public MTCameraCoreFrame(byte[] frameData, FaceEngine.FaceData faceData) {
            mFaceData = faceData;
            mFrameData = frameData;
        }

        public byte[] frameData() {
            return mFrameData;
        }

        public FaceEngine.FaceData faceData() {
            return mFaceData;
        }
    }

    /**
     * Adds ARCore tracking data by delegating to the wrapped ARFrame, which must be non-null for
     * these getters.
     */
    public class MTCameraCoreARFrame extends MTCameraCoreFrame{
        GPUImageARCoreCamera.ARFrame mFrame;

        public MTCameraCoreARFrame(byte[] frameData, FaceEngine.FaceData faceData, GPUImageARCoreCamera.ARFrame frame) {
            super(frameData, faceData);

            mFrame = frame;
        }

        public int planeCount() {
            return mFrame.planeCount();
        }

        public float[] viewMatrix() {
            return mFrame.viewMatrix();
        }

        public float[] projectionMatrix() {
            return mFrame.projectionMatrix();
        }

        public GPUImageARCoreCamera.ARCoreCameraTrackingState trackingState() {
            return mFrame.trackingState();
        }
    }

    private MTCameraCoreListener mCameraCoreListener = null;
    private GPUImageVideoCamera mCamera = null;
    private FaceEngine mFaceEngine = null;
    private boolean mEnableFaceDetect = false;
    private MTCameraCoreDataSourceListener mCameraCoreDataSourceListener = null;
    /**
     * Both stay 0 until setARCoreCameraViewport is called, and start rejects values below 1 for an
     * ARCore camera.
     */
    private int mViewportWidth = 0;
    private int mViewportHeight = 0;
    private int mDisplayOrientation = 0;

    static {
        // Loads the native library once, before any instance exists.
        GPUImageContext.loadLibraryIfNeeded();
    }

    public MTCameraCore(MTCameraCoreDataSourceListener dataSourceListener, boolean enableARCore, GPUImageVideoCamera.CameraPosition cameraPosition) throws Exception {
        mCameraCoreDataSourceListener = dataSourceListener;
        // The data source listener must be non-null, because it is queried right away; the context
        // is used only for the ARCore camera.
        Context context = mCameraCoreDataSourceListener.fetchContextOnNeeded(this);

        if (enableARCore) {
            mCamera = new GPUImageARCoreCamera(context);
        } else {
            mCamera = new GPUImageVideoCamera(cameraPosition);
        }
    }

    @Override
    public void dispose() {
        // The face engine is stopped before the camera is disposed.
        if (mFaceEngine != null) {
            mFaceEngine.stop();
            mFaceEngine = null;
        }
        mCamera.dispose();
        mCamera = null;

        super.dispose();
    }

    public GPUImageARCoreCamera arCoreCamera() {
        // Returns null for a plain camera, which makes the capture-moving calls below no-ops.
        return isARCoreCamera() ? (GPUImageARCoreCamera)mCamera : null;
    }

    public boolean isARCoreCamera() {
        return mCamera instanceof  GPUImageARCoreCamera;
    }

    public void setARCoreCameraViewport(int width, int height) {
        mViewportWidth = width;
        mViewportHeight = height;
    }

    public void setARCoreCameraDisplayOrientation(int orientation) {
        mDisplayOrientation = orientation;
    }

    public GPUImageVideoCamera camera() {
        return mCamera;
    }

    public void setEnableFaceDetect(boolean enableFaceDetect) {
        mEnableFaceDetect = enableFaceDetect;

        // Enabling while already enabled stops the current engine and fetches a fresh one. A
        // custom engine from the data source is preferred, with MTFaceEngine as the fallback.
        if (mEnableFaceDetect) {
            if (mFaceEngine != null) {
                mFaceEngine.stop();
            }
            Context context = mCameraCoreDataSourceListener.fetchContextOnNeeded(this);
            mFaceEngine = mCameraCoreDataSourceListener.fetchCustomFaceEngineIfNeeded(this);
            if (mFaceEngine == null) {
                mFaceEngine = new MTFaceEngine(context);
            }

            mFaceEngine.start();
        } else {
            if ( mFaceEngine != null) {
                mFaceEngine.stop();
                mFaceEngine = null;
            }
        }
    }

    public void setCameraCoreListener(MTCameraCoreListener listener) {
        mCameraCoreListener = listener;
    }

    public boolean start() throws Exception {
        if (isARCoreCamera()) {
            // For example, a viewport of 0x1080 throws here before the camera is touched.
            if (mViewportWidth < 1 || mViewportHeight < 1) {
                throw new Exception("viewportSize is invalid!");
            }

            arCoreCamera().setViewport(mViewportWidth, mViewportHeight);
            arCoreCamera().setDisplayRotation(mDisplayOrientation);
        }

        // The listener is set before mCamera.start so that the first frame and stop callbacks
        // reach this object.
        mCamera.setCameraListener(this);

        return mCamera.start();
    }

    public void stop() {
        mCamera.stop();
    }

    public void pause() {
        mCamera.pause();
    }

    public void resume() {
        mCamera.resume();
    }

    public void rotate() throws Exception {
        mCamera.rotate();
    }

    public void startCaptureMoving() {
        if (arCoreCamera() != null) {
            arCoreCamera().startCaptureMoving();
        }
    }

    public void stopCaptureMoving() {
        if (arCoreCamera() != null) {
            arCoreCamera().stopCaptureMoving();
        }
    }

    @Override
    public void addTarget(GPUImageInput newTarget) throws Exception {
        // The constructor always assigns mCamera, so it is null only after dispose.
        if(mCamera == null) {
            throw new Exception("请先调用start方法");
        }

        mCamera.addTarget(newTarget);
    }

    @Override
    public void addTarget(GPUImageInput newTarget, int textureLocation) throws Exception {
        if(mCamera == null) {
            throw new Exception("请先调用start方法");
        }
        mCamera.addTarget(newTarget, textureLocation);
    }

    @Override
    public void removeAllTargets() throws Exception {
        if(mCamera == null) {
            throw new Exception("请先调用start方法");
        }
        mCamera.removeAllTargets();
    }

    @Override
    public void removeTarget(GPUImageInput targetToRemove) throws Exception {
        if(mCamera == null) {
            throw new Exception("请先调用start方法");
        }
        mCamera.removeTarget(targetToRemove);
    }

    @Override
    public void setAudioTarget(GPUImageMovieWriter target) {
        // After dispose this call is silently ignored, unlike the target methods, which throw.
        if(mCamera != null) {
            mCamera.setAudioTarget(target);
        }
    }

    @Override
    public void onARCoreCameraUpdateFrame(GPUImageARCoreCamera camera, GPUImageARCoreCamera.ARFrame frame) {
        // With no listener set, neither detection nor frame wrapping runs.
        if (mCameraCoreListener != null) {
            // Detection runs only when the ARFrame carries pixel data; otherwise faceData is null
            // and the frame is still delivered.
            FaceEngine.FaceData faceData = frame.frameData() != null ? detectFaceForFrame(frame.frameData(), frame.width(), frame.height()) : null;
            MTCameraCoreFrame frameData = new MTCameraCoreARFrame(frame.frameData(), faceData, frame);
            mCameraCoreListener.onCameraCoreUpdateData(this, frameData);
        }
    }

    @Override
    public void onARCoreCameraCaptureMoving(GPUImageARCoreCamera c, float x, float y, float z) {
        if (mCameraCoreListener != null) {
            mCameraCoreListener.onCameraCoreCaptureMoving(this, x, y, z);
        }
    }

    @Override
    public void onCameraPreviewDataAvailable(GPUImageVideoCamera cam, byte[] data) {
        // An ARCore camera reports frames here only through onARCoreCameraUpdateFrame, so plain
        // preview data is handled only for a plain camera.
        if (!isARCoreCamera() && mCameraCoreListener != null) {
            // Uses the camera's preview size as the frame dimensions.
            FaceEngine.FaceData faceData = detectFaceForFrame(data, mCamera.previewWidth(), mCamera.previewHeight());
            mCameraCoreListener.onCameraCoreUpdateData(this, new MTCameraCoreFrame(data, faceData));
        }
    }

    @Override
    public void onCameraDidStop(GPUImageVideoCamera camera) {
        if (mCameraCoreListener != null) {
            mCameraCoreListener.onCameraCoreStop(this);
        }
    }

    private FaceEngine.FaceData detectFaceForFrame(byte[] data, int width, int height) {
        // Returns null whenever detection is disabled, so consumers must accept frames without
        // face data.
        if (!mEnableFaceDetect) {
            return null;
        }

        // Converts the camera's rotation in degrees to an ExifInterface constant. For example, 90
        // becomes ORIENTATION_ROTATE_90, and any value other than 0, 90, 180 or 270, such as 45,
        // becomes ORIENTATION_UNDEFINED.
        int orientation = mCamera.orientation();
        switch (orientation) {
            case 0:
                orientation = ExifInterface.ORIENTATION_NORMAL;
                break;
            case 90:
                orientation = ExifInterface.ORIENTATION_ROTATE_90;
                break;

            case 180:
                orientation = ExifInterface.ORIENTATION_ROTATE_180;
                break;

            case 270:
                orientation = ExifInterface.ORIENTATION_ROTATE_270;
                break;

            default:
                orientation = ExifInterface.ORIENTATION_UNDEFINED;
                break;
        }
        // The frame is always described as NV21, whichever camera produced it.
        return mFaceEngine.detectPreviewFrame(FaceEngine.FrameFormat.NV21, width, height, orientation, data);
    }

    public void capturePhotoAsBitMapProcessedUpToFilter(GPUImageFilter finalFilterInChain, int degree, GPUImageVideoCamera.CameraCapturePhotoAsBitMapCompletionListener completionListener) {
        // Does nothing after dispose, so the completion listener is never called in that case.
        if(mCamera != null) {
            mCamera.capturePhotoAsBitMapProcessedUpToFilter(finalFilterInChain, degree, completionListener);
        }
    }
}
