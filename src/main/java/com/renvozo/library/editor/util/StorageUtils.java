/*
 * Chooses a cache directory path, preferring external storage.
 */
package com.renvozo.library.editor.util;

import android.content.Context;

import java.io.File;

/**
 * 存储路径
 */
public class StorageUtils {

    /**
     * 应用外部缓存目录；外部存储不可用时使用内部缓存目录
     */
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and then the
        // internal cache directory is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
