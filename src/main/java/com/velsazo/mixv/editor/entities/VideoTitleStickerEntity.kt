/*
 * Subtitle sticker for a video title material that also holds a list of title texts; its type
 * defaults to 4.
 */
package com.velsazo.mixv.editor.entities

import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial

open class VideoTitleStickerEntity(titleMaterial: VideoTitleSubtitleMaterial, showTime: Int = 0, var texts: List<String> = emptyList(), titleType: Int = 4) : SubtitleStickerEntity(titleMaterial, titleType, showTime) {

}
