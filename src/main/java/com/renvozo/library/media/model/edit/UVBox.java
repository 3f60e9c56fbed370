/*
 * Converts a pixel rectangle into texture coordinates by dividing it by the frame size.
 */
package com.renvozo.library.media.model.edit;

import android.graphics.Rect;

/**
 * 裁剪矩形在纹理坐标（0..1）中的范围，例如 1280x720 视频中 (320, 0, 960, 720) 得到 x 0.25..0.75，y 0..1
 */
public class UVBox {

    private final float mStartX;
    private final float mEndX;
    private final float mStartY;
    private final float mEndY;

    public UVBox(Rect rect, int width, int height) {
        // Values are not clamped. Any part of the rect outside the frame gives values beyond 0..1,
        // and a zero width or height yields infinity or NaN rather than an exception.
        mStartX = rect.left / (float) width;
        mEndX = rect.right / (float) width;
        mStartY = rect.top / (float) height;
        mEndY = rect.bottom / (float) height;
    }

    public float getStartX() {
        return mStartX;
    }

    public float getEndX() {
        return mEndX;
    }

    public float getStartY() {
        return mStartY;
    }

    public float getEndY() {
        return mEndY;
    }
}
