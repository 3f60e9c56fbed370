/*
 * Plain value holder that describes one text template group: its id, output type, center, size,
 * start time, colour, text lines and material lines. MTTextTemplateGroup reads it when it builds
 * or updates a group, and it holds no native state.
 */
package com.renvozo.media.mtmvcore;

import java.util.ArrayList;
import java.util.List;

public class TextTemplateGroupInfo {
    /**
     * Output type codes; among the shown code, only MTTextTemplateGroup.update tests one of them,
     * and only for OUTPUT_TEXT.
     */
    public static final int OUTPUT_FULL = 0;
    public static final int OUTPUT_PIECE = 1;
    public static final int OUTPUT_TEXT = 2;
    private int textID;
    private int outputType;
    private float centerX;
    private float centerY;
    private int width;
    private int height;
    /**
     * Starts at all zeros until setTextColorRGB is called.
     */
    private float[] textColor = new float[3];
    private List<TextTemplateLineInfo> textLineInfos = new ArrayList<>();
    private List<TextTemplateLineInfo> materialLineInfos = new ArrayList<>();
    private long startTime;


    public TextTemplateGroupInfo(int textID, int outputType) {
        this.textID = textID;
        this.outputType = outputType;
    }

    public int getTextID() {
        return textID;
    }

    public int getOutputType() {
        return outputType;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenter(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Returns the list itself, so changes made through it change this info.
     */
    public List<TextTemplateLineInfo> getTextLineInfos() {
        return textLineInfos;
    }

    public void addTextLineInfo(TextTemplateLineInfo textLineInfo) {
        textLineInfos.add(textLineInfo);
    }

    public List<TextTemplateLineInfo> getMaterialLineInfos() {
        return materialLineInfos;
    }

    public void addMaterialLineInfo(TextTemplateLineInfo textLineInfo) {
        materialLineInfos.add(textLineInfo);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public float[] getTextColorRGB() {
        return textColor;
    }

    /**
     * Scales 0 to 255 into 0 to 1: 255 gives 1.0 and 128 gives about 0.502. Values outside 0 to
     * 255 are not clamped.
     */
    public void setTextColorRGB(int r, int g, int b) {
        textColor[0] = r / 255f;
        textColor[1] = g / 255f;
        textColor[2] = b / 255f;
    }
}
