/*
 * An AppCompatImageView implementing PhotoLoadView. setUrl parses and stores the URL. The target
 * size is the current laid-out size, and setBitmap shows a delivered bitmap and reports the
 * outcome to the callback. The callback is cleared when the view leaves its window, so results
 * arriving after that are neither shown nor reported.
 */
package com.renvozo.library.revival.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.renvozo.library.revival.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PhotoView extends AppCompatImageView implements PhotoLoadView {
    private static final String TAG = "PhotoView";

    private boolean isLoaded = false;
    @Nullable
    private URL mUrl;
    private LoadBitmapCallback mLoadBitmapCallback;

    public PhotoView(Context context) {
        super(context);

    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setUrl(String url) {
        // A malformed string is logged and leaves any earlier mUrl in place.
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            LogUtil.e("", e);
        }
        return false;
    }

    @Override
    public URL getUrl() {
        return mUrl;
    }

    @Override
    public int getState() {
        return -1;
    }

    @Override
    public void setState(int state) {
        throw new RuntimeException();
    }

    @Override
    public void setLoadBitmapCallback(LoadBitmapCallback callback) {
        mLoadBitmapCallback = callback;
    }

    @Override
    public int getTargetWidth() {
        // Before the first layout getWidth() and getHeight() return 0, so a loader asking this
        // early gets a zero target size.
        return getWidth();
    }

    @Override
    public int getTargetHeight() {
        return getHeight();
    }

    @Override
    public void setBitmap(Bitmap bitmap, boolean fromCache, int imageViewId) {
        // With no callback registered, even a valid bitmap is not set on the view. A null bitmap
        // goes to onFailed, and a non-null one is shown and then reported through onFinished.
        if (mLoadBitmapCallback != null) {
            if (bitmap != null) {
                setImageBitmap(bitmap);
                mLoadBitmapCallback.onFinished(getId(), HttpURLConnection.HTTP_OK, fromCache);
            } else {
                mLoadBitmapCallback.onFailed(getId(), imageViewId, fromCache);
            }
        }
    }

    public void startLoad() {
        if (!isLoaded && mUrl != null) {
            isLoaded = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the callback here stops setBitmap from showing or reporting late results and
        // drops the reference to the listener.
        mLoadBitmapCallback = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

}
