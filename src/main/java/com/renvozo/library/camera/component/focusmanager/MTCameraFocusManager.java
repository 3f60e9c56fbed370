/*
 * Turns a point on the camera layout into a focus and metering request, either at the preview's
 * centre once preview starts or where the user taps. Layout callbacks keep the surface and display
 * rects. focus builds a rect of the configured size around the point and maps it into the camera's
 * -1000..1000 area space, allowing for display orientation and front camera mirroring. It then
 * calls autoFocus. The camera's autofocus callbacks post a copy of the last rect to the focus view
 * on the main thread, and only when the last focus call asked for the view.
 */
package com.renvozo.library.camera.component.focusmanager;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.renvozo.library.camera.MTCamera;
import com.renvozo.library.camera.MTCameraComponent;
import com.renvozo.library.camera.MTCameraContainer;
import com.renvozo.library.camera.MTCameraLayout;
import com.renvozo.library.camera.base.CameraState;
import com.renvozo.library.camera.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 对焦模块：预览开始时、点击预览时在对应区域对焦和/或测光，并把对焦过程告诉对焦框视图。
 */
public class MTCameraFocusManager extends MTCameraComponent {
    private static final String TAG = "MTCameraFocusManager";
    /**
     * Camera areas run from -1000 to 1000 on both axes.
     */
    private static final int CAMERA_AREA_HALF = 1000;
    private static final int AREA_WEIGHT = 1000;

    /**
     * Size of the requested area in layout pixels; an odd size loses one pixel, as 201 / 2 is 100.
     */
    private final int mFocusAreaWidth;
    private final int mFocusAreaHeight;
    /**
     * Looked up in onViewCreated; a view that is not a FocusView, or no view, leaves mFocusView
     * null.
     */
    @IdRes
    private final int mFocusViewId;
    private final Action mOnPreviewReadyAction;
    private final boolean mShowFocusViewOnPreviewReady;
    private final Action mOnTouchAction;
    private final boolean mShowFocusViewOnTouch;

    /**
     * Focus view calls are posted here so they always run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private FocusView mFocusView;
    private final Rect mSurfaceRect = new Rect();
    private final Rect mDisplayRect = new Rect();
    /**
     * The last requested rect in layout coordinates; each autofocus callback copies it.
     */
    private final Rect mFocusRect = new Rect();
    /**
     * Set by every focus call and read by the callbacks that follow it.
     */
    private boolean mShowFocusView;

    public enum Action {
        NONE, FOCUS_ONLY, METERING_ONLY, FOCUS_AND_METERING
    }

    /**
     * The view that draws the focus frame, in the layout's coordinates.
     */
    public interface FocusView {
        void onAutoFocusStart(@NonNull Rect focusRect);

        void onAutoFocusSuccess(@NonNull Rect focusRect);

        void onAutoFocusFailed(@NonNull Rect focusRect);

        void onAutoFocusCanceled();
    }

    private MTCameraFocusManager(Builder builder) {
        mFocusAreaWidth = builder.mFocusAreaWidth;
        mFocusAreaHeight = builder.mFocusAreaHeight;
        mFocusViewId = builder.mFocusViewId;
        mOnPreviewReadyAction = builder.mOnPreviewReadyAction;
        mShowFocusViewOnPreviewReady = builder.mShowFocusViewOnPreviewReady;
        mOnTouchAction = builder.mOnTouchAction;
        mShowFocusViewOnTouch = builder.mShowFocusViewOnTouch;
    }

    @Override
    protected void onViewCreated(@NonNull MTCameraContainer container, @NonNull MTCameraLayout cameraLayout, Bundle bundle) {
        super.onViewCreated(container, cameraLayout, bundle);
        View view = container.findViewById(mFocusViewId);
        if (view instanceof FocusView) {
            mFocusView = (FocusView) view;
        }
    }

    @Override
    protected void onSurfaceViewRectChanged(@NonNull Rect oldRect, @NonNull Rect newRect) {
        // The frame that toCameraArea maps against; focus refuses to act while it is empty.
        mSurfaceRect.set(newRect);
    }

    @Override
    protected void onDisplayRectChanged(@NonNull Rect oldRect, @NonNull Rect newRect) {
        mDisplayRect.set(newRect);
    }

    @Override
    protected void afterCameraStartPreview(@NonNull MTCamera camera) {
        super.afterCameraStartPreview(camera);
        // Prefers the display rect and falls back to the surface rect; nothing happens while both
        // are empty.
        Rect area = mDisplayRect.isEmpty() ? mSurfaceRect : mDisplayRect;
        if (!area.isEmpty()) {
            focus(mOnPreviewReadyAction, mShowFocusViewOnPreviewReady, area.centerX(), area.centerY());
        }
    }

    @Override
    protected void onSingleTap(MotionEvent firstDown, MotionEvent secondUp, boolean up) {
        super.onSingleTap(firstDown, secondUp, up);
        // Only the second event's position is used; without it the tap is ignored.
        if (secondUp != null) {
            focus(mOnTouchAction, mShowFocusViewOnTouch, (int) secondUp.getX(), (int) secondUp.getY());
        }
    }

    /**
     * Focuses and/or meters on the area of the focus size centred on (x, y) of the layout.
     */
    public boolean focus(Action action, boolean showFocusView, int x, int y) {
        MTCamera camera = getCamera();
        // Returns false without touching the camera when the action is NONE, no camera is open,
        // preview is off or the surface size is unknown.
        if (action == Action.NONE || camera == null || !camera.isPreviewing() || mSurfaceRect.isEmpty()) {
            return false;
        }
        // The rect may extend beyond the surface; toCamera clamps the mapped values to the area
        // bounds.
        mFocusRect.set(x - mFocusAreaWidth / 2, y - mFocusAreaHeight / 2,
                x + mFocusAreaWidth / 2, y + mFocusAreaHeight / 2);
        List<MTCamera.Area> areas = new ArrayList<>(1);
        areas.add(new MTCamera.Area(AREA_WEIGHT, toCameraArea(mFocusRect)));
        // FOCUS_AND_METERING passes the same list as both focus and metering areas.
        List<MTCamera.Area> focusAreas = action == Action.METERING_ONLY ? null : areas;
        List<MTCamera.Area> meteringAreas = action == Action.FOCUS_ONLY ? null : areas;
        Logger.d(TAG, "Focus " + action + " at " + x + "," + y + ": " + areas);
        // Set before autoFocus so that callbacks raised by this request already see it.
        mShowFocusView = showFocusView;
        // Metering areas come first in this call, then focus areas.
        camera.autoFocus(meteringAreas, focusAreas);
        return true;
    }

    /**
     * Maps a rect of the layout onto the camera's -1000..1000 sensor coordinates: relative to the
     * surface, turned back by the display orientation, mirrored for the front camera.
     */
    private Rect toCameraArea(Rect viewRect) {
        MTCamera.CameraInfo info = getOpenedCameraInfo();
        int degrees = 0;
        boolean mirror = false;
        if (info != null) {
            // A CameraState supplies its display orientation; other infos supply their
            // orientation, and with no info the rect is mapped unrotated and unmirrored.
            degrees = info instanceof CameraState ? ((CameraState) info).getDisplayOrientation() : info.getOrientation();
            mirror = info.getFacing() == MTCamera.Facing.FRONT;
        }
        float w = mSurfaceRect.width();
        float h = mSurfaceRect.height();
        // Corners are normalised to 0..1 across the surface before rotation.
        float[] a = toSensor((viewRect.left - mSurfaceRect.left) / w, (viewRect.top - mSurfaceRect.top) / h, degrees, mirror);
        float[] b = toSensor((viewRect.right - mSurfaceRect.left) / w, (viewRect.bottom - mSurfaceRect.top) / h, degrees, mirror);
        // Rotation and mirroring can swap corners, so min and max rebuild an ordered rect;
        // example: a surface of 1080x1920 at 90 degrees with the rect 440,860 to 640,1060 gives
        // -104,-185 to 104,185.
        Rect rect = new Rect(toCamera(Math.min(a[0], b[0])), toCamera(Math.min(a[1], b[1])),
                toCamera(Math.max(a[0], b[0])), toCamera(Math.max(a[1], b[1])));
        return rect;
    }

    private static float[] toSensor(float nx, float ny, int degrees, boolean mirror) {
        // Normalises any degree value into 0..359, so -90 becomes 270.
        int d = (degrees % 360 + 360) % 360;
        // The mirror is applied before rotation, on the axis that becomes the sensor's x: ny at 90
        // or 270 degrees, nx otherwise.
        if (mirror) {
            if (d == 90 || d == 270) {
                ny = 1f - ny;
            } else {
                nx = 1f - nx;
            }
        }
        switch (d) {
            case 90:
                return new float[]{ny, 1f - nx};
            case 180:
                return new float[]{1f - nx, 1f - ny};
            case 270:
                return new float[]{1f - ny, nx};
            default:
                return new float[]{nx, ny};
        }
    }

    private static int toCamera(float value) {
        // Example: 0 gives -1000, 0.5 gives 0 and 1 gives 1000; a point outside the surface, such
        // as -0.1, gives -1200 and is clamped to -1000.
        int v = Math.round(value * 2 * CAMERA_AREA_HALF - CAMERA_AREA_HALF);
        return Math.max(-CAMERA_AREA_HALF, Math.min(CAMERA_AREA_HALF, v));
    }

    @Override
    protected void onAutoFocusStart(@NonNull MTCamera camera) {
        // Copied now because a later focus call can overwrite mFocusRect before the posted task
        // runs.
        final Rect rect = new Rect(mFocusRect);
        postToFocusView(new Runnable() {
            @Override
            public void run() {
                mFocusView.onAutoFocusStart(rect);
            }
        });
    }

    @Override
    protected void onAutoFocusSuccess(@NonNull MTCamera camera) {
        final Rect rect = new Rect(mFocusRect);
        postToFocusView(new Runnable() {
            @Override
            public void run() {
                mFocusView.onAutoFocusSuccess(rect);
            }
        });
    }

    @Override
    protected void onAutoFocusFailed(@NonNull MTCamera camera) {
        final Rect rect = new Rect(mFocusRect);
        postToFocusView(new Runnable() {
            @Override
            public void run() {
                mFocusView.onAutoFocusFailed(rect);
            }
        });
    }

    @Override
    protected void onAutoFocusCanceled(@NonNull MTCamera camera) {
        postToFocusView(new Runnable() {
            @Override
            public void run() {
                mFocusView.onAutoFocusCanceled();
            }
        });
    }

    private void postToFocusView(Runnable task) {
        // Nothing is posted when there is no focus view or the last focus call did not ask to show
        // it.
        if (mFocusView != null && mShowFocusView) {
            mMainHandler.post(task);
        }
    }

    public static class Builder {
        private final int mFocusAreaWidth;
        private final int mFocusAreaHeight;
        @IdRes
        private int mFocusViewId;
        /**
         * Both actions default to NONE, so nothing is focused unless a builder setter chooses an
         * action.
         */
        private Action mOnPreviewReadyAction = Action.NONE;
        private boolean mShowFocusViewOnPreviewReady;
        private Action mOnTouchAction = Action.NONE;
        private boolean mShowFocusViewOnTouch;

        public Builder(int focusAreaWidth, int focusAreaHeight) {
            mFocusAreaWidth = focusAreaWidth;
            mFocusAreaHeight = focusAreaHeight;
        }

        public Builder setFocusView(@IdRes int focusViewId) {
            mFocusViewId = focusViewId;
            return this;
        }

        public Builder setOnPreviewReadyAction(Action action, boolean showFocusView) {
            mOnPreviewReadyAction = action;
            mShowFocusViewOnPreviewReady = showFocusView;
            return this;
        }

        public Builder setOnTouchAction(Action action, boolean showFocusView) {
            mOnTouchAction = action;
            mShowFocusViewOnTouch = showFocusView;
            return this;
        }

        public MTCameraFocusManager build() {
            return new MTCameraFocusManager(this);
        }
    }
}
