/*
 * Pairs a clip operation code with an icon and name for EffectEntity, and lists the codes in
 * display order.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

class ClipEntity(val mType: Int, @DrawableRes iconRes: Int, opName: String) :
    EffectEntity(iconRes, opName) {

    companion object {
        val BASE = 0
        /**
         * Offsets from BASE give REVERSE -1 and MUTE 2 through SUBTITLE 6; REMAKE equals BASE, 0.
         */
        val REVERSE = BASE - 1
        val REMAKE = 0
        val MUTE = BASE + 2
        val FILTER = BASE + 3
        val DELETE = BASE + 4
        val CROP = BASE + 5
        val SUBTITLE = BASE + 6

        val EFFECT_LIST = arrayOf(
            SUBTITLE,
            MUTE,
            FILTER,
            CROP,
            DELETE,
            REMAKE,
            REVERSE
        )

    }
}
