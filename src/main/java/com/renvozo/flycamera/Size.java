package com.renvozo.flycamera;

/**
 * A width and height in pixels, used for frames, video and watermark sizes.
 */
public class Size {
    /**
     * Public and mutable, with no check on zero or negative values.
     */
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
