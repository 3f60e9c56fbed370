/*
 * Abstract listener for one upload's stages: a token error, start, progress and retries, then
 * success or failure; every method receives the upload's identifier string first.
 */
package com.velsazo.mixv.base.upload

abstract class UploadCallback {

    /**
     * 获取token失败
     */
    abstract fun onGetTokenError(uploadId: String?, code: Int, msg: String?)

    /**
     * 开始上传
     */
    abstract fun onStart(uploadId: String?)

    /**
     * 上传进度
     */
    abstract fun onProgress(uploadId: String?, progress: Int)

    /**
     * 上传重试
     */
    abstract fun onRetry(uploadId: String?, retryCount: Int)

    /**
     * 上传成功
     */
    abstract fun onSuccess(uploadId: String?, result: String?)

    /**
     * 上传失败
     */
    abstract fun onFail(uploadId: String?, failCode: Int, message: String?)
}
