package com.renvozo.media.mtmvcore;

import java.util.List;

/**
 * One line of a text template: its image, size and center relative to the group's bottom-left
 * corner, and optionally the width of each character in it.
 */
public class TextTemplateLineInfo {

    private final String path;
    private final int width;
    private final int height;
    private final float centerX;
    private final float centerY;
    private final List<Integer> eachTextWidth;

    /**
     * Values are stored as given, with no checks on size or position.
     */
    public TextTemplateLineInfo(String path, int width, int height, float centerX, float centerY, List<Integer> eachTextWidth) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
        // The list is kept as given, not copied; getEachTextWidth hands out that same list, so
        // changes made by either side show in both.
        this.eachTextWidth = eachTextWidth;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public List<Integer> getEachTextWidth() {
        return eachTextWidth;
    }
}
