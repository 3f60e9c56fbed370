/*
 * Helpers for the app's external cache directory, existence checks that depend on external storage
 * state, and recursive deletion. Deletion first renames an item to its absolute path followed by
 * System.currentTimeMillis() and then removes it. The private deleteDirectory calls itself on each
 * child, with flags that decide whether that child is itself removed.
 */
package com.renvozo.library.editor.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    /**
     * 缓存文件路径
     *
     * @param context Context
     * @return 缓存文件绝对路径
     */
    public static String getExternalCachePath(Context context) {
        if (context == null) return null;

        // getExternalCacheDir may return null when shared storage is unavailable; the fallback
        // then builds the Android/data/package/cache path under the external storage root.
        File cacheDir = context.getExternalCacheDir();        //可在 /sdcard/Android/data/<处理包名>/cache/ 目录下创建缓存目录，不需要权限
        if (cacheDir == null) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getApplicationInfo().packageName + "/cache/");
        }
        // The result of mkdirs is ignored, so the path is returned even when creation fails.
        if (!cacheDir.exists()) cacheDir.mkdirs();
        return cacheDir != null ? cacheDir.getPath() : null;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 待判断的文件绝对路径
     * @return true：存在，反之
     */
    public static boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        // If storage is neither mounted nor mounted read-only, the method returns false without
        // checking the path.
        if (isExternalStorageReadable()) {
            File file = new File(filePath);
            return file.exists();
        }
        return false;
    }

    /**
     * 判断SD卡是否可读
     *
     * @return true 可读，反之
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * 删除目录或文件
     *
     * @param file              待删除的文件或目录
     * @param dependedSDCardDir 当前文件是否依赖于SD卡
     * @return true: 删除成功，反之
     */
    public static boolean deleteDirectory(File file, boolean dependedSDCardDir) {
        return deleteDirectory(file, dependedSDCardDir, true);
    }

    /**
     * 删除目录或文件
     *
     * @param file              待删除的文件或目录
     * @param dependedSDCardDir 当前文件是否依赖于SD卡
     * @param isDeleteSelfDir   是否删除目录本身
     * @return true: 删除成功，反之
     */
    private static boolean deleteDirectory(File file, boolean dependedSDCardDir, boolean isDeleteSelfDir) {
        // Only a null or missing item gives false; every other path ends in true, whatever the
        // individual delete calls returned.
        if (file == null || !file.exists()) return false;

        if (file.isFile())
            if (!isDeleteSelfDir) return file.delete();//只删除文件
            else deleteFile(file);//删除文件(先重命名，后删除)

        if (file.isDirectory()) {
            if (dependedSDCardDir) {
                //删除目录自身时先对其重命名后再删除
                if (isDeleteSelfDir) {
                    // Renaming first gives the directory a unique sibling name; for example,
                    // /a/cache becomes /a/cache followed by the millisecond count. Its children
                    // are then deleted with isDeleteSelfDir false, so plain files are deleted
                    // directly.
                    File target = new File(file.getAbsolutePath() + System.currentTimeMillis());
                    file.renameTo(target);
                    file = target;
                }

                //删除目录内容后删除目录本身
                File[] children = file.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        deleteDirectory(child, true, false);
                    }
                }

                file.delete();
            } else {
                //只删除目录内层文件
                File[] children = file.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        deleteDirectory(child, true, true);
                    }
                }
            }
        }
        return true;
    }

    /**
     * 删除文件(先重命名，后删除)
     *
     * @param file 待删除的文件
     * @return true: 删除成功，反之
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File target = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(target);
        return target.delete();
    }
}
