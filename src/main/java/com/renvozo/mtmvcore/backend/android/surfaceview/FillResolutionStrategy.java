package com.renvozo.mtmvcore.backend.android.surfaceview;

import android.view.View;

/**
 * Sizes the surface view to fill all the space its parent offers.
 */
public class FillResolutionStrategy {

    /**
     * @return width and height for the view measured with the given specs
     */
    public int[] calcMeasures(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[]{View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)};
    }
}
