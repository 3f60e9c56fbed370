/*
 * Hands the Context and its AssetManager to native code once; the static flag makes later init
 * calls return at once.
 */
package com.renvozo.mtmvcore.application;

import android.content.Context;
import android.content.res.AssetManager;

public class NativeHelper {

    private static boolean sInited = false;

    public static void init(Context context) {
        if (sInited) {
            return;
        }
        nativeSetContext(context, context.getAssets());
        sInited = true;
    }

    private static native void nativeSetContext(Context context, AssetManager am);
}
