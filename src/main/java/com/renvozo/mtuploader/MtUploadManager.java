/*
 * Supplies upload managers for the mtyun path, each wrapping an SDK UploadManager built from
 * MtUploadConfigManager's Configuration. getMTInstance looks up a cached instance, which is weakly
 * held under the item's JSON key, while holding the class lock. It builds a new manager only when
 * that key has no entry or its manager has been garbage-collected.
 */
package com.renvozo.mtuploader;

import com.renvozo.mtuploader.bean.MtTokenItem;
import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MtUploadManager extends QnUploadManager {
    protected static final String PREFIX_MEITU = "meitu";
    private static final String TAG = "MtUploadManager";
    /**
     * Weak references let managers nobody uses be collected; a cleared entry stays in the map
     * until the next lookup of its key replaces it.
     */
    private static final Map<String, WeakReference<MtUploadManager>> mMtUploadManagerMap = new HashMap<>();

    public static MtUploadManager getMTInstance(MtUploadBean mtUploadBean, MtTokenItem item) {

        Logger.d(TAG, "host:" + item.getUrl());
        synchronized (MtUploadManager.class) {
            String key = MtUploadConfigManager.generateKeyFromTokenItem(item);
            WeakReference<MtUploadManager> mtUploadManagerWeakReference = mMtUploadManagerMap.get(key);
            MtUploadManager mtUploadManager = mtUploadManagerWeakReference == null ? null : mtUploadManagerWeakReference.get();
            if (mtUploadManager == null) {
                // Only the bean of the first caller for a key gets chunk size, domain and mode
                // written into its statistics, because getConfiguration runs only in the
                // constructor.
                mtUploadManager = new MtUploadManager(mtUploadBean, item);
                mMtUploadManagerMap.put(key, new WeakReference<>(mtUploadManager));
            }
            return mtUploadManager;
        }
    }

    public MtUploadManager(MtUploadBean mtUploadBean, MtTokenItem item) {
        // The key generator has to be set before getConfiguration, which hands getKeyGenerator()
        // to the recorder.
        setKeyGenerator(new UploadIdKeyGenerator(PREFIX_MEITU));
        Configuration configuration = MtUploadConfigManager.getConfiguration(mtUploadBean, item, getKeyGenerator());
        uploadManager = new UploadManager(configuration);
    }

}
