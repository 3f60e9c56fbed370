package com.renvozo.core.types;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Faces found in one image, held by the native face library; Java keeps the handle.
 */
public class FaceData {
    /**
     * Never changes and is freed only in finalize, so the native faces live until this object is
     * collected.
     */
    private final long mNativeInstance;

    public FaceData() {
        mNativeInstance = nativeCreate();
    }

    public long nativeInstance() {
        return mNativeInstance;
    }

    public int getFaceCount() {
        return nativeGetFaceCount(mNativeInstance);
    }

    public int getDetectWidth() {
        return nativeGetDetectWidth(mNativeInstance);
    }

    public int getDetectHeight() {
        return nativeGetDetectHeight(mNativeInstance);
    }

    /**
     * The rect of each face, in the detected image.
     */
    public ArrayList<Rect> getFaceRectList() {
        ArrayList<Rect> rects = new ArrayList<>();
        int[] ltrb = nativeGetFaceRects(mNativeInstance);
        if (ltrb != null) {
            // Rects arrive as left, top, right, bottom groups of four. For example, 9 ints give 2
            // rects and the last int is dropped. Null gives an empty list.
            for (int i = 0; i + 3 < ltrb.length; i += 4) {
                rects.add(new Rect(ltrb[i], ltrb[i + 1], ltrb[i + 2], ltrb[i + 3]));
            }
        }
        return rects;
    }

    /**
     * The landmark points of one face, of the given landmark set, in an image of this size.
     */
    public ArrayList<PointF> getFaceLandmark(int faceIndex, int type, int width, int height) {
        ArrayList<PointF> points = new ArrayList<>();
        float[] xy = nativeGetFaceLandmark(mNativeInstance, faceIndex, type, width, height);
        if (xy != null) {
            // Points arrive as x, y pairs; an odd trailing value is dropped, and null gives an
            // empty list.
            for (int i = 0; i + 1 < xy.length; i += 2) {
                points.add(new PointF(xy[i], xy[i + 1]));
            }
        }
        return points;
    }

    /**
     * A new FaceData holding the same faces.
     */
    public FaceData copy() {
        FaceData faceData = new FaceData();
        copyTo(faceData);
        return faceData;
    }

    /**
     * Overwrites the given FaceData with the faces of this one.
     */
    public void copyTo(FaceData faceData) {
        // The target keeps its own handle; only what it holds is replaced.
        nativeCopy(mNativeInstance, faceData.mNativeInstance);
    }

    @Override
    protected void finalize() throws Throwable {
        // finalize runs at most once per object, so the handle is released once; super.finalize
        // runs even if the release throws.
        try {
            nativeRelease(mNativeInstance);
        } finally {
            super.finalize();
        }
    }

    private static native long nativeCreate();

    private static native void nativeRelease(long instance);

    private static native void nativeCopy(long src, long dst);

    private static native int nativeGetFaceCount(long instance);

    private static native int nativeGetDetectWidth(long instance);

    private static native int nativeGetDetectHeight(long instance);

    private static native int[] nativeGetFaceRects(long instance);

    private static native float[] nativeGetFaceLandmark(long instance, int faceIndex, int type, int width, int height);
}
