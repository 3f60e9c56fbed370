/*
 * Draws a round record button whose look follows the state set by changeState: an outer ring, and
 * either a gradient disc or, while recording, a gradient rounded square. Recorded segment lengths
 * are kept in a list and drawn as arcs round the ring, each as a share of mMaxOutputDuration, with
 * 1° ticks between them and, while recording, the in-progress segment after them. Callers feed
 * progress through setRecordProgressSection, commit it with addSection or drop the last segment
 * with removeSection, and each change calls invalidate so onDraw repaints. onMeasure must run
 * before onDraw, because it sizes the shapes and creates the fill paint.
 */
package com.velsazo.mixv.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

import com.velsazo.mixv.base.extension.ContextExtensionsKt;
import com.velsazo.mixv.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应不同录制状态显示不同背景和内容的录制按钮
 */
public class CameraVideoRecordImageButton extends AppCompatImageButton {

    // 录制状态：停止
    public static final int RECORD_STATE_STOP = 1;
    // 录制状态：开始
    public static final int RECORD_STATE_STARTED = 2;
    // 录制状态：暂停
    public static final int RECORD_STATE_PAUSE = 3;
    // 录制状态：完成
    public static final int RECORD_STATE_FINISH = 4;

    // 录制模式：分段
    public static final int RECORD_MODE_SECTION = 5;
    // 录制模式：自由
    public static final int RECORD_MODE_FREE = 6;

    // 当前录制状态
    private int state = RECORD_STATE_STOP;
    // 当前录制模式
    private int mode = RECORD_MODE_FREE;

    // 画笔
    private Paint mPaint, mPaintContent, mPaintProgress, mPaintProgressTarget;

    // 外圈圆环的范围
    private RectF rectfBackground = new RectF();
    // 中心形状的范围
    private RectF rectfContentStartedFree = new RectF();

    // 文本
    private String text = new String();

    // 自定义控件的宽高
    private float mHeight, mWidth;

    // 中间内容的背景色
    private int colorContentStart, colorContentEnd;

    // 视频最大录制时长
    private long mMaxOutputDuration = 180000L;

    // 已经录制的视频长度
    private List<Long> sectionLength = new ArrayList<>();
    // 上次录制的进度
    private long lastSectionProgress = 0L;
    // 当前所有的段落数
    private int mSectionCount = 0;

    public CameraVideoRecordImageButton(Context context) {
        this(context, null);
    }

    public CameraVideoRecordImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraVideoRecordImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
    }

    /**
     * Builds the three stroke paints that do not depend on the view size; all share the width
     * returned by dip2px for 5, so ring, progress arcs and ticks are equally thick. mPaint draws
     * both the outer ring and the 1° ticks between segments.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_text_normal));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.STROKE);
        int padding = ContextExtensionsKt.dip2px(getContext(), 5);
        mPaint.setStrokeWidth(padding);

        mPaintProgress = new Paint();
        mPaintProgress.setAntiAlias(true);
        mPaintProgress.setStyle(Paint.Style.STROKE);
        mPaintProgress.setColor(ContextCompat.getColor(getContext(), R.color.camera_color_button_record_progress));
        mPaintProgress.setStrokeWidth(padding);

        mPaintProgressTarget = new Paint();
        mPaintProgressTarget.setAntiAlias(true);
        mPaintProgressTarget.setStyle(Paint.Style.STROKE);
        mPaintProgressTarget.setColor(ContextCompat.getColor(getContext(), R.color.camera_color_button_record_progress_target));
        mPaintProgressTarget.setStrokeWidth(padding);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 改变当前的录制状态
     * @param changedState 更改后的录制状态
     * @param changedMode 录制模式
     */
    public void changeState(int changedState, int changedMode) {
        // An unknown state or mode is ignored: the current state and mode stay as they were and no
        // redraw is requested.
        if (RECORD_STATE_STOP != changedState && RECORD_STATE_PAUSE != changedState && RECORD_STATE_STARTED != changedState && RECORD_STATE_FINISH != changedState) {
            return;
        }
        if (RECORD_MODE_FREE != changedMode && RECORD_MODE_SECTION != changedMode) {
            return;
        }
        state = changedState;
        mode = changedMode;
        invalidate();
    }

    /**
     * 设置最大视频长度
     * @param maxOutputDuration 最大的视频录制长度
     */
    public void setMaxOutputDuration(long maxOutputDuration) {
        mMaxOutputDuration = maxOutputDuration;
    }

    /**
     * 当前录制的视频长度和最大录制的视频长度按比例进行绘制圆环
     * @param progress 当前的进度
     */
    public void setRecordProgressSection(long progress) {
        // Only stores the in-progress length; it is drawn only in the started state, after the
        // committed segments.
        lastSectionProgress = progress;
        invalidate();
    }

    /**
     * 清除所有的段落
     */
    public void clearSection() {
        sectionLength.clear();
        mSectionCount = 0;
        invalidate();
    }

    /**
     * 添加录制片段时长
     */
    public void addSection() {
        // Commits the current progress as a finished segment and resets it to 0 so the next
        // segment starts empty; values must use the same unit as mMaxOutputDuration, since onDraw
        // divides one by the other.
        sectionLength.add(lastSectionProgress);
        lastSectionProgress = 0;
        invalidate();
    }

    /**
     * 删除录制片段时长
     */
    public void removeSection() {
        // Needs at least one segment: on an empty list the index is -1 and ArrayList.remove throws
        // IndexOutOfBoundsException.
        sectionLength.remove(sectionLength.size() - 1);
        lastSectionProgress = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Because onDraw moves the origin to the view centre, the rectangles below are centred on
        // (0,0); for a 300 by 300 view the arc bounds reach ±100 and the rounded square ±60.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 绘制外层圆环的位置
        rectfBackground.set((int) -mWidth / 3, (int) -mHeight / 3, (int) mWidth / 3, (int) mHeight / 3);
        // 绘制正在录制的逻辑形状
        rectfContentStartedFree.set((int) (-mWidth / 5), (int) (-mHeight / 5), (int) (mWidth / 5), (int) (mHeight / 5));

        // 绘制内容的画笔（画图形）
        mPaintContent = new Paint();
        mPaintContent.setAntiAlias(true);

        // 设置中间内容的背景色
        colorContentStart = ContextCompat.getColor(getContext(), R.color.camera_color_background_button_record_video_start);
        colorContentEnd = ContextCompat.getColor(getContext(), R.color.camera_color_background_button_record_video_end);

        // Built here rather than in initPaint because it needs the size; in centred coordinates it
        // runs diagonally from the top-left to the bottom-right corner, across whichever shape
        // mPaintContent fills.
        LinearGradient shader = new LinearGradient(-mWidth/2, -mHeight/2, mWidth/2, mHeight/2, colorContentStart, colorContentEnd, Shader.TileMode.CLAMP);
        mPaintContent.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every shape is drawn around (0,0), so the origin moves to the centre first. Circle radii
        // use only the width: width/3 for the ring, width/4 for the disc.
        canvas.translate(mWidth / 2, mHeight / 2);

        // 停止状态
        if (RECORD_STATE_STOP == state) {
            // 外圈
            canvas.drawCircle(0, 0, mWidth / 3, mPaint);
            // 中圈
            canvas.drawCircle(0, 0, mWidth / 4, mPaintContent);
        }
        // 暂停状态、完成状态
        else if (RECORD_STATE_PAUSE == state || RECORD_STATE_FINISH == state) {

            // 外圈
            canvas.drawCircle(0, 0, mWidth / 3, mPaint);

            // Angle -90 is 12 o'clock in Canvas arc angles, which grow clockwise. Each segment
            // sweeps length / max × 360 degrees, then a 1° tick in the ring colour marks its end.
            // Example: max 180000 with segments 45000 and 90000 gives an arc -90→0, a tick 0→1, an
            // arc 1→181 and a tick 181→182.
            float startAngle = -90;
            for (int i = 0; i < sectionLength.size(); i++) {
                float sweepAngle;
                // When the computed end passes 360 the sweep becomes 360 - startAngle instead; for
                // example startAngle 300 with a computed 90° gives a sweep of 60.
                if (360 > startAngle + sectionLength.get(i) / (float) mMaxOutputDuration * 360) {
                    sweepAngle = sectionLength.get(i) / (float) mMaxOutputDuration * 360;
                } else {
                    sweepAngle = 360 - startAngle;
                }
                canvas.drawArc(rectfBackground, startAngle, sweepAngle, false, mPaintProgress);
                startAngle += sweepAngle;
                canvas.drawArc(rectfBackground, startAngle, 1, false, mPaint);
                startAngle ++;
            }

            // 中圈
            canvas.drawCircle(0, 0, mWidth / 4, mPaintContent);
        }
        // 录制状态：开始
        else if (RECORD_STATE_STARTED == state) {

            // 外圈
            canvas.drawCircle(0, 0, mWidth / 3, mPaint);

            float startAngle = -90;
            for (int i = 0; i < sectionLength.size(); i++) {

                // Same arc-and-tick layout as the pause and finish states, without the limit on
                // the sweep.
                float sweepAngle = sectionLength.get(i) / (float) mMaxOutputDuration * 360;

                canvas.drawArc(rectfBackground, startAngle, sweepAngle, false, mPaintProgress);
                startAngle += sweepAngle;
                canvas.drawArc(rectfBackground, startAngle, 1, false, mPaint);
                startAngle ++;
            }

            // The live segment continues from the end of the last tick in the target colour; 30000
            // of 180000 sweeps 60°.
            float sweepAngle = lastSectionProgress / (float) mMaxOutputDuration * 360;

            canvas.drawArc(rectfBackground, startAngle, sweepAngle, false, mPaintProgressTarget);

            // 中心圆角矩形
            int corner = ContextExtensionsKt.dip2px(getContext(), 5);
            canvas.drawRoundRect(rectfContentStartedFree, corner, corner, mPaintContent);
        }
    }

}
