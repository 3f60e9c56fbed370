/*
 * Declares sharing a video file as a link to a WeChat session or timeline, with results sent to a
 * ShareH5Listener, and a local default share text. Title and description default to empty strings.
 */
package com.velsazo.mixv.editor.repository

import com.velsazo.mixv.editor.listeners.ShareH5Listener

import java.io.File

interface ShareRepository {

    fun shareVideoLinkToWeChatSession(
            videoFile: File,
            shareH5Listener: ShareH5Listener,
            title: String = "", description: String = "")

    fun shareVideoLinkToWeChatTimeLine(
            videoFile: File,
            shareH5Listener: ShareH5Listener,
            title: String = "", description: String = "")

    fun getLocalDefaultShareText(): String
}
