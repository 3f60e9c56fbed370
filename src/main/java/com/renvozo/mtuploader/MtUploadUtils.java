/*
 * Keeps a process-wide, lock-guarded list of uploads flagged for cancellation, lazily builds one
 * shared file-backed resume recorder, and classifies upload status codes. Callers flag a bean with
 * addCancelFile, and the upload's cancellation signal then polls isCurrUploadNeedCancel, which
 * consumes the flag. clearUploadRecord deletes a bean's resume records under both key prefixes
 * that records can be stored with.
 */
package com.renvozo.mtuploader;

import com.renvozo.library.application.BaseApplication;
import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MtUploadUtils {
    private static final String TAG = "MtUploadUtils";

    /**
     * Guards cancelFiles; every read and write of the list is synchronized on it, so a
     * check-then-add or check-then-remove happens as one step.
     */
    private static final Object mCancelFileLock = new Object();
    /**
     * Beans awaiting cancellation, matched by the bean's equals; the contains check before each
     * add keeps a bean from being listed twice.
     */
    private static final List<MtUploadBean> cancelFiles = new ArrayList<>();
    private static final Object mRecorderInitLock = new Object();
    /**
     * Volatile so that the unlocked first check in getRecorder sees a fully built recorder created
     * on another thread.
     */
    private static volatile Recorder recorder;
    private static final int TOKEN_INVALIDATE = 401;

    public static void addCancelFile(MtUploadBean mtUploadBean) {
        synchronized (mCancelFileLock) {
            if (!cancelFiles.contains(mtUploadBean)) {
                cancelFiles.add(mtUploadBean);
            }
        }
    }

    /**
     * The parameter shadows the static field, so the shared list must be reached through the class
     * name.
     */
    public static void addCancelFile(List<MtUploadBean> cancelFiles) {
        synchronized (mCancelFileLock) {
            for (MtUploadBean uploadBean : cancelFiles) {
                if (!MtUploadUtils.cancelFiles.contains(uploadBean))
                    MtUploadUtils.cancelFiles.add(uploadBean);
            }
        }
    }


    /**
     * Returns true at most once per flag, because a hit removes the bean. For example, flag A,
     * poll A gives true, and poll A again gives false unless A is flagged again.
     */
    public static boolean isCurrUploadNeedCancel(MtUploadBean uploadBean) {
        synchronized (mCancelFileLock) {
            if (!cancelFiles.isEmpty()) {
                return cancelFiles.remove(uploadBean);
            }
        }
        return false;
    }

    public static void removeCancelFiles(MtUploadBean mtUploadBean) {
        synchronized (mCancelFileLock) {
            if (!cancelFiles.isEmpty()) {
                cancelFiles.remove(mtUploadBean);
            }
        }
    }

    /**
     * 生成断点续传记录对象，用于存储每个文件上传进度。
     */
    public static Recorder getRecorder() {
        // Double-checked locking: the fast path skips the lock, and the recheck under the lock
        // ensures only one FileRecorder is created.
        if (null == recorder) {
            synchronized (mRecorderInitLock) {
                if (null == recorder) {
                    try {
                        String dir = BaseApplication.getBaseApplication().getFilesDir() + "/QiniuAndroid";
                        Logger.d("MtUploadUtils", "recorderDir:" + dir);
                        recorder = new FileRecorder(dir);
                    } catch (IOException e) {
                        Logger.e(TAG, e);
                    }
                }
            }
        }

        return recorder;
    }

    /**
     * Deletes the record under both the Qiniu prefix and the second literal prefix, so a record
     * written under either naming is removed. Nothing is deleted if the recorder could not be
     * created.
     */
    static void clearUploadRecord(MtUploadBean uploadBean) {
        if (null == recorder) {
            getRecorder();
        }
        if (null != recorder) {
            recorder.del(UploadIdKeyGenerator.getUploadBeanStoreKey(QnUploadManager.PREFIX_QINIU, uploadBean));
            recorder.del(UploadIdKeyGenerator.getUploadBeanStoreKey("meitu", uploadBean));
        }
    }


    static void clearUploadRecord(List<MtUploadBean> bigFileUploadBeans) {
        if (null == bigFileUploadBeans || bigFileUploadBeans.isEmpty()) {
            return;
        }
        for (MtUploadBean uploadBean : bigFileUploadBeans
        ) {
            clearUploadRecord(uploadBean);
        }
    }


    /**
     * Only the listed codes count as retryable; every other code, including success codes, returns
     * false.
     */
    public static boolean hasRetryCode(int statusCode) {
        switch (statusCode) {
            case -1:
            case -1001:
            case -1003:
            case -1004:
            case -1005:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only status 401 counts as an invalid token.
     */
    public static boolean isTokenInvalidate(int statusCode) {
        switch (statusCode) {
            case TOKEN_INVALIDATE:
                return true;
            default:
                return false;
        }
    }

}
