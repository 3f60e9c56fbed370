/*
 * Draws an opaque black cover over the whole view with a transparent rounded-rect window cut out
 * of it, so only the window shows what lies beneath. MaskMeasureHelper turns the view size and
 * chosen CameraPreviewAspect into a target rect and corner radii; this view keeps the shape it
 * draws in mCurrentDisplayRect and the two radius fields, which onDraw reads. setAspectRatio
 * either copies the target in at once or animates the four edges and both radii toward it, each
 * frame writing back into those same fields.
 */
package com.velsazo.mixv.camera.widget.cameraAspectMaskView;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import timber.log.Timber;

public class CameraPreviewAspectMaskView extends View {

    private static final String PROPERTY_LEFT = "left";
    private static final String PROPERTY_TOP = "top";
    private static final String PROPERTY_RIGHT = "right";
    private static final String PROPERTY_BOTTOM = "bottom";
    private static final String PROPERTY_RADIUS_X = "radius_x";
    /**
     * Keys linking each PropertyValuesHolder to the getAnimatedValue reads in the update listener;
     * a holder and its read must use the same string.
     */
    private static final String PROPERTY_RADIUS_Y = "radius_Y";
    // save all position-related settings
    private final MaskMeasureHelper maskMeasureHelper;

    // current showing aspect
    private CameraPreviewAspect mAspectRatio = CameraPreviewAspect.RATIO_16_9;
    // current mask position
    private final RectF mCurrentDisplayRect = new RectF();
    // corner radius of the display rect, used for circle mask
    private float mCurrentRadiusX;
    private float mCurrentRadiusY;
    // cache the circle mask rect
    private final Rect mCircleMaskRect = new Rect();
    private final Paint mMaskPaint = new Paint();
    private final Paint mDisplayPaint = new Paint();

    // black mask & white mask
    private int mCircleMaskColor = Color.BLACK;

    /**
     * One animator serves every aspect change; its six holders are given new start and end values
     * before each start.
     */
    private final ValueAnimator animator = new ValueAnimator();
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private boolean playAnimation = true;
    private final PropertyValuesHolder leftPropertyValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_LEFT, 0, 0);
    private final PropertyValuesHolder topPropertyValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_TOP, 0, 0);
    private final PropertyValuesHolder rightPropertyValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_RIGHT, 0, 0);
    private final PropertyValuesHolder bottomPropertyValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_BOTTOM, 0, 0);
    private final PropertyValuesHolder radiusXPropertyValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_RADIUS_X, 0, 0);
    private final PropertyValuesHolder radiusYPropertyValuesHolder = PropertyValuesHolder.ofFloat(PROPERTY_RADIUS_Y, 0, 0);


    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs when the animator finishes and also after cancel() or end(), copying the
            // helper's last measured rect and radii so the stored shape matches the target
            // exactly.
            mCurrentDisplayRect.set(maskMeasureHelper.getDisplayRect());
            mCurrentRadiusX = maskMeasureHelper.getRadiusX();
            mCurrentRadiusY = maskMeasureHelper.getRadiusY();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public CameraPreviewAspectMaskView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("SameParameterValue")
    public CameraPreviewAspectMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreviewAspectMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator.addListener(animatorListener);

        // Starts at 0 by 0; the real size arrives in onSizeChanged. This constructor also derives
        // the top and bottom gaps from screen density.
        maskMeasureHelper = new MaskMeasureHelper(context, 0, 0);
        maskMeasureHelper.setAspectRatio(mAspectRatio);
        // init paints
        mMaskPaint.setColor(Color.BLACK);
        mMaskPaint.setAntiAlias(true);

        mDisplayPaint.setColor(Color.BLACK);
        mDisplayPaint.setAntiAlias(true);
        // SRC_OUT keeps the source only where the destination is transparent, so drawing the
        // window shape over the opaque cover clears those pixels and leaves a hole.
        mDisplayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        animator.setValues(leftPropertyValuesHolder, topPropertyValuesHolder, rightPropertyValuesHolder, bottomPropertyValuesHolder, radiusXPropertyValuesHolder, radiusYPropertyValuesHolder);
        animator.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each frame reads all six animated values by key, stores them as the drawn shape and
        // invalidates so onDraw paints the in-between window.
        animator.addUpdateListener(animation -> {
            final float left = (float) animation.getAnimatedValue(PROPERTY_LEFT);
            final float top = (float) animation.getAnimatedValue(PROPERTY_TOP);
            final float right = (float) animation.getAnimatedValue(PROPERTY_RIGHT);
            final float bottom = (float) animation.getAnimatedValue(PROPERTY_BOTTOM);
            final float radiusX = (float) animation.getAnimatedValue(PROPERTY_RADIUS_X);
            final float radiusY = (float) animation.getAnimatedValue(PROPERTY_RADIUS_Y);

            CameraPreviewAspectMaskView.this.mCurrentDisplayRect.set(left, top, right, bottom);
            Timber.d("radiusX=%f, radiusY=%f", radiusX, radiusY);
            mCurrentRadiusX = radiusX;
            mCurrentRadiusY = radiusY;

            CameraPreviewAspectMaskView.this.invalidate();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // end() jumps to the final values and fires onAnimationEnd, so the stored shape settles at
        // the target when the view leaves the window.
        animator.end();
        super.onDetachedFromWindow();
    }

    /**
     * @param aspectRatio new aspect
     * @param animate     true to change the aspect with an animation
     */
    public void setAspectRatio(@NonNull CameraPreviewAspect aspectRatio, boolean animate) {
        // Passing the aspect already shown does nothing, whatever animate is.
        if (aspectRatio != mAspectRatio) {
            mAspectRatio = aspectRatio;
            maskMeasureHelper.setAspectRatio(mAspectRatio);
            // Measures with the size from the last onSizeChanged; before that the helper still
            // holds 0 by 0.
            maskMeasureHelper.measureDisplay();
            final RectF newRectF = maskMeasureHelper.getDisplayRect();
            final float radiusX = maskMeasureHelper.getRadiusX();
            final float radiusY = maskMeasureHelper.getRadiusY();
            if (animate) {
                if (animator.isRunning() || animator.isStarted()) {
                    // Stops the running animation before its holders are given new ranges.
                    animator.cancel();
                }

                // Each range runs from the stored current value to the new target; all six holders
                // share one animator, so edges and radii arrive together.
                leftPropertyValuesHolder.setFloatValues(mCurrentDisplayRect.left, newRectF.left);
                topPropertyValuesHolder.setFloatValues(mCurrentDisplayRect.top, newRectF.top);
                rightPropertyValuesHolder.setFloatValues(mCurrentDisplayRect.right, newRectF.right);
                bottomPropertyValuesHolder.setFloatValues(mCurrentDisplayRect.bottom, newRectF.bottom);
                radiusXPropertyValuesHolder.setFloatValues(mCurrentRadiusX, radiusX);
                radiusYPropertyValuesHolder.setFloatValues(mCurrentRadiusY, radiusY);

                animator.start();
            } else {
                // Without animation the target is copied in and one redraw is requested.
                mCurrentDisplayRect.set(newRectF);
                mCurrentRadiusX = radiusX;
                mCurrentRadiusY = radiusY;
                invalidate();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // A new size remeasures and replaces the stored shape directly, with no animation.
        maskMeasureHelper.setSize(w, h);
        maskMeasureHelper.measureDisplay();
        mCurrentDisplayRect.set(maskMeasureHelper.getDisplayRect());
        mCurrentRadiusX = maskMeasureHelper.getRadiusX();
        mCurrentRadiusY = maskMeasureHelper.getRadiusY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer confines the SRC_OUT erase to this view's own cover; restoreToCount
        // then composites the holed cover over whatever is drawn beneath the view.
        final int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);

        // Radii of 0 draw a plain rectangle; circle modes pass radii near half the window width,
        // which rounds the square window into a circle.
        canvas.drawRoundRect(mCurrentDisplayRect, mCurrentRadiusX, mCurrentRadiusY, mDisplayPaint);

        canvas.restoreToCount(save);
    }
}
