/*
 * Builds per-platform share captions from the project's clips and a list of share configs, and
 * exposes them as LiveData for the UI. Analytics calls and WeChat link sharing are passed on to
 * the injected collaborators. Both caption mediators recompute whenever the clips or the current
 * config source emit, so they stay empty until addShareInfoConfigToSource attaches a config source
 * that holds a value. WeChat sharing uses the local default text, not these captions.
 */
package com.velsazo.mixv.editor.viewmodels

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel

import com.velsazo.mixv.base.analytics.ShareAnaltics
import com.velsazo.mixv.data.repository.VideoProjectRepository
import com.velsazo.mixv.data.vo.Clip
import com.velsazo.mixv.editor.listeners.ShareH5Listener
import com.velsazo.mixv.editor.repository.ShareRepository
import com.velsazo.mixv.operation.vo.ShareConfigEntity

import java.io.File

import javax.inject.Inject

class ShareInfoViewModel @Inject constructor(
        private val mShareRepository: ShareRepository,
        private val mVideoProjectRepository: VideoProjectRepository,
        private val mShareAnalytics: ShareAnaltics)
    : ViewModel() {

    val curClips = mVideoProjectRepository.clips

    val meipaiText = MediatorLiveData<String>()
    val weiboText = MediatorLiveData<String>()

    fun analyticsShareButton(state: String) {
        mShareAnalytics.shareButton(state)
    }

    fun analyticsShareTimes(state: String, weChatSession: String, weChatTimeLine: String) {
        mShareAnalytics.shareTimes(state, weChatSession, weChatTimeLine)

    }

    /**
     * Null until addShareInfoConfigToSource runs; it keeps the registered config source so that it
     * can be detached when replaced.
     */
    var curShareInfoConfig: LiveData<List<ShareConfigEntity>>? = null

    init {
        meipaiText.addSource(curClips, Observer<List<Clip>> {
            meipaiText.value = getShareText(MEIPAI)
        })

        weiboText.addSource(curClips, Observer<List<Clip>> {
            weiboText.value = getShareText(WEIBO)
        })
    }

    fun addShareInfoConfigToSource(shareInfoConfigs: LiveData<List<ShareConfigEntity>>) {
        // Detaching first means each mediator follows only one config source. It also avoids the
        // exception MediatorLiveData throws when the same source is added again with a new
        // observer.
        curShareInfoConfig?.let {
            meipaiText.removeSource(it)
            weiboText.removeSource(it)
        }
        curShareInfoConfig = shareInfoConfigs
        weiboText.addSource(shareInfoConfigs, Observer<List<ShareConfigEntity>> {
            weiboText.value = getShareText(WEIBO)
        })

        meipaiText.addSource(shareInfoConfigs, Observer<List<ShareConfigEntity>> {
            meipaiText.value = getShareText(MEIPAI)
        })
    }



    /**
     * Returns "" until both clips and configs have emitted a value.
     */
    private fun getShareText(appToShare: Int = MEIPAI): String {
        if (curClips.value != null && curShareInfoConfig?.value != null) {
            return getShareText(curShareInfoConfig!!.value!!, curClips.value!!, appToShare)
        }
        return ""
    }

    fun getLocalDefaultShareText() = mShareRepository.getLocalDefaultShareText()


    fun shareVideoLinkToWeChatTimeLine(videoFile: File, shareH5Listener: ShareH5Listener) {
        mShareRepository.shareVideoLinkToWeChatTimeLine(videoFile, shareH5Listener, getLocalDefaultShareText())
    }

    fun shareVideoLinkToWeChatSession(videoFile: File, shareH5Listener: ShareH5Listener) {
        mShareRepository.shareVideoLinkToWeChatSession(videoFile, shareH5Listener, getLocalDefaultShareText())
    }

    // Uses the first config whose effect id matches a clip's AR effect, otherwise the first config.
    private fun getShareText(shareConfigs: List<ShareConfigEntity>, clips: List<Clip>, appToShare: Int = MEIPAI): String {
        if (shareConfigs.isEmpty()) return ""
        var showText = getShareText(shareConfigs[0], appToShare)

        // Config order wins over clip order. For example, configs [A(effect x), B(effect y)] with
        // clips whose AR ids are y and then x give A's text. Clips with empty AR ids never match.
        shareConfigs.forEach { config ->
            clips.forEach {
                if (!it.ar.id.isEmpty() && it.ar.id == config.effectId) {
                    return getShareText(config, appToShare)
                }
            }
        }

        return showText
    }

    /**
     * Any code other than MEIPAI or WEIBO yields "".
     */
    private fun getShareText(shareConfig: ShareConfigEntity, appToShare: Int): String {
        return when (appToShare) {
            MEIPAI -> shareConfig.meipai
            WEIBO -> shareConfig.weibo
            else -> ""
        }
    }
}
