/*
 * Wraps STYUVView10 with the same adapter pattern as DefaultCameraPreviewView, and the factory
 * returns it below API 18. Display, YUV input, the frame data callback, lifecycle, one-shot
 * capture, GL thread control and texture settings are forwarded. Recording settings, continuous
 * capture, segment detection, frame discarding and timestamping have empty bodies, and getEncoder
 * returns null, so those calls have no effect on this variant. setValidRect is not overridden and
 * falls back to the base no-op.
 */
package com.renvozo.library.camera.component.previewmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.renvozo.flycamera.Encoder;
import com.renvozo.flycamera.STPlayViewInterface;
import com.renvozo.flycamera.STYUVView10;
import com.renvozo.flycamera.STYUVViewInterface;
import com.renvozo.flycamera.Size;
import com.renvozo.tool.AbsTimeStamper;

public class DefaultCameraPreviewView10 extends CameraPreviewView {
    /**
     * The only wrapped view; set once in the constructor, it is the displayed View and the target
     * of each forwarded call.
     */
    private STYUVView10 mSTYUVView;

    public DefaultCameraPreviewView10(Context context) {
        mSTYUVView = new STYUVView10(context);
    }

    @Override
    public View getView() {
        // Returns the wrapped instance, so the laid-out View is the one that receives frames.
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
        // The watermark is forwarded, but setRecordWithWaterMark below is empty, so that flag has
        // no effect here.
        mSTYUVView.setWaterMark(waterMark, gravityFlag, screenSize);
    }

    @Override
    public void setRecordWithWaterMark(boolean recordWithWaterMark) {
    }

    @Override
    public Encoder getEncoder() {
        // Always null on this variant; callers that record must check for it.
        return null;
    }

    @Override
    public void setRecordTexture(int recordTexture) {
    }

    @Override
    public void setXMirrorWhenRecord(boolean enable) {
    }

    @Override
    public void useSoftRecord() {
    }

    @Override
    public void setUsePBO(boolean usePBO) {
    }

    @Override
    public void setContinousCaptureCallback(STPlayViewInterface.ContinousCaptureCallback callback) {
    }

    @Override
    public void setContinousCaptureFrameSize(Size size) {
    }

    /**
     * Neither start nor stop does anything, and the callback and frame size above are not stored,
     * so this class never calls a ContinousCaptureCallback.
     */
    @Override
    public void startContinousCapture() {
    }

    @Override
    public void stopContinousCapture() {
    }

    @Override
    public void setRecordSpeed(float recordSpeed) {
    }

    /**
     * Ignored, so receive passes on every buffer whatever this flag says.
     */
    @Override
    public void setDiscardVideoFrame(boolean discardVideoFrame) {
    }

    @Override
    public void initYUV(int previewWidth, int previewHeight, int yuvFormat) {
        mSTYUVView.initYUV(previewWidth, previewHeight, yuvFormat);
    }

    @Override
    public void receive(byte[] data) {
        // Forwards every buffer unfiltered, because setDiscardVideoFrame and setDiscardDelta are
        // no-ops in this class.
        mSTYUVView.receive(data);
    }

    @Override
    public void setSegmentDetectCallback(STYUVViewInterface.SegmentDetectCallback segmentDetectCallback) {
    }

    @Override
    public void setRecordOrientation(int type) {
    }

    @Override
    public void setFrameDataCallback(STYUVViewInterface.FrameDataCallback frameDataCallback, int width, int height) {
        // Frame data callbacks are forwarded, unlike segment detection callbacks.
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
        // Same reordering as the other wrapper: effectiveFrame third, constant true fourth,
        // disableMirrorH last.
        mSTYUVView.capture(callback, surfaceCallback, effectiveFrame, true, disableMirrorH);
    }

    @Override
    public void captureOneFrame(STPlayViewInterface.CaptureCallback callback, STPlayViewInterface.CaptureCallback surfaceCallback) {
        // Defaults to false and 1, giving capture(a, b, 1, true, false).
        captureOneFrame(callback, surfaceCallback, false, 1);
    }

    @Override
    public void startGLThread() {
        mSTYUVView.startGLThread();
    }

    @Override
    public void queueEvent(Runnable runnable) {
        // Runnables reach the wrapped view instead of being dropped by the base default.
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
        mSTYUVView.queueInSharedContextThread(task);
    }

    @Override
    public void setProcessOrientation(int orientation) {
        mSTYUVView.setProcessOrientation(orientation);
    }

    @Override
    public void handleFrameAvailable() {
        mSTYUVView.handleFrameAvailable();
    }

    public void setWaterMarkPosition(int position) {
        mSTYUVView.setWaterMarkPosition(position);
    }

    public void setWaterMarkSize(Size size) {
        mSTYUVView.setWaterMarkSize(size);
    }

    public void setFirstFrameRenderCallback(STYUVViewInterface.FirstFrameRenderCallback firstFrameRenderCallback) {
        mSTYUVView.setFirstFrameRenderCallback(firstFrameRenderCallback);
    }

    @Override
    public void setDisableAutoMirrorWhenCapturing(boolean disable) {
        mSTYUVView.setDisableAutoMirrorWhenCapturing(disable);
    }

    @Override
    public void setClippingMode(int clippingMode) {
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
    public void setDiscardDelta(long delta) {
    }

    @Override
    public void setTimeStamper(AbsTimeStamper timeStamper) {
    }
}
