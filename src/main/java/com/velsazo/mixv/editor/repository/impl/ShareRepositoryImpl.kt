/*
 * Shares a video file to WeChat as a web link. The file is checked first. On the disk I/O
 * executor, its first frame is saved as a PNG cover in the cache directory. Then the cover and the
 * video are uploaded, and their URLs are sent to VideoNetService to get a short H5 URL. That URL
 * goes to WeChat as a webpage message with a 96x96 thumbnail. Upload progress is merged by a
 * MultiProgressCounter, and results reach the caller through an MTShareH5Listener, which also
 * holds an internal listener that sends the WeChat request on success.
 */
package com.velsazo.mixv.editor.repository.impl

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.support.annotation.WorkerThread
import com.velsazo.mixv.base.upload.MultiProgressCounter
import com.velsazo.mixv.base.upload.UploadCallback
import com.velsazo.mixv.base.upload.UploadManager
import com.velsazo.mixv.common.executor.impl.AppTaskExecutorImpl
import com.velsazo.mixv.data.repository.VideoProjectRepository
import com.velsazo.mixv.editor.R
import com.velsazo.mixv.editor.listeners.MTShareH5Listener
import com.velsazo.mixv.editor.listeners.ShareH5Listener
import com.velsazo.mixv.editor.netservice.VideoNetService
import com.velsazo.mixv.editor.repository.ShareRepository
import com.velsazo.mixv.editor.vo.ShareVideoEntity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.Lazy
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber

/**
 * mFirstFrameCacheDir receives the cover PNGs, each named after its video file with the extension
 * removed.
 */
class ShareRepositoryImpl @Inject constructor(
        val context: Context,
        val appTaskExecutorImpl: AppTaskExecutorImpl,
        val mUploadManager: Lazy<UploadManager>,
        val retrofit: Lazy<Retrofit>,
        val videoProjectRepository: VideoProjectRepository,
        @Named("cache")
        private val mFirstFrameCacheDir: File) :
        ShareRepository {
    companion object {
        const val TYPE_VIDEO = "video"

        /**
         * The installed WeChat's wxAppSupportAPI must be at least this value, or shareToWeChat
         * sends nothing.
         */
        const val SUPPORT_TIMELINE_VERSION = 0x21020001
        /**
         * Progress weights out of 100: the counter's total is 100 - API_PERCENT = 99, split as 5
         * for the cover and 94 for the video, and the last point is reported when the API call
         * succeeds.
         */
        const val API_PERCENT = 1
        const val PIC_PERCENT = 5
    }

    private val mWeChatApi: IWXAPI

    private val mAppId: String

    /**
     * The app id is registered with WeChat once per repository instance, before any share request
     * can be built.
     */
    init {
        mAppId = context.getString(R.string.wechat_app_id)
        mWeChatApi = WXAPIFactory.createWXAPI(context, mAppId, true)
        mWeChatApi.registerApp(mAppId)
    }

    /**
     * Resolves the lazy Retrofit as soon as the instance is constructed, not on first share.
     */
    private val mVideoNetService: VideoNetService = retrofit.get().create(VideoNetService::class.java)

    /**
     * Picks the AR share text if any clip has a non-empty ar id; a null clip list counts as no AR.
     */
    override fun getLocalDefaultShareText(): String {
        val hasAr = videoProjectRepository.clips.value?.firstOrNull {
            it.ar.id.isNotEmpty()
        } != null
        return if (hasAr) {
            context.getString(R.string.video_share_text_ar)
        } else {
            context.getString(R.string.video_share_text)
        }
    }

    override fun shareVideoLinkToWeChatTimeLine(videoFile: File, shareH5Listener: ShareH5Listener, title: String, description: String) {
        shareVideoLinkToWeChat(videoFile, shareH5Listener, SendMessageToWX.Req.WXSceneTimeline, title, description)
    }

    override fun shareVideoLinkToWeChatSession(videoFile: File, shareH5Listener: ShareH5Listener, title: String, description: String) {
        shareVideoLinkToWeChat(videoFile, shareH5Listener, SendMessageToWX.Req.WXSceneSession, title, description)
    }

    private fun shareVideoLinkToWeChat(videoFile: File, shareH5Listener: ShareH5Listener, scene: Int, title: String, description: String) {
        // Missing or zero-length files fail at once with an empty message, before any background
        // work or listener wrapping.
        if (!videoFile.exists() || videoFile.length() <= 0) {
            shareH5Listener.onFail("")
            return
        }

        // The caller's listener is added by reference first; the internal WeChat-sending listener
        // is added only once the cover is saved.
        val mtShareH5Listener = MTShareH5Listener(appTaskExecutorImpl)
        mtShareH5Listener.addShareH5ListenerRef(shareH5Listener)
        appTaskExecutorImpl.executeOnDiskIo {
            val firstFrameBitmap = getFirstFrameBitmap(videoFile)
            val thumbnail = ThumbnailUtils.extractThumbnail(firstFrameBitmap, 96, 96)
            // Either bitmap being null ends the share here, before any file is created.
            if (firstFrameBitmap == null || thumbnail == null) {
                mtShareH5Listener.onFail(context.getString(R.string.video_share_fail))
                return@executeOnDiskIo
            }
            // The first frame is cached as the cover image that is uploaded with the video
            val firstFrameImgFile = File(mFirstFrameCacheDir.absolutePath, videoFile.name.substringBeforeLast('.'))
            // result is true if the PNG was written, false if compress reported failure, and null
            // if the file could not be created or writing threw.
            val result = if (firstFrameImgFile.exists() || firstFrameImgFile.createNewFile()) {
                try {
                    FileOutputStream(firstFrameImgFile).use {
                        firstFrameBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                } catch (ex: Exception) {
                    null
                }
            } else {
                null
            }
            // Only the null case deletes the possibly partial cover; a false result leaves the
            // file in place but still fails at the else branch below.
            if (result == null) {
                if (firstFrameImgFile.exists()) {
                    firstFrameImgFile.delete()
                }
            }

            if (result == true) {
                mtShareH5Listener.addShareH5Listener(object : ShareH5Listener {
                    // Sends the H5 URL to WeChat with the description string resource, not the
                    // description passed to shareVideoLinkToWeChat.
                    override fun onSuccess(h5Url: String) {
                        val description: String = context.getString(R.string.video_share_description)
                        shareToWeChat(h5Url, thumbnail, scene, title, description)
                    }

                    override fun onFail(errorMessage: String?) {

                    }

                    override fun onProgress(progress: Int) {

                    }
                })
                // Passing the wrapping listener lets upload progress, failure and the final URL
                // reach every listener added to it.
                getShareUrl(firstFrameImgFile.absolutePath, videoFile.absolutePath, mtShareH5Listener, title)
            } else {
                mtShareH5Listener.onFail(context.getString(R.string.video_share_fail))
            }
        }
    }

    /**
     * If WeChat reports an API level below SUPPORT_TIMELINE_VERSION, the request is silently
     * skipped and no callback runs.
     */
    internal fun shareToWeChat(url: String, thumb: Bitmap, scene: Int, title: String, description: String) {
        val webPage = WXWebpageObject()
        webPage.webpageUrl = url
        val msg = WXMediaMessage(webPage)
        msg.title = title
        msg.description = description
        // needRecycle is true, so the thumbnail is recycled here and cannot be drawn or reused
        // after this call.
        msg.thumbData = bmpToByteArray(thumb, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(TYPE_VIDEO)
        req.message = msg
        req.scene = scene
        if (mWeChatApi.wxAppSupportAPI >= SUPPORT_TIMELINE_VERSION) {
            mWeChatApi.sendReq(req)
        }
    }

    private fun buildTransaction(type: String?): String {
        // For example, type "video" at millis 12345 gives "video12345"; a null type gives just
        // "12345".
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * Encodes the bitmap as full-quality PNG in memory; the bitmap is recycled only after compress
     * has read it.
     */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }

        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            Timber.e(e)
        }

        return result
    }

    internal fun getShareUrl(coverUri: String, videoUri: String, shareH5Listener: ShareH5Listener, title: String) {
        val multiProgressCounter = MultiProgressCounter(100 - API_PERCENT, appTaskExecutorImpl)
        multiProgressCounter.progressListener = object : MultiProgressCounter.ProgressListener {
            override fun onProgress(current: Int, total: Int) {
                shareH5Listener.onProgress(current)
            }

            override fun onFail(errorCode: Int, msg: String?) {
                shareH5Listener.onFail(msg)
            }

            // Index 0 is the cover URL and index 1 the video URL, matching the order the two tasks
            // are added below; fewer than two results count as a failure.
            override fun onSuccess(resultList: List<String>) {
                if (resultList.size > 1) {
                    val picUrl = resultList[0]
                    val videoUrl = resultList[1]
                    // The uploaded URLs and the title go to the share API, whose ShortURL becomes
                    // the H5 link.
                    mVideoNetService.getVideo(picUrl, videoUrl, title).enqueue(object : Callback<ShareVideoEntity> {
                        override fun onFailure(call: Call<ShareVideoEntity>?, t: Throwable?) {
                            shareH5Listener.onFail(context.getString(R.string.video_share_fail))
                        }

                        override fun onResponse(call: Call<ShareVideoEntity>?, response: Response<ShareVideoEntity>) {
                            // A null body, such as from an HTTP error status, is treated as a
                            // failure.
                            val shareVideoEntity = response.body()
                            if (shareVideoEntity != null) {
                                // Progress jumps to 100 just before success, covering the
                                // API_PERCENT point the counter never reports.
                                shareH5Listener.onProgress(100)
                                shareH5Listener.onSuccess(shareVideoEntity.ShortURL)
                            } else {
                                shareH5Listener.onFail(context.getString(R.string.video_share_fail))
                            }

                        }
                    })
                } else {
                    shareH5Listener.onFail(context.getString(R.string.video_share_fail))
                }
            }
        }

        // Each returned position identifies that task's slot when upload callbacks update the
        // counter.
        val positionPic = multiProgressCounter.addTaskProgress(PIC_PERCENT)
        val positionVideo = multiProgressCounter.addTaskProgress(100 - API_PERCENT - PIC_PERCENT)

        // The counter is started before both uploads are issued by update.
        multiProgressCounter.start()
        update(multiProgressCounter, positionPic, positionVideo, coverUri, videoUri)
    }

    /**
     * Issues both uploads through the same UploadManager, each with a callback bound to its own
     * counter slot.
     */
    private fun update(multiProgressCounter: MultiProgressCounter, positionPic: Int, positionVideo: Int, coverUri: String, videoUri: String) {
        mUploadManager.get().uploadPhoto(coverUri, newUploadCallback(multiProgressCounter, positionPic))
        mUploadManager.get().uploadVideo(videoUri, newUploadCallback(multiProgressCounter, positionVideo))
    }

    /**
     * Despite its name, positionPic is whichever slot is passed, cover or video; token errors and
     * upload failures both fail that slot, with messages prefixed getTokenError or onFail.
     */
    private fun newUploadCallback(multiProgressCounter: MultiProgressCounter, positionPic: Int): UploadCallback {
        return object : UploadCallback() {
            override fun onStart(path: String?) {

            }

            override fun onGetTokenError(path: String?, code: Int, msg: String?) {
                multiProgressCounter.updateOneTaskFail(positionPic, code, "getTokenError:$path+,$msg")
            }

            override fun onProgress(path: String?, progress: Int) {
                multiProgressCounter.updateOneTaskProgress(positionPic, progress)
            }

            override fun onSuccess(path: String?, result: String?) {
                multiProgressCounter.updateOneTaskSuccess(positionPic, result)
            }

            override fun onFail(path: String?, failCode: Int, message: String?) {
                multiProgressCounter.updateOneTaskFail(positionPic, failCode, "onFail:$path+,$message")
            }

            override fun onRetry(path: String?, retryCount: Int) {

            }
        }
    }

    @WorkerThread
    internal fun getFirstFrameBitmap(videoFile: File): Bitmap? {
        // FULL_SCREEN_KIND asks for a full-size frame; a null return is handled by the caller as a
        // share failure.
        return ThumbnailUtils.createVideoThumbnail(videoFile.absolutePath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND)
    }
}
