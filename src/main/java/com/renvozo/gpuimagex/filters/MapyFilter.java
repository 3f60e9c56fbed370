/*
 * Filter whose native object is built from a path string; the package-private setAlpha forwards
 * one alpha value to it.
 */
package com.renvozo.gpuimagex.filters;

public class MapyFilter extends GPUImageFilter {

    public MapyFilter(String sdcard) {
        super();
        mOutputAddress = init(sdcard);
    }

    void setAlpha(float alpha) {
        setAlpha(mOutputAddress, alpha);
    }

    private native long init(String sdcard);

    private native void setAlpha(long input, float alpha);

}
