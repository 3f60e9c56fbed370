/*
 * Collects the settings for a VideoDurationCropView through chainable setters that only store
 * values, then hands them over in one step when build is called. It covers the video duration,
 * initial start and end, the minimum and maximum accepted spans, width, source path, thumbnail
 * rotation and four handle drawables. Nothing is validated here, so any range rules belong to the
 * view's config. Fields that are never set keep Java defaults (0, null), except the minimum value,
 * which starts at 1000.
 */
package com.velsazo.mixv.animport.widget.cutview;

import android.graphics.drawable.Drawable;

public class VideoDurationCropViewBuilder {

    /**
     * Total length of the video, against which start, end and the span limits are expressed.
     */
    private long durationMillisencond;
    /**
     * Initial selection bounds; both stay 0 unless set, so the view receives an empty selection by
     * default.
     */
    private long start;
    private long end;
    // 最小的MimValue
    private long minValueMillisencond = 1000;
    // 可接受的最大变化范围
    private long maxAcceptValueMillisencond;

    private float mWidth;
    private String path;

    /**
     * Rotation for the thumbnails, stored as given with no range check.
     */
    private int thumitailRotate;

    /**
     * "Normal" and "Limit" variants are kept per side, so left and right handles can each show two
     * separate drawables.
     */
    private Drawable leftDrawableNormal;
    private Drawable rightDrawableNormal;
    private Drawable leftDrawableLimit;
    private Drawable rightDrawableLimit;

    /**
     * Target view, fixed at construction; every builder configures exactly this one view.
     */
    private VideoDurationCropView mVideoDurationCropView;

    public VideoDurationCropViewBuilder(VideoDurationCropView view){
        this.mVideoDurationCropView = view;
    }

    public long getDurationMillisencond() {
        return durationMillisencond;
    }

    public VideoDurationCropViewBuilder setDurationMillisencond(long durationMillisencond) {
        this.durationMillisencond = durationMillisencond;
        return this;
    }

    public long getMinValueMillisencond() {
        return minValueMillisencond;
    }

    public VideoDurationCropViewBuilder setMinValueMillisencond(long minValueMillisencond) {
        this.minValueMillisencond = minValueMillisencond;
        return this;
    }

    public long getMaxAcceptValueMillisencond() {
        return maxAcceptValueMillisencond;
    }

    public VideoDurationCropViewBuilder setMaxAcceptValueMillisencond(long maxAcceptValueMillisencond) {
        this.maxAcceptValueMillisencond = maxAcceptValueMillisencond;
        return this;
    }

    public float getWidth() {
        return mWidth;
    }

    public VideoDurationCropViewBuilder setWidth(float mWidth) {
        this.mWidth = mWidth;
        return this;
    }

    public String getPath() {
        return path;
    }

    public VideoDurationCropViewBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public int getThumitailRotate() {
        return thumitailRotate;
    }

    public VideoDurationCropViewBuilder setThumitailRotate(int thumitailRotate) {
        this.thumitailRotate = thumitailRotate;
        return this;
    }

    public Drawable getLeftDrawableNormal() {
        return leftDrawableNormal;
    }

    public VideoDurationCropViewBuilder setLeftDrawableNormal(Drawable leftDrawableNormal) {
        this.leftDrawableNormal = leftDrawableNormal;
        return this;
    }

    public Drawable getRightDrawableNormal() {
        return rightDrawableNormal;
    }

    public VideoDurationCropViewBuilder setRightDrawableNormal(Drawable rightDrawableNormal) {
        this.rightDrawableNormal = rightDrawableNormal;
        return this;
    }

    public Drawable getLeftDrawableLimit() {
        return leftDrawableLimit;
    }

    public VideoDurationCropViewBuilder setLeftDrawableLimit(Drawable leftDrawableLimit) {
        this.leftDrawableLimit = leftDrawableLimit;
        return this;
    }

    public Drawable getRightDrawableLimit() {
        return rightDrawableLimit;
    }

    public VideoDurationCropViewBuilder setRightDrawableLimit(Drawable rightDrawableLimit) {
        this.rightDrawableLimit = rightDrawableLimit;
        return this;
    }

    public long getStart() {
        return start;
    }

    public VideoDurationCropViewBuilder setStart(long start) {
        this.start = start;
        return this;
    }

    public long getEnd() {
        return end;
    }

    public VideoDurationCropViewBuilder setEnd(long end) {
        this.end = end;
        return this;
    }

    /**
     * Passes the builder object itself rather than a copy of its values, so config reads them
     * through the getters; calling build again after more setter calls hands over the same object
     * with the new values.
     */
    public void build(){
        mVideoDurationCropView.config(this);
    }
}
