package com.renvozo.media.tools.editor;

import android.graphics.Bitmap;

/**
 * An image drawn over the output frames of a cut, at a pixel rectangle of the output (x, y its
 * top-left corner) and during a time range in seconds from the start of the cut.
 */
public class Watermark {

    /** start and end of the cut in the source, in seconds */
    public static double videoBegin = 0;
    /**
     * Static, so both bounds are shared by every watermark; setting them for one cut sets them for
     * all.
     */
    public static double videoEnd = Double.MAX_VALUE;

    Bitmap bitmap;
    final float x;
    final float y;
    final float width;
    final float height;
    double rangeStart;
    double rangeDuration;

    private Watermark(Bitmap bitmap, float x, float y, float width, float height, double rangeStart, double rangeDuration) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rangeStart = rangeStart;
        this.rangeDuration = rangeDuration;
    }

    /**
     * A watermark shown for the whole cut.
     */
    public static Watermark CreateWatermark(Bitmap bitmap, float x, float y, float width, float height) {
        // Double.MAX_VALUE as duration makes the end check always pass.
        return new Watermark(bitmap, x, y, width, height, 0, Double.MAX_VALUE);
    }

    public static Watermark CreateWatermark(Bitmap bitmap, float x, float y, float width, float height,
                                            double rangeStart, double rangeDuration) {
        return new Watermark(bitmap, x, y, width, height, rangeStart, rangeDuration);
    }

    /**
     * Shows the watermark from start for duration seconds of the cut.
     */
    public void setShowRange(double start, double duration) {
        rangeStart = start;
        rangeDuration = duration;
    }

    /**
     * @param sourceTimeUs presentation time of the frame in the source
     */
    boolean isVisibleAt(long sourceTimeUs) {
        // Seconds from the cut start, e.g. a frame at 12500000 µs with videoBegin 10 gives t =
        // 2.5.
        double t = sourceTimeUs / 1000000.0 - videoBegin;
        // Visible from rangeStart to rangeStart + rangeDuration, both ends included; never after
        // release.
        return bitmap != null && t >= rangeStart && t - rangeStart <= rangeDuration;
    }

    /**
     * Lets go of the image; the watermark is not drawn any more.
     */
    public void release() {
        // Dropping the reference makes isVisibleAt false; the bitmap is not recycled here.
        bitmap = null;
    }
}
