/*
 * Names Qiniu resume records by looking up the bean registered under an upload key and joining a
 * prefix with the bean's client id, upload key and id. The uploader registers a bean before
 * starting and removes it on completion; the plain HashMap has no locking.
 */
package com.renvozo.mtuploader;

import com.renvozo.mtuploader.bean.MtUploadBean;
import com.renvozo.mtuploader.util.Logger;
import com.qiniu.android.storage.KeyGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于生成断点续传记录的文件名，不支持多线程并发断点续传。
 */
public class UploadIdKeyGenerator implements KeyGenerator {

    private static final String TAG = "UploadIdKeyGenerator";

    private Map<String, MtUploadBean> mIdUploadBeanMap = new HashMap<>();

    private String mPrefix;

    public UploadIdKeyGenerator(String prefix) {
        mPrefix = prefix;
    }

    public void addUploadBean(String uploadId, MtUploadBean bean) {
        mIdUploadBeanMap.put(uploadId, bean);
    }

    public void removeUploadBean(String uploadId) {
        mIdUploadBeanMap.remove(uploadId);
    }

    /**
     * 由前缀、{@link MtUploadBean#getClientId()}、{@link MtUploadBean#getUploadKey()} 和上传id拼成记录的key
     */
    @Override
    public String gen(String uploadId, File file) {
        // Relies on addUploadBean having run for this key first; without that entry the bean is
        // null.
        MtUploadBean mtUploadBean = mIdUploadBeanMap.get(uploadId);
        String key = getUploadBeanStoreKey(mPrefix, mtUploadBean);
        Logger.d(TAG, "keyGen :" + key);
        return key;
    }

    public static String getUploadBeanStoreKey(String prefix, MtUploadBean uploadBean) {
        return prefix + getUploadBeanStoreKeyNoUploadType(uploadBean);
    }

    /**
     * Plain concatenation with no separator: client "c", key "k" and id "1" give "ck1", which
     * becomes "qiniuck1" with the prefix.
     */
    public static String getUploadBeanStoreKeyNoUploadType(MtUploadBean uploadBean) {
        return uploadBean.getClientId() + uploadBean.getUploadKey() + uploadBean.getId();
    }
}
