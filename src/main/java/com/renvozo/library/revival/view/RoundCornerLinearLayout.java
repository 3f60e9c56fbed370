/*
 * A LinearLayout clipped to rounded corners from the RoundCorner attributes. The clip is set in
 * onDraw for the layout's own content and in dispatchDraw for its children. A ViewGroup normally
 * skips onDraw, so dispatchDraw usually applies the clip.
 */
package com.renvozo.library.revival.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundCornerLinearLayout extends LinearLayout {
    private RoundCornerUtils mRoundCornerUtils;

    public RoundCornerLinearLayout(final Context context) {
        // Each constructor chains to the three-argument one, so init runs on every construction
        // path.
        this(context, null);
    }

    public RoundCornerLinearLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerLinearLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mRoundCornerUtils = RoundCornerUtils.newInstance(this, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRoundCornerUtils.drawRoundCorner(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mRoundCornerUtils.drawRoundCorner(canvas);
        super.dispatchDraw(canvas);
    }
}
