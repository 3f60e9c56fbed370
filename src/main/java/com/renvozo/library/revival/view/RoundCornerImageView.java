/*
 * A PhotoView clipped to a rounded rectangle taken from the RoundCorner XML attributes.
 */
package com.renvozo.library.revival.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RoundCornerImageView extends PhotoView {
    private RoundCornerUtils mRoundCornerUtils;

    public RoundCornerImageView(final Context context) {
        this(context, null);
    }

    public RoundCornerImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mRoundCornerUtils = RoundCornerUtils.newInstance(this, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip must be set before super.onDraw, because a clip only affects drawing done after
        // it.
        mRoundCornerUtils.drawRoundCorner(canvas);
        super.onDraw(canvas);
    }
}
