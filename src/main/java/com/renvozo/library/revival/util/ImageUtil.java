package com.renvozo.library.revival.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ImageUtil {

    /**
     * Loads the image into Glide's disk cache; the listener hears when it is there. Glide starts
     * loads on the main thread only, so a call from another thread is posted there.
     */
    public static void preLoadImage(final Context context, final String url,
            @Nullable final RequestListener<Drawable> listener) {
        if (!ThreadUtils.isOnMainThread()) {
            ThreadUtils.runOnMainUI(new Runnable() {
                @Override
                public void run() {
                    // Re-enters once on the main thread, where the check passes and the load runs.
                    preLoadImage(context, url, listener);
                }
            });
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .listener(listener)
                .preload();
    }

    /**
     * Whether the image is in Glide's disk cache. Reads the disk: not on the main thread.
     */
    public static boolean isImageCacheExist(Context context, String url) {
        try {
            File file = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit()
                    .get();
            return file != null && file.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
