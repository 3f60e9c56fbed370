/*
 * Shows a bitmap through a MakeupHairRender on an OpenGL ES 2.0 surface and keeps a Matrix that
 * maps bitmap pixels to view pixels. initView must supply the view size before initSurface can fit
 * and center the image. updateBitmap copies that matrix's translation and scale into cached fields
 * and into the renderer, flipping y because GL counts up from the bottom edge. adjustBitmap snaps
 * a badly placed or over-zoomed image back, using setTransformation. setTransformation applies the
 * final matrix at once and records per-millisecond rates. recordingTime and drawPicture then
 * replay the motion from a saved start matrix until updateBitmap commits the end state.
 */
package com.renvozo.makeup.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.renvozo.makeup.render.MakeupHairRender;
import com.renvozo.makeup.tool.MakeupDebug;

public class CommonGlSurView extends GLSurfaceView {
    public static final String TAG = "CommonGlSurView";
    public static final int VERSION_CODE_GLES20 = 2;

    /**
     * The cached size, scale and position fields below are only refreshed by initView, initSurface
     * and updateBitmap, so they can lag behind mMatrix during an animation.
     */
    protected float mViewWidth;// 当前view的宽度
    protected float mViewHeight;// 当前view的高度
    protected float mBitmapWidht;// 当前bitmap的宽度
    protected float mBitmapHeight;// 当前bitmap的高度
    protected float mScaledBmpWidth;//图片缩放后的宽度
    protected float mScaledBmpHeight;//图片缩放后的高度
    protected float mAnchorX;//图片在view上的落点
    protected float mAnchorY;//图片在view上的落点
    protected Bitmap mBitmap;
    protected float mPaintSize;

    /**
     * Replaced in init by the platform touch slop.
     */
    protected float mMinMoveDis = 10;// 单点滑动最小的识别距离
    protected PointF mDownPos = new PointF(0, 0);// 手指交互点
    protected PointF mTouchPos = new PointF(0, 0);// 交互点（包含单点和两点的）
    protected PointF mMovePos = new PointF(0, 0);// 手指两次交互的offset
    public PointF mVisibleMidPoint = new PointF();// 可视区域中间点

    protected Matrix mMatrix = new Matrix();
    protected Matrix mSaveMatrix = new Matrix();

    /* 动画矩阵变换 */
    public Matrix mTmpMatrix = new Matrix();
    public Matrix mOriMatrix = new Matrix();
    public boolean isInAnimation = false;
    protected boolean isStateMovePoint = false;
    protected float mScale = 1;// boxFitCenter的scale
    /**
     * initSurface raises this when a small bitmap's fit scale already exceeds 16, so fitting never
     * counts as over-zoom.
     */
    protected float mMaxScale = 16.0f; // 最大放大倍数
    protected Matrix mMaxMatrix = new Matrix();
    public boolean isLock = false;// 动画滚动
    private long mAnimationStart = -1; // 启动动画的时间
    private long mCurrentTime = 0; // 记录drawPicture方法调用时的时间，即一个动画帧的起始时间
    private float mAnimAvgX, mAnimAvgY, mAnimScale;
    protected boolean isFitScreen = false;; // 拖出屏幕外
    /**
     * True when the width is the limiting dimension of the fit, i.e. the width ratio is the
     * smaller one.
     */
    protected boolean isFitWidth = true; // 图片适应屏幕时的缩放，是fitHeight还是fitWidth
    protected float[] mBmpArray = new float[9];//bitmap矩阵参数
    protected float mBmpLeft;//图片左上角x坐标
    protected float mBmpTop;//图片左上角y坐标

    protected boolean mIsaub = false;
    /**
     * Starts at 1, the same value distanceOfTwoPoints returns when a second pointer is missing, so
     * a ratio against it stays 1.
     */
    protected float mOldDis = 1f;
    protected PointF mMidPoint = new PointF();// 临时点, 保存两指交互的中间点坐标

    protected final int STATE_NONE = 0;
    protected final int STATE_ZOOM_DRAG = 1;// 拖动
    protected int mode = STATE_NONE;// 操作状态: 0无, 1拖动
    protected MakeupHairRender mRenderer;
    // 默认130毫秒
    protected long ANIMATION_DURATION = 130;

    public CommonGlSurView(Context context) {
        super(context);
        init();
    }

    public CommonGlSurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * setGLRenderer runs initGL here, so the renderer is attached during construction.
     */
    private void init() {
        mMinMoveDis = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        mRenderer = new MakeupHairRender();
        setPreserveEGLContextOnPause(true);
        setGLRenderer(mRenderer);
    }

    private void initGL() {
        // GLSurfaceView needs the client version set before setRenderer, so these two calls must
        // stay in this order.
        setEGLContextClientVersion(VERSION_CODE_GLES20);
        setRenderer(mRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    public void initView(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
    }

    /**
     * Returns without doing anything until initView has set a non-zero size. If mBitmap is null,
     * the previously stored bitmap size is reused.
     */
    public void initSurface() {
        if (mViewHeight == 0 || mViewWidth == 0) {
            return;
        }
        mMatrix.reset();
        if (mBitmap != null) {
            mBitmapWidht = mBitmap.getWidth();
            mBitmapHeight = mBitmap.getHeight();
        }
        float fitWidthScale = 1.0f * mViewWidth / mBitmapWidht;
        float fitHeightScale = 1.0f * mViewHeight / mBitmapHeight;
        mVisibleMidPoint.set(mViewWidth / 2.0f, mViewHeight / 2.0f);
        isFitWidth = (fitWidthScale) < (fitHeightScale);
        // Fit-center example: a view of 1080x1920 and a bitmap of 540x1200 give ratios 2 and 1.6.
        // So fitScale is 1.6, isFitWidth is false, the scaled size is 864x1920, and the anchor is
        // (108, 0).
        float fitScale = Math.min(fitWidthScale, fitHeightScale);
        // 所有小图放大至最大的放大倍数
        if (fitScale > mMaxScale) {
            mMaxScale = fitScale;
        }
        MakeupDebug.d("hair_color", "" + fitScale + "fitScale");
        mMatrix.postScale(fitScale, fitScale);
        mScaledBmpWidth = mBitmapWidht * fitScale;
        mScaledBmpHeight = mBitmapHeight * fitScale;
        mAnchorX = mViewWidth / 2.0f - mScaledBmpWidth / 2.0f;
        mAnchorY = mViewHeight / 2.0f - mScaledBmpHeight / 2.0f;
        mMatrix.postTranslate(mAnchorX, mAnchorY);
        isFitScreen = true;
        if (mRenderer != null) {
            mRenderer.setScale(fitScale);
            // GL y is measured from the bottom, so the bottom edge offset is viewHeight minus the
            // top minus the scaled height; in the example that is 1920-0-1920=0.
            mRenderer.setTranslate(mAnchorX, mViewHeight - mAnchorY - mScaledBmpHeight);
        }
        requestRender();
    }

    public void setGLRenderer(MakeupHairRender renderer) {
        mRenderer = renderer;
        // Any exception from initGL is printed and swallowed; mRenderer is still replaced even if
        // the GL side keeps the earlier renderer.
        try {
            initGL();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取两点之间的距离
     * 
     * @param p1
     * @param p2
     * @return
     */
    public float getDistance(PointF p1, PointF p2) {
        return (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
    }

    /**
     * 取两指间中点
     * 
     * @param point
     * @param event
     */
    public void midPoint(PointF point, MotionEvent event) {
        // With fewer than two pointers, getX(1) throws, the exception is printed, and point keeps
        // its previous value.
        try {
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2f, y / 2f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 勾股定理求两点之间的距离
     * 
     * @param event
     * @return
     */
    public float distanceOfTwoPoints(MotionEvent event) {
        float disX = 0, disY = 0;
        try {
            disX = event.getX(0) - event.getX(1);
            disY = event.getY(0) - event.getY(1);
        } catch (IllegalArgumentException e) {
            return 1f;
        }
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * 手指点击的底地图上的点坐标转变为底图上的点的坐标
     * 
     * @param x 屏幕x坐标
     * @param y 屏幕y坐标
     * @return
     */
    public PointF mappedToImage(float x, float y) {
        // Returns null for a missing or recycled bitmap.
        if (mBitmap == null || mBitmap.isRecycled()) {
            return null;
        }
        float[] dst = {
                x, y
        };
        Matrix inverse = new Matrix();
        // 通知手指点对应的矩阵
        mMatrix.invert(inverse);
        inverse.mapPoints(dst);
        PointF touchPoint = new PointF(dst[0], dst[1]);
        if (touchPoint.x < 0 || touchPoint.y < 0 || touchPoint.y > mBitmap.getHeight()
                || touchPoint.x > mBitmap.getWidth()) {
            return null;
        }
        return touchPoint;
    }

    protected void clearPointRunnable() {
        if (isStateMovePoint) {
            isStateMovePoint = false;
            mTouchPos.set(0, 0);
            mMovePos.set(0, 0);
        }
    }

    /**
     * Works from the values cached by the last updateBitmap. It first picks a shrink factor when
     * zoom reached mMaxScale: for example, mScale 20 with a maximum of 16 gives 0.8. It then fixes
     * the position case by case, with each branch handing offsets and the scale to
     * setTransformation, which pivots on the current top-left corner.
     */
    public void adjustBitmap() {
        boolean needFitMax = false;
        boolean needFitCorner = false;
        float scale = 1;
        if (mScale >= mMaxScale) {
            scale = mMaxScale / mScale;
            needFitMax = true;
        } else {
            scale = 1;
        }

        // Positive anchors mean the image is smaller than the view in both directions. The chosen
        // scale then replaces the max-scale factor, and the offsets center the rescaled image.
        // Example: view 1080x1920 and image 540x960 at (100,200), fit width: scale 2, offsets
        // (-100,-200), so the image fills the view from (0,0).
        if (mAnchorX > 0 && mAnchorY > 0) {
            needFitCorner = false;
            if (isFitWidth) {
                scale = mViewWidth / mScaledBmpWidth;
                mMidPoint.set(mVisibleMidPoint);
                float offX = mMidPoint.x
                        - (mBmpLeft + mScaledBmpWidth * scale / 2);
                float offY = mMidPoint.y
                        - (mBmpTop + mScaledBmpHeight * scale / 2);
                setTransformation(offX, offY, scale);
            } else {
                scale = mViewHeight / mScaledBmpHeight;
                mMidPoint.set(mVisibleMidPoint);
                float offX = mMidPoint.x
                        - (mBmpLeft + mScaledBmpWidth * scale / 2);
                float offY = mMidPoint.y
                        - (mBmpTop + mScaledBmpHeight * scale / 2);
                setTransformation(offX, offY, scale);
            }
            isFitScreen = true;
        } else if (mBmpLeft > 0 && mBmpTop < 0) {
            needFitCorner = true;
            float offsetX = -mBmpLeft;
            float offsetY = mViewHeight - (mBmpTop + mScaledBmpHeight * scale);
            offsetY = Math.max(offsetY, 0);
            if (mScaledBmpHeight * scale < mViewHeight) {
                offsetY = -(mBmpTop + (mScaledBmpHeight * scale - mViewHeight) / 2);
            }
            if (mScaledBmpWidth * scale < mViewWidth) {
                offsetX = -(mBmpLeft + (mScaledBmpWidth * scale - mViewWidth) / 2);
            }
            setTransformation(offsetX, offsetY, scale);
        } else if (mBmpLeft > 0) {
            needFitCorner = true;
            float offsetX = -mBmpLeft;
            float offsetY = -mBmpTop;
            if (mScaledBmpHeight * scale < mViewHeight) {
                offsetY = -(mBmpTop + (mScaledBmpHeight * scale - mViewHeight) / 2);
            }
            if (mScaledBmpWidth * scale < mViewWidth) {
                offsetX = -(mBmpLeft + (mScaledBmpWidth * scale - mViewWidth) / 2);
            }
            setTransformation(offsetX, offsetY, scale);
        } else if (!(mBmpTop < 0)) {
            needFitCorner = true;
            float offsetX = mViewWidth - (mBmpLeft + mScaledBmpWidth * scale);
            offsetX = Math.max(offsetX, 0);
            float offsetY = -mBmpTop;
            if (mScaledBmpHeight * scale < mViewHeight) {
                offsetY = -(mBmpTop + (mScaledBmpHeight * scale - mViewHeight) / 2);
            }
            setTransformation(offsetX, offsetY, scale);
        } else {
            // Both edges are past the origin, so the end position is predicted by scaling about
            // mMidPoint, the last stored two-finger midpoint. The offsets then close any gap at
            // the right or bottom.
            mMaxMatrix.set(mMatrix);
            mMaxMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
            float[] arr = new float[9];
            mMaxMatrix.getValues(arr);
            // 底图撑满屏幕
            float offsetX = Math.max(mViewWidth - (arr[Matrix.MTRANS_X] + mScaledBmpWidth * scale), 0)
                    + arr[Matrix.MTRANS_X] - mBmpLeft;
            float offsetY = Math.max(mViewHeight - (arr[Matrix.MTRANS_Y] + mScaledBmpHeight * scale), 0)
                    + arr[Matrix.MTRANS_Y] - mBmpTop;
            if (mScaledBmpHeight * scale < mViewHeight) {
                offsetY = -(mBmpTop + (mScaledBmpHeight * scale - mViewHeight) / 2);
            }
            if (mScaledBmpWidth * scale < mViewWidth) {
                offsetX = -(mBmpLeft + (mScaledBmpWidth * scale - mViewWidth) / 2);
            }

            // 底图还是没有撑满屏
            if (arr[Matrix.MTRANS_X] + mScaledBmpWidth * scale >= mViewWidth
                    && arr[Matrix.MTRANS_Y] + mScaledBmpHeight * scale >= mViewHeight) {

            } else {
                needFitCorner = true;
                setTransformation(offsetX, offsetY, scale);
            }
        }

        // Runs only when the zoom was capped and no branch above started a transformation. The
        // offsets are measured from the current top-left because setTransformation pivots there,
        // so the image ends at the position a scale about mMidPoint would give.
        if (needFitMax && !needFitCorner) {
            mMaxMatrix.set(mMatrix);
            mMaxMatrix.postScale(mMaxScale / mScale, mMaxScale / mScale, mMidPoint.x, mMidPoint.y);
            float values[] = new float[9];
            mMaxMatrix.getValues(values);
            setTransformation(values[Matrix.MTRANS_X] - mBmpLeft, values[Matrix.MTRANS_Y] - mBmpTop, mMaxScale / mScale);
        }
    }

    public void setTransformation(float offsetX, float offsetY, float scale) {
        setTransformation(offsetX, offsetY, scale, mBmpLeft, mBmpTop);
    }

    public void setTransformation(float offX, float offY, float scale, float centerX, float centerY) {
        // No-op when nothing would change.
        if (offX == 0 && offY == 0 && scale == 1) {
            return;
        }

        // Skips as well when both offsets are non-zero but within one pixel, e.g. (0.5, -0.3); the
        // scale is then not applied either.
        if (Math.abs(offY) > 1 || Math.abs(offX) > 1 || Math.abs(offX) == 0 || Math.abs(offY) == 0) {
            float unit = ANIMATION_DURATION;
            mAnimAvgX = offX / unit;
            mAnimAvgY = offY / unit;
            // A scale rate of exactly 1 tells drawPicture that there is no scaling. Otherwise the
            // rate is the change per millisecond: a scale of 0.8 over 130 ms gives about -0.00154.
            mAnimScale = 1;
            if (scale != 1) {
                mAnimScale = (scale - 1) / unit;
            }
            // The start matrix is saved for replay, and mMatrix jumps to the final state at once,
            // so hit-testing via mappedToImage already sees the end position.
            mOriMatrix.set(mMatrix);
            isLock = true;
            isInAnimation = true;
            mAnimationStart = System.currentTimeMillis();
            mCurrentTime = mAnimationStart;
            mMatrix.postScale(scale, scale, centerX, centerY);
            mMatrix.postTranslate(offX, offY);
        }
    }

    /**
     * 更新矩阵，画出底层图片
     */
    public void updateBitmap() {
        // Assumes a uniform scale with no rotation, since only MSCALE_X and the translation are
        // read.
        mMatrix.getValues(mBmpArray);
        mBmpLeft = mBmpArray[Matrix.MTRANS_X];
        mBmpTop = mBmpArray[Matrix.MTRANS_Y];
        mScale = mBmpArray[Matrix.MSCALE_X];
        if (mBitmap != null) {
            mScaledBmpWidth = mBitmap.getWidth() * mScale;
            mScaledBmpHeight = mBitmap.getHeight() * mScale;
        }
        mAnchorX = mViewWidth / 2.0f - mScaledBmpWidth / 2.0f;
        mAnchorY = mViewHeight / 2.0f - mScaledBmpHeight / 2.0f;
        if (mRenderer != null) {
            mRenderer.setTranslateAndScale(mBmpLeft, mViewHeight - mBmpTop - mScaledBmpHeight, mScale);
            // Converts the paint size from view pixels to bitmap pixels: 40 at scale 2 is passed
            // as 20.
            mRenderer.setBrushSize(mPaintSize / mScale);
            requestRender();
        }
    }

    /**
     * 更新矩阵，画出底层图片
     */
    private void updateAnimBitmap() {
        // Reads only mTmpMatrix and changes no cached fields, so mBmpLeft, mBmpTop and mScale keep
        // their pre-animation values until the final updateBitmap.
        float[] dest = new float[9];
        mTmpMatrix.getValues(dest);
        float animLeft = dest[Matrix.MTRANS_X];
        float animTop = dest[Matrix.MTRANS_Y];
        float animScale = dest[Matrix.MSCALE_X];
        float animHeight = mBitmapHeight * animScale;
        if (mRenderer != null) {
            mRenderer.setTranslateAndScale(animLeft, mViewHeight - animTop - animHeight, animScale);
            requestRender();
        }
    }

    /**
     * 根据动画的当前时间帧更新图片信息
     */
    public void drawPicture() {
        if (isInAnimation) {
            // Each frame restarts from the saved start matrix, so the frames never build on one
            // another.
            mTmpMatrix.set(mOriMatrix);
            long deltaTime = mCurrentTime - mAnimationStart;

            if (deltaTime <= ANIMATION_DURATION) {
                if (mAnimScale != 1) {
                    // Linear in time: at 130 ms the factor reaches the target scale. The pivot
                    // mBmpLeft and mBmpTop still holds the pre-animation corner, the same one
                    // setTransformation used.
                    float scale = 1 + deltaTime * mAnimScale;
                    float[] arr = new float[9];
                    mTmpMatrix.getValues(arr);
                    mTmpMatrix.postScale(scale, scale, mBmpLeft, mBmpTop);

                }
                // For example, a total offset of -100 is at -50 after 65 ms.
                float offsetX = deltaTime * mAnimAvgX;
                float offsetY = deltaTime * mAnimAvgY;
                mTmpMatrix.postTranslate(offsetX, offsetY);
                updateAnimBitmap();
            } else {
                // Once the duration is passed, the flags are cleared and updateBitmap reads the
                // final mMatrix that setTransformation already applied.
                animationEndReset();
                updateBitmap();
            }
        }
    }

    private void animationEndReset() {
        isInAnimation = false;
        isLock = false;
        mTmpMatrix.reset();
        mOriMatrix.reset();
        ANIMATION_DURATION = 130;
    }

    /**
     * Must be called repeatedly for an animation to advance and finish; until then isInAnimation
     * stays true. It does nothing when no animation is running.
     */
    public void recordingTime() {
        if (isInAnimation) {
            mCurrentTime = System.currentTimeMillis();
            drawPicture();
        }
    }

    public float getBitmapScale() {
        // A cached value of exactly 1 is treated as possibly stale and re-read from mMatrix; any
        // other value is returned as cached by the last updateBitmap.
        if (mScale == 1) {
            mMatrix.getValues(mBmpArray);
            mScale = mBmpArray[Matrix.MSCALE_X];
        }
        return mScale;
    }

}
