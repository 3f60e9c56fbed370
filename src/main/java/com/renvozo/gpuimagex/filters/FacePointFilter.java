/*
 * Filter that builds its own native object through init() and sends detected face points to it.
 * transferDetectFaceInfo turns pixel coordinates into the -1 to 1 range, flattens them into x,y
 * pairs and passes them to the native side with count, orientation, point count and detect
 * parameter. SetPointScale forwards one scale value to the same handle.
 */
package com.renvozo.gpuimagex.filters;

import android.graphics.PointF;

import java.util.ArrayList;

public class FacePointFilter extends GPUImageFilter {

    public FacePointFilter() {
        super();
        // The parameterless parent constructor creates no shader program, so the handle used by
        // every later call comes from init().
        mOutputAddress = init();
    }

    /**
     * facePointes must hold at least faceCount * uFacePointCount points, face after face; fewer
     * throws IndexOutOfBoundsException. Example with width 720, height 1280 and orientation 1:
     * point (360, 640) becomes (0, 0) and (0, 1280) becomes (-1, 1).
     */
    public void transferDetectFaceInfo(ArrayList<PointF> facePointes, int faceCount, int uFaceOrientation, int uFacePointCount,
            int uFaceDetectParam, int width, int height) {
        // Outside the listed orientations, x is normalized by height and y by width
        int altWidth = height;
        int altHeight = width;

        if (uFaceOrientation == 2 || uFaceOrientation == 1 ||
                uFaceOrientation == 3 || uFaceOrientation == 4 || uFaceOrientation == -1) {
            altWidth = width;
            altHeight = height;
        }
        float[] out;
        // With no faces, a one-element array holding 0 is sent in place of point data, together
        // with faceCount 0.
        if (faceCount == 0) {
            out = new float[1];
        } else {
            out = new float[2 * faceCount * uFacePointCount];    //存放人脸点

            // i walks the points while j moves two slots per point, giving out = x0, y0, x1, y1,
            // and so on; a zero width or height yields Infinity or NaN rather than an exception.
            for (int i = 0, j = 0; i < faceCount * uFacePointCount; i++) {
                out[j++] = facePointes.get(i).x / (float) altWidth * 2f - 1f;  //归一化
                out[j++] = facePointes.get(i).y / (float) altHeight * 2f - 1f; //归一化
            }
        }
        transferFaceInfo(mOutputAddress, out, faceCount, uFaceOrientation, uFacePointCount, uFaceDetectParam);
    }

    public void SetPointScale(float scale) {
        setPointScale(mOutputAddress, scale);
    }

    private native long init();

    private native void transferFaceInfo(long input, float[] faceInfo, int uFaceCount, int uFaceOrientation, int uFacePointCount, int uFaceDetectParam);

    private native void setPointScale(long input, float scale);
}
