/*
 * Wraps one native video description used to build timelines. The constructor creates the native
 * object. Each setter forwards one group of values to it: element, track and index IDs, rotation,
 * file path, start and end time, speed, zooming type, or zooming percent time. MTMtxxTransition
 * gathers getInstanceVideosInfo handles from a list of these to create a timeline or apply
 * zooming. releaseVideosInfo hands the handle to the native finalizer.
 */
package com.renvozo.core.mvTransition;

public class TransitionVideoInfo extends NativeBaseClass {

  /**
   * MIXV无
   */
  public static final int MIXV_Mv_Filter_None             = 0;
  /**
   * MIXV 变大
   */
  public static final int MIXV_Mv_Filter_Larger             = 5001;
  /**
   * MIXV 变小
   */
  public static final int MIXV_Mv_Filter_Narrow             = 5002;
  /**
   * MIXV 左移
   */
  public static final int MIXV_Mv_Filter_LeftShift             = 5003;
  /**
   * MIXV 右移
   */
  public static final int MIXV_Mv_Filter_RightShift             = 5004;
  /**
   * MIXV 上移
   */
  public static final int MIXV_Mv_Filter_UpShift             = 5005;
  /**
   * MIXV 下移
   */
  public static final int MIXV_Mv_Filter_DownShift             = 5006;

  /**
   * Native handle; 0 until the constructor's native call returns.
   */
  private long instanceVideoInfo;

  public void setVideoInfoIndex( int elementID, int trackID, int indexID) {
      // The native int result is dropped; this method returns nothing.
      nSetVideoInfoIndex(instanceVideoInfo, elementID, trackID, indexID);
  }
    private native int nSetVideoInfoIndex(long lInstance, int elementID, int trackID, int indexID);

    public TransitionVideoInfo() {
        // Runs through trySyncRunNativeMethod, so a first call before the library is loaded
        // triggers loading and one retry.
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

  public void setVideoRotateType(int videoRotateType){
    nSetVideoRotateType(instanceVideoInfo, videoRotateType);
  };
  private native void nSetVideoRotateType(long lInstance, int videoRotateType);


  public void setVideoFilePath(String videoFilPath){
    nSetVideoFilePath(instanceVideoInfo, videoFilPath);
  };
  private native void nSetVideoFilePath(long lInstance, String videoFilPath);
  public void setVideoTime(int startTime, int endTime){
    // Times and speed pass to native code without range checks; their units are not set here.
    nSetVideoTime(instanceVideoInfo, startTime, endTime);
  };
  private native void nSetVideoTime(long lInstance, int startTime, int endTime);
  public void setVideoSpeed(float videoSpeed){
    nSetVideoSpeed(instanceVideoInfo, videoSpeed);
  };
  private native void nSetVideoSpeed(long lInstance, float videoSpeed);

  public void setVideoZoomingType(int zoomingType){
    nSetVideoZoomingType(instanceVideoInfo, zoomingType);
  };
  private native void nSetVideoZoomingType(long lInstance, int zoomingType);
  public void setVideoZoomingPercentTime(float percentTime){
    nSetVideoZoomingPercentTime(instanceVideoInfo, percentTime);
  };
  private native void nSetVideoZoomingPercentTime(long lInstance, float percentTime);

  public void releaseVideosInfo() {
      nfinalizer(instanceVideoInfo);
  }

    private native long nCreateVideos();
    private native void nfinalizer(long lInstance);
    private native int nGetGroupID(long instanceVideoInfo);
    private native int nGetTrackID(long instanceVideoInfo);
}
