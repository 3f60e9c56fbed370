/*
 * Reads corner radii once from a view's RoundCorner XML attributes. On each draw it clips the
 * canvas to a rounded rectangle the size of the view's measured bounds. The Path, RectF and radius
 * array are reused on every draw, so each view keeps its own instance from newInstance.
 */
package com.renvozo.library.revival.view;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.renvozo.library.revival.R;
import com.renvozo.library.revival.util.LogUtil;

public class RoundCornerUtils {
    private float mTopLeftCorner;
    private float mTopRightCorner;
    private float mBottomRightCorner;
    private float mBottomLeftCorner;
    private float mCorners;

    private Path mPath = new Path();
    private RectF mRect = new RectF();
    private float[] mCornerArray = new float[8];

    private View mView;

    private RoundCornerUtils(View mView, AttributeSet attrs) {
        this.mView = mView;
        // Below API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // falls back to a software layer.
        if (Build.VERSION.SDK_INT < 18) {
            mView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (attrs != null) {
            TypedArray roundCorner = mView.getContext().obtainStyledAttributes(attrs, R.styleable.RoundCorner);
            if (roundCorner != null) {
                // Only attributes present in XML are visited, so absent ones keep their 0 default,
                // which means no rounding.
                final int count = roundCorner.getIndexCount();
                for (int i = 0; i < count; i++) {
                    int attr = roundCorner.getIndex(i);
                    if (R.styleable.RoundCorner_bottom_left_corner == attr) {
                        mBottomLeftCorner = roundCorner.getDimension(R.styleable.RoundCorner_bottom_left_corner, 0);
                    } else if (R.styleable.RoundCorner_bottom_right_corner == attr) {
                        mBottomRightCorner = roundCorner.getDimension(R.styleable.RoundCorner_bottom_right_corner, 0);
                    } else if (R.styleable.RoundCorner_top_right_corner == attr) {
                        mTopRightCorner = roundCorner.getDimension(R.styleable.RoundCorner_top_right_corner, 0);
                    } else if (R.styleable.RoundCorner_top_left_corner == attr) {
                        mTopLeftCorner = roundCorner.getDimension(R.styleable.RoundCorner_top_left_corner, 0);
                    } else if (R.styleable.RoundCorner_corners == attr) {
                        mCorners = roundCorner.getDimension(R.styleable.RoundCorner_corners, 0);
                    }
                }
                // recycle returns the TypedArray to the framework pool; it must not be read after
                // this.
                roundCorner.recycle();
            }
        }
    }

    public static RoundCornerUtils newInstance(View view, AttributeSet attrs) {
        return new RoundCornerUtils(view, attrs);
    }

    /**
     * Uses the measured size, so it only clips correctly after the view has been measured, and it
     * must run before the content it should clip is drawn.
     */
    public void drawRoundCorner(Canvas canvas) {
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = mView.getMeasuredWidth();
        mRect.bottom = mView.getMeasuredHeight();
        // A corners value above 1 px overrides the four individual radii: corners=8px with
        // top_left_corner=20px rounds every corner by 8. At 1 px or less, the individual radii are
        // used.
        if (mCorners > 1.f) {
            for (int i = 0; i < mCornerArray.length; i++) {
                mCornerArray[i] = mCorners;
            }
        } else {
            // addRoundRect reads x,y radius pairs in the order top-left, top-right, bottom-right,
            // bottom-left; x and y are equal here, so each corner is a circular arc.
            mCornerArray[0] = mCornerArray[1] = mTopLeftCorner;
            mCornerArray[2] = mCornerArray[3] = mTopRightCorner;
            mCornerArray[4] = mCornerArray[5] = mBottomRightCorner;
            mCornerArray[6] = mCornerArray[7] = mBottomLeftCorner;
        }
        // drop the contour of the previous draw so the clip follows the current size
        mPath.reset();
        mPath.addRoundRect(mRect, mCornerArray, Path.Direction.CCW);
        // If clipPath throws, the error is logged and the content draws without the clip.
        try {
            canvas.clipPath(mPath);
        } catch (Exception e) {
            LogUtil.e("", e);
        }
    }
}
