/*
 * Lazily created singleton that forwards favicon database calls to the X5 SDK's WebIconDatabase.
 * The two icon requests adapt the SDK callback type WebIconDatabase.a_2 to the IconListener
 * interface, forwarding url and bitmap unchanged and skipping delivery when no listener was given.
 * Unlike the cookie wrappers, this class lets exceptions from the SDK propagate to the caller.
 */
package com.renvozo.webview.core;

import android.content.ContentResolver;
import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebIconDatabase;

public class CommonWebIconDatabase {

    private static CommonWebIconDatabase sWebIconDatabase;
    /**
     * Fetched once in the constructor and used by every method.
     */
    private WebIconDatabase mTbsWebIconDatabase;

    public interface IconListener {
        void onReceivedIcon(String url, Bitmap icon);
    }

    public static synchronized CommonWebIconDatabase getInstance() {
        if (sWebIconDatabase == null) {
            sWebIconDatabase = new CommonWebIconDatabase();
        }
        return sWebIconDatabase;
    }

    private CommonWebIconDatabase() {
        mTbsWebIconDatabase = WebIconDatabase.getInstance();
    }

    public void open(String path) {
        mTbsWebIconDatabase.open(path);
    }

    public void close() {
        mTbsWebIconDatabase.close();
    }

    public void removeAllIcons() {
        mTbsWebIconDatabase.removeAllIcons();
    }

    public void requestIconForPageUrl(String url, final IconListener iconListener) {
        mTbsWebIconDatabase.requestIconForPageUrl(url, new com.tencent.smtt.sdk.WebIconDatabase.a_2() {
            @Override
            public void a(String url, Bitmap icon) {
                // A null listener is allowed: the request is still made, but its result is
                // discarded.
                if (iconListener != null) {
                    iconListener.onReceivedIcon(url, icon);
                }
            }
        });
    }

    public void bulkRequestIconForPageUrl(ContentResolver cr, String where, final IconListener iconListener) {
        mTbsWebIconDatabase.bulkRequestIconForPageUrl(cr, where, new com.tencent.smtt.sdk.WebIconDatabase.a_2() {
            @Override
            public void a(String url, Bitmap icon) {
                // Same adaptation as requestIconForPageUrl, applied to each url the SDK reports
                // for this query.
                if (iconListener != null) {
                    iconListener.onReceivedIcon(url, icon);
                }
            }
        });
    }

    public void retainIconForPageUrl(String url) {
        mTbsWebIconDatabase.retainIconForPageUrl(url);
    }

    public void releaseIconForPageUrl(String url) {
        mTbsWebIconDatabase.releaseIconForPageUrl(url);
    }
}
