/*
 * Builds and creates the editor's cache directories. The root is the path returned by
 * StorageUtils.getExternalCachePath plus a fixed folder name, and the two-argument overload
 * appends a child name under that root. Both overloads call ensureStorageDir before returning a
 * path. When the context is null or building the root fails, they return an empty string instead
 * of throwing.
 */
package com.renvozo.library.editor.util;

import android.content.Context;
import android.text.TextUtils;

import com.renvozo.library.media.util.MVELogUtils;

import java.io.File;

/**
 * @描述：公共工具类 @FilePathUtil.java
 */
public class FilePathUtil {
    /**
     * 编辑器日志领域
     */
    private static final String TAG = "FilePathUtil";

    /**
     * 默认在sd卡的目录名
     */
    private static final String DEFAULT_EDITOR_ROOT_DIR_NAME = "mveditor";
    /**
     * 获取编辑器的缓存根目录
     */
    public static String getDefaultEditorDir(Context context) {
        // A null context gives an empty string, which the child overload checks for with
        // TextUtils.isEmpty.
        if (context == null) {
            MVELogUtils.e(TAG, "getDefaultEditorDir context : null");
            return "";
        }
        try {
            String receiveRootDir = StorageUtils.getExternalCachePath(context) + File.separator + DEFAULT_EDITOR_ROOT_DIR_NAME;
            MVELogUtils.d(TAG, "getDefaultEditorDir:" + receiveRootDir);
            ensureStorageDir(receiveRootDir);
            return receiveRootDir;
        } catch (Exception e) {
            MVELogUtils.d(TAG, "");
        }
        return "";
    }

    /**
     * 获取编辑器缓存根目录下指定名字的目录
     */
    public static String getDefaultEditorDir(Context context, String childDict) {
        String rootDir = getDefaultEditorDir(context);
        if (TextUtils.isEmpty(rootDir)) {
            MVELogUtils.e(TAG, "get root dir empty.");
            return "";
        }
        // childDict is not checked, so a null name is appended as the text null by Java string
        // concatenation.
        String receiveRootDir = rootDir + File.separator + childDict;
        ensureStorageDir(receiveRootDir);
        return receiveRootDir;
    }

    /**
     * 确保路径存在
     */
    public static void ensureStorageDir(String receiveRootDir) {
        //保证文件夹存在
        try {
            File receiveFile = new File(receiveRootDir);
            // mkdirs also creates missing parent folders; its result is only logged, so callers
            // are not told when creation fails.
            if (!receiveFile.exists()) {
                boolean isSuccess = receiveFile.mkdirs();
                MVELogUtils.d(TAG, "ensureStorageDir not exists, create isSuccess:" + isSuccess);
            }
        } catch (Exception e) {
            MVELogUtils.e(TAG, e);
        }
    }
}
