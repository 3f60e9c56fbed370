/*
 * Gives camera clients one base object that is registered for every camera event stream and reacts
 * to none of them by default. The constructor hands the same instance to the environment once per
 * listener interface. Each callback below has an empty body or returns false, so a subclass
 * overrides only what it needs. Because the class also extends MTCamera, one subclass object is
 * both that type and the receiver of its own device, state, frame, zoom, layout and gesture
 * callbacks.
 */
package com.renvozo.library.camera;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.renvozo.library.camera.base.CameraDevice;
import com.renvozo.library.camera.base.CameraEnvironment;
import com.renvozo.library.camera.base.CameraState;
import com.renvozo.library.camera.util.MTGestureDetector;

/**
 * 为了方便使用者使用省略不需要实现的方法
 */
abstract class DefaultCameraCallbacks extends MTCamera implements MTCameraLayout.CameraLayoutCallback,
        CameraDevice.AbstractCamera, CameraDevice.FrameListener, CameraDevice.BaseCamera, CameraDevice.StateListener,
        CameraDevice.EnvironmentListener, CameraDevice.ZoomListener {
    /**
     * Registration happens here, in the superclass constructor, so the environment holds this
     * object before any subclass field initializer or constructor body has run; a callback
     * delivered during construction would see those fields unset. Each cast states which listener
     * type the instance is added as, and a null environment fails here with a
     * NullPointerException.
     */
    DefaultCameraCallbacks(CameraEnvironment environment) {
        environment.addListener((CameraDevice.FrameListener) this);
        environment.addListener((CameraDevice.ZoomListener) this);
        environment.addListener((CameraDevice.BaseCamera) this);
        environment.addListener((CameraDevice.StateListener) this);
        environment.addListener((CameraDevice.AbstractCamera) this);
        environment.addListener((CameraDevice.EnvironmentListener) this);
    }

    @Override
    public void onCameraStarted() {
    }

    @Override
    public void onFocusTouch(PointF focusPoint, MotionEvent motionEvent) {
    }

    @Override
    public void onGestureEnd(MotionEvent event, MotionEvent event1, boolean isDetected) {
    }

    /**
     * Error hooks such as this one and onDeviceError are empty, so a camera error produces no
     * reaction from this class unless a subclass overrides one of them.
     */
    @Override
    public void onCameraError2(MTCamera.CameraError error) {
    }

    @Override
    public void onFlashModeChanged(@NonNull MTCamera.FlashMode mode) {
    }

    @Override
    public void onFocusModeChanged(@NonNull MTCamera.FocusMode mode) {
    }

    @Override
    public void onPictureTaken2(MTCamera.PictureInfo info) {
    }

    @Override
    public void onPictureSizeSelected(@NonNull MTCamera.PictureSize size) {
    }

    @Override
    public void onPreviewSizeSelected(@NonNull MTCamera.PreviewSize size) {
    }

    @Override
    public void onLayoutRectsChanged(MTCameraLayout layout, Rect previewRect, Rect surfaceRect) {
    }

    /**
     * Every touch and gesture hook in this class returns false; a subclass that overrides one
     * picks its own return value, and the meaning of that value is decided by the code that calls
     * it.
     */
    @Override
    public boolean onTouchDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFlingStart(MotionEvent event, MotionEvent event1) {
        return false;
    }

    @Override
    public boolean onScrollStart(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onMultiTouch(MotionEvent event, MotionEvent event1, MotionEvent event2) {
        return false;
    }

    @Override
    public void onCameraStopped() {

    }

    @Override
    public void onPreviewRectsChanged(MTCameraLayout layout, Rect previewRect, Rect surfaceRect) {

    }

    @Override
    public boolean onTouchMove(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScrollMove(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    @Override
    public void onCaptureStart() {

    }

    @Override
    public void onCoverRectsChanged(MTCameraLayout layout, Rect previewRect, Rect surfaceRect) {

    }

    @Override
    public void onTouchUp(MotionEvent event) {

    }

    @Override
    public boolean onScrollEnd(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    @Override
    public void onCaptureDone() {

    }

    /**
     * Device hooks get the CameraDevice concerned; the default keeps no reference to it, so a
     * subclass that needs the device later must store it itself.
     */
    @Override
    public void onDeviceOpened(CameraDevice device) {
    }

    @Override
    public boolean onLongPress2(MotionEvent event) {
        return false;
    }

    @Override
    public void onDeviceError(CameraDevice device, @NonNull MTCamera.CameraError error) {
    }

    @Override
    public boolean onFlingEnd(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    @Override
    public void onResumeCapture() {

    }

    @Override
    public void onDeviceStateChanged(CameraDevice device, @NonNull CameraState state) {
    }

    @Override
    public void onDeviceSwitched(CameraDevice device) {
    }

    @Override
    public void onDeviceReady(CameraDevice device) {
    }

    @Override
    public boolean onDoubleTap2(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScaleStart(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    @Override
    public void onPreviewStarted() {
    }

    @Override
    public void onDeviceFailed(CameraDevice device) {
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScaleEnd(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    @Override
    public void onPreviewStopped() {
    }

    @Override
    public void onDeviceClosed(CameraDevice device) {
    }

    @Override
    public boolean onSingleTap2(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onRotateStart(MotionEvent event, MotionEvent event1, float v, float v1) {
        return false;
    }

    @Override
    public void onFocusComplete() {

    }

    @Override
    public void onDeviceDisconnected(CameraDevice device) {

    }

    @Override
    public boolean onMajorFingerUp2(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder) {

    }

    /**
     * Attach and detach both return false here, and onGestureFinished below is empty, so this
     * class keeps no gesture detector state.
     */
    @Override
    public boolean onGestureAttached(MTGestureDetector gestureDetector) {
        return false;
    }

    /**
     * Marked to run on a worker thread, so an override must not touch views directly and should
     * hand any UI work to the main thread.
     */
    @Override
    @WorkerThread
    public void onFrameData(byte[] data) {

    }

    @Override
    public boolean onGestureDetached(MTGestureDetector gestureDetector) {
        return false;
    }

    @Override
    public void onGestureFinished(MTGestureDetector gestureDetector) {
    }

    /**
     * The lifecycle-style hooks from here on are empty, so a direct subclass may override them
     * without calling super and loses nothing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Surface hooks exist in both SurfaceTexture and SurfaceHolder overloads, including
     * onSurfaceChanged above; overriding one overload does not receive calls made to the other.
     */
    @Override
    public void onSurfaceCreated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onSurfaceChanged(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onSurfaceDestroyed(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
