/*
 * Fans out camera, lifecycle, layout and touch events from the MTCameraImpl base to a list of
 * MTCameraComponent objects and to optional listeners taken from an MTCamera.Builder. Every
 * override except onGestureDetached first calls the superclass hook, then the components it
 * forwards to in list order, then the matching listener if one was set, so the base class handles
 * an event before any receiver sees it. Boolean gesture hooks OR the base result with every
 * receiver's result. Pinch dispatch keeps per-component state: the flag recorded when a pinch
 * starts decides which components get the later pinch updates and the end.
 */
package com.renvozo.library.camera;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.view.MotionEvent;

import com.renvozo.library.camera.base.CameraDevice;
import com.renvozo.library.camera.base.CameraEnvironment;
import com.renvozo.library.camera.base.CameraState;
import com.renvozo.library.camera.util.MTGestureDetector;

import java.util.List;

/**
 * 负责将 MTCamera 内部发生的事件回调给所有指定的监听器
 */
class CameraEventDispatcher extends MTCameraImpl {
    /**
     * Optional listeners read once from the builder; any of them may be null, and every use below
     * checks for null before calling it, so an unset listener just receives nothing.
     */
    private MTCamera.OnCameraPermissionDeniedListener permissionDeniedListener;
    private MTCamera.OnTakeJpegPictureListener jpegPictureListener;
    private MTCamera.OnPreviewFrameListener previewFrameListener;
    private MTCamera.OnGestureDetectedListener gestureListener;
    private MTCamera.OnDeviceOrientationChangedListener orientationChangedListener;
    private MTCamera.OnCameraStateChangedListener stateChangedListener;

    /**
     * Used only by onFocusComplete, which calls nothing else, so no component is told about that
     * event.
     */
    private MTCamera.OnShutterListener shutterListener;
    /**
     * Told by onCaptureDone, onResumeCapture, onPreviewStarted and onPreviewStopped, always with
     * getOpenedCameraInfo() as fetched after the base hook has run.
     */
    private MTCamera.OnAutoFocusListener autoFocusListener;

    /**
     * Same list object the builder holds; every dispatch loop calls size() on it, so it must be
     * non-null, while an empty list simply skips component dispatch and leaves only the listeners.
     */
    private List<MTCameraComponent> components;

    /**
     * Fields are read from the builder after super returns; assigning different listeners on the
     * builder later does not change what this dispatcher calls, because only the references held
     * at this point are kept.
     */
    public CameraEventDispatcher(CameraEnvironment environment, MTCamera.Builder builder) {
        super(environment, builder);
        permissionDeniedListener = builder.mOnCameraPermissionDeniedListener;
        stateChangedListener = builder.mOnCameraStateChangedListener;
        jpegPictureListener = builder.mOnTakeJpegPictureListener;
        previewFrameListener = builder.mOnPreviewFrameListener;
        autoFocusListener = builder.mOnAutoFocusListener;
        gestureListener = builder.mOnGestureDetectedListener;
        orientationChangedListener = builder.mOnDeviceOrientationChangedListener;
        components = builder.mCameraComponents;
        shutterListener = builder.mOnShutterListener;
    }

    @Override
    public void onCaptureDone() {
        // The base hook runs before receivers, so anything it updates is visible to them;
        // components and the autofocus listener are told onAutoFocusStart for this event.
        super.onCaptureDone();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onAutoFocusStart(this);
        }
        if (null != autoFocusListener) {
            autoFocusListener.onAutoFocusStart(this, getOpenedCameraInfo());
        }
    }

    @Override
    protected void onCreateCamera(MTCameraContainer container, @Nullable Bundle savedInstanceState) {
        // Components are created only after the base class, and each is handed getContainer()
        // together with the saved state, which may be null on a fresh start.
        super.onCreateCamera(container, savedInstanceState);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onCreate(getContainer(), savedInstanceState);
        }
    }

    @Override
    protected void configureLayout(@NonNull MTCameraContainer container, @NonNull MTCameraLayout layout, Bundle savedInstanceState) {
        super.configureLayout(container, layout, savedInstanceState);
        // The gesture listener receives the layout before any component's onViewCreated runs, so
        // it already holds the layout by the time components set up their views.
        if (gestureListener != null) {
            gestureListener.setCameraLayout(layout);
        }
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onViewCreated(getContainer(), layout, savedInstanceState);
        }
    }

    @Override
    public void onLayoutRectsChanged(MTCameraLayout layoutImpl, Rect surfaceParentRect, Rect surfaceViewParentRect) {
        super.onLayoutRectsChanged(layoutImpl, surfaceParentRect, surfaceViewParentRect);
        // Surface rect changes reach components as onSurfaceViewRectChanged with both rects
        // unchanged; the layout object itself is not forwarded.
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onSurfaceViewRectChanged(surfaceParentRect, surfaceViewParentRect);
        }
    }

    @Override
    public void onPreviewRectsChanged(MTCameraLayout layoutImpl, Rect previewParentRect, Rect previewRect) {
        super.onPreviewRectsChanged(layoutImpl, previewParentRect, previewRect);
        // Preview rects reach components as onCameraLayoutRectChanged, parent rect first, then the
        // preview rect.
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onCameraLayoutRectChanged(previewParentRect, previewRect);
        }
    }

    @Override
    public void onCoverRectsChanged(MTCameraLayout layoutImpl, Rect coverParentRect, Rect coverRect) {
        super.onCoverRectsChanged(layoutImpl, coverParentRect, coverRect);
        // Cover rects reach components as onDisplayRectChanged, in the same parent-then-inner
        // order the base received them.
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onDisplayRectChanged(coverParentRect, coverRect);
        }
    }

    @Override
    public void onDestroy() {
        // From here to onStop the lifecycle hooks share one pattern: base first, then each
        // component with getContainer(), and no listener is told; on destroy, components are thus
        // torn down after the base class.
        super.onDestroy();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onDestroy(getContainer());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onResume(getContainer());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onPause(getContainer());
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The same permission and result arrays are passed to every component, so a component that
        // writes into them changes what later components in the list see.
        super.onRequestPermissionResult(requestCode, permissions, grantResults);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Components write into the same Bundle after the base class, so a key a component puts
        // under a name the base already used replaces the base's value.
        super.onSaveInstanceState(outState);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onSaveInstanceState(getContainer(), outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onStart(getContainer());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onStop(getContainer());
        }
    }

    @Override
    protected void onBeforeSwitchCamera() {
        // Components and the state listener are told before the switch, with the camera info as it
        // stands after the base hook returns.
        super.onBeforeSwitchCamera();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).beforeSwitchCamera(this);
        }
        if (null != stateChangedListener) {
            stateChangedListener.beforeSwitchCamera(this, getOpenedCameraInfo());
        }
    }

    @Override
    protected void onSwitchCameraSuccess() {
        // Mirrors onBeforeSwitchCamera; getOpenedCameraInfo() is read after super, so it reflects
        // whatever the base class set during the switch.
        super.onSwitchCameraSuccess();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).afterSwitchCamera(this);
        }
        if (null != stateChangedListener) {
            stateChangedListener.afterSwitchCamera(this, getOpenedCameraInfo());
        }
    }

    @Override
    protected void refreshSurfaceIfChanged(@NonNull MTCamera.AspectRatio ratio, boolean forceRestartPreview, boolean forceCloseCamera) {
        // Receivers are told beforeAspectRatioChanged only after the base refresh has returned,
        // and the two force flags are not passed on.
        super.refreshSurfaceIfChanged(ratio, forceRestartPreview, forceCloseCamera);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).beforeAspectRatioChanged(ratio);
        }
        if (null != stateChangedListener) {
            stateChangedListener.beforeAspectRatioChanged(ratio);
        }
    }

    @Override
    protected void onAspectRatioSwitched(@NonNull MTCamera.AspectRatio ratio, int unscaledHeight) {
        // Only the new ratio is forwarded; unscaledHeight stays with the base class.
        super.onAspectRatioSwitched(ratio, unscaledHeight);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).afterAspectRatioChanged(ratio);
        }
        if (null != stateChangedListener) {
            stateChangedListener.afterAspectRatioChanged(ratio);
        }
    }

    @Override
    protected void showPreviewCover() {
        // Cover visibility is reported to components only; no listener has a matching callback
        // here.
        super.showPreviewCover();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onShowDisplayCover();
        }
    }

    @Override
    protected void hidePreviewCover() {
        super.hidePreviewCover();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onHideDisplayCover();
        }
    }

    @Override
    protected void onDoubtfulSecurityPrograms(@NonNull List<MTCamera.SecurityProgram> programList) {
        // The same list instance goes to every component and then to the permission listener, so
        // each sees any change an earlier receiver made to it.
        super.onDoubtfulSecurityPrograms(programList);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onCameraPermissionDeniedBySecurityPrograms(programList);
        }
        if (null != permissionDeniedListener) {
            permissionDeniedListener.onCameraPermissionDeniedBySecurityPrograms(programList);
        }
    }

    @Override
    protected void onSecurityDenied() {
        // Unlike onDoubtfulSecurityPrograms, no program list is available here, so receivers get
        // the no-argument variant.
        super.onSecurityDenied();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onCameraPermissionDeniedByUnknownSecurityPrograms();
        }
        if (null != permissionDeniedListener) {
            permissionDeniedListener.onCameraPermissionDeniedByUnknownSecurityPrograms();
        }
    }

    @Override
    protected void onFirstFrameAvailable2() {
        // Components and the preview-frame listener are told of the first frame after the base
        // class has handled it.
        super.onFirstFrameAvailable2();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onFirstFrameAvailable();
        }
        if (null != previewFrameListener) {
            previewFrameListener.onFirstFrameAvailable();
        }
    }

    @Override
    protected void setDisplayOrientation(int degrees) {
        // Degrees are forwarded unchanged as onDeviceOrientationChanged, to components and then to
        // the orientation listener.
        super.setDisplayOrientation(degrees);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onDeviceOrientationChanged(degrees);
        }
        if (null != orientationChangedListener) {
            orientationChangedListener.onDeviceOrientationChanged(degrees);
        }
    }

    @Override
    protected void onDisplayRotationChanged(int degrees) {
        // Display rotation is forwarded unchanged as onDeviceFormatOrientationChanged, to the same
        // receivers as setDisplayOrientation.
        super.onDisplayRotationChanged(degrees);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onDeviceFormatOrientationChanged(degrees);
        }
        if (null != orientationChangedListener) {
            orientationChangedListener.onDeviceFormatOrientationChanged(degrees);
        }
    }

    @Override
    public void onFocusTouch(PointF point, MotionEvent e) {
        // The focus point and event are forwarded as onCancel to every component and the gesture
        // listener; nothing is returned, so no receiver can stop the others.
        super.onFocusTouch(point, e);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onCancel(point, e);
        }
        if (null != gestureListener) {
            gestureListener.onCancel(point, e);
        }
    }

    @Override
    public void onSingleTap(MotionEvent e, MotionEvent secondEvent, boolean flag) {
        // All three arguments are passed through untouched, including the flag, whose meaning is
        // left to the receivers.
        super.onSingleTap(e, secondEvent, flag);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onSingleTap(e, secondEvent, flag);
        }
        if (null != gestureListener) {
            gestureListener.onSingleTap(e, secondEvent, flag);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Result is the OR of the base and every receiver, and |= does not short-circuit, so every
        // receiver still runs after one consumes: base false, component A true, component B false,
        // listener false gives true, with B and the listener still called.
        boolean consumed = super.onDown(e);
        for (int i = 0; i < components.size(); i++) {
            consumed |= components.get(i).onDown(e);
        }
        if (null != gestureListener) {
            consumed |= gestureListener.onDown(e);
        }
        return consumed;
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent e) {
        // Same non-short-circuit OR as onDown; a single true from the base or any receiver makes
        // the whole call report the event consumed.
        boolean consumed = super.onMajorFingerDown(e);
        for (int i = 0; i < components.size(); i++) {
            consumed |= components.get(i).onMajorFingerDown(e);
        }
        if (null != gestureListener) {
            consumed |= gestureListener.onMajorFingerDown(e);
        }
        return consumed;
    }

    @Override
    public void onTouchUp(MotionEvent e) {
        // Forwarded as onShowPress; being void, the receivers' handling cannot change what the
        // caller does next.
        super.onTouchUp(e);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onShowPress(e);
        }
        if (null != gestureListener) {
            gestureListener.onShowPress(e);
        }
    }

    @Override
    public void onFocusComplete() {
        // Only the shutter listener is told; components get no callback for this event.
        super.onFocusComplete();
        if (null != shutterListener) {
            shutterListener.onShutter();
        }
    }

    @Override
    public boolean onGestureAttached(MTGestureDetector gesture) {
        // Starts from the base result and ORs in each component's onPinchBegin answer and then the
        // listener's, so one acceptance anywhere makes the pinch consumed.
        boolean finalConsumed = super.onGestureAttached(gesture);
        for (int i = 0; i < components.size(); i++) {
            // 只有接受了捏合开始的组件才会收到后续的捏合事件
            boolean consumed = components.get(i).onPinchBegin();
            // Set for every component on each pinch start, so a component that declines this pinch
            // loses a true flag left from an earlier one.
            components.get(i).setConsumePinch(consumed);
            finalConsumed |= consumed;
        }
        if (null != gestureListener) {
            // The listener is not gated by any flag; it receives the detector itself and gets
            // every later pinch update.
            finalConsumed |= gestureListener.onPinchBegin(gesture);
        }
        return finalConsumed;
    }

    @Override
    public boolean onGestureDetached(MTGestureDetector gesture) {
        // Factor is read once so all flagged components see the same value: with components A
        // flagged and B not, a factor of 1.2 reaches only A. No base hook is called here, and the
        // result is true whatever the receivers do.
        float factor = gesture.getScaleFactor();
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i).isConsumePinch()) {
                components.get(i).onPinch(factor);
            }
        }
        if (null != gestureListener) {
            // The listener gets the detector object rather than the factor, so it can read any
            // other gesture value it needs.
            gestureListener.onPinch(gesture);
        }
        return true;
    }

    @Override
    public void onGestureFinished(MTGestureDetector gesture) {
        super.onGestureFinished(gesture);
        // Flags are not cleared here; they stay set until the next onGestureAttached overwrites
        // them for every component.
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i).isConsumePinch()) {
                components.get(i).onPinchEnd();
            }
        }
        if (null != gestureListener) {
            gestureListener.onPinchEnd(gesture);
        }
    }

    @Override
    public boolean onScaleStart(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
        // The base onScaleStart result is combined with each receiver's onFling result, using the
        // same non-short-circuit OR as the other gesture hooks.
        boolean finalConsumed = super.onScaleStart(e, secondEvent, velocityX, velocityY);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onFling(e, secondEvent, velocityX, velocityY);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onFling(e, secondEvent, velocityX, velocityY);
        }
        return finalConsumed;
    }

    @Override
    public boolean onScaleEnd(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
        // Forwarded to receivers as onFlingFromTopToBottom; the velocities pass through as given.
        boolean finalConsumed = super.onScaleEnd(e, secondEvent, velocityX, velocityY);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onFlingFromTopToBottom(e, secondEvent, velocityX, velocityY);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onFlingFromTopToBottom(e, secondEvent, velocityX, velocityY);
        }
        return finalConsumed;
    }

    @Override
    public boolean onScrollStart(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
        // Forwarded to receivers as onFlingFromLeftToRight, and the answers are OR-ed with the
        // base result.
        boolean finalConsumed = super.onScrollStart(e, secondEvent, velocityX, velocityY);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onFlingFromLeftToRight(e, secondEvent, velocityX, velocityY);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onFlingFromLeftToRight(e, secondEvent, velocityX, velocityY);
        }
        return finalConsumed;
    }

    @Override
    public boolean onScrollMove(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
        // Forwarded to receivers as onFlingFromRightToLeft, and the answers are OR-ed with the
        // base result.
        boolean finalConsumed = super.onScrollMove(e, secondEvent, velocityX, velocityY);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onFlingFromRightToLeft(e, secondEvent, velocityX, velocityY);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onFlingFromRightToLeft(e, secondEvent, velocityX, velocityY);
        }
        return finalConsumed;
    }

    @Override
    public boolean onScrollEnd(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
        // Forwarded to receivers as onScroll; the two floats reach them in the same order they
        // came in.
        boolean finalConsumed = super.onScrollEnd(e, secondEvent, velocityX, velocityY);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onScroll(e, secondEvent, velocityX, velocityY);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onScroll(e, secondEvent, velocityX, velocityY);
        }
        return finalConsumed;
    }

    @Override
    public boolean onFlingStart(MotionEvent e, MotionEvent secondEvent) {
        // Forwarded to receivers as onTap with both events and no velocities.
        boolean finalConsumed = super.onFlingStart(e, secondEvent);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onTap(e, secondEvent);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onTap(e, secondEvent);
        }
        return finalConsumed;
    }

    @Override
    public boolean onFlingEnd(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
        // Forwarded to receivers as onMajorScroll; the OR result is true as soon as any one party
        // consumes.
        boolean finalConsumed = super.onFlingEnd(e, secondEvent, velocityX, velocityY);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onMajorScroll(e, secondEvent, velocityX, velocityY);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onMajorScroll(e, secondEvent, velocityX, velocityY);
        }
        return finalConsumed;
    }

    @Override
    public boolean onTouchMove(MotionEvent e) {
        // Forwarded to receivers as onMajorFingerUp, and the answers are OR-ed with the base
        // result.
        boolean finalConsumed = super.onTouchMove(e);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onMajorFingerUp(e);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onMajorFingerUp(e);
        }
        return finalConsumed;
    }

    @Override
    public boolean onMultiTouch(MotionEvent e1, MotionEvent e2, MotionEvent e3) {
        // All three events are forwarded in order as onDoubleTap; the result is the OR of the base
        // and every receiver.
        boolean finalConsumed = super.onMultiTouch(e1, e2, e3);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onDoubleTap(e1, e2, e3);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onDoubleTap(e1, e2, e3);
        }
        return finalConsumed;
    }

    @Override
    public boolean onRotateStart(MotionEvent e, MotionEvent secondEvent, float velocityX, float velocityY) {
        // Forwarded to receivers as onFlingFromBottomToTop, and the answers are OR-ed with the
        // base result.
        boolean finalConsumed = super.onRotateStart(e, secondEvent, velocityX, velocityY);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onFlingFromBottomToTop(e, secondEvent, velocityX, velocityY);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onFlingFromBottomToTop(e, secondEvent, velocityX, velocityY);
        }
        return finalConsumed;
    }

    @Override
    public boolean onSingleTap2(MotionEvent e) {
        // Forwarded to receivers as onLongPressUp, and the answers are OR-ed with the base result.
        boolean finalConsumed = super.onSingleTap2(e);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onLongPressUp(e);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onLongPressUp(e);
        }
        return finalConsumed;
    }

    @Override
    public boolean onDoubleTap2(MotionEvent e) {
        // Forwarded to receivers as onMinorFingerUp, and the answers are OR-ed with the base
        // result.
        boolean finalConsumed = super.onDoubleTap2(e);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onMinorFingerUp(e);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onMinorFingerUp(e);
        }
        return finalConsumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Forwarded to receivers as onLongPress, and the answers are OR-ed with the base result.
        boolean finalConsumed = super.onDoubleTapEvent(e);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onLongPress(e);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onLongPress(e);
        }
        return finalConsumed;
    }

    @Override
    public boolean onLongPress2(MotionEvent e) {
        // Forwarded to receivers as onMinorFingerDown, and the answers are OR-ed with the base
        // result.
        boolean finalConsumed = super.onLongPress2(e);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onMinorFingerDown(e);
        }
        if (null != gestureListener) {
            finalConsumed |= gestureListener.onMinorFingerDown(e);
        }
        return finalConsumed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Raw touch events go only to the base class and components; the gesture listener is not
        // offered them, so its result never affects this return value.
        boolean finalConsumed = super.onTouchEvent(e);
        for (int i = 0; i < components.size(); i++) {
            finalConsumed |= components.get(i).onTouchEvent(e);
        }
        return finalConsumed;
    }

    @Override
    public void onTakePictureStart() {
        // Components and the picture listener are told beforeTakePicture after the base class has
        // started the capture.
        super.onTakePictureStart();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).beforeTakePicture(this);
        }
        if (null != jpegPictureListener) {
            jpegPictureListener.beforeTakePicture(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onCapture() {
        // Reported as afterTakePicture to components and then to the picture listener.
        super.onCapture();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).afterTakePicture(this);
        }
        if (null != jpegPictureListener) {
            jpegPictureListener.afterTakePicture(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onCameraStopped() {
        // Reported as onTakePictureFailed to components and the picture listener; the listener
        // also receives the current camera info.
        super.onCameraStopped();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onTakePictureFailed(this);
        }
        if (null != jpegPictureListener) {
            jpegPictureListener.onTakePictureFailed(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onResumeCapture() {
        // Reported as onAutoFocusCanceled to components and the autofocus listener.
        super.onResumeCapture();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onAutoFocusCanceled(this);
        }
        if (null != autoFocusListener) {
            autoFocusListener.onAutoFocusCanceled(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onPreviewStarted() {
        // Reported as onAutoFocusSuccess to components and the autofocus listener, with camera
        // info read after the base hook.
        super.onPreviewStarted();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onAutoFocusSuccess(this);
        }
        if (null != autoFocusListener) {
            autoFocusListener.onAutoFocusSuccess(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onPreviewStopped() {
        // Reported as onAutoFocusFailed to components and the autofocus listener.
        super.onPreviewStopped();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onAutoFocusFailed(this);
        }
        if (null != autoFocusListener) {
            autoFocusListener.onAutoFocusFailed(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onDeviceOpened(CameraDevice cameraDevice) {
        // The device argument stays with the base class; receivers are told onCameraClosed and
        // rely on getOpenedCameraInfo() instead.
        super.onDeviceOpened(cameraDevice);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onCameraClosed(this);
        }
        if (null != stateChangedListener) {
            stateChangedListener.onCameraClosed(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onDeviceReady(CameraDevice cameraDevice) {
        // Reported as beforeCameraStopPreview to components and the state listener; the device is
        // not forwarded.
        super.onDeviceReady(cameraDevice);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).beforeCameraStopPreview(this);
        }
        if (null != stateChangedListener) {
            stateChangedListener.beforeCameraStopPreview(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onDeviceClosed(CameraDevice cameraDevice) {
        // Reported as beforeCameraStartPreview to components and the state listener; the device is
        // not forwarded.
        super.onDeviceClosed(cameraDevice);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).beforeCameraStartPreview(this);
        }
        if (null != stateChangedListener) {
            stateChangedListener.beforeCameraStartPreview(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onDeviceSwitched(CameraDevice cameraDevice) {
        // Reported as afterCameraStartPreview to components and the state listener.
        super.onDeviceSwitched(cameraDevice);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).afterCameraStartPreview(this);
        }
        if (null != stateChangedListener) {
            stateChangedListener.afterCameraStartPreview(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onDeviceFailed(CameraDevice cameraDevice) {
        // Reported as afterCameraStopPreview to components and the state listener.
        super.onDeviceFailed(cameraDevice);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).afterCameraStopPreview(this);
        }
        if (null != stateChangedListener) {
            stateChangedListener.afterCameraStopPreview(this, getOpenedCameraInfo());
        }
    }

    @Override
    public void onDeviceError(CameraDevice cameraDevice, @NonNull MTCamera.CameraError cameraError) {
        // Receivers get the error object itself as onCameraOpenFailed; no camera info is passed,
        // unlike most other state callbacks.
        super.onDeviceError(cameraDevice, cameraError);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onCameraOpenFailed(this, cameraError);
        }
        if (null != stateChangedListener) {
            stateChangedListener.onCameraOpenFailed(this, cameraError);
        }
    }

    @Override
    public void onDeviceStateChanged(CameraDevice cameraDevice, @NonNull CameraState cameraState) {
        super.onDeviceStateChanged(cameraDevice, cameraState);
        // Java assert statements run only when assertions are enabled, so these checks document
        // what receivers may expect but do not guard release runs.
        assert cameraState.getCurrentFlashMode() != null : "Current flash mode must not be null on camera opened.";
        assert cameraState.getCurrentFocusMode() != null : "Current focus mode must not be null on camera opened.";
        assert cameraState.getCurrentAspectRatio() != null : "Current preview ratio must not be null on camera opened.";
        assert cameraState.getCurrentPreviewSize() != null : "Current preview size must not be null on camera opened.";
        for (int i = 0; i < components.size(); i++) {
            // Receivers get the full CameraState object as onCameraOpenSuccess, not
            // getOpenedCameraInfo().
            components.get(i).onCameraOpenSuccess(this, cameraState);
        }
        if (null != stateChangedListener) {
            stateChangedListener.onCameraOpenSuccess(this, cameraState);
        }
    }

    @Override
    public void onFocusModeChanged(@NonNull MTCamera.FocusMode focusMode) {
        // Only the state listener is told of focus mode changes; components get no callback for
        // this.
        super.onFocusModeChanged(focusMode);
        if (null != stateChangedListener) {
            stateChangedListener.onFocusModeChanged(focusMode);
        }
    }

    @Override
    public void onFlashModeChanged(@NonNull MTCamera.FlashMode flashMode) {
        // Only the state listener is told of flash mode changes; components get no callback for
        // this.
        super.onFlashModeChanged(flashMode);
        if (null != stateChangedListener) {
            stateChangedListener.onFlashModeChanged(flashMode);
        }
    }

    @Override
    public void onPictureTaken2(MTCamera.PictureInfo info) {
        super.onPictureTaken2(info);
        // As in onDeviceStateChanged, these asserts only run with assertions enabled; the same
        // info object is then handed to every receiver in turn.
        assert info.data != null : "Jpeg picture data must not be null on jpeg picture taken.";
        assert info.aspectRatio != null : "Jpeg picture ratio must not be null on jpeg picture taken.";
        assert info.cropRect != null : "Jpeg picture crop rect must not be null on jpeg picture taken.";
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onJpegPictureTaken(this, info);
        }
        if (null != jpegPictureListener) {
            // The picture listener alone also receives getOpenedCameraInfo(); components get just
            // the dispatcher and the picture info.
            jpegPictureListener.onJpegPictureTaken(this, getOpenedCameraInfo(), info);
        }
    }

    @Override
    public void onPictureSizeSelected(@NonNull MTCamera.PictureSize size) {
        super.onPictureSizeSelected(size);
        // Picture size changes go only to components, as onPictureSizeChanged.
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onPictureSizeChanged(size);
        }
    }

    @Override
    public void onPreviewSizeSelected(@NonNull MTCamera.PreviewSize size) {
        super.onPreviewSizeSelected(size);
        // Preview size changes go only to components, as onPreviewSizeChanged.
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onPreviewSizeChanged(size);
        }
    }

    @WorkerThread
    @Override
    public void onFrameData(byte[] data) {
        super.onFrameData(data);
        for (int i = 0; i < components.size(); i++) {
            // The same byte array is handed to every component and then the listener, so a
            // receiver that writes into it changes what later receivers see.
            components.get(i).onPreviewFrame(data);
        }
        if (null != previewFrameListener) {
            // Camera info is fetched per frame, and only when a preview-frame listener is set.
            MTCamera.CameraInfo info = getOpenedCameraInfo();
            previewFrameListener.onPreviewFrame(this, info, data);
        }
    }

    @Override
    public void onCameraError2(MTCamera.CameraError cameraError) {
        super.onCameraError2(cameraError);
        for (int i = 0; i < components.size(); i++) {
            // Camera errors reach components only, after the base class has handled them; no
            // listener is called here.
            components.get(i).onCameraError(this, cameraError);
        }
    }
}
