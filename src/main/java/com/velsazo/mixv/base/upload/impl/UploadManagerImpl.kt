/*
 * Sends photo, video and audio files through MtUpload and passes its events on to an
 * UploadCallback. The init block configures the shared MtUpload with MtUploadConfigFactory, backup
 * upload and three retries before any upload can start. All three public upload methods call
 * upload(), which builds an MtUploadBean, sets its type and a fresh UUID, starts it and returns
 * that UUID. stopUpload cancels by that UUID, under the factory's default key.
 */
package com.velsazo.mixv.base.upload.impl

import com.google.gson.JsonParser
import com.velsazo.mixv.base.upload.UploadCallback
import com.velsazo.mixv.base.upload.UploadManager
import com.renvozo.mtuploader.AbsMtUploadConfigFactory
import com.renvozo.mtuploader.MtUpload
import com.renvozo.mtuploader.MtUploadCallback
import com.renvozo.mtuploader.bean.MtUploadBean
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

class UploadManagerImpl @Inject constructor() : UploadManager {

  /**
   * Runs on every construction; MtUpload is called statically, so each new instance calls init and
   * the settings again on the same shared uploader.
   */
  init {
    MtUpload.init(MtUploadConfigFactory)
    MtUpload.enableBackupUpload()
    MtUpload.setRetryCount(3)
  }

  override fun uploadPhoto(filePath: String, callback: UploadCallback): String =
      upload(filePath, FILE_TYPE_PHOTO, callback)

  override fun uploadVideo(filePath: String, callback: UploadCallback): String =
      upload(filePath, FILE_TYPE_VIDEO, callback)

  override fun uploadAudio(filePath: String, callback: UploadCallback): String =
      upload(filePath, FILE_TYPE_AUDIO, callback)

  /**
   * The default type is never used here, because every caller passes one.
   */
  private fun upload(
    filePath: String, fileType: String = FILE_TYPE_VIDEO,
    callback: UploadCallback
  ): String = with(
    MtUploadBean(null, filePath, object : MtUploadCallback {
      // Each override logs and then forwards its arguments unchanged, so the UploadCallback's
      // first argument is whatever the uploader passes as filePath.
      override fun onGetTokenError(filePath: String?, code: Int, msg: String?) {
        Timber.e("onGetTokenError : %s/%d/%s", filePath, code, msg)
        callback.onGetTokenError(filePath, code, msg)
      }

      override fun onStart(filePath: String) {
        Timber.d("onStart : %s.", filePath)
        callback.onStart(filePath)
      }

      override fun onProgress(filePath: String, progress: Int) {
        Timber.d("onProgress : %s/%d", filePath, progress)
        callback.onProgress(filePath, progress)
      }

      override fun onSuccess(filePath: String, result: String) {
        Timber.d("onSuccess : %s/%s", filePath, result)
        // Only the "data" field of the response is handed to the callback
        val jsonElement = JsonParser().parse(result)
        // A response that is not a JSON object or lacks "data" is reported through onFail.
        if (jsonElement.isJsonObject && jsonElement.asJsonObject.has("data")) {
          // Example: a result of {"data":"abc"} calls onSuccess(filePath, "abc"), while {"code":0}
          // calls onFail(filePath, -1, raw result).
          callback.onSuccess(filePath, jsonElement.asJsonObject.get("data").asString)
        } else {
          callback.onFail(filePath, -1, result)
        }
      }

      override fun onRetry(filePath: String, retryCount: Int) {
        Timber.d("onRetry : $filePath-$retryCount")
        callback.onRetry(filePath, retryCount)
      }

      override fun onFail(filePath: String, failCode: Int, message: String) {
        Timber.e("onFail : $filePath/$failCode/$message")
        callback.onFail(filePath, failCode, message)
      }
    })
  ) {
    // Inside with, this is the bean, so fileType and id are set before startUpload sees it; the
    // trailing id is the block's value and becomes upload()'s return.
    this.fileType = fileType
    id = UUID.randomUUID().toString()
    MtUpload.startUpload(this)
    id
  }

  /**
   * Pass the UUID returned by upload(); the key matches the one the config factory supplies to
   * MtUpload.init.
   */
  override fun stopUpload(id: String) {
    MtUpload.stopUpload(MtUploadConfigFactory.getDefaultUploadKey(), id)
  }

  /**
   * Config handed to MtUpload.init: key "MixV", logging off, and not the test environment.
   */
  object MtUploadConfigFactory : AbsMtUploadConfigFactory() {
    override fun getDefaultUploadKey(): String = "MixV"
    override fun getEnableLogger(): Boolean = false
    override fun getRunEnvIsTest(): Boolean = false
  }
}
