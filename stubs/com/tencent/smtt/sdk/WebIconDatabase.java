// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the page icon store,
// handed on to android.webkit.WebIconDatabase.
package com.tencent.smtt.sdk;

import android.content.ContentResolver;
import android.graphics.Bitmap;

@SuppressWarnings("deprecation")
public final class WebIconDatabase {

    /**
     * Receives a page's icon.
     */
    public interface a_2 {
        void a(String url, Bitmap icon);
    }

    private static WebIconDatabase sInstance;

    private WebIconDatabase() {
    }

    public static synchronized WebIconDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new WebIconDatabase();
        }
        return sInstance;
    }

    private static android.webkit.WebIconDatabase system() {
        return android.webkit.WebIconDatabase.getInstance();
    }

    private static android.webkit.WebIconDatabase.IconListener wrap(final a_2 listener) {
        return new android.webkit.WebIconDatabase.IconListener() {
            @Override
            public void onReceivedIcon(String url, Bitmap icon) {
                listener.a(url, icon);
            }
        };
    }

    public void open(String path) {
        android.webkit.WebIconDatabase db = system();
        if (db != null) {
            db.open(path);
        }
    }

    public void close() {
        android.webkit.WebIconDatabase db = system();
        if (db != null) {
            db.close();
        }
    }

    public void removeAllIcons() {
        android.webkit.WebIconDatabase db = system();
        if (db != null) {
            db.removeAllIcons();
        }
    }

    /**
     * The Chromium-based system WebView treats this request as a no-op, so the listener may never
     * be called with an icon.
     */
    public void requestIconForPageUrl(String url, a_2 listener) {
        android.webkit.WebIconDatabase db = system();
        if (db != null) {
            db.requestIconForPageUrl(url, wrap(listener));
        }
    }

    public void bulkRequestIconForPageUrl(ContentResolver cr, String where, a_2 listener) {
        // The system database dropped the bulk request; each icon is asked for on its own.
    }

    public void retainIconForPageUrl(String url) {
        android.webkit.WebIconDatabase db = system();
        if (db != null) {
            db.retainIconForPageUrl(url);
        }
    }

    public void releaseIconForPageUrl(String url) {
        android.webkit.WebIconDatabase db = system();
        if (db != null) {
            db.releaseIconForPageUrl(url);
        }
    }
}
