/*
 * Wraps a native camera preview through a raw pointer, which the Java side owns when the object is
 * built with the public constructor. Call start before getTimeLine: start launches the native
 * preview and wraps its timeline, and end stops it and clears that wrapper. updateTexture and
 * setCurTime feed frame data in between.
 */
package com.renvozo.mtmvcore.application.media;

import android.content.Context;

import com.renvozo.flymedia.glx.utils.GlxNativesLoader;
import com.renvozo.media.mtmvcore.MTMVTimeLine;
import com.renvozo.mtmvcore.application.NativeHelper;

public class CameraPreview {
  static {
    GlxNativesLoader.load();
  }

  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CameraPreview(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CameraPreview obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native delete, so a second delete or a later finalize does
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CameraJNI.delete_CameraPreview(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // swig相关代码
  public CameraPreview(Context context) {
    this(CameraJNI.new_CameraPreview(), true);

    NativeHelper.init(context);
  }

  public void start() {
    CameraJNI.CameraPreview_start(swigCPtr, this);

    // The wrapper does not own the native timeline; the preview does.
    timeLine = new MTMVTimeLine(CameraJNI.CameraPreview_getTimeLine(swigCPtr, this), false);
  }

  public void setCurTime(int curTime) {
    CameraJNI.CameraPreview_setCurTime(swigCPtr, this, curTime);
  }

  public void updateTexture(int width, int height, int oesTexID, int previewTexID) {
    CameraJNI.CameraPreview_updateTexture(swigCPtr, this, width, height, oesTexID, previewTexID);
  }

  public void end() {
    CameraJNI.CameraPreview_end(swigCPtr, this);

    timeLine = null;
  }

  MTMVTimeLine timeLine;

  public MTMVTimeLine getTimeLine() {
    return timeLine;
  }


}
