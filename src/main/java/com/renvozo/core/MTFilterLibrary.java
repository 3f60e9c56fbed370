/*
 * Keeps an application Context for asset access: ndkInit stores it, and getAssetManager reads its
 * assets or, when none was stored, falls back to MteApplication's context, returning null if that
 * is also absent.
 */
package com.renvozo.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.Keep;

@Keep
public class MTFilterLibrary {

    private static Context applicationContext;

    public MTFilterLibrary() {
    }

    public static boolean ndkInit(Context context) {
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }

        // Returns false in every case, including after a context was stored.
        return false;
    }

    public static AssetManager getAssetManager() {
        return applicationContext == null ? (MteApplication.getInstance().getContext() == null ? null : MteApplication.getInstance().getContext().getAssets()) : applicationContext.getAssets();
    }
}
