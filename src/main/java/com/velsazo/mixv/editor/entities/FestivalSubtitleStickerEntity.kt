/*
 * Sticker for festival material; passes code 5 and showTime (default 0) to SubtitleStickerEntity.
 */
package com.velsazo.mixv.editor.entities

import com.velsazo.mixv.subtitle.entities.FestivalSubtitleMaterial

class FestivalSubtitleStickerEntity(
    festivalSubtitleMaterial: FestivalSubtitleMaterial,
    showTime: Int = 0
) : SubtitleStickerEntity(festivalSubtitleMaterial, 5, showTime)
