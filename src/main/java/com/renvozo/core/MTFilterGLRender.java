/*
 * Wraps a native filter renderer behind a long handle. The static block loads the native libraries
 * when the class is initialized, and the constructor then obtains the handle from nCreate. Each
 * setter forwards that handle, with its arguments, to a matching native method. renderToTexture
 * also passes the stored alpha, and finalize hands the handle to nFinalizer so the native side can
 * release it.
 */
package com.renvozo.core;

import android.graphics.RectF;
import android.support.annotation.Keep;
import android.support.annotation.WorkerThread;

import com.renvozo.core.types.FaceData;
import com.renvozo.parse.FilterData;

@Keep
public class MTFilterGLRender {
    /**
     * Stays 0 until the constructor stores the result of nCreate; every native call receives it as
     * its first argument.
     */
    protected long nativeInstance = 0;
    /**
     * Starts at 1.0 and changes only through setRenderAlpha; renderToTexture sends it with every
     * render.
     */
    protected float falpha=1.0f;
   static
    {
        // These loads run at class initialization, so they finish before any constructor can call
        // nCreate.
        System.loadLibrary("mttypes");
        System.loadLibrary("android-skia");
        System.loadLibrary("mtimageloader");
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("filtergl");
    }

    public MTFilterGLRender() {
        nativeInstance = nCreate();
    }

    protected boolean setFilterData(FilterData fData) {
        // A null FilterData is sent to native code as handle 0.
        long fDataInstance = 0;
        if (fData != null) {
            fDataInstance = fData.nativeInstance;
        }
        return nSetFilterData(nativeInstance, fDataInstance);
    }

    protected void changeUniformValue(int nodeId, String lable, float value, int type) {
        nChangeUniformValue(nativeInstance, nodeId, lable, value, type);
    }

    private native void nSetOrientation(long nativeHandle, int orientation);

    private native void nSetFilterScaleType(long nativeHandle, int type);

    private native boolean nSetFilterData(long nativeHandle, long filterData);

    private native void nChangeUniformValue(long nativeHandle, int nodeId, String lable, float value,
            int type);

    private native long nCreate();

    @WorkerThread
    public int renderToTexture(int inputTexture, int w, int h, int sW, int sH, int newTex) {
        // The current falpha is appended here, so a render call always uses whatever alpha was
        // stored last.
        return nRenderToOutTexture(nativeInstance, inputTexture, w, h, sW, sH, newTex,falpha);
    }

    private native int nRenderToOutTexture(long nativeHandle, int inputTexture, int w, int h, int sW,
            int sH, int newTex,float falpha);

    public void setFaceData(FaceData fData) {
        // A null FaceData is sent to native code as handle 0.
        long fDataInstance = 0;
        if (fData != null) {
            fDataInstance = fData.nativeInstance();
        }
        nSetFaceData(nativeInstance, fDataInstance);
    }

    private void setRenderAlpha(float falpha){
        this.falpha=falpha;
    }

    private native void nSetFaceData(long nativeHandle, long fData);

    protected void isNeedBlurAlongMask(boolean isNeed) {
        nIsNeedBlurAlongMask(nativeInstance, isNeed);
    }

    private native void nIsNeedBlurAlongMask(long nativeHandle, boolean isNeed);

    public void setFilterScaleType(MTFilterType.MTFilterScaleType scaleType) {
        // The switch maps each enum constant to an explicit code: NO to 0, 4_3 to 1, 16_9 to 2,
        // 1_1 to 3. For example, Filter_Scale_16_9 sends 2. A null scaleType throws
        // NullPointerException at the switch.
        int type = 0;
        switch (scaleType) {
            case Filter_Scale_NO:
                type = 0;
                break;
            case Filter_Scale_4_3:
                type = 1;
                break;
            case Filter_Scale_16_9:
                type = 2;
                break;
            case Filter_Scale_1_1:
                type = 3;
                break;
        }
        nSetFilterScaleType(nativeInstance, type);
    }

    public void setDisPlayView(RectF rect) {
        // The rect is packed as left, top, right, bottom in that order. A null rect throws
        // NullPointerException.
        float trect[] = { rect.left, rect.top, rect.right, rect.bottom };
        nSetDisPlayView(nativeInstance, trect);
    }

    private native void nSetDisPlayView(long nativeHandle, float trect[]);

    public void setOrientation(int orientation) {
        nSetOrientation(nativeInstance, orientation);
    }

    @WorkerThread
    public  void setBodyTexture(int textureId)
    {
          nSetFabbyTexture(nativeInstance,textureId);
    }

    private native void nSetFabbyTexture(long nativeHandle,int textureId);

    public void isNeedEyeMouthMask(boolean isNeed)
    {
        nIsNeedEyeMouthMask(nativeInstance, isNeed);
    }

    private native void nIsNeedEyeMouthMask(long nativeHandle, boolean isNeed);

    private native void nFinalizer(long nativeHandle);

    @Override
    protected void finalize() throws Throwable {
        try {
            // The finally block makes super.finalize run even if nFinalizer throws.
            nFinalizer(nativeInstance);
        } finally {
            super.finalize();
        }
    }
}
