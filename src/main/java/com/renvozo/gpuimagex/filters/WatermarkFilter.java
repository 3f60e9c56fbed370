/*
 * Filter whose native object is built from a material path. setWatermarkFrame places the watermark
 * by integer x, y, width and height.
 */
package com.renvozo.gpuimagex.filters;

public class WatermarkFilter extends GPUImageFilter {

    public WatermarkFilter(String materialPath) {
        super();
        mOutputAddress = initWithMaterialPath(materialPath);
    }

    /**
     * The frame is only forwarded; no range checks are made here.
     */
    public void setWatermarkFrame(int x, int y, int width, int height) {
        setWatermarkFrame(mOutputAddress, x, y, width, height);
    }

    protected native long initWithMaterialPath(String materialPath);

    protected native void setWatermarkFrame(long input, int x, int y, int width, int height);
}
