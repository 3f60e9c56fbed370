/*
 * Holds the touch area of an editable item: a rectangle in its origin coordinates, plus rotation,
 * scale and the video position those coordinates belong to. The rectangle object is created once
 * and only changed in place, so references returned by getOriginRectF stay live.
 */
package com.renvozo.library.editor.touchable;

import android.graphics.RectF;

/**
 * 可控范围
 */
public class TouchableShape {
    private final RectF mOriginRectF = new RectF();

    /**
     * 用这个TouchableShape的坐标系对应的视频时间(可能改变)
     */
    private long mCurrentPosition;

    /**
     * 当前旋转角度
     */
    private float mRotate;

    /**
     * 当前缩放比例
     */
    private float mScale;

    public long getCurrentPos() {
        return mCurrentPosition;
    }

    public void setCurrentPos(long pos) {
        this.mCurrentPosition = pos;
    }

    public float getRotate() {
        return mRotate;
    }

    public void setRotate(float rotate) {
        this.mRotate = rotate;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    public RectF getOriginRectF() {
        return mOriginRectF;
    }

    public float getCenterX() {
        return mOriginRectF.centerX();
    }

    public float getCenterY() {
        return mOriginRectF.centerY();
    }

    /**
     * 将中心点偏移到给定的新的x、y坐标
     *
     * @param x 新的x值
     * @param y 新的y值
     */
    public void centerTransformTo(float x, float y) {
        // Moves the rectangle without resizing it: (0,0,100,50) centred at (200,100) becomes
        // (150,75,250,125).
        mOriginRectF.offset(x - mOriginRectF.centerX(), y - mOriginRectF.centerY());
    }

    /**
     * 属性值赋值,不直接修改引用,避免产生引用联动问题
     */
    public void copyShape(TouchableShape toCopy) {
        setCurrentPos(toCopy.getCurrentPos());
        setRotate(toCopy.getRotate());
        setScale(toCopy.getScale());
        // Copies the values into this shape's own rectangle, so the two shapes never share one
        // RectF.
        mOriginRectF.set(toCopy.getOriginRectF());
    }

}
