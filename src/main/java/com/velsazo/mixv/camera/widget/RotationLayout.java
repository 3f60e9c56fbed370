/*
 * Rotates the whole layout or each of its children, animating from the current angle to a target
 * the shorter way round. setRotationByAnimator normalises the stored angle, shifts the target to
 * within 180° of it, then runs a 200 ms ValueAnimator whose frames write mRotation and apply it.
 * isOverAll, from the camera_over_all attribute or the two-argument overload, picks whole-layout
 * rotation; otherwise children tagged with the camera_tag_controls_not_rotation string stay still.
 */
package com.velsazo.mixv.camera.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velsazo.mixv.camera.R;

/**
 * 可视区域内旋转布局
 */
public class RotationLayout extends LinearLayout {

    private int mWidth, mHeight;

    /**
     * 当前旋转度数
     */
    private float mRotation = 0f;

    /**
     * 是否整体旋转
     */
    private boolean isOverAll = false;

    private Context mContext;
    private ValueAnimator rotationValueAnimator;

    public RotationLayout(@NonNull Context context) {
        this(context, null);
    }

    public RotationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CameraRotationLayout);
        isOverAll = typedArray.getBoolean(R.styleable.CameraRotationLayout_camera_over_all, false);
        typedArray.recycle();
    }

    public void setRotationByAnimator(int rotationTarget) {

        // Stops any running animation so its listener can no longer write mRotation; the new one
        // starts from the last applied frame.
        stopAnimator();

        // 使mRotation的取值范围均为0-360之间
        mRotation = (360 + mRotation) % 360;

        // Example: from 0 to 270 the gap is 270, so the target becomes -90 and the view turns 90°
        // back.
        if (Math.abs(rotationTarget - mRotation) > 180) {
            // 当相差大于180时，顺时针或逆时针旋转多余角度
            rotationTarget = rotationTarget - 360;
            rotationTarget = rotationTarget % 360;
        }

        // Example: from 270 to 0, the first step gives (0 - 360) % 360 = 0, still 270 away, so the
        // target becomes 360 and the view turns 90° forward.
        if (Math.abs(rotationTarget - mRotation) > 180) {
            // 当剩余角度还是大于180时，使其+360即可旋转到目标位置（数轴相对中心点对称取值180）
            rotationTarget = 360 + rotationTarget;
        }

        startAnimator(mRotation, rotationTarget);
    }

    public void setRotationByAnimator(boolean isOverAll, int rotationTarget) {
        this.isOverAll = isOverAll;
        setRotationByAnimator(rotationTarget);
    }

    private void setRotation() {
        if (isOverAll) {
            super.setRotation(mRotation);
        } else {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                // 不含有CAMERA_TAG_CONTROLS_NOT_ROTATION标签的控件才进行旋转
                if (!mContext.getString(R.string.camera_tag_controls_not_rotation).equals(getChildAt(i).getTag())) {
                    getChildAt(i).setRotation(mRotation);
                }
            }
        }
    }

    @Override
    public void setRotation(float rotation) {
        // Keeps mRotation in step with rotations set from outside, so the next animation starts
        // there.
        super.setRotation(rotation);
        mRotation = rotation;
    }

    @Override
    public void setPivotX(float pivotX) {
        super.setPivotX(pivotX);
    }

    @Override
    public void setPivotY(float pivotY) {
        super.setPivotY(pivotY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    private void startAnimator(float animaRotation, float animaRotationTarget) {
        rotationValueAnimator = ValueAnimator.ofFloat(animaRotation, animaRotationTarget);
        rotationValueAnimator.setDuration(200);
        rotationValueAnimator.addUpdateListener(animation -> {
            mRotation = (float) animation.getAnimatedValue();
            setRotation();
        });
        rotationValueAnimator.start();
    }

    private void stopAnimator() {
        if (rotationValueAnimator != null) {
            rotationValueAnimator.removeAllUpdateListeners();
            rotationValueAnimator.cancel();
        }
    }
}
