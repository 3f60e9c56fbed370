/*
 * Process-wide holder for the application Context and lazily created shared helpers. contextHolder
 * must run before getStorage, which otherwise returns null and tries again on the next call. The
 * handler thread needs no context.
 */
package com.renvozo.webcore.policy;

import android.content.Context;

public class HelperFactory {

    private static Context sContext;

    public static void contextHolder(Context context) {
        // Keeps the application context so that no Activity is retained. A null argument throws
        // NullPointerException.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    private static StorageHelper storageHelper;

    private static WebHandlerThread handlerThread;

    public static synchronized StorageHelper getStorage() {
        if (storageHelper == null) {
            if (sContext != null) {
                storageHelper = new StorageHelper(sContext);
            }
        }
        return storageHelper;
    }

    public static synchronized WebHandlerThread getHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new WebHandlerThread();
        }
        return handlerThread;
    }
}
