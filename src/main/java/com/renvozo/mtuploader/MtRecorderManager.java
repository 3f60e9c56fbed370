/*
 * Clears the upload record files kept under the app's external cache directory and decides when a
 * record has expired. clearRecorders passes the directory and the expiry flag to
 * FileUtil.deleteDir and logs how long that took, and isOutOfDate applies the 48-hour rule to one
 * file.
 */
package com.renvozo.mtuploader;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtuploader.util.FileUtil;
import com.renvozo.mtuploader.util.Logger;

import java.io.File;
import java.util.Date;

/**
 * 上传历史记录文件的管理器,管理器不做具体删除操作，只是通过
 * 路径调用FileUtil对文件进行操作。
 */

public class MtRecorderManager {
    private static final String TAG = "MtRecorderManager";
    private static final String RECORDER_BUCKET = "/QiniuAndroid";

    /**
     * 记录存放在外部缓存目录下
     */
    private static final String recorderDir = BaseApplication.getBaseApplication().getExternalCacheDir() + RECORDER_BUCKET;

    /**
     * 1000 * 60 * 60 * 48 = 172,800,000 ms, which fits in an int.
     */
    private static final long RECORDER_THRESHHOLD_OUT_OF_DATE = 1000 * 60 * 60 * 48;//记录在48小时后过期。

    private static final String TAG_CLEAR_EXPIRED_RECORDER = "clear expired recorders cost:";
    private static final String TAG_CLEAR_ALL_RECORDER = "cleaer all the recorders cost:";

    public static void clearRecorders(boolean clearExpired) {
        long start = System.currentTimeMillis();
        FileUtil.deleteDir(recorderDir, clearExpired);
        String cost = String.valueOf(System.currentTimeMillis() - start);
        Logger.d(TAG, clearExpired ? TAG_CLEAR_EXPIRED_RECORDER + cost : TAG_CLEAR_ALL_RECORDER + cost);
    }

    public static boolean isOutOfDate(File file) {
        // A missing file reports lastModified 0, so it counts as expired. A file modified exactly
        // 48 hours ago is not yet expired because the comparison is strict.
        return file.lastModified() + RECORDER_THRESHHOLD_OUT_OF_DATE < new Date().getTime();
    }

}
