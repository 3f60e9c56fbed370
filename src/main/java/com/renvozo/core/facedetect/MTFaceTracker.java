/*
 * Holds one native face-tracking engine as a singleton and loads the same native libraries as
 * FaceDetector. Callers set fields on the Config returned by getConfig; faceDetect_init then
 * passes that object to nativeInit and stores the handle, and flushConfig later pushes the current
 * field values to the engine. faceDetect_detect runs tracking on each raw frame and writes into a
 * FaceData the caller supplies. faceDetect_release frees the handle and clears mInitSuccessful, so
 * init can run again.
 */
package com.renvozo.core.facedetect;

import android.content.Context;
import android.support.annotation.Keep;

import com.getkeepsafe.relinker.ReLinker;
import com.renvozo.core.MteApplication;
import com.renvozo.core.types.FaceData;

@Keep
public class MTFaceTracker {
    /**
     * Native tracker handle; it is 0 before init and after release.
     */
    private long nativeDetector;
    /**
     * Created with the instance and never reassigned, so getConfig always returns this object. Its
     * fields start at 0 and false.
     */
    private Config mConfig = new Config();
    /**
     * True between a successful init and the next release; it stops faceDetect_init from creating
     * a second handle.
     */
    private boolean mInitSuccessful;

    static {
        // Library loading mirrors FaceDetector: only a failure on MTLabFace is swallowed.
        if (MteApplication.getInstance().getContext() != null) {
            ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mttypes");
            try {
                ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "MTLabFace");
            } catch (Throwable e) {
            }
            ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mtfacedetect");
        } else {
            System.loadLibrary("mttypes");
            try {
                System.loadLibrary("MTLabFace");
            } catch (Throwable e) {
            }
            System.loadLibrary("mtfacedetect");
        }
    }

    private MTFaceTracker() {
    }

    public final static int PIXEL_FORMAT_GRAY = 0;
    public final static int PIXEL_FORMAT_RGBA = 1;
    public final static int PIXEL_FORMAT_NV12 = 2;
    public final static int PIXEL_FORMAT_NV21 = 3;
    public final static int PIXEL_FORMAT_I420 = 4;

    public static MTFaceTracker instance() {
        return ApplicationConfigureHolder.sharedApplicationConfigure;
    }

    private static class ApplicationConfigureHolder {
        final static MTFaceTracker sharedApplicationConfigure = new MTFaceTracker();
    }

    /**
     * Returns the live Config, not a copy, so edits are seen by the next init or flushConfig.
     */
    public Config getConfig() {
        return mConfig;
    }

    public void flushConfig() {
        // Sends each Config field by value, in the order of the nativeSetConfig parameters; before
        // init the handle passed is 0.
        nativeSetConfig(nativeDetector, mConfig.max_track_faces, mConfig.run_opticalFlow,
                mConfig.optical_flow_wsize, mConfig.fd_gap_frames_no_face, mConfig.gender_enable);
    }

    public synchronized boolean faceDetect_init(Context context) {
        // Init runs once until release, so a second call returns true without re-reading mConfig.
        if (!mInitSuccessful) {
            if (context != null) {
                // The whole Config object goes to native here, so set its fields before the first
                // init.
                nativeDetector = nativeInit(nativeDetector, context, mConfig);
                if (0 == nativeDetector) {
                    throw new RuntimeException("ERROR: face tracker init failed.");
                }
                // mInitSuccessful is cleared by release, so after faceDetect_release a later
                // init creates a new handle.
                mInitSuccessful = true;
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public synchronized void faceDetect_release() {
        // Runs whether or not init succeeded and passes the handle as it is, which may be 0.
        nativeRelease(nativeDetector);
        nativeDetector = 0;
        mInitSuccessful = false;
    }

    /**
     * @param aMaxFaceCount 最大人数
     * @deprecated
     */
    @Deprecated
    public synchronized void faceDetect_setMaxFaceCount(int aMaxFaceCount) {
        nativeSetMaxFaceCount(nativeDetector, aMaxFaceCount);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public synchronized int faceDetect_GetMaxFaceCount() {
        return nativeGetMaxFaceCount(nativeDetector);
    }

    public synchronized void faceDetect_StopTracking() {
        nativeStopTracking(nativeDetector);
    }

    /**
     * 检测人脸
     *
     * @param aBuffer    对应类型的Buffer数组
     * @param aWidth     对应图片的宽
     * @param aHeight    对应图片的高
     * @param aType      对应数组中图片的数据格式
     * @param aOrgDeg    原始图片的选择角度
     * @param aResDeg    想要得到的人像朝向
     */
    public synchronized int faceDetect_detect(byte[] aBuffer,
                                                 int aWidth,
                                                 int aHeight,
                                                 int aType,
                                                 int aOrgDeg,
                                                 int aResDeg,
                                                 FaceData aFaceData) {
        // Returns 0 without a native call when aFaceData is null; aBuffer is passed on without a
        // check.
        if (aFaceData != null) {
            // Fills the caller's FaceData in place, whereas FaceDetector allocates a new one per
            // call. aType comes before aWidth and aHeight in native order, and the native int
            // result is returned as is.
            return nativeTracking(nativeDetector, aFaceData.nativeInstance(), aBuffer, aType, aWidth, aHeight,
                    aOrgDeg, aResDeg);
        }
        return 0;
    }

    /**
     * Receives the Config object itself rather than its separate fields.
     */
    private static native long nativeInit(long aNativeDetector, Context aContext, Config aConfig);

    private static native void nativeRelease(long aNativeDetector);

    private static native void nativeSetMaxFaceCount(long aNativeDetector, int aMaxFaceCount);

    private static native int nativeGetMaxFaceCount(long aNativeDetector);

    private static native void nativeStopTracking(long aNativeDetector);

    private static native void nativeSetConfig(long aNative, int max_track_faces
            , boolean run_opticalFlow, int optical_flow_wsize, int fd_gap_frames_no_face, boolean gender_enable);

    private static native int nativeTracking(long aNativeDetector, long aFaceData, byte[] aBuffer, int aType, int aWidth,
                                                 int aHeight,
                                                 int aOrg, int aRes);


    /**
     * A non-static inner class, so instances exist only through an MTFaceTracker. The field names
     * match the nativeSetConfig parameters that flushConfig fills from them.
     */
    public class Config {
        public int max_track_faces;
        public boolean run_opticalFlow;
        public int optical_flow_wsize;
        public int fd_gap_frames_no_face;
        public boolean gender_enable;
    }

}
