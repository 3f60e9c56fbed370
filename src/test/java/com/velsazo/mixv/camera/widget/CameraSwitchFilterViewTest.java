/*
 * Lays out a CameraSwitchFilterView at 720 by 1280, gives it six positions and records every
 * position its listener reports while horizontal swipes are dispatched. The expected list shows
 * three rules: a swipe to the left moves forward, a swipe to the right moves back, and going back
 * from 0 wraps to the last position.
 */
package com.velsazo.mixv.camera.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraSwitchFilterViewTest {

    /**
     * Sends a down, a move and an up along the vertical middle, 50 ms apart, so the view receives
     * one complete drag from fromX to toX.
     */
    private static void swipe(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** A swipe to the left moves to the next filter, a swipe to the right back, wrapping round. */
    @Test
    public void swipesStepThroughTheFiltersAndWrap() {
        CameraSwitchFilterView view = new CameraSwitchFilterView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // Measure and layout give the view its real height, which swipe needs for its y
        // coordinate.
        view.layout(0, 0, 720, 1280);
        view.setMaxCount(6);
        List<Integer> positions = new ArrayList<>();
        view.setOnPositionChangedListener(positions::add);

        // Starting at 0, the left swipe gives 1, the first right swipe gives 0, and the second
        // right swipe wraps to 5, which is maxCount 6 minus 1.
        swipe(view, 600, 100);
        swipe(view, 100, 600);
        swipe(view, 100, 600);

        assertEquals(List.of(1, 0, 5), positions);
    }
}
