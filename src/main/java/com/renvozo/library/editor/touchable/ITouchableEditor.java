/*
 * Contract for an editor that reports which touchable shape lies under a point, optionally at a
 * given time, maps that shape's display coordinates through a gesture matrix, and shows or hides
 * it.
 */
package com.renvozo.library.editor.touchable;

import android.graphics.Matrix;
import android.support.annotation.Nullable;

/**
 * 支持触碰显示的编辑器
 */
public interface ITouchableEditor {

    /**
     * 是否点击在内部的可触碰位置
     */
    @Nullable
    TouchableShape isInnerTouchableShape(float x, float y);

    @Nullable
    TouchableShape isInnerTouchableShape(float x, float y, long time);


    /**
     * 当手势变化，需要改变显示坐标时调用
     */
    void mapTouchShapeMatrix(TouchableShape shape, Matrix matrix);

    /**
     * 开启或者关闭编辑
     */
    boolean setTouchShapeVisible(TouchableShape shape, boolean visible);

}
