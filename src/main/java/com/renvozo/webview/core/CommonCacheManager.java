/*
 * Static pass-throughs to the X5 SDK's CacheManager that add no logic or exception handling, so
 * each call returns exactly what the SDK returns and any SDK exception reaches the caller.
 */
package com.renvozo.webview.core;

import com.tencent.smtt.sdk.CacheManager;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

/**
 * X5 CacheManager的封装类.
 */
public class CommonCacheManager {

    @Deprecated
    public static File getCacheFileBaseDir() {
        return CacheManager.getCacheFileBaseDir();
    }

    @Deprecated
    public static boolean cacheDisabled() {
        return CacheManager.cacheDisabled();
    }

    public static Object getCacheFile(String url, Map<String, String> headers) {
        return CacheManager.getCacheFile(url, headers);
    }

    public static InputStream getCacheFile(String url, boolean include) {
        return CacheManager.getCacheFile(url, include);
    }
}
