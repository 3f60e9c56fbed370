/*
 * Wraps a native preview-settings object: the constructor creates it and keeps its handle, and the
 * setters push preview state, current time and background bitmap into it. The public m-fields are
 * neither read nor written by this class.
 */
package com.renvozo.core.mvtexttemplate;

import android.graphics.Bitmap;

public class MTMVPreviewInfo extends NativeBaseClass{
    public boolean mIsPreviewState;
    public int mCurrentTime;
    public Bitmap mImage;


    private long instancePreviewInfo;

    public MTMVPreviewInfo() {
        trySyncRunNativeMethod(new Runnable() {
            @Override
            public void run() {
                instancePreviewInfo = nCreatePreviewInfo();
            }
        });
    }

    public long getInstancePreviewInfo() {
        return instancePreviewInfo;
    }

    // JNI接口
    private native long nCreatePreviewInfo();

    // JNI接口
    private native void nPreviewState(long instancePreviewInfo, boolean previewState);

    // JNI接口
    private native void nPreviewCurrentTime(long instancePreviewInfo, int currentTime);

    // JNI接口
    private native void nPreviewImage(long instancePreviewInfo, Bitmap image);



    // 预览状态
    public void setPreviewState(boolean previewState) {
        nPreviewState(instancePreviewInfo, previewState);
    }

    // 预览 当前播放时间
    public void setCurrentTime(int currentTime) {
        nPreviewCurrentTime(instancePreviewInfo, currentTime);
    }

    // 预览 背景图片
    public void setPreviewBackgroundBitmap(Bitmap bitmap) {
        // The deprecated createMTMVTimeline passes null here, so native code receives a null
        // bitmap when no background is set.
        nPreviewImage(instancePreviewInfo, bitmap);
    }
}
