package com.renvozo.mtuploader;

import com.renvozo.mtuploader.bean.MtUploadBean;

/**
 * 封装云存储，开启上传
 */
public interface MtUploader {

    /**
     * 开始上传
     *
     * @param mtUploadBean 上传文件数据实体
     * @param key          云空间的key
     * @param token        上传凭证
     */
    void startUpload(MtUploadBean mtUploadBean, String key, String token);
}
