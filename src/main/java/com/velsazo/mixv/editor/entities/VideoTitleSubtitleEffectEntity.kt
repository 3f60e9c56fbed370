/*
 * Normal subtitle effect for a video title material that keeps a list of texts and hands its title
 * type, default 4, to NormalSubtitleEffectEntity first.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial

open class VideoTitleSubtitleEffectEntity(subtitleMaterial: VideoTitleSubtitleMaterial, @DrawableRes imgRes: Int, var texts: List<String> = emptyList(), private val videoTitleType: Int = 4) : NormalSubtitleEffectEntity(videoTitleType, subtitleMaterial, imgRes) {

}
