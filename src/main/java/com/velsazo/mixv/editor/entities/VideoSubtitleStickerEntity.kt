/*
 * Video title sticker fixed to title type 6 that also keeps editable subtitle text, font and
 * location; text stays here only, so the inherited texts list starts empty.
 */
package com.velsazo.mixv.editor.entities

import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial

class VideoSubtitleStickerEntity(subtitleMaterial: VideoTitleSubtitleMaterial, var text: String = "", var fontId: Int = 0, var font: String = "", showTime: Int = 0, val location: SubtitleEntity.SubtitleLocation = SubtitleEntity.SubtitleLocation.CENTER_HORIZONTAL_BOTTOM) : VideoTitleStickerEntity(subtitleMaterial, showTime, titleType = 6) {


}
