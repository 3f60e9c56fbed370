/*
 * Adapts a SubtitleMaterial into a sticker effect, mapping subtitleId, duration, plistPath and
 * name onto StickerEffectEntity's id, duration, plist and name.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

import com.velsazo.mixv.subtitle.entities.SubtitleMaterial

open class NormalSubtitleEffectEntity(type: Int,
                                      val subtitleMaterial: SubtitleMaterial, @DrawableRes imgRes: Int)
    : StickerEffectEntity(subtitleMaterial.subtitleId, type,
        subtitleMaterial.duration, subtitleMaterial.plistPath, imgRes, subtitleMaterial.name)
