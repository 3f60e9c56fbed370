/*
 * Unit tests, with no Android runner, for the two time stampers that map a frame's time since the
 * start in nanoseconds to its time in the output. The constructors take milliseconds, while inputs
 * and outputs are nanoseconds, built with MS. One test checks the curved stamper's shape and its
 * limit at the maximum length. The other checks that the skipping stamper refuses times inside
 * skipped ranges and shifts later times back by their lengths.
 */
package com.renvozo.library.camera.component.videorecorder.timestamper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvozo.library.camera.component.videorecorder.MTVideoRecorder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The recorder's time stampers turn a frame's time since the start (ns) into its time in the file.
 */
public class TimeStamperTest {
    /**
     * One millisecond in nanoseconds.
     */
    private static final long MS = 1000000L;

    @Test
    public void curveSlowsTheStartAndEndsAtTheMaximumLength() {
        // A maximum length of 10000 ms.
        InterpolatorTimeStamper stamper = new InterpolatorTimeStamper(10000);
        // Ease in: the curve leaves the start flat and reaches the end steeply.
        stamper.setInterpolator(0.42f, 0f, 1f, 1f);

        assertEquals(0, stamper.getConvertedTime(0));
        long half = stamper.getConvertedTime(5000 * MS);
        // At the halfway time the curve is still below the straight line, so the output is under
        // 5000 ms.
        assertTrue(half > 0 && half < 5000 * MS);
        assertTrue(stamper.getConvertedTime(6000 * MS) > half);
        // The delta tolerates up to 1 ms of rounding in the curve at its end point.
        assertEquals(10000 * MS, stamper.getConvertedTime(10000 * MS), MS);
        assertTrue(stamper.canUsedTime(10000 * MS));
        // One millisecond past the maximum length is already refused.
        assertFalse(stamper.canUsedTime(10001 * MS));
    }

    @Test
    public void skippedRangesDropTheirFramesAndLaterFramesCloseTheGap() {
        // Skips 1000 up to 1500 ms and 3000 up to 4000 ms; a range's start is refused and its end
        // is accepted.
        SkipTimeStamper stamper = new SkipTimeStamper(new ArrayList<>(Arrays.asList(
                new MTVideoRecorder.SkipTimeValue(1000, 1500),
                new MTVideoRecorder.SkipTimeValue(3000, 4000))));

        assertTrue(stamper.canUsedTime(999 * MS));
        assertEquals(999 * MS, stamper.getConvertedTime(999 * MS));
        assertFalse(stamper.canUsedTime(1000 * MS));
        assertFalse(stamper.canUsedTime(1499 * MS));
        assertTrue(stamper.canUsedTime(1500 * MS));
        // 2000 ms minus the 500 ms first range gives 1500 ms.
        assertEquals(1500 * MS, stamper.getConvertedTime(2000 * MS));
        assertFalse(stamper.canUsedTime(3500 * MS));
        // 5000 ms minus 500 and 1000 ms of skipped ranges gives 3500 ms.
        assertEquals(3500 * MS, stamper.getConvertedTime(5000 * MS));
    }
}
