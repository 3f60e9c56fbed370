/*
 * Singleton wrapper around the X5 SDK's CookieSyncManager with a required call order:
 * createInstance must run once with a Context before getInstance, which otherwise throws
 * IllegalStateException. sync, startSync and stopSync forward to the SDK and print, rather than
 * rethrow, any Exception.
 */
package com.renvozo.webview.core;

import android.content.Context;

import com.tencent.smtt.sdk.CookieSyncManager;

/**
 * X5 CookieSyncManager的封装类，所有调用的异常均被捕获.
 */
public class CommonCookieSyncManager {

    private static CommonCookieSyncManager sCommonCookieSyncManager;
    private CookieSyncManager mTbsCookieSyncManager;

    public static synchronized CommonCookieSyncManager createInstance(Context context) {
        if (sCommonCookieSyncManager == null) {
            // Only the application context is kept, so the singleton does not hold an Activity
            // alive; later calls return the first instance and ignore their Context argument.
            sCommonCookieSyncManager = new CommonCookieSyncManager(context.getApplicationContext());
        }
        return sCommonCookieSyncManager;
    }

    public static synchronized CommonCookieSyncManager getInstance() {
        if (sCommonCookieSyncManager == null) {
            throw new IllegalStateException(
                    "CommonCookieSyncManager::createInstance() needs to be called "
                            + "before CommonCookieSyncManager::getInstance()");
        }
        return sCommonCookieSyncManager;

    }

    private CommonCookieSyncManager(Context context) {
        mTbsCookieSyncManager = CookieSyncManager.createInstance(context.getApplicationContext());
    }

    public void sync() {
        try {
            mTbsCookieSyncManager.sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSync() {
        try {
            mTbsCookieSyncManager.stopSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSync() {
        try {
            mTbsCookieSyncManager.startSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
