/*
 * Wraps a native video-clip description that is reached through a long handle. The constructor
 * obtains the handle. The setters forward the file path, time range, speed, rotation, zoom and
 * group/track/index placement to native methods. releaseVideosInfo passes the handle to a native
 * finalizer, and every native call receives the same stored handle.
 */
package com.renvozo.core.mvtexttemplate;

public class VideoInfo extends NativeBaseClass {
    private long instanceVideoInfo;

    public VideoInfo() {
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                instanceVideoInfo = nCreateVideos();
            }
        });
    }

    public long getInstanceVideosInfo() {
        return instanceVideoInfo;
    }

    /**
     * Integer codes where None is 0 and the other three take consecutive values from 5001.
     */
    public static final int VUE_Mv_Filter_None = 0;
    public static final int VUE_Mv_Filter_Larger = 5001;
    public static final int VUE_Mv_Filter_Narrow = 5002;
    public static final int VUE_Mv_Filter_LeftShift = 5003;

    public void setVideoRotateType(int i) {
        nSetVideoRotateType(instanceVideoInfo, i);
    }

    public void setVideoFilePath(String str) {
        nSetVideoFilePath(instanceVideoInfo, str);
    }

    /**
     * start and end go to native code unchanged, and this wrapper checks neither their order nor
     * their range.
     */
    public void setVideoTime(int start, int end) {
        nSetVideoTime(instanceVideoInfo, start, end);
    }

    /**
     * The int that nSetVideoInfoIndex returns is discarded, so callers get no result from this
     * call.
     */
    public void setVideoInfoIndex(int group, int track, int index) {
        nSetVideoInfoIndex(instanceVideoInfo, group, track, index);
    }

    public void setVideoSpeed(float speed) {
        nSetVideoSpeed(instanceVideoInfo, speed);
    }

    public void setVideoZoomingType(int i) {
        nSetVideoZoomingType(instanceVideoInfo, i);
    }

    public void releaseVideosInfo() {
        nfinalizer(instanceVideoInfo);
    }


    private native long nCreateVideos();

    private native void nSetVideoRotateType(long nins, int str);

    private native void nSetVideoFilePath(long nins, String str);

    private native void nSetVideoTime(long nins, int start, int end);

    private native void nSetVideoSpeed(long nins, float str);

    private native void nSetVideoZoomingType(long nins, int str);

    private native void nfinalizer(long ins);

    private native int nSetVideoInfoIndex(long nIns, int groudID, int trackID, int mediaResourceId);

    private native int nGetGroupID(long nIns);

    private native int nGetTrackID(long nIns);
}
