package com.velsazo.mixv.base.upload

/**
 * The manager of the Mtupload.
 */
interface UploadManager {

    /**
     * Upload the photo file.
     */
    fun uploadPhoto(filePath: String, callback: UploadCallback): String

    /**
     * Upload the video file.
     */
    fun uploadVideo(filePath: String, callback: UploadCallback): String

    /**
     * Upload the audio file.
     */
    fun uploadAudio(filePath: String, callback: UploadCallback): String

    /**
     * stop the upload.
     */
    fun stopUpload(id: String)
}
