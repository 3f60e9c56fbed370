/*
 * Contract between an image view and whatever loads its picture. The view holds the URL and
 * reports its target size; the loader hands the result to setBitmap. The view then reports success
 * or failure through the registered LoadBitmapCallback, passing the image view id and whether the
 * result came from cache.
 */
package com.renvozo.library.revival.view;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import java.net.URL;

public interface PhotoLoadView {
    /**
     * 判断是否可以添加Url加载加载
     */
    boolean setUrl(String url);

    @Nullable
    URL getUrl();

    /**
     * 设置加载回调
     */
    void setLoadBitmapCallback(LoadBitmapCallback callback);

    /**
     * 获得目标宽度
     */
    int getTargetWidth();

    /**
     * 获得目标高度
     */
    int getTargetHeight();

    /**
     * 设置Bitmap
     */
    void setBitmap(final Bitmap bitmap, final boolean fromCache, final int imageViewId);

    /**
     * 设置状态
     */
    void setState(int state);


    /**
     * 获得当前状态
     */
    int getState();

    /**
     * 加载Bitmap回调
     */
    interface LoadBitmapCallback {
        /**
         * 加载完成回调
         */
        void onFinished(int imageViewId, int screenshot, boolean fromCache);

        /**
         * 加载错误回调
         */
        void onFailed(int imageViewId, int screenshot, boolean fromCache);
    }
}
