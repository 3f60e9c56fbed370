/*
 * Drives one Android camera through the legacy Camera API on a private HandlerThread. It feeds
 * frames, preview bytes and microphone audio into a native output object whose handle is
 * mOutputAddress. start() creates the thread, posts a start message and blocks until that thread
 * has opened the camera, wrapped the native texture in a SurfaceTexture and started preview.
 * stop() tears the camera down and quits the thread, so every session runs on a new thread. Still
 * capture holds a native frame-rendering semaphore while the picture goes through the filter
 * chain, and releases it once the filtered bitmap has been read.
 */
package com.renvozo.gpuimagex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.renvozo.cplusplusbase.Size;
import com.renvozo.gpuimagex.filters.GPUImageFilter;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class GPUImageVideoCamera extends GPUImageOutput implements SurfaceTexture.OnFrameAvailableListener,
        AudioRecorder.AudioRecordListener {
    private static final String TAG = "Camera";
    /**
     * Request code given to requestPermissions; the grant result reaches the activity's
     * onRequestPermissionsResult carrying this code.
     */
    private static final int CAMERA_PERMISSION_CODE = 0;
    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private FileOutputStream out = null;
    private int mCameraCount = 0;
    /**
     * Built once in the constructor in camera-id order, so index i is the id passed to
     * Camera.open.
     */
    private List<Camera.CameraInfo> mCameraInfos = null;
    private SurfaceTexture mSurfaceTexture = null;
    private Camera mCamera = null;
    protected AudioRecorder mAudioRecorder = null;
    private InterfaceOrientation mOrientation = InterfaceOrientation.Portrait;
    private CameraPosition mCameraPosition = CameraPosition.Front;
    /**
     * Set when start picks a camera; orientation() reads it.
     */
    private Camera.CameraInfo mCurrentCameraInfo = null;
    /**
     * The four what codes of the messages handled on the camera thread; all are negative.
     */
    protected final int kCameraStart = -9999;
    protected final int kCameraStop = -9998;
    protected final int kCameraPause = -9997;
    protected final int kCameraResume = -9996;
    protected CameraListener mListener = null;
    /**
     * Zero until a start succeeds, then the size held in the camera's current parameters.
     */
    protected int mCameraPreviewWidth = 0, mCameraPreviewHeight = 0;
    /**
     * start() and stop() hold this lock while posting their message and then wait on it. The
     * camera thread notifies once per start or stop message, on failure paths as well.
     */
    protected final Object mCameraMessageSyncLock = new Object();
    protected HandlerThread mCameraHandleThread = null;
    protected Handler mCameraHandle = null;
    /**
     * Set by a handled stop and cleared by a successful start; it turns a repeated stop into a
     * no-op and gates audio forwarding.
     */
    protected boolean mStop = false;
    /**
     * Stays UNKnow until start reads the preview format, and stays UNKnow for any format other
     * than NV21.
     */
    protected CameraPreviewFormat mCameraPreviewFormat = CameraPreviewFormat.UNKnow;

    /**
     * True only if CAMERA is granted to the app at this moment.
     */
    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, CAMERA_PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{CAMERA_PERMISSION}, CAMERA_PERMISSION_CODE);
    }

    /**
     * Returns the framework's rationale hint for CAMERA. After a denial with "don't ask again" it
     * is false, and launchPermissionSettings is then the remaining route.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSION);
    }

    /**
     * Opens the system app-details settings page for the activity's own package, where the user
     * can grant the permission by hand.
     */
    public static void launchPermissionSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames from any texture other than the current one are ignored.
        if (mSurfaceTexture == surfaceTexture) {
            // The native side is called before and after updateTexImage latches the newest camera
            // image into the texture.
            surfaceTextureWillAvailable(mOutputAddress);
            surfaceTexture.updateTexImage();
            surfaceTextureAvailable(mOutputAddress);
        }
    }

    public GPUImageVideoCamera(CameraPosition position) {
        super();
        mOrientation = InterfaceOrientation.Portrait;
        // Front maps to 2 and any other position to 1 for the native init. These values differ
        // from the CameraInfo facing constants that start matches on.
        int iTargetCameraId = 0;
        if (position == CameraPosition.Front) {
            iTargetCameraId = 2;
        } else {
            iTargetCameraId = 1;
        }
        mOutputAddress = init(iTargetCameraId);
        mCameraCount = Camera.getNumberOfCameras();
        // The list is built once; start searches this snapshot, not the live camera set.
        List<Camera.CameraInfo> tCameraInfos = new ArrayList<>();
        for (int i = 0; i < mCameraCount; ++i) {
            Camera.CameraInfo tInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i, tInfo);
            tCameraInfos.add(tInfo);
        }
        this.mCameraPosition = position;
        this.mCameraInfos = tCameraInfos;
    }

    public void setCameraListener(CameraListener listener) {
        mListener = listener;
    }

    public List<Camera.CameraInfo> cameraInfos() {
        return mCameraInfos;
    }

    public CameraPreviewFormat previewFormat() {
        return mCameraPreviewFormat;
    }

    /**
     * Synchronous: returns after the camera thread has handled the start message, true when a
     * camera is open and previewing. Each call creates a new HandlerThread and handler and
     * replaces the references to the previous ones.
     */
    public boolean start() {
        mCameraHandleThread = new HandlerThread("com.renvozo.Camera");
        mCameraHandleThread.start();
        mCameraHandle = new Handler(mCameraHandleThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Camera tCamera = null;
                switch (msg.what) {
                    case kCameraStart: {
                        int iCameraJavaId = 0;
                        // Picks the first camera whose facing matches the position. If none
                        // matches, iCameraJavaId stays 0 and camera 0 is opened.
                        int iTargetCameraId = (mCameraPosition == CameraPosition.Back ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
                        for (int i = 0; i < mCameraCount; ++i) {
                            Camera.CameraInfo tCameraInfo = mCameraInfos.get(i);
                            if (tCameraInfo.facing == iTargetCameraId) {
                                iCameraJavaId = i;
                                mCurrentCameraInfo = tCameraInfo;
                                break;
                            }
                        }
                        try {
                            // Opened on this looper thread, so the Camera API delivers this
                            // camera's callbacks, including preview data, on this thread.
                            tCamera = Camera.open(iCameraJavaId);
                            if (tCamera == null) {
                                // The waiting start() is woken on these failure paths and finds
                                // mCamera still unset.
                                synchronized (mCameraMessageSyncLock) {
                                    mCameraMessageSyncLock.notify();
                                }
                                return false;
                            }
                            mCurrentCameraInfo = mCameraInfos.get(iCameraJavaId);
                        } catch (Exception pE) {
                            // If open throws, start() is woken with mCamera still null and returns
                            // false.
                            synchronized (mCameraMessageSyncLock) {
                                mCameraMessageSyncLock.notify();
                            }
                            break;
                        }
                        start(mOutputAddress);
                        Camera.Parameters tParames = tCamera.getParameters();
                        // The format is only read here; setParameters writes back the unchanged
                        // parameters.
                        if (tParames.getPreviewFormat() != ImageFormat.NV21) {
                            mCameraPreviewFormat = CameraPreviewFormat.UNKnow;
                        } else {
                            mCameraPreviewFormat = CameraPreviewFormat.NV21;
                        }
                        tCamera.setParameters(tParames);
                        // No size is chosen; the camera's current preview size is passed on as-is,
                        // e.g. 640x480 gives setPreviewSize(…, 640, 480).
                        mCameraPreviewWidth = tParames.getPreviewSize().width;
                        mCameraPreviewHeight = tParames.getPreviewSize().height;
                        setPreviewSize(mOutputAddress, mCameraPreviewWidth, mCameraPreviewHeight);
                        // The SurfaceTexture wraps the texture name created by the native side, so
                        // camera frames land in the native pipeline's texture.
                        mSurfaceTexture = new SurfaceTexture(surfaceTextureHandle(mOutputAddress));
                        mSurfaceTexture.setOnFrameAvailableListener(GPUImageVideoCamera.this);
                        // Raw preview bytes, NV21 when mCameraPreviewFormat says so, go to the
                        // listener. mListener is read per frame, so setCameraListener takes effect
                        // immediately.
                        tCamera.setPreviewCallback(new Camera.PreviewCallback() {
                            @Override
                            public void onPreviewFrame(byte[] data, Camera camera) {
                                if (mListener != null) {
                                    mListener.onCameraPreviewDataAvailable(GPUImageVideoCamera.this, data);
                                }
                            }
                        });

                        try {
                            // If binding or starting preview fails, the camera is released and
                            // start() returns false, because mCamera was never set.
                            tCamera.setPreviewTexture(mSurfaceTexture);
                            tCamera.startPreview();
                        } catch (Exception pE) {
                            tCamera.release();
                            synchronized (mCameraMessageSyncLock) {
                                mCameraMessageSyncLock.notify();
                            }
                            break;
                        }
                        // mCamera is published only after preview is running, and start() checks
                        // exactly this field.
                        mCamera = tCamera;
                        // Reapplies the last requested orientation, since the position for this
                        // session may have changed through rotate.
                        setOutputImageOrientation(mOrientation);
                        mStop = false;
                        // Notifies last, so start() returns only after the whole setup.
                        synchronized (mCameraMessageSyncLock) {
                            mCameraMessageSyncLock.notify();
                        }
                    }
                    break;
                    case kCameraStop: {
                        // A second stop is ignored; its caller is still woken from wait.
                        if (mStop) {
                            synchronized (mCameraMessageSyncLock) {
                                mCameraMessageSyncLock.notify();
                            }
                            return false;
                        }
                        // mStop is set first, so onAudioRecordUpdate stops forwarding before the
                        // native output is stopped.
                        mStop = true;
                        if (mAudioRecorder != null) {
                            mAudioRecorder.recordStop();
                            mAudioRecorder = null;
                        }
                        stop(mOutputAddress);
                        // Teardown order: clear the preview callback, stop preview, detach the
                        // texture, release the camera, then release the SurfaceTexture it wrote
                        // into.
                        mCamera.setPreviewCallback(null);
                        mCamera.stopPreview();
                        try {
                            mCamera.setPreviewTexture(null);
                        } catch (Exception pE) {
                            pE.printStackTrace();
                        }
                        mCamera.release();
                        mCamera = null;
                        mSurfaceTexture.release();
                        mSurfaceTexture = null;
                        // The waiting caller is woken before the listener runs, so onCameraDidStop
                        // runs on the camera thread while stop() continues on its own thread.
                        synchronized (mCameraMessageSyncLock) {
                            mCameraMessageSyncLock.notify();
                        }
                        if (mListener != null) {
                            mListener.onCameraDidStop(GPUImageVideoCamera.this);
                        }
                    }
                    break;
                    case kCameraPause: {
                        // Pause and resume only reach the native output; the camera preview keeps
                        // running.
                        pause(mOutputAddress);
                    }
                    break;
                    case kCameraResume: {
                        resume(mOutputAddress);
                    }
                    break;
                    default:
                        break;
                }
                return false;
            }
        });
        // The lock is held from before the send until wait releases it. The camera thread
        // therefore cannot notify before this thread is waiting, and the wake-up cannot be lost.
        synchronized (mCameraMessageSyncLock) {
            Message msg = new Message();
            msg.what = kCameraStart;
            mCameraHandle.sendMessage(msg);
            try {
                mCameraMessageSyncLock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // If the wait was interrupted, the result reflects mCamera at that moment.
        return mCamera != null;
    }

    public int previewWidth() {
        return mCameraPreviewWidth;
    }

    public int previewHeight() {
        return mCameraPreviewHeight;
    }

    /**
     * Blocks until the camera thread has torn the camera down, then quits that thread.
     * mCameraHandle must already exist, so start has to have been called first.
     */
    public void stop() {
        synchronized (mCameraMessageSyncLock) {
            Message msg = new Message();
            msg.what = kCameraStop;
            // After a first stop the camera thread has quit and the message is not queued, so
            // there is nothing to wait for.
            if (mCameraHandle.sendMessage(msg)) {
                try {
                    mCameraMessageSyncLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (Build.VERSION.SDK_INT > 17) {
            // quitSafely still delivers messages that are already due, while quit drops every
            // pending message.
            mCameraHandleThread.quitSafely();
        } else {
            mCameraHandleThread.quit();
        }
    }

    /**
     * Asynchronous: posts the message and returns without waiting.
     */
    public void pause() {
        Message msg = new Message();
        msg.what = kCameraPause;
        mCameraHandle.sendMessage(msg);
    }

    public void resume() {
        Message msg = new Message();
        msg.what = kCameraResume;
        mCameraHandle.sendMessage(msg);
    }

    /**
     * Stops the current camera, flips between Front and Back, tells the native side, then starts
     * again on a fresh thread. The result of start() is not returned.
     */
    public void rotate() throws Exception {
        stop();
        mCameraPosition = mCameraPosition == CameraPosition.Back ? CameraPosition.Front : CameraPosition.Back;
        rotateCamera(mOutputAddress);
        start();
    }

    public void setOutputImageOrientation(InterfaceOrientation orientation) {
        // Maps the orientation and position to a native rotation code; front and back swap the
        // codes within each pair. For example, Portrait gives 7 for front and 0 for back, and
        // LandscapeLeft gives 2 for front and 1 for back. The requested orientation is stored, and
        // start reapplies it.
        final boolean isFront = mCameraPosition == CameraPosition.Front;
        int rotate = -1;
        InterfaceOrientation tOrientation = orientation;
        switch (tOrientation) {
            case Portrait:
                rotate = isFront ? 7 : 0;
                break;
            case PortraitUpsideDown:
                rotate = isFront ? 0 : 7;
                break;
            case LandscapeLeft:
                rotate = isFront ? 2 : 1;
                break;
            case LandscapeRight:
                rotate = isFront ? 1 : 2;
                break;
        }
        setOutputImageOrientation(mOutputAddress, rotate);
        mOrientation = orientation;
    }

    public CameraPosition cameraPosition() {
        return mCameraPosition;
    }

    public void setHorizontallyMirrorFrontFacingCamera(boolean newValue) {
        setHorizontallyMirrorFrontFacingCamera(mOutputAddress, newValue);
    }

    public void setHorizontallyMirrorRearFacingCamera(boolean newValue) {
        setHorizontallyMirrorRearFacingCamera(mOutputAddress, newValue);
    }

    public int orientation() {
        // Mounting angle of the camera chosen at the last start, one of 0, 90, 180 or 270 degrees
        // per CameraInfo. It needs start to have chosen a camera first.
        return mCurrentCameraInfo.orientation;
    }

    @Keep
    protected void addAudioInputsAndOutputs() {
        // Creates and starts a recorder only when none exists, so repeated calls keep a single
        // recorder; stop also ends it.
        if (mAudioRecorder == null) {
            mAudioRecorder = new AudioRecorder(this);
            mAudioRecorder.recordStart();
        }
    }

    @Keep
    protected void removeAudioInputsAndOutputs() {
        // Does nothing when no recorder exists.
        if (mAudioRecorder != null) {
            mAudioRecorder.recordStop();
            mAudioRecorder = null;
        }
    }

    @Override
    public void onAudioRecordUpdate(byte[] data, int length) {
        // Each chunk is passed on with the recorder's current rate, channel and format values, so
        // the native side can read the bytes. Nothing is forwarded once stop has set mStop or the
        // recorder has been removed.
        if (!mStop && mAudioRecorder != null) {
            processAudio(mOutputAddress, data, length, mAudioRecorder.getSampleRate(),
                    mAudioRecorder.getChannelCount(), mAudioRecorder.getAudioFormat(), mAudioRecorder.getChannelConfig());
        }
    }

    private void capturePhotoProcessedUpToFilter(final GPUImageFilter finalFilterInChain, final CameraCapturePhotoProcessedUpToFilterListener imageOnGPUHandler) {
        // Waits on the native frame-rendering semaphore with no timeout. A second capture
        // therefore blocks until the first capture's completion handler has notified the
        // semaphore.
        nativeWaitForeverFrameRenderingSemaphore(mOutputAddress);
        Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                Camera.Parameters tParames = mCamera.getParameters();
                if (tParames == null) {
                    imageOnGPUHandler.onCameraCaptureImageOnGPUHandler(-1);
                }
                // The size is taken from the camera parameters rather than the decoded bitmap.
                // Scaling happens only when the native context reports a different size that fits
                // a texture.
                Size tOldSize = new Size(tParames.getPictureSize().width, tParames.getPictureSize().height);
                Size tNewSize = GPUImageContext.sizeThatFitsWithinATextureForSize(tOldSize);
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Bitmap tNewBitmap = bitmap;
                if (!tNewSize.equals(tOldSize)) {
                    tNewBitmap = Bitmap.createScaledBitmap(bitmap, tNewSize.getWidth(), tNewSize.getHeight(), true);
                    bitmap.recycle();
                }
                Matrix matrix = new Matrix();
                // Width and height swap, e.g. a 4000x3000 bitmap becomes 3000x4000, and the
                // swapped dimensions are what the native side receives.
                matrix.postRotate(90);
                Bitmap tNewBitmap2 = Bitmap.createBitmap(tNewBitmap, 0, 0, tNewBitmap.getWidth(), tNewBitmap.getHeight(), matrix, false);
                tNewBitmap.recycle();
                // getByteCount covers every row, e.g. 3000x4000 at 4 bytes per pixel is 48,000,000
                // bytes; copyPixelsToBuffer fills it in the bitmap's own pixel layout.
                ByteBuffer tBuffer = ByteBuffer.allocate(tNewBitmap2.getByteCount());
                tNewBitmap2.copyPixelsToBuffer(tBuffer);
                byte[] tData = tBuffer.array();
                // Runs the pixels through the chain up to finalFilterInChain, and the listener
                // receives a status code; the wrapper below treats 0 as success.
                nativeProcessingPictureData(mOutputAddress, finalFilterInChain.nativeInput(), tData, tNewBitmap2.getWidth(), tNewBitmap2.getHeight(), imageOnGPUHandler);
                tNewBitmap2.recycle();
                // Preview is restarted here because takePicture stops it.
                mCamera.startPreview();
            }
        };
        mCamera.takePicture(null, null, pictureCallback);
    }

    /**
     * Captures a still, filters it up to finalFilterInChain, rotates it by angle degrees and
     * passes it to completionCallback with the status. The bitmap is recycled as soon as the
     * callback returns, so the callback must copy it to keep it.
     */
    public void capturePhotoAsBitMapProcessedUpToFilter(final GPUImageFilter finalFilterInChain, final int angle, final CameraCapturePhotoAsBitMapCompletionListener completionCallback) {
        capturePhotoProcessedUpToFilter(finalFilterInChain, new CameraCapturePhotoProcessedUpToFilterListener() {
            @Override
            public void onCameraCaptureImageOnGPUHandler(int statusCode) {
                Bitmap currentFilteredImage = null;
                if (statusCode == 0) {
                    currentFilteredImage = finalFilterInChain.newImageFromCurrentlyProcessedOutput().bitmap();
                }
                // Released on both paths right after the filtered output is read, so a capture
                // waiting on the semaphore can proceed.
                nativeNotifyFrameRenderingSemaphore(mOutputAddress);
                if (currentFilteredImage == null) {
                    completionCallback.onCameraCaptureBitmapCompletionHandler(null, statusCode);
                    return;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                Bitmap tNewBitmap = Bitmap.createBitmap(currentFilteredImage, 0, 0, currentFilteredImage.getWidth(), currentFilteredImage.getHeight(), matrix, false);
                currentFilteredImage.recycle();
                completionCallback.onCameraCaptureBitmapCompletionHandler(tNewBitmap, statusCode);
                tNewBitmap.recycle();
            }
        });
    }

    /**
     * Creates the native camera output for the given code and returns the handle stored as
     * mOutputAddress.
     */
    protected native long init(int iCameraCameraId);

    protected native void start(long outputAddress);

    protected native void stop(long outputAddress);

    protected native void pause(long outputAddress);

    protected native void resume(long outputAddress);

    @Override
    protected native void setAudioTarget(long outputAddress, long targetAddress);

    private native void processAudio(long outputAddress, byte[] data, int length, int sampleRate, int channelCount, int audioFormat, int channelConfig);

    private native void setPreviewSize(long outputAddress, int width, int height);

    /**
     * This wait and the notify below form the capture semaphore pair used across the two capture
     * methods.
     */
    protected native void nativeWaitForeverFrameRenderingSemaphore(long outputAddress);

    protected native void nativeNotifyFrameRenderingSemaphore(long outputAddress);

    private native void nativeProcessingPictureData(long outputAddress, long filterAddress, byte[] data, int width, int height, CameraCapturePhotoProcessedUpToFilterListener listener);

    private native void setOutputImageOrientation(long outputAddress, int orientation);

    private native void rotateCamera(long outputAddress);

    private native int cameraPosition(long outputAddress);

    public native void setHorizontallyMirrorFrontFacingCamera(long outputAddress, boolean newValue);

    public native void setHorizontallyMirrorRearFacingCamera(long outputAddress, boolean newValue);

    private native void surfaceTextureWillAvailable(long outputAddress);

    private native void surfaceTextureAvailable(long outputAddress);

    /**
     * Texture name that start wraps in its SurfaceTexture.
     */
    private native int surfaceTextureHandle(long outputAddress);

    @Keep
    private interface CameraCapturePhotoProcessedUpToFilterListener {
        void onCameraCaptureImageOnGPUHandler(int statusCode);
    }

    public enum CameraPosition {
        Back,
        Front,
    }

    public enum InterfaceOrientation {
        Portrait,
        PortraitUpsideDown,
        LandscapeLeft,
        LandscapeRight,
    }

    public enum CameraPreviewFormat {
        UNKnow,
        NV21
    }

    /**
     * Both methods run on the camera thread: preview data once per frame, and didStop after
     * teardown.
     */
    public interface CameraListener {
        void onCameraPreviewDataAvailable(final GPUImageVideoCamera camera, byte[] data);

        void onCameraDidStop(GPUImageVideoCamera camera);
    }

    public interface CameraCapturePhotoAsBitMapCompletionListener {
        void onCameraCaptureBitmapCompletionHandler(final Bitmap pBitmap, int status);
    }

    static {
        // Loads the native library when the class initialises, before any native method here can
        // run.
        GPUImageContext.loadLibraryIfNeeded();
    }
}
