/*
 * Holds detected-face results: a face count, a list of face rectangles, a flat point list and an
 * orientation, set only by the constructor and read back through getters with no setters.
 */
package com.renvozo.gpuimagex.filters;

import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;

public class FacePointData {

    private int mFaceCount;
    private ArrayList<Rect> mFaceRectList;  //人脸区域。
    private ArrayList<PointF> mFacePoint;   //人脸信息,第0张人脸的Index为0，第一张人脸的Index为1，以此类推。
    private int orientation;

    /**
     * The lists are kept as the given references, so later changes by the caller show through the
     * getters, which also return those same lists.
     */
    public FacePointData(int faceCount, ArrayList<Rect> rectList, ArrayList<PointF> facePoint,
            int orientation) {
        mFaceCount = faceCount;
        mFaceRectList = rectList;
        mFacePoint = facePoint;
        this.orientation = orientation;
    }

    public int getFaceCount() {
        return mFaceCount;
    }

    public ArrayList<Rect> getFaceRectList() {
        return mFaceRectList;
    }

    public ArrayList<PointF> getFacePoint() {
        return mFacePoint;
    }

    public int getOrientation() {
        return orientation;
    }
}
