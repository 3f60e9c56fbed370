/*
 * Receives the events BaseLayout forwards: back key, attach and detach, and the measure, layout
 * and draw passes with their arguments.
 */
package com.renvozo.library.revival.view;

import android.graphics.Canvas;
import android.view.View;

public interface IWindowPresenter {
    void onBackAction(View view);

    void onViewDetachedFromWindow();

    void onViewAttachedToWindow();

    void onLayout(boolean changed, int left, int top, int right, int bottom);

    void onDraw(Canvas canvas);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
