/*
 * Uploads a file through the Qiniu UploadManager and shares one manager per token configuration.
 * getInstance looks up a weakly held instance by a key derived from the token item, and builds a
 * new one when none is cached or the old one was collected. startUpload registers the bean with
 * the key generator so that resume records are named after it. It reports start, progress and
 * outcome through the bean's callback and unregisters the bean when the upload completes.
 * Cancellation is polled through the shared flag list in MtUploadUtils.
 */
package com.renvozo.mtuploader;

import com.renvozo.mtuploader.bean.MtTokenItem;
import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QnUploadManager implements MtUploader {

    private static final String TAG = "QnUploadManager";

    protected UploadManager uploadManager;

    protected static final String PREFIX_QINIU = "qiniu";

    private UploadIdKeyGenerator mKeyGenerator = new UploadIdKeyGenerator(PREFIX_QINIU);

    /**
     * Weak references let an unused manager be garbage collected; its entry then yields null and
     * getInstance replaces it. The map is only touched under the class lock.
     */
    private static final Map<String, WeakReference<QnUploadManager>> mQnUploadManagerMap = new HashMap<>();

    public static QnUploadManager getInstance(MtUploadBean uploadBean, MtTokenItem tokenItem) {
        Logger.d(TAG, "host:" + tokenItem.getUrl());
        synchronized (QnUploadManager.class) {
            String key = MtUploadConfigManager.generateKeyFromTokenItem(tokenItem);
            WeakReference<QnUploadManager> managerWeakReference = mQnUploadManagerMap.get(key);
            QnUploadManager qnUploadManager = null;
            if (managerWeakReference != null) {
                qnUploadManager = managerWeakReference.get();
            }
            // Covers both a missing entry and an entry whose manager was already collected.
            if (qnUploadManager == null) {
                qnUploadManager = new QnUploadManager(uploadBean, tokenItem);
                mQnUploadManagerMap.put(key, new WeakReference<>(qnUploadManager));
            }
            return qnUploadManager;
        }
    }

    /**
     * Leaves uploadManager null, so a subclass using this constructor must set it before
     * startUpload.
     */
    protected QnUploadManager() {

    }

    private QnUploadManager(MtUploadBean mtUploadBean, MtTokenItem tokenItem) {
        Configuration config = MtUploadConfigManager.getConfiguration(mtUploadBean, tokenItem, mKeyGenerator);
        uploadManager = new UploadManager(config);
    }

    protected UploadIdKeyGenerator getKeyGenerator() {
        return mKeyGenerator;
    }

    protected void setKeyGenerator(UploadIdKeyGenerator keyGenerator) {
        mKeyGenerator = keyGenerator;
    }

    @Override
    public void startUpload(MtUploadBean uploadBean, final String key, final String token) {
        Logger.d(TAG, "startUpload");
        // Must happen before put, because the configuration's key generator looks the bean up by
        // this key when it names the resume record.
        mKeyGenerator.addUploadBean(key, uploadBean);
        final MtUploadCallback callback = uploadBean.getCallback();
        final String uploadId = uploadBean.getId();
        UpCompletionHandler completionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    callback.onSuccess(uploadId, response.toString());
                } else {
                    callback.onFail(uploadId, info.statusCode, info.toString());
                }
                // Runs after either callback, so the generator's entry is dropped on success and
                // on failure alike.
                mKeyGenerator.removeUploadBean(key);
            }
        };
        // No extra params or mime type and no CRC check; only the progress handler and
        // cancellation signal are supplied.
        UploadOptions options = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // Percent arrives as a fraction and is truncated to a whole number, for
                        // example 0.456 becomes 45.
                        callback.onProgress(uploadId, (int) (percent * 100));
                    }
                }, new CancelSingal(uploadBean));
        String file = uploadBean.getFile();
        callback.onStart(uploadId);
        uploadManager.put(file, key, token, completionHandler, options);
    }

    /**
     * Polled by the SDK while uploading; it answers true once after the bean is flagged and
     * consumes that flag.
     */
    class CancelSingal implements UpCancellationSignal {

        private MtUploadBean mUploadBean;

        public CancelSingal(MtUploadBean uploadBean) {
            mUploadBean = uploadBean;
        }

        @Override
        public boolean isCancelled() {
            return MtUploadUtils.isCurrUploadNeedCancel(mUploadBean);
        }
    }
}
