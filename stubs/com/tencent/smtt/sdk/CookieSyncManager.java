// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: cookies are synced by
// android.webkit.CookieManager.flush().
package com.tencent.smtt.sdk;

import android.content.Context;

public final class CookieSyncManager {

    private static CookieSyncManager sInstance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CookieSyncManager();
        }
        return sInstance;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }

    public void stopSync() {
    }

    public void startSync() {
    }
}
