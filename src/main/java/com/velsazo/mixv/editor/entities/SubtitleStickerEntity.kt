/*
 * Builds a sticker from a subtitle material, passing its id, duration and plist path to
 * StickerEntity along with the type.
 */
package com.velsazo.mixv.editor.entities

import com.velsazo.mixv.subtitle.entities.SubtitleMaterial

open class SubtitleStickerEntity(val subtitleMaterial: SubtitleMaterial, type: Int, showTime: Int = 0) : StickerEntity(subtitleMaterial.subtitleId, type, showTime, subtitleMaterial.duration, subtitleMaterial.plistPath)
