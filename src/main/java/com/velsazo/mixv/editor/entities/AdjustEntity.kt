/*
 * Holds one image adjustment: an integer kind from the companion codes 0 to 7, a strength value,
 * and a name and drawable passed to EffectEntity.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes
import android.support.annotation.IntDef

/**
 * As a data class, equality covers value, which is mutable, so equality changes when the strength
 * is edited.
 */
data class AdjustEntity(
    val type: Int,
    var value: Float,
    private val typeName: String,
    @DrawableRes private val imgRes: Int
) : EffectEntity(imgRes, typeName) {
    companion object {
        const val BRIGHT = 0
        const val CONTRAST = 1
        const val SATURATE = 2
        const val TEMPER = 3
        const val DARK = 4
        const val SHARPEN = 5
        const val SHADOW = 6
        const val HIGHLIGHT = 7
    }

    /**
     * The adjustment kinds above.
     */
    @IntDef(BRIGHT, CONTRAST, SATURATE, TEMPER, DARK, SHARPEN, SHADOW, HIGHLIGHT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE
}
