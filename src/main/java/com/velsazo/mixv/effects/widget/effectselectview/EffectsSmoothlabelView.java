/*
 * Draws a row of text labels over five equal screen-width regions; tapping an outer region slides
 * the labels so that region's label reaches the center region and is underlined. initData places
 * the labels and fills labelpostion, the region-to-label map. onTouchEvent turns an up event into
 * smoothLable, which notifies the listener, moves the underline and runs a ValueAnimator. Each
 * frame hands an offset through refresh to onDraw, which shifts every label and stores its new x.
 * At the end the labels are reassigned to regions, snapped to region centers and redrawn, and taps
 * are accepted again.
 */
package com.velsazo.mixv.effects.widget.effectselectview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EffectsSmoothlabelView extends View {
    /**
     * the count of Label
     */
    private final static int DISPLAY_TEXT_NUM = 5;

    /**
     * the display width
     */
    private int displayWidth;

    /**
     * the width of one region
     */
    private int rangeWidth;
    /**
     * the scroll offset of the labels since the last frame
     */
    private static int smoothX;
    /**
     * the coordinate of view Divided into five regions
     */
    private int coordinateXRange[] = new int[DISPLAY_TEXT_NUM];

    /**
     * the label position shown in each region, -1 if none
     */
    private int labelpostion[] = {-1, -1, -1, -1, -1};

    /**
     * the label entity
     */
    private List<LabelEntity> entityList = new ArrayList<>();

    /**
     * the flag bit
     */
    private boolean isCorrected;
    /**
     * True from initData until the first tap. While it is set and no snap is pending, onDraw draws
     * the labels where they are without shifting them.
     */
    private boolean isInitialization;

    /**
     * the position of label in the center
     */
    private int centerLablePosition;

    /**
     * the click linstener
     */
    private Clicklisenter mClicklisenter;

    /**
     * the flag bit
     */
    private boolean iswhiteline = false;

    /**
     * Cleared while a slide animation runs and set again at its end, so taps during a slide are
     * ignored.
     */
    private boolean clickable = true;

    /**
     * the last animated value
     */
    int x1 = 0;
    /**
     * Slide direction of the current animation. True moves labels toward smaller x, because onDraw
     * negates smoothX.
     */
    private boolean isleft;
    private Paint mTextPaint;
    private Paint mLinePaint;

    public EffectsSmoothlabelView(Context context) {
        this(context, null);
    }

    public EffectsSmoothlabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EffectsSmoothlabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null == context) {
            return;
        }

        mLinePaint = new Paint();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);

        // Regions are sized from the full display width, not the view's own width, so they match
        // the view only when it is as wide as the display.
        displayWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Integer division: a 1080-pixel display gives 216. Any remainder, such as 2 pixels for
        // 1082, lies past the last region.
        rangeWidth = displayWidth / 5;
        for (int i = 0; i < DISPLAY_TEXT_NUM; i++) {
            // Each entry is a region's right edge; for 1080 pixels they are 216, 432, 648, 864 and
            // 1080. Region i spans from the previous edge (0 for the first) to entry i.
            coordinateXRange[i] = rangeWidth * (i + 1);
        }

    }

    /**
     * A null or empty list returns early and keeps the labels already shown. Otherwise the old
     * labels are replaced, label 0 is chosen and centered, and each following label sits one
     * region further right.
     */
    public void initData(List<String> textList) {
        if (null == textList || textList.size() == 0) {
            return;
        }
        isInitialization = true;
        if (entityList.size() != 0) {
            entityList.clear();
        }
        int size = textList.size();
        for (int i = 0; i < size; i++) {
            LabelEntity entity = new LabelEntity();
            entity.setPosition(i);
            entity.setText(textList.get(i));
            // With 1080 pixels the labels land at 540, 756, 972, 1188 and so on, so only the first
            // three are on screen, in regions 2, 3 and 4.
            entity.setCoordinateX(displayWidth / 2 + rangeWidth * i);
            if (i == 0) {
                entity.setIschoose(true);
            } else {
                entity.setIschoose(false);
            }
            entityList.add(entity);
        }
        // Fills regions 2..4 with labels 0..2 where they exist; all other regions are set to -1.
        Arrays.fill(labelpostion, -1);
        int temp = 0;
        // temp counts 0, 1, 2 across regions 2 to 4, so with only two labels region 4 stays -1.
        for (int i = DISPLAY_TEXT_NUM / 2; i < DISPLAY_TEXT_NUM; i++) {
            if (temp < textList.size()) {
                labelpostion[i] = i - DISPLAY_TEXT_NUM / 2;
            }
            temp++;
        }
        centerLablePosition = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (coordinateXRange[2] == -1) {
            return true;
        }
        // Touches during a slide are ignored but still consumed by returning true.
        if (!clickable) {
            return true;
        }
        switch (event.getAction()) {

            // Returning true for the down event is what lets the view receive the matching up
            // event, where the tap is handled.
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:

                float x = event.getX();

                // The ranges are open, so a tap exactly on a region edge does nothing. The center
                // region has no branch because its label is already chosen. Tapping region 0 or 1
                // slides the labels right by two or one regions, and region 3 or 4 slides them
                // left by one or two. Each branch needs a label in the tapped region.
                if (x > 0 && x < coordinateXRange[0]) {
                    if (labelpostion[0] != -1) {
                        smoothLable(false, 2, 0);
                    }
                } else if (x > coordinateXRange[0] && x < coordinateXRange[1]) {
                    if (labelpostion[1] != -1) {
                        smoothLable(false, 1, 1);
                    }
                } else if (x > coordinateXRange[2] && x < coordinateXRange[3]) {
                    if (labelpostion[3] != -1) {
                        smoothLable(true, 1, 3);
                    }
                } else if (x > coordinateXRange[3] && x < coordinateXRange[4]) {
                    if (labelpostion[4] != -1) {
                        smoothLable(true, 2, 4);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                return false;
            default:
                return false;
        }

        return true;
    }

    /**
     * Scrolls the labels by n regions and selects the label in the region at index
     */
    private void smoothLable(boolean left, int n, final int index) {
        // Reports the tapped region's label to the listener before anything moves. It then locks
        // taps and animates from 0 to n region widths over 300 ms; with 1080 pixels and n = 2 the
        // value runs from 0 to 432.
        if (null != mClicklisenter) {
            mClicklisenter.onlabelclick(labelpostion[index]);
        }

        isInitialization = false;
        clickable = false;
        this.isleft = left;

        ValueAnimator animator = ValueAnimator.ofInt(0, n * rangeWidth);
        animator.setDuration(300);
        animator.addUpdateListener(valueAnimator -> {
            // refresh turns each absolute animated value into the offset since the previous frame.
            int ani = (int) valueAnimator.getAnimatedValue();
            refresh(ani);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Moves the underline at once: the old center label loses it and the tapped label
                // gains it, so the new choice shows for the whole slide.
                for (LabelEntity entity : entityList) {
                    if (entity.getPosition() == centerLablePosition) {
                        entity.setIschoose(false);
                    }
                    if (entity.getPosition() == labelpostion[index]) {
                        entity.setIschoose(true);
                    }
                }
                // Makes the next onDraw use a zero offset, so that redraw shows the new underline
                // without moving any label.
                iswhiteline = true;

                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Rebuilds the region map from where the labels stopped, and regions that received
                // no label fall back to -1 below. For example, four labels at 540, 756, 972 and
                // 1188 after tapping region 4 and a full 432 shift end near 108, 324, 540 and 756.
                // That gives labelpostion {0, 1, 2, 3, -1} and center label 2.
                boolean isExist[] = new boolean[DISPLAY_TEXT_NUM];

                for (int i = 0; i < entityList.size(); i++) {
                    int curCoordinateX = entityList.get(i).getCoordinateX();
                    int position = entityList.get(i).getPosition();
                    if (curCoordinateX > 0 && curCoordinateX < coordinateXRange[0]) {
                        labelpostion[0] = position;
                        isExist[0] = true;
                    } else if (curCoordinateX > coordinateXRange[0] && curCoordinateX < coordinateXRange[1]) {
                        labelpostion[1] = position;
                        isExist[1] = true;
                    } else if (curCoordinateX > coordinateXRange[1] && curCoordinateX < coordinateXRange[2]) {
                        labelpostion[2] = position;
                        // Whichever label lands in the center region becomes the center label,
                        // whose underline is removed on the next tap.
                        centerLablePosition = position;
                        isExist[2] = true;
                    } else if (curCoordinateX > coordinateXRange[2] && curCoordinateX < coordinateXRange[3]) {
                        labelpostion[3] = position;
                        isExist[3] = true;
                    } else if (curCoordinateX > coordinateXRange[3] && curCoordinateX < coordinateXRange[4]) {
                        labelpostion[4] = position;
                        isExist[4] = true;
                    }
                }

                for (int i = 0; i < isExist.length; i++) {
                    if (!isExist[i]) {
                        labelpostion[i] = -1;
                    }
                }

                // Snaps every on-screen label to its region's center (108, 324, 540, 756 and 972
                // for 1080 pixels). This removes whatever rounding the per-frame integer offsets
                // left. Labels off screen or exactly on an edge keep their coordinate.
                for (int i = 0; i < entityList.size(); i++) {
                    int currentCoordinateX = entityList.get(i).getCoordinateX();

                    if (currentCoordinateX > 0 && currentCoordinateX < coordinateXRange[0]) {
                        entityList.get(i).setCoordinateX(rangeWidth / 2);
                    } else if (currentCoordinateX > coordinateXRange[0] && currentCoordinateX < coordinateXRange[1]) {
                        entityList.get(i).setCoordinateX(rangeWidth * 3 / 2);
                    } else if (currentCoordinateX > coordinateXRange[1] && currentCoordinateX < coordinateXRange[2]) {
                        entityList.get(i).setCoordinateX(displayWidth / 2);
                    } else if (currentCoordinateX > coordinateXRange[2] && currentCoordinateX < coordinateXRange[3]) {
                        entityList.get(i).setCoordinateX(displayWidth / 2 + rangeWidth);
                    } else if (currentCoordinateX > coordinateXRange[3] && currentCoordinateX < coordinateXRange[4]) {
                        entityList.get(i).setCoordinateX(displayWidth / 2 + rangeWidth * 2);
                    }
                }

                isCorrected = true;

                invalidate();

                clickable = true;
            }
        });
        animator.start();
    }

    /**
     * obtain the scroll offset since the last animated value
     */

    private void refresh(int ani) {
        // smoothX is static, so all instances of this view share it. The offset is measured
        // against x1, the previous animated value; successive values 100 and 250 give offsets of
        // 100 and then 150.
        smoothX = ani - x1;

        invalidate();
        x1 = ani;
    }

    /**
     * Picks one of three modes: the resting layout after initData, a sliding frame that shifts
     * each label by smoothX and saves its new x, or the snapped layout after an animation.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setColor(Color.WHITE);
        // Text is 45 px and centered on each label's x at baseline 80. The chosen label gets a 60
        // px line at y 110.
        mTextPaint.setTextSize(45);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStrokeWidth(10);
        mLinePaint.setColor(Color.WHITE);
        int curX;

        if (isInitialization && !isCorrected) {

            for (int i = 0; i < entityList.size(); i++) {
                canvas.drawText(entityList.get(i).text, entityList.get(i).coordinateX, 80, mTextPaint);
                if (entityList.get(i).isIschoose()) {
                    canvas.drawLine(entityList.get(i).coordinateX - 30, 110, entityList.get(i).coordinateX + 30, 110, mLinePaint);
                }

            }
        } else if (!isCorrected) {
            if (isleft && !iswhiteline) {
                // A tap on a right region sets isleft, so the shared offset is negated in place
                // and the labels move toward smaller x.
                smoothX = -smoothX;
            } else if (!isleft && !iswhiteline) {
                smoothX = smoothX;
            }

            if (iswhiteline) {
                smoothX = 0;
            }


            for (int i = 0; i < entityList.size(); i++) {
                curX = entityList.get(i).coordinateX;

                curX = curX + smoothX;
                canvas.drawText(entityList.get(i).text, curX, 80, mTextPaint);

                // Writing the shifted x back is what makes the per-frame offsets add up to the
                // full slide.
                entityList.get(i).setCoordinateX(curX);
                if (entityList.get(i).isIschoose()) {
                    canvas.drawLine(entityList.get(i).coordinateX - 30, 110, entityList.get(i).coordinateX + 30, 110, mLinePaint);
                }
            }

            iswhiteline = false;
        }

        // Runs after the other branches in the same frame. Since those require isCorrected to be
        // false, the snapped frame is drawn only here, which then clears the flag and the offset.
        if (isCorrected) {
            for (int i = 0; i < entityList.size(); i++) {
                canvas.drawText(entityList.get(i).text, entityList.get(i).coordinateX, 80, mTextPaint);
                if (entityList.get(i).isIschoose()) {
                    canvas.drawLine(entityList.get(i).coordinateX - 30, 110, entityList.get(i).coordinateX + 30, 110, mLinePaint);
                }
            }

            isCorrected = false;
            smoothX = 0;
        }
    }

    public void setOnlabelClicklisenter(Clicklisenter mClicklisenter) {
        this.mClicklisenter = mClicklisenter;
    }

    /**
     * Receives the labelpostion entry of the tapped region, reported before the slide begins.
     */
    public interface Clicklisenter {
        void onlabelclick(int labelpostion);
    }

    /**
     * One label: its text, its index in the list given to initData, its current x in view pixels,
     * and whether it is underlined.
     */
    static class LabelEntity {
        String text;
        int coordinateX;
        int position;
        boolean ischoose;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getCoordinateX() {
            return coordinateX;
        }

        public void setCoordinateX(int coordinateX) {
            this.coordinateX = coordinateX;
        }

        public boolean isIschoose() {
            return ischoose;
        }

        public void setIschoose(boolean ischoose) {
            this.ischoose = ischoose;
        }

    }
}
