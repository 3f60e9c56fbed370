/*
 * Adapts STYUVView to the CameraPreviewView contract: the constructor creates one view, and each
 * overridden method forwards its arguments to that view. Only the capture overloads reshape their
 * arguments. getView returns that same instance, so the View placed in the layout also receives
 * the frames, settings and GL tasks. DefaultCameraPreviewViewFactory returns this class on API 18
 * and above.
 */
package com.renvozo.library.camera.component.previewmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.renvozo.flycamera.Encoder;
import com.renvozo.flycamera.STPlayViewInterface;
import com.renvozo.flycamera.STYUVView;
import com.renvozo.flycamera.STYUVViewInterface;
import com.renvozo.flycamera.Size;
import com.renvozo.tool.AbsTimeStamper;

public class DefaultCameraPreviewView extends CameraPreviewView {
    /**
     * The single wrapped view, created in the constructor and never reassigned, so it is non-null
     * for every delegated call.
     */
    private STYUVView mSTYUVView;

    public DefaultCameraPreviewView(Context context) {
        // Built from the caller's context at construction, before any setter can run.
        mSTYUVView = new STYUVView(context);
    }

    @Override
    public View getView() {
        // Returns the wrapped instance itself, so layout code and every forwarded call act on the
        // same object.
        return mSTYUVView;
    }

    @Override
    public void resetIsFirstFrame() {
        mSTYUVView.resetIsFirstFrame();
    }

    @Override
    public void setHint(boolean hint) {
        mSTYUVView.setHint(hint);
    }

    @Override
    public void setEnableRGBADetection(boolean enableRGBADetection) {
        mSTYUVView.setEnableRGBADetection(enableRGBADetection);
    }

    @Override
    public void setWaterMark(Bitmap waterMark, int gravityFlag, Size screenSize) {
        mSTYUVView.setWaterMark(waterMark, gravityFlag, screenSize);
    }

    @Override
    public void setRecordWithWaterMark(boolean recordWithWaterMark) {
        mSTYUVView.setRecordWithWaterMark(recordWithWaterMark);
    }

    @Override
    public Encoder getEncoder() {
        // Unlike the base default, this returns whatever the wrapped view supplies.
        return mSTYUVView.getEncoder();
    }

    @Override
    public void setRecordTexture(int recordTexture) {
        mSTYUVView.setRecordTexture(recordTexture);
    }

    @Override
    public void setXMirrorWhenRecord(boolean enable) {
        mSTYUVView.setXMirrorWhenRecord(enable);
    }

    @Override
    public void useSoftRecord() {
        mSTYUVView.useSoftRecord();
    }

    @Override
    public void setUsePBO(boolean usePBO) {
        mSTYUVView.setUsePBO(usePBO);
    }

    @Override
    public void setContinousCaptureCallback(STPlayViewInterface.ContinousCaptureCallback callback) {
        mSTYUVView.setContinousCaptureCallback(callback);
    }

    @Override
    public void setContinousCaptureFrameSize(Size size) {
        mSTYUVView.setContinousCaptureFrameSize(size);
    }

    @Override
    public void startContinousCapture() {
        mSTYUVView.startContinousCapture();
    }

    @Override
    public void stopContinousCapture() {
        mSTYUVView.stopContinousCapture();
    }

    @Override
    public void setRecordSpeed(float recordSpeed) {
        mSTYUVView.setRecordSpeed(recordSpeed);
    }

    @Override
    public void setDiscardVideoFrame(boolean discardVideoFrame) {
        mSTYUVView.setDiscardVideoFrame(discardVideoFrame);
    }

    @Override
    public void initYUV(int previewWidth, int previewHeight, int yuvFormat) {
        // Dimensions and format pass through unchanged; any validation belongs to STYUVView.
        mSTYUVView.initYUV(previewWidth, previewHeight, yuvFormat);
    }

    @Override
    public void receive(byte[] data) {
        // Each raw buffer is handed on without being copied or inspected in this class.
        mSTYUVView.receive(data);
    }

    @Override
    public void setSegmentDetectCallback(STYUVViewInterface.SegmentDetectCallback segmentDetectCallback) {
        mSTYUVView.setSegmentDetectCallback(segmentDetectCallback);
    }

    @Override
    public void setRecordOrientation(int type) {
        mSTYUVView.setRecordOrientation(type);
    }

    @Override
    public void setFrameDataCallback(STYUVViewInterface.FrameDataCallback frameDataCallback, int width, int height) {
        mSTYUVView.setFrameDataCallback(frameDataCallback, width, height);
    }

    @Override
    public void onResume() {
        mSTYUVView.onResume();
    }

    @Override
    public void onPause() {
        mSTYUVView.onPause();
    }

    @Override
    public void captureOneFrame(STPlayViewInterface.CaptureCallback callback, STPlayViewInterface.CaptureCallback surfaceCallback, boolean disableMirrorH, int effectiveFrame) {
        // Arguments are reordered for STYUVView.capture: effectiveFrame moves to third place, a
        // constant true goes fourth, and disableMirrorH comes last.
        mSTYUVView.capture(callback, surfaceCallback, effectiveFrame, true, disableMirrorH);
    }

    @Override
    public void captureOneFrame(STPlayViewInterface.CaptureCallback callback, STPlayViewInterface.CaptureCallback surfaceCallback) {
        // Defaults to not disabling mirroring and an effectiveFrame of 1, so captureOneFrame(a, b)
        // becomes capture(a, b, 1, true, false).
        captureOneFrame(callback, surfaceCallback, false, 1);
    }

    @Override
    public void startGLThread() {
        mSTYUVView.startGLThread();
    }

    @Override
    public void queueEvent(Runnable runnable) {
        // Unlike the base no-op, the runnable is handed to the wrapped view, which decides when it
        // runs.
        mSTYUVView.queueEvent(runnable);
    }

    @Override
    public void setGLListener(STPlayViewInterface.GLListener glListener) {
        mSTYUVView.setGLListener(glListener);
    }

    @Override
    public void setPreserveEGLContextOnPause(boolean preserveOnPause) {
        mSTYUVView.setPreserveEGLContextOnPause(preserveOnPause);
    }

    @Override
    public void setShouldCreateSharedContextThread(boolean create) {
        mSTYUVView.setShouldCreateSharedContextThread(create);
    }

    @Override
    public void queueInSharedContextThread(Runnable task) {
        // Forwarded like queueEvent, with the wrapped view doing the scheduling.
        mSTYUVView.queueInSharedContextThread(task);
    }

    @Override
    public void setProcessOrientation(int orientation) {
        // The orientation value is passed on without range checks.
        mSTYUVView.setProcessOrientation(orientation);
    }

    @Override
    public void handleFrameAvailable() {
        mSTYUVView.handleFrameAvailable();
    }

    public void setWaterMarkPosition(int position) {
        mSTYUVView.setWaterMarkPosition(position);
    }

    /**
     * Also overrides the base method despite the missing annotation.
     */
    public void setWaterMarkSize(Size size) {
        mSTYUVView.setWaterMarkSize(size);
    }

    /**
     * Also an override; the callback goes to the wrapped view.
     */
    public void setFirstFrameRenderCallback(STYUVViewInterface.FirstFrameRenderCallback firstFrameRenderCallback) {
        mSTYUVView.setFirstFrameRenderCallback(firstFrameRenderCallback);
    }

    @Override
    public void setDisableAutoMirrorWhenCapturing(boolean disable) {
        mSTYUVView.setDisableAutoMirrorWhenCapturing(disable);
    }

    @Override
    public void setClippingMode(int clippingMode) {
        // The clipping mode integer is forwarded untouched; its allowed values are defined by
        // STYUVView.
        mSTYUVView.setClippingMode(clippingMode);
    }

    @Override
    public void setSurfaceTextureListener(STPlayViewInterface.SurfaceTextureListener listener) {
        mSTYUVView.setSurfaceTextureListener(listener);
    }

    @Override
    public void setTextureModifier(STPlayViewInterface.TextureModifier textureModifier) {
        mSTYUVView.setTextureModifier(textureModifier);
    }

    @Override
    public void setSurfaceTextureSize(int w, int h) {
        mSTYUVView.setSurfaceTextureSize(w, h);
    }

    @Override
    public void setValidRect(RectF rect) {
        // This variant forwards setValidRect; the compat variant does not override it.
        mSTYUVView.setValidRect(rect);
    }

    @Override
    public void setDiscardDelta(long delta) {
        // Forwarded here; the compat variant ignores it.
        mSTYUVView.setDiscardDelta(delta);
    }

    @Override
    public void setTimeStamper(AbsTimeStamper timeStamper) {
        // The time stamper is handed over as is; this class keeps no reference of its own.
        mSTYUVView.setTimeStamper(timeStamper);
    }
}
