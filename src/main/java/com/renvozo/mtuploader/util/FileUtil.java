/*
 * Deletes files under a directory tree, recursing into subdirectories. Either every file is
 * removed or, when the flag is set, only those that MtRecorderManager.isOutOfDate reports as
 * expired. Directories themselves are left in place, and a failed deletion is only logged.
 */
package com.renvozo.mtuploader.util;

import com.renvozo.mtuploader.MtRecorderManager;

import java.io.File;

public class FileUtil {
    private static final String TAG = "FileUtil";

    public static void deleteDir(String dir, boolean taskOutOftimeFile) {
        File rootFile = new File(dir);
        deleteDirWithFile(rootFile, taskOutOftimeFile);
    }

    private static void deleteDirWithFile(File dir, boolean taskOutOftimeFile) {
        // A missing path or a plain file is ignored silently, so callers may pass any path.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                // When true, files not reported out of date are kept; when false, every file is
                // deleted.
                if (taskOutOftimeFile) {
                    if (MtRecorderManager.isOutOfDate(file)) {
                        boolean isSuccess = file.delete();
                        if (!isSuccess) {
                            Logger.d(TAG, "delete failed:" + file.getAbsolutePath());
                        }
                    }
                } else {
                    boolean isSuccess = file.delete();
                    if (!isSuccess) {
                        Logger.d(TAG, "delete failed:" + file.getAbsolutePath());
                    }
                }

            } else if (file.isDirectory()) {
                deleteDirWithFile(file, taskOutOftimeFile);
            }
        }
    }
}
