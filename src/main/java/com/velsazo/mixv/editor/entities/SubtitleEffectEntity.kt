/*
 * Wraps a video title material as a one-line subtitle effect with title type 6, passing the text
 * to the parent as a single-element list.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial

/**
 * The parent's texts list is built from text once, so reassigning text later leaves that list
 * unchanged.
 */
class SubtitleEffectEntity(val material: VideoTitleSubtitleMaterial, @DrawableRes imgRes: Int, var text: String = "", val fontId: Int = 0, val font: String = "", val location: SubtitleEntity.SubtitleLocation = SubtitleEntity.SubtitleLocation.CENTER_HORIZONTAL_BOTTOM) : VideoTitleSubtitleEffectEntity(material, imgRes, listOf(text), videoTitleType = 6)
