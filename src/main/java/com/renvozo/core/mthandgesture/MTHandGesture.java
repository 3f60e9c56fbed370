/*
 * Runs hand-gesture detection through native code. The libraries load when the class initializes,
 * and the constructor creates a native detector from the model paths and an AssetManager. Each Run
 * call passes one image in and unpacks the flat native output arrays into MTHandInfo objects.
 * Every call shares the handle in mNativeInstance. release frees that handle and zeroes it, and
 * finalize calls release as a fallback, while ClearBuffer reaches native code only while the
 * handle is nonzero.
 */
package com.renvozo.core.mthandgesture;

import android.content.res.AssetManager;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;

import java.nio.ByteBuffer;

public class MTHandGesture {
    /**
     * Forwards ReLinker log messages to Logcat at debug level under the tag "relinker".
     */
    public static ReLinker.Logger logger = new ReLinker.Logger() {
        @Override
        public void log(String message) {
            Log.d("relinker", message);
        }
    };
    static {
        // Runs once when the class initializes; if any System.loadLibrary call fails, its
        // UnsatisfiedLinkError makes class initialization fail.
        loadSegmentLibrary();
    }

    /**
     * Loads the five libraries in this fixed order with the gesture library last; the constructor
     * calls this again to retry after a link error.
     */
    private static void loadSegmentLibrary(){
        System.loadLibrary("Manis");
        System.loadLibrary("mtcvlite");
        System.loadLibrary("yuv");
        System.loadLibrary("mtimage");
        System.loadLibrary("mthandgesture");
    }
    /**
     * Native detector handle; zero means none was created or it has been released.
     */
    public long mNativeInstance = 0;

    /**
     * Run picks a constant with values()[code], by position rather than by id, so each id equals
     * its ordinal and the order must match the native type codes. A code outside 0 to 16 throws
     * ArrayIndexOutOfBoundsException.
     */
    public enum Gesture {
        kNone(0),
        kPalm(1),
        kThumb(2),
        kHoldFist(3),
        kHoldHand(4),
        kLove(5),
        kLoveOneHand(6),
        kOk(7),
        kYeah(8),
        kGun(9),
        kFinger(10),
        kFist(11),
        k666(12),
        kPrayer(13),
        kILoveU(14),
        kShoot(15),
        kCount(16);
        public final int id;

        Gesture(int id) {
            this.id = id;
        }
    }


    /**
     * Inner, non-static class, so an instance needs an enclosing MTHandGesture; Run fills the
     * corners from four consecutive floats.
     */
    public class HandGestureBoundingBox {
        public HandGestureBoundingBox() {
            x1 = 0.0f;
            y1 = 0.0f;
            x2 = 0.0f;
            y2 = 0.0f;
        }

        public float x1 = 0;
        public float y1 = 0;
        public float x2 = 0;
        public float y2 = 0;
    }

    public class Point2d {
        public Point2d() {
            x = 0.0f;
            y = 0.0f;
        }

        public float x = 0;
        public float y = 0;
    }

    /**
     * Defaults are a zero box, kPalm and a null keypoint, and Run overwrites all three.
     */
    public class MTHandInfo {
        public HandGestureBoundingBox hand_bbox = new HandGestureBoundingBox();
        public Gesture hand_type = Gesture.kPalm;
        public Point2d gesture_keypoint;
    }

    public MTHandGesture(String max_pose_model, String lite_pose_model, String action_model, boolean use_full_model, AssetManager mgr) {
        try{
            // If a native method is not linked yet, reload the libraries and try once more; a
            // second failure propagates to the caller.
            mNativeInstance = nativeCreate(max_pose_model, lite_pose_model, action_model, use_full_model, mgr);

        } catch (UnsatisfiedLinkError e) {
            loadSegmentLibrary();
            mNativeInstance = nativeCreate(max_pose_model, lite_pose_model, action_model, use_full_model, mgr);
        }
    }


    public void release() {
        // Zeroing the handle makes every call after the first do nothing, including the one from
        // finalize.
        if (mNativeInstance != 0) {
            nativeRelease(mNativeInstance);
            mNativeInstance = 0;
        }
    }

    public void ClearBuffer() {
        if (mNativeInstance != 0) {
            nativeClearBuffer(mNativeInstance);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }

    /**
     * Returns null when data is null or native reports zero hands, and a negative count would
     * throw NegativeArraySizeException. For example, max_hands 3 gives capacity 5, and hand 1
     * reads bboxes[4..7] and keypoints[2..3].
     */
    public MTHandInfo[] Run(ByteBuffer data, int width, int height, int stride, int data_format, int max_hands, float threshold) {
        MTHandInfo[] info = null;
        if (data != null) {

            // Output buffers hold 5 hands, or max_hands if larger: 4 floats of box per hand, 2 of
            // keypoint, 1 type.
            int capacity = Math.max(5, max_hands);
            float[] bboxes = new float[4 * capacity];
            float[] keypoints = new float[2 * capacity];
            int[] hand_types = new int[capacity];
            int hand_count;
            // A direct buffer goes to native as is. Otherwise the whole backing array is passed,
            // ignoring position and arrayOffset, and array() throws for read-only or array-less
            // buffers.
            if (data.isDirect()) {
                hand_count = nativeRun(mNativeInstance, data, null, width, height, stride, data_format, bboxes, keypoints, hand_types, max_hands, threshold);
            } else {
                byte[] d = data.array();
                hand_count = nativeRun(mNativeInstance, null, d, width, height, stride, data_format, bboxes, keypoints, hand_types, max_hands, threshold);
            }
            if (hand_count == 0) {
                return null;
            }
            info = new MTHandInfo[hand_count];
            for (int i = 0; i < hand_count; i++) {

                info[i] = new MTHandInfo();
                info[i].hand_bbox = new HandGestureBoundingBox();
                info[i].hand_bbox.x1 = bboxes[4*i];
                info[i].hand_bbox.y1 = bboxes[4*i + 1];
                info[i].hand_bbox.x2 = bboxes[4*i + 2];
                info[i].hand_bbox.y2 = bboxes[4*i + 3];
                info[i].hand_type = Gesture.values()[hand_types[i]];
                info[i].gesture_keypoint = new Point2d();
                info[i].gesture_keypoint.x = keypoints[2*i];
                info[i].gesture_keypoint.y = keypoints[2*i + 1];
            }

        }
        return info;
    }

    /**
     * Works the same as the ByteBuffer form, but the array always goes through the byte[]
     * argument.
     */
    public MTHandInfo[] Run(byte[] data, int width, int height, int stride, int data_format, int max_hands, float threshold) {
        MTHandInfo[] info = null;
        if (data != null) {

            int capacity = Math.max(5, max_hands);
            float[] bboxes = new float[4 * capacity];
            float[] keypoints = new float[2 * capacity];
            int[] hand_types = new int[capacity];
            int hand_count;
            hand_count = nativeRun(mNativeInstance, null, data, width, height, stride, data_format, bboxes, keypoints, hand_types, max_hands, threshold);
            if (hand_count == 0) {
                return null;
            }
            info = new MTHandInfo[hand_count];
            for (int i = 0; i < hand_count; i++) {

                info[i] = new MTHandInfo();
                info[i].hand_bbox = new HandGestureBoundingBox();
                info[i].hand_bbox.x1 = bboxes[4*i];
                info[i].hand_bbox.y1 = bboxes[4*i + 1];
                info[i].hand_bbox.x2 = bboxes[4*i + 2];
                info[i].hand_bbox.y2 = bboxes[4*i + 3];
                info[i].hand_type = Gesture.values()[hand_types[i]];
                info[i].gesture_keypoint = new Point2d();
                info[i].gesture_keypoint.x = keypoints[2*i];
                info[i].gesture_keypoint.y = keypoints[2*i + 1];
            }

        }
        return info;
    }

    private static native long nativeCreate(String max_pose_model, String lite_pose_model, String action_model, boolean use_full_model, AssetManager mgr);

    private static native void nativeFinalize(long native_ptr);

    private static native void nativeRelease(long native_ptr);

    private static native void nativeClearBuffer(long native_ptr);

    /**
     * Exactly one of data and d is non-null; native fills the three output arrays and returns the
     * hand count that Run unpacks.
     */
    private static native int nativeRun(long native_ptr, ByteBuffer data, byte[] d, int width, int height, int stride, int data_format, float[] bbox, float[] keypoints,
                                         int[] hand_types, int max_hands, float threshold);

}
