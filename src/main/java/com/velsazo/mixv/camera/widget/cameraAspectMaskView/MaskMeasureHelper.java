/*
 * Works out, in pixels, where the mask's clear window sits for a CameraPreviewAspect inside a view
 * of mWidth by mHeight, keeping between a top and a bottom gap. measureDisplaySize fits the ratio
 * to the view, measureDisplayRadius sets radii for circle modes, and the two rect methods centre
 * the window horizontally and place it vertically. Callers set size and aspect, call a measure
 * entry point, then read getters, which return the last measure's results. Size must be measured
 * first, since radius and both rects read it, and the circle rect reads the radius.
 */
package com.velsazo.mixv.camera.widget.cameraAspectMaskView;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

/**
 * 布局参数，mask在不同的CameraPreviewAspect时的位置调整，大小调整
 * 内部分辨率为pixel，使用方为了减少不必要的计算也应该尽量使用pixel为单位，减少中间结果的精度折损
 * 全屏时为与客户预览窗口大小一致的尺寸
 * 其他模式为按设定的宽高比计算出的尺寸
 */
public class MaskMeasureHelper {

    private static final float CIRCLE_MASK_SIDE_LENGTH = 480f;
    private static final float CIRCLE_MASK_RADIUS = 237.29f;
    /**
     * Circle radius is display width times this ratio.
     */
    private static final float CIRCLE_MASK_RADIUS_RATIO = 0.49435416f;

    private float mWidth;
    private float mHeight;
    // radius for rect corner
    private float mRadiusX = 0;
    private float mRadiusY = 0;

    // height for top&bottom gap
    private int topGapHeight;
    private int bottomGapHeight;

    private CameraPreviewAspect mAspectRatio = CameraPreviewAspect.RATIO_16_9;
    // real display window size
    private float mDisplayWidth;
    private float mDisplayHeight;

    // display window rect
    private final RectF mDisplayRect = new RectF();
    /**
     * Placed like the display rect but always sized from display width and height, so for circle
     * modes it is the full square rather than the circle's bounds.
     */
    private final RectF mCropRect = new RectF();

    public MaskMeasureHelper(float mWidth, float mHeight, int topGapHeight, int bottomGapHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.topGapHeight = topGapHeight;
        this.bottomGapHeight = bottomGapHeight;
    }

    public MaskMeasureHelper(@NonNull Context context, float mWidth, float mHeight) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // dp to px, e.g. density 3 gives 120 px on top and 462 px below.
        topGapHeight = Math.round(displayMetrics.density * 40f);
        bottomGapHeight = Math.round(displayMetrics.density * 154f);
    }

    public MaskMeasureHelper() {
        this(0, 0, 0, 0);
    }

    public void setSize(int w, int h) {
        mWidth = w;
        mHeight = h;
    }

    public void setAspectRatio(CameraPreviewAspect aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public CameraPreviewAspect getAspectRatio() {
        return mAspectRatio;
    }

    public int getTopGapHeight() {
        return topGapHeight;
    }

    public void setTopGapHeight(int topGapHeight) {
        this.topGapHeight = topGapHeight;
    }

    public int getBottomGapHeight() {
        return bottomGapHeight;
    }

    public void setBottomGapHeight(int bottomGapHeight) {
        this.bottomGapHeight = bottomGapHeight;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public float getDisplayWidth() {
        return mDisplayWidth;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public float getDisplayHeight() {
        return mDisplayHeight;
    }

    public float getRadiusX() {
        return mRadiusX;
    }

    @SuppressWarnings("WeakerAccess")
    public float getRadiusY() {
        return mRadiusY;
    }

    @NonNull
    public RectF getDisplayRect() {
        // Returns a copy, so callers can't alter the stored rect.
        return new RectF(mDisplayRect);
    }

    @NonNull
    public RectF getCropRect() {
        return new RectF(mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.bottom);
    }

    @SuppressWarnings("unused")
    @NonNull
    public RectF getCropRect(int viewWidth, int viewHeight) {

        // Compares the view's width/height with the helper's height/width, i.e. with the helper's
        // axes swapped, then scales; e.g. helper 1080 by 1920 and view 960 by 540 give 1.778
        // against 1.778, so scale is 960/1920 = 0.5. Float division turns a zero size into
        // Infinity or NaN rather than an exception.
        final float targetAspect = viewWidth * 1.f / viewHeight;

        float scale;
        final float sourceAspect = mHeight * 1.f / mWidth;
        if (targetAspect > sourceAspect) {
            scale = viewHeight * 1.f / mWidth;
        } else {
            scale = viewWidth * 1.f / mHeight;
        }

        return new RectF(mCropRect.left * scale, mCropRect.top * scale, mCropRect.right * scale, mCropRect.bottom * scale);
    }

    public void measureAll() {
        measureDisplaySize();
        measureDisplayRadius();
        measureCropRect();
        measureDisplayRect();
    }

    /**
     * Leaves the crop rect at its previous value.
     */
    public void measureDisplay() {
        measureDisplaySize();
        measureDisplayRadius();
        measureDisplayRect();
    }

    public void measureCrop() {
        measureDisplaySize();
        measureCropRect();
    }

    private void measureDisplaySize() {
        // width / height
        float aspectRatio;
        aspectRatio = mAspectRatio.value();

        // A 0 by 0 size gives NaN here, so for ratios other than 0 and 1 neither comparison below
        // holds and the old display size stays.
        final float realAspectRation = mWidth / mHeight;
        if (aspectRatio == 0f) {            //full screen portrait or landscape
            mDisplayWidth = mWidth;
            mDisplayHeight = mHeight;
        } else if (aspectRatio == 1f) {
            // Square modes take the full view width for both sides, whatever the height, e.g. 1080
            // by 1920 gives a 1080 square.
            mDisplayWidth = mWidth;
            mDisplayHeight = mWidth;
        } else if (aspectRatio >= realAspectRation) {
            // The ratio is at least as wide as the view, so width fills, e.g. 16:9 on 1080 by
            // 1920: 1.778 ≥ 0.5625, giving 1080 by 607.5.
            mDisplayWidth = mWidth;
            mDisplayHeight = (mWidth / aspectRatio);
        } else if (aspectRatio < realAspectRation) {
            // Taller than the view, so height fills, e.g. RATIO_10_24 on 1080 by 1920 gives about
            // 800 by 1920.
            mDisplayWidth = mHeight * aspectRatio;
            mDisplayHeight = mHeight;
        }
    }

    private void measureCropRect() {
        final float displayWidth = mDisplayWidth;
        final float displayHeight = mDisplayHeight;
        final CameraPreviewAspect mode = mAspectRatio;
        mCropRect.set(0, 0, displayWidth, displayHeight);

        if (mode == CameraPreviewAspect.FULLSCREEN_PORTRAIT || mode == CameraPreviewAspect.FULLSCREEN_LANDSCAPE) {
            // do nothing
        } else {
            float offsetX;
            float offsetY;

            int gapHeight = topGapHeight + bottomGapHeight;
            float gapOffset = (mHeight - gapHeight) / 2f;      // 可见区域的可用高度一半的位置
            float gapRectVerticalCenter = topGapHeight + gapOffset;           //+TOP_SPACE的可见区域的可用高度一半的位置

            // align to top, in other words, top aligned
            float displayHeightHalf = displayHeight / 2f;
            offsetX = (mWidth - displayWidth) / 2f;
            // 矩形中心在gap Rect中心线上方 && 矩形中心在gap Rect中心线+ButtomSpace上方  否则垂直居中
            if (displayHeightHalf < gapRectVerticalCenter && displayHeightHalf < gapOffset + bottomGapHeight) {
                // Taken only if half the window height fits above the band centre and within
                // gapOffset plus the bottom gap; otherwise the window is centred in the whole
                // view.
                offsetY = gapRectVerticalCenter - displayHeightHalf;
            } else {
                offsetY = (mHeight - displayHeight) / 2f;
            }

            offsetX = Math.round(offsetX);
            offsetY = Math.round(offsetY);

            mCropRect.offset(offsetX, offsetY);
        }
    }

    private void measureDisplayRect() {
        final float displayWidth = mDisplayWidth;
        final float displayHeight = mDisplayHeight;
        final CameraPreviewAspect mode = mAspectRatio;
        mDisplayRect.set(0, 0, displayWidth, displayHeight);

        if (mode == CameraPreviewAspect.FULLSCREEN_PORTRAIT || mode == CameraPreviewAspect.FULLSCREEN_LANDSCAPE) {
            // do nothing
        } else {
            float offsetX;
            float offsetY;

            int gapHeight = topGapHeight + bottomGapHeight;
            // E.g. height 1920 with gaps 120 and 462 gives gapOffset (1920 − 582)/2 = 669 and a
            // band centre at 120 + 669 = 789.
            float gapOffset = (mHeight - gapHeight) / 2f;      // 可见区域的可用高度一半的位置
            float gapRectVerticalCenter = topGapHeight + gapOffset;           //+TOP_SPACE的可见区域的可用高度一半的位置

            // Circle modes size the rect from the radius, not the display height: width 1080 gives
            // radius ≈ 533.9, a square of about 1067.8, offsetX ≈ 6 and, with the gaps above,
            // offsetY 789 − 533.9 ≈ 255.
            if (mode == CameraPreviewAspect.CIRCLE_BLACK || mode == CameraPreviewAspect.CIRCLE_WHITE) {
                // align to top, in other words, top aligned
                float displayRadiusX;
                float displayRadiusY;

                displayRadiusX = mRadiusX;
                displayRadiusY = mRadiusY;
                mDisplayRect.set(0, 0, displayRadiusX * 2f, displayRadiusY * 2f);
                offsetX = (mWidth - displayRadiusX * 2f) / 2f;
                if (displayRadiusY < gapRectVerticalCenter
                        && displayRadiusY < gapOffset + bottomGapHeight) {
                    offsetY = gapRectVerticalCenter - displayRadiusY;
                } else {
                    // Fallback centres the circle in the whole view height.
                    offsetY = mHeight / 2f - displayRadiusY;
                }
            } else {
                // align to top, in other words, top aligned
                float displayHeightHalf = displayHeight / 2f;
                offsetX = (mWidth - mDisplayRect.width()) / 2f;
                // 矩形中心在gap Rect中心线上方 && 矩形中心在gap Rect中心线+ButtomSpace上方  否则垂直居中
                if (displayHeightHalf < gapRectVerticalCenter && displayHeightHalf < gapOffset + bottomGapHeight) {
                    // E.g. a 16:9 window 607.5 high: half is 303.75, below both 789 and 669 + 462
                    // = 1131, so top = 789 − 303.75 = 485.25, rounded to 485.
                    offsetY = gapRectVerticalCenter - mDisplayRect.height() / 2f;
                } else {
                    offsetY = (mHeight - mDisplayRect.height()) / 2f;
                }
            }

            // Rounding snaps the window to whole pixels before the offset is applied.
            offsetX = Math.round(offsetX);
            offsetY = Math.round(offsetY);

            mDisplayRect.offset(offsetX, offsetY);
        }
    }

    private void measureDisplayRadius() {
        float radius;
        switch (mAspectRatio) {
            case CIRCLE_WHITE:
            case CIRCLE_BLACK:
                // In circle modes display width equals view width, since their ratio is 1.
                radius = mDisplayWidth * CIRCLE_MASK_RADIUS_RATIO;
                break;
            default:
                // Other modes get square corners.
                radius = 0;
                break;
        }
        mRadiusX = radius;
        mRadiusY = radius;
    }
}
