/*
 * Describes a music category: a type code from the constants below, plus an icon and name passed
 * up to EffectEntity.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

class MusicTypeEntity (val mMusicType: Int,
                       @DrawableRes val mIconRes: Int,
                       mMusicTypeName: String) : EffectEntity(mIconRes, mMusicTypeName) {

    companion object {
        const val LOCAL: Int = 0
        const val COMFORTABLE: Int = 1
        const val LIVELY: Int = 2
        const val MOVIE: Int = 3
        const val DYNAMIC: Int = 4
    }
}
