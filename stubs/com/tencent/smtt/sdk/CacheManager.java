// Stand-in for the Tencent X5 (TBS) web view SDK, which no registry serves: the system web view
// keeps no cache reachable from Java, so the cache is reported as absent.
package com.tencent.smtt.sdk;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public final class CacheManager {

    private CacheManager() {
    }

    public static File getCacheFileBaseDir() {
        return null;
    }

    public static boolean cacheDisabled() {
        return false;
    }

    public static Object getCacheFile(String url, Map<String, String> headers) {
        return null;
    }

    public static InputStream getCacheFile(String url, boolean include) {
        return null;
    }
}
