/*
 * Static helpers for files given as path strings: existence and length checks, deletion, and
 * creating directories and files. Most helpers treat an empty or null path as "nothing there" and
 * return false, -1 or null instead of throwing. createNewFile relies on getParentPath, which
 * creates the parent directory as a side effect and falls back to the external storage root when
 * no usable parent exists. Failures from the filesystem calls are logged or ignored rather than
 * thrown to the caller.
 */
package com.renvozo.grace.http.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作工具类.
 */
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     *
     * 判断文件存不存在
     *
     * @param path
     *            文件路径
     * @return
     */
    public static boolean exists(String path) {

        boolean result = false;

        if (!TextUtils.isEmpty(path)) {

            result = new File(path).exists();

        }

        return result;
    }

    /**
     * 获得文件长度
     *
     * @param path
     *            文件路径
     * @return 长度，不是文件时返回-1
     */
    public static long length(String path) {

        // -1 is kept when the path is empty, does not exist, or names a directory rather than a
        // regular file.
        long result = -1;

        if (exists(path)) {

            File file = new File(path);

            if (file.isFile()) {

                result = file.length();

                LogUtils.doggy.d(TAG, "length : " + path + "/" + result);

                return result;

            }

        }

        LogUtils.doggy.d(TAG, "length : " + path + "/ -1");

        return result;
    }

    /**
     * 删除文件
     *
     * @param path
     *            文件路径
     */
    public static void delete(String path) {

        if (path != null && path.length() > 0) {

            File file = new File(path);

            if (file.exists()) {
                // The boolean result of delete is not checked, so the delete log line is written
                // even when removal fails.
                file.delete();

                LogUtils.doggy.d(TAG, "delete : " + path);

            }
        }
    }

    /**
     * 创建文件夹
     *
     * 路径为空返回null. 否则返回路径对应的文件，不存在时先创建目录
     *
     * @param path
     *            目录
     * @return
     */
    public static File createDir(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        } else {

            File file = new File(path);

            if (file.exists()) {
                return file;
            } else {

                // The result of mkdirs is not checked, so the returned File may point to a
                // directory that was not created.
                file.mkdirs();
                return file;
            }
        }

    }

    /**
     *
     * 创建文件 可跨级创建
     *
     * 文件已存在时直接返回. 文件路径为空，父目录无法创建，创建失败返回null.
     *
     * @param path
     *            文件路径
     * @return
     */
    public static File createNewFile(String path) {

        File file = null;

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        file = new File(path);
        if (file.exists()) {

            return file;

        } else if (file.isDirectory()) {

            file.mkdirs();
            return file;

        } else {

            // getParentPath has already created the parent directory when it was missing, so the
            // branch below usually finds the parent present.
            String parentPath = getParentPath(path);

            if (new File(parentPath).exists()) {

                try {
                    file.createNewFile();
                    return file;
                } catch (IOException e) {
                    LogUtils.doggy.e(TAG, e);
                }

            } else {

                if (new File(parentPath).mkdirs()) {

                    try {
                        file.createNewFile();
                        return file;
                    } catch (IOException e) {
                        LogUtils.doggy.e(TAG, e);
                    }

                }
            }

            // Reached when createNewFile throws or the parent directory cannot be made.
            return null;
        }

    }

    /**
     *
     * 获得文件父目录路径
     *
     * @param filepath
     *            文件路径
     * @return
     */
    public static String getParentPath(String filepath) {

        // The fallback is the external storage root with a trailing slash.
        String rootPath = Environment.getExternalStorageDirectory().getPath()
                + "/";

        if (TextUtils.isEmpty(filepath)) {

            return rootPath;

        } else {

            // getParent returns null for a single-name relative path such as "c.txt", and that
            // case falls back to rootPath.
            String temp = new File(filepath).getParent();

            if (TextUtils.isEmpty(temp)) {

                return rootPath;
            }

            temp += "/";

            if (!exists(temp)) {
                createDir(temp);
            }

            File tempFile = new File(temp);

            try {
                // These checks reject the filesystem root. For "/c.txt" the parent "/" becomes
                // "//", which File normalizes back to "/", so the result is rootPath. For
                // "/a/b/c.txt" the result is "/a/b/", created first if it was missing.
                if (tempFile.exists() && !tempFile.getPath().equals("")
                        && !tempFile.getPath().equals("/")) {
                    return temp;
                }
            } catch (Exception e) {
            }

            return rootPath;

        }

    }

}
