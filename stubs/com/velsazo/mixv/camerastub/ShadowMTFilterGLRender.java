// Stands in for the native GL filter renderer (MTFilterGLRender and its beauty, blur, dark corner
// and effect renderers): it holds the filter it is given; a render with a filter draws into the
// output texture and returns it, a render without one returns the input texture unchanged.
package com.velsazo.mixv.camerastub;

import com.renvozo.core.MTFilterGLRender;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MTFilterGLRender.class)
public class ShadowMTFilterGLRender {
    private volatile long mFilterData;

    @Implementation
    protected long nCreate() {
        return System.identityHashCode(this) | 1L;
    }

    @Implementation
    protected boolean nSetFilterData(long nativeHandle, long filterData) {
        mFilterData = ShadowFilterDataHelper.filterIdOf(filterData) != null ? filterData : 0;
        return filterData == 0 || mFilterData != 0;
    }

    /** The configuration path of the filter this renderer holds, or null for none. */
    public String getFilterConfig() {
        return ShadowFilterDataHelper.configOf(mFilterData);
    }

    /**
     * The call passes the input frame buffer and texture, then the output frame buffer and texture,
     * then the size.
     */
    @Implementation
    protected int nRenderToOutTexture(long nativeHandle, int inputFrameBuffer, int inputTexture, int outputFrameBuffer,
                                      int outputTexture, int width, int height, float alpha) {
        return mFilterData != 0 ? outputTexture : inputTexture;
    }
}
