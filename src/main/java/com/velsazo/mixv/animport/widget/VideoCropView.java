/*
 * Draws a dimmed overlay over a video preview with a clear, bordered crop window, lets the user
 * slide that window along one axis inside the video, and converts it into pixel coordinates of the
 * source video. setVideoSize and onMeasure both feed adaptVideoSize, which fits the rotated video
 * into the view and sizes the window to mAspectRatio. onDraw and onTouchEvent share the window's
 * centre (mMoveCenterX/Y) and the fitted video rect. getCrop scales the window back by scope and
 * undoes the rotation.
 */
package com.velsazo.mixv.animport.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velsazo.mixv.animport.R;

import timber.log.Timber;

public class VideoCropView extends View {
    private static final String TAG = "VideoCropView";
    /**
     * Values for scrollDirection; it stays 0 when the window exactly fills the fitted video, and
     * then touches move nothing.
     */
    private static final int DIRECTION_VERTICAL = 1;
    private static final int DIRECTION_HORIZONTAL = 2;

    private Paint mPaint;
    private Paint mPaintArea;

    private int mWidth;
    private int mHeight;
    /**
     * Video size after swapping for rotation, in video pixels until adaptVideoSize overwrites it
     * with the fitted size in view pixels.
     */
    private float mWidthVideo;
    private float mHeightVideo;
    /**
     * Unrotated source size; setVideoSize is always re-called with these, so refitting starts
     * again from source pixels and never compounds.
     */
    private float mWidthVideoReal;
    private float mHeightVideoReal;
    private float mWidthSelect;
    private float mHeightSelect;
    /**
     * Width divided by height of the crop window.
     */
    private float mAspectRatio = 16f / 9;

    private int mColorBackground;
    private int mColorBorder;

    /**
     * mRectfVideo is in view coordinates, while mRectfFullScreen and mCropArea are centred on the
     * origin and only placed by translating the canvas.
     */
    private RectF mRectfVideo = new RectF();
    private RectF mRectfFullScreen = new RectF();
    private RectF mCropArea = new RectF();

    /**
     * The stroke is centred on the crop path, so the crop area is inset by half this width to keep
     * the border inside the window.
     */
    private int roundRectBorderWidth = 8;
    private int cropRadiusX = 0;
    private int cropRadiusY = 0;
    private int borderRadiusX = 4;
    private int borderRadiusY = 4;

    /**
     * Source pixels per view pixel, set by adaptVideoSize.
     */
    private float scope = 1f;
    private int scrollDirection = 0;

    private float mCenterX = 0;
    private float mCenterY = 0;

    /**
     * Current centre of the crop window in view coordinates, the only state a drag changes.
     */
    private float mMoveCenterX = 0;
    private float mMoveCenterY = 0;
    private RectF cropRectF = new RectF();
    private int mRotate;
    private PorterDuffXfermode porterDuffXfermode;
    private boolean isCircle;

    /**
     * Nested listener type, separate from View.OnTouchListener; it is notified only when a touch
     * ends.
     */
    private OnTouchListener onTouchListener;
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }
    public interface OnTouchListener {
        void onAreaChanged();
    }

    public VideoCropView(@NonNull Context context) {
        this(context, null);
    }

    public VideoCropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
        initPaint();
    }

    public int[] getCrop() {
        // Adds the window centre to move the origin-centred area into view coordinates, subtracts
        // the video rect origin, widens by half the border to undo the inset, then scales to
        // source pixels. Example: 1920x1080 video in a 1080x1080 view, square window centred at
        // 540: left = 1.778 × (540 − 299.75 − 0 − 4) = 420 and right = 1.778 × 843.75 = 1500.
        cropRectF.left = scope * (mMoveCenterX + mCropArea.left - mRectfVideo.left - roundRectBorderWidth / 2f);
        cropRectF.top = scope * (mMoveCenterY + mCropArea.top - mRectfVideo.top - roundRectBorderWidth / 2f);
        cropRectF.right = scope * (mMoveCenterX + mCropArea.right - mRectfVideo.left + roundRectBorderWidth / 2f);
        cropRectF.bottom = scope * (mMoveCenterY + mCropArea.bottom - mRectfVideo.top + roundRectBorderWidth / 2f);

        int[] crop = new int[4];
        // The result is left, top, right, bottom in the unrotated source frame. The sign of the
        // angle is ignored, and for any angle other than 0, 90, 180 or 270 all four values stay 0.
        if (Math.abs(mRotate) == 0) {
            crop[0] = Math.round(cropRectF.left);
            crop[1] = Math.round(cropRectF.top);
            crop[2] = Math.round(cropRectF.right);
            crop[3] = Math.round(cropRectF.bottom);
        } else if (90 == Math.abs(mRotate)) {
            // The window was measured on the rotated picture, so its axes are swapped and the x
            // values are flipped against the source height.
            crop[0] = Math.round(cropRectF.top);
            crop[1] = Math.round(mHeightVideoReal - cropRectF.right);
            crop[2] = Math.round(cropRectF.bottom);
            crop[3] = Math.round(mHeightVideoReal - cropRectF.left);
        } else if (180 == Math.abs(mRotate)) {
            crop[0] = Math.round(mWidthVideoReal - cropRectF.right);
            crop[1] = Math.round(mHeightVideoReal - cropRectF.bottom);
            crop[2] = Math.round(mWidthVideoReal - cropRectF.left);
            crop[3] = Math.round(mHeightVideoReal - cropRectF.top);
        } else if (270 == Math.abs(mRotate)) {
            crop[0] = Math.round(mWidthVideoReal - cropRectF.bottom);
            crop[1] = Math.round(cropRectF.left);
            crop[2] = Math.round(mWidthVideoReal - cropRectF.top);
            crop[3] = Math.round(cropRectF.right);
        }

        return crop;
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ImportVideoCropView);

        mColorBackground = ta.getColor(R.styleable.ImportVideoCropView_import_attr_background_color
                , ContextCompat.getColor(getContext(), R.color.import_background_color_crop_view));
        mColorBorder = ta.getColor(R.styleable.ImportVideoCropView_import_attr_border_color
                , ContextCompat.getColor(getContext(), R.color.white));

        ta.recycle();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mPaintArea = new Paint();
        mPaintArea.setStrokeWidth(roundRectBorderWidth);
        mPaintArea.setAntiAlias(true);
        mPaintArea.setStyle(Paint.Style.STROKE);
        mPaintArea.setColor(mColorBorder);

        // SRC_OUT keeps the drawn shape only where the layer was empty, so drawing the window over
        // the filled background clears a hole there.
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    }

    public void setVideoSize(int width, int height, int rotate, boolean isCircle) {
        Timber.tag(TAG).d("video crop:" + width + " " + height + " " + rotate);
        this.isCircle = isCircle;
        mRotate = rotate;
        mWidthVideoReal = width;
        mHeightVideoReal = height;

        // Only a quarter turn swaps width and height. A rotation that is not a multiple of 90
        // leaves the previous displayed size in place.
        int value = rotate % 180;
        if (Math.abs(value) == 0) {
            mWidthVideo = width;
            mHeightVideo = height;
        } else if (90 == Math.abs(value)) {
            mWidthVideo = height;
            mHeightVideo = width;
        }
        // If this runs before onMeasure, mWidth and mHeight are 0. adaptVideoSize then returns
        // early, and onMeasure redoes the fit once the view size is known.
        mMoveCenterX = mWidth / 2f;
        mMoveCenterY = mHeight / 2f;

        // Provisional rect; adaptVideoSize replaces it with the fitted one whenever both sizes are
        // known.
        mRectfVideo.left = mWidth / 2f - mWidthVideo / 2;
        mRectfVideo.top = mHeight / 2f - mHeightVideo / 2;
        mRectfVideo.right = mWidth / 2f + mWidthVideo / 2;
        mRectfVideo.bottom = mHeight / 2f + mHeightVideo / 2;

        adaptVideoSize();
    }

    /**
     * Refits from the stored source size, which also recentres the window.
     */
    public void setSelectAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
        setVideoSize((int) mWidthVideoReal, (int) mHeightVideoReal, mRotate, isCircle);
    }

    private void adaptVideoSize() {
        if (mWidth == 0 || mHeight == 0 || 0 == mWidthVideo || 0 == mHeightVideo) {
            return;
        }
        // Fits the video inside the view by its limiting side, keeping its proportions and
        // centring it.
        float aspectRatio = mWidthVideo / mHeightVideo;
        float aspectRatioView = (float) mWidth / mHeight;

        // 尺寸适配
        if (aspectRatio > aspectRatioView) { // 视频较宽
            // Example: 1920x1080 in a 1080x1080 view gives scope 1.778 and a fitted size of
            // 1080x607.5.
            scope = mWidthVideo / mWidth;
            mWidthVideo = mWidth;
            mHeightVideo = mWidthVideo / aspectRatio;
        } else if (aspectRatio < aspectRatioView) {  // 视频较高
            scope = mHeightVideo / mHeight;
            mHeightVideo = mHeight;
            mWidthVideo = mHeightVideo * aspectRatio;
        } else if (aspectRatio == aspectRatioView) {  // 比例相同
            scope = mHeightVideo / mHeight;
            mHeightVideo = mHeight;
            mWidthVideo = mWidth;
        }

        // 设置视频显示的区域
        mRectfVideo = new RectF(mWidth / 2f - mWidthVideo / 2, mHeight / 2f - mHeightVideo / 2,
                mWidth / 2f + mWidthVideo / 2, mHeight / 2f + mHeightVideo / 2);

        // 设置裁切区域
        aspectRatio = mWidthVideo / mHeightVideo;
        // The window spans the full height or full width of the fitted video, whichever keeps
        // mAspectRatio. The other side is shorter, and that is the only axis a drag can move it
        // along. Example: fitted 1080x607.5 with ratio 1 gives a 607.5 square that scrolls
        // horizontally.
        scrollDirection = 0;
        if (aspectRatio == mAspectRatio) {
            mWidthSelect = mWidthVideo;
            mHeightSelect = mHeightVideo;
        } else if (aspectRatio > mAspectRatio) {
            mHeightSelect = mHeightVideo;
            mWidthSelect = mHeightSelect * mAspectRatio;
            scrollDirection = DIRECTION_HORIZONTAL;
        } else if (aspectRatio < mAspectRatio) {
            mWidthSelect = mWidthVideo;
            mHeightSelect = mWidthSelect / mAspectRatio;
            scrollDirection = DIRECTION_VERTICAL;
        }

        initRect();
        invalidate();

        Timber.tag(TAG).d("adaptVideoSize： mWidthSelect: %f, mHeightSelect: %f", mWidthSelect, mHeightSelect);
    }

    private void initRect() {
        // Each edge is pulled in by half the border width, around the origin.
        mCropArea.left = -mWidthSelect / 2 + roundRectBorderWidth / 2f;
        mCropArea.top = -mHeightSelect / 2 + roundRectBorderWidth / 2f;
        mCropArea.right = mWidthSelect / 2 - roundRectBorderWidth / 2f;
        mCropArea.bottom = mHeightSelect / 2 - roundRectBorderWidth / 2f;
        // With radii equal to half the sides, the rounded rect becomes an oval, so the hole and
        // the border follow the same curve.
        if (isCircle) {
            borderRadiusX = Math.round(mCropArea.width() / 2f);
            borderRadiusY = Math.round(mCropArea.height() / 2f);
            cropRadiusX = Math.round(mCropArea.width() / 2f);
            cropRadiusY = Math.round(mCropArea.height() / 2f);
        } else {
            borderRadiusY =  borderRadiusX = 4;
            cropRadiusY = cropRadiusX = 0;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The view size comes straight from the measure specs, whatever their mode.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        mCenterX = mWidth / 2f;
        mCenterY = mHeight / 2f;
        // Each measure pass puts the window back in the middle of the view.
        mMoveCenterX = mCenterX;
        mMoveCenterY = mCenterY;

        mRectfFullScreen.left = -mWidth / 2f;
        mRectfFullScreen.top = -mHeight / 2f;
        mRectfFullScreen.right = mWidth / 2f;
        mRectfFullScreen.bottom = mHeight / 2f;

        Timber.tag(TAG).d("onMeasure 控件的宽：%d, 控件的高： %d, centerX: %f, centerY: %f", mWidth, mHeight, mCenterX, mCenterY);
        Timber.tag(TAG).d("onMeasure 全部的宽：%f, 全部的高： %f, left: %f, top: %f, right: %f, bottom: %f", mRectfFullScreen.width(), mRectfFullScreen.height(), mRectfFullScreen.left, mRectfFullScreen.top, mRectfFullScreen.right, mRectfFullScreen.bottom);

        // Redoes the fit now that the view size is known; nothing happens yet if no video size has
        // been set.
        setVideoSize((int) mWidthVideoReal, (int) mHeightVideoReal, mRotate, isCircle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The offscreen layer limits the SRC_OUT clearing to this view's own drawing, so what lies
        // beneath it stays visible through the hole.
        int saveCount = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.ALL_SAVE_FLAG);

        // 绘制透明区域提供变化，并进行挖去的操作
        canvas.translate(mCenterX, mCenterY);
        mPaint.setColor(mColorBackground);
        // The canvas is translated first because mRectfFullScreen is centred on the origin.
        canvas.drawRect(mRectfFullScreen, mPaint);
        mPaint.setXfermode(porterDuffXfermode);

        canvas.translate(-mCenterX, -mCenterY);
        // Moves the origin to the window centre, where the origin-centred crop area belongs.
        canvas.translate(mMoveCenterX, mMoveCenterY);
        canvas.drawRoundRect(mCropArea, cropRadiusX, cropRadiusY, mPaint);
        // Resetting the mode is needed so the border and later draws on mPaint paint normally.
        mPaint.setXfermode(null);

        // 绘制边框
        canvas.drawRoundRect(mCropArea, borderRadiusX, borderRadiusY, mPaintArea);

        // 回滚canvas操作状态到初始状态并删除在堆叠中的图像
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press jumps the window centre to the touch point on the scroll axis. The point
                // is first clamped so the window stays inside the video. Example: video spans x
                // from 0 to 1080 and the window is 607.5 wide; a touch at x=100 is moved to
                // 303.75.
                if (DIRECTION_VERTICAL == scrollDirection) {
                    float moveY = event.getY();
                    if (mRectfVideo.top > moveY - mHeightSelect / 2) {  // 顶部
                        moveY = mRectfVideo.top + mHeightSelect / 2;
                    } else if (mRectfVideo.bottom < mHeightSelect / 2 + moveY) {
                        moveY = mRectfVideo.bottom - mHeightSelect / 2;
                    }
                    // Moves the window only if the clamped position still fits. On a press the far
                    // edge must stay strictly inside the video, while a drag may let it touch the
                    // edge.
                    if (mRectfVideo.top <= moveY - mHeightSelect / 2 && mRectfVideo.bottom > mHeightSelect / 2 + moveY) {
                        mMoveCenterY = moveY;
                        invalidate();
                    }

                } else if (DIRECTION_HORIZONTAL == scrollDirection) {
                    float moveX = event.getX();
                    if (mRectfVideo.left > moveX - mWidthSelect / 2) {
                        moveX = mRectfVideo.left + mWidthSelect / 2;
                    } else if (mRectfVideo.right < mWidthSelect / 2 + moveX) {
                        moveX = mRectfVideo.right - mWidthSelect / 2;
                    }
                    if (mRectfVideo.left <= moveX - mWidthSelect / 2 && mRectfVideo.right > mWidthSelect / 2 + moveX) {
                        mMoveCenterX = moveX;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging applies the same clamp on each move event, so the window follows the
                // finger along one axis.
                if (DIRECTION_VERTICAL == scrollDirection) {
                    float moveY = event.getY();
                    if (mRectfVideo.top > moveY - mHeightSelect / 2) {  // 顶部
                        moveY = mRectfVideo.top + mHeightSelect / 2;
                    } else if (mRectfVideo.bottom < mHeightSelect / 2 + moveY) {
                        moveY = mRectfVideo.bottom - mHeightSelect / 2;
                    }
                    if (mRectfVideo.top <= moveY - mHeightSelect / 2 && mRectfVideo.bottom >= mHeightSelect / 2 + moveY) {
                        mMoveCenterY = moveY;
                        invalidate();
                    }

                } else if (DIRECTION_HORIZONTAL == scrollDirection) {
                    float moveX = event.getX();
                    if (mRectfVideo.left > moveX - mWidthSelect / 2) {
                        moveX = mRectfVideo.left + mWidthSelect / 2;
                    } else if (mRectfVideo.right < mWidthSelect / 2 + moveX) {
                        moveX = mRectfVideo.right - mWidthSelect / 2;
                    }
                    if (mRectfVideo.left <= moveX - mWidthSelect / 2 && mRectfVideo.right >= mWidthSelect / 2 + moveX) {
                        mMoveCenterX = moveX;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Listeners hear only about the final position, once the finger lifts.
                if (null != onTouchListener) {
                    onTouchListener.onAreaChanged();
                }
                break;
            default:
                break;
        }
        // Claiming every event lets this view receive the moves and the lift that follow a press.
        return true;
    }
}
