/*
 * Defines the surface a camera preview is drawn into, as an abstract base whose only required
 * member is getView. Every other method is an empty hook, and getEncoder returns null, so a
 * subclass overrides just the operations its underlying view supports. Callers can therefore
 * invoke any setter on any subclass without checking its type, and an unsupported call does
 * nothing. The methods are grouped into texture-view settings, raw YUV frame input with capture
 * and recording, and GL thread control.
 */
package com.renvozo.library.camera.component.previewmanager;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.renvozo.flycamera.Encoder;
import com.renvozo.flycamera.STPlayViewInterface;
import com.renvozo.flycamera.STYUVViewInterface;
import com.renvozo.flycamera.Size;
import com.renvozo.tool.AbsTimeStamper;

/**
 * 渲染预览的View
 */
public abstract class CameraPreviewView {
    /**
     * The Android View to place in the layout; the only member every subclass must implement.
     */
    public abstract View getView();


    public void setHint(boolean hint) {

    }

    /*==================== TextureViews ====================*/
    public void setWaterMark(Bitmap waterMark, int gravityFlag, Size screenSize) {

    }

    public void setWaterMarkPosition(int position) {
    }

    public void setWaterMarkSize(Size size) {
    }

    public void setSurfaceTextureListener(STPlayViewInterface.SurfaceTextureListener listener) {

    }

    public void setTextureModifier(STPlayViewInterface.TextureModifier textureModifier) {
    }

    public void setSurfaceTextureSize(int w, int h) {

    }

    public void setValidRect(RectF rect) {

    }

    public void setClippingMode(int clippingMode) {

    }

    /*==================== STYUVViewInterface ====================*/

    public void resetIsFirstFrame() {

    }

    public void setEnableRGBADetection(boolean enableRGBADetection) {

    }

    public void initYUV(int previewWidth, int previewHeight, int yuvFormat) {

    }

    /**
     * Default drops the buffer, so a subclass that does not override both this and initYUV renders
     * nothing from this input path.
     */
    public void receive(byte[] data) {

    }

    public void setDiscardVideoFrame(boolean discardVideoFrame) {
    }

    public void setTimeStamper(AbsTimeStamper timeStamper) {

    }

    public void setProcessOrientation(final int orientation) {

    }

    public void setFrameDataCallback(final STYUVViewInterface.FrameDataCallback frameDataCallback, final int width, final int height) {

    }

    public void setFirstFrameRenderCallback(STYUVViewInterface.FirstFrameRenderCallback firstFrameRenderCallback) {

    }

    public void setRecordWithWaterMark(boolean recordWithWaterMark) {

    }

    /**
     * Default is null, and the API 18 compat subclass keeps that default, so callers must handle a
     * missing encoder.
     */
    public Encoder getEncoder() {
        return null;
    }

    public void setDiscardDelta(long delta) {

    }

    public void setRecordTexture(int recordTexture) {

    }

    public void setXMirrorWhenRecord(boolean enable) {

    }

    /**
     * Lifecycle hooks that subclasses forward to their view; by default both are no-ops.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    public void setSegmentDetectCallback(STYUVViewInterface.SegmentDetectCallback segmentDetectCallback) {

    }

    public void useSoftRecord() {

    }

    public void setUsePBO(boolean usePBO) {

    }

    public void setContinousCaptureCallback(STPlayViewInterface.ContinousCaptureCallback callback) {

    }

    public void setContinousCaptureFrameSize(Size size) {

    }

    /**
     * The four-argument form carries the mirroring flag and effectiveFrame; in the base class the
     * two overloads are independent no-ops.
     */
    public void captureOneFrame(STPlayViewInterface.CaptureCallback callback, STPlayViewInterface.CaptureCallback surfaceCallback, boolean disableMirrorH, int effectiveFrame) {

    }

    /**
     * The subclasses in this package implement this overload by calling the four-argument form
     * with false and 1.
     */
    public void captureOneFrame(STPlayViewInterface.CaptureCallback callback, STPlayViewInterface.CaptureCallback surfaceCallback) {

    }

    public void setRecordSpeed(float recordSpeed) {

    }

    public void setDisableAutoMirrorWhenCapturing(boolean disable) {

    }

    public void handleFrameAvailable() {

    }

    public void startContinousCapture() {

    }

    public void stopContinousCapture() {

    }

    public void setRecordOrientation(int type) {

    }

    public void startGLThread() {

    }

    /**
     * Default discards the runnable without running it, so work queued on a subclass that does not
     * override this never executes.
     */
    public void queueEvent(Runnable runnable) {

    }

    /*==================== GLSurfaceView ====================*/
    public void setPreserveEGLContextOnPause(boolean preserveOnPause) {

    }

    public void setGLListener(STPlayViewInterface.GLListener glListener) {

    }

    public void setShouldCreateSharedContextThread(boolean create) {

    }

    /**
     * Like queueEvent, the default neither runs nor stores the task.
     */
    public void queueInSharedContextThread(Runnable task) {

    }
}
