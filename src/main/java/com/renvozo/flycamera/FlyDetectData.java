/*
 * Mutable holder for one detection result with its orientation, camera facing and face count.
 */
package com.renvozo.flycamera;

public class FlyDetectData {
    public Object mDetectData = null;
    public int mDetectOrientation;
    public boolean mIsFrontCamera;
    public int mFaceCount = 0;
}
