/*
 * Subtitle effect built from festival material; it always passes type 5 to
 * NormalSubtitleEffectEntity.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

import com.velsazo.mixv.subtitle.entities.FestivalSubtitleMaterial

class FestivalEffectEntity(
    @Suppress("CanBeParameter") val festivalSubtitleMaterial: FestivalSubtitleMaterial,
    @DrawableRes imgRes: Int
) : NormalSubtitleEffectEntity(5, festivalSubtitleMaterial, imgRes)
