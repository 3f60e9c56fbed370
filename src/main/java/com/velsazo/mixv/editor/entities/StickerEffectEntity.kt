package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

/**
 * 用于贴纸特效等
 */
open class StickerEffectEntity(val id: Int = 0,
                               val type: Int,
                               val duration: Long = 0,
                               val plist: String = "",
                               @DrawableRes private val mImgRes: Int,
                               private val mStickerName: String? = null)
    : EffectEntity(mImgRes, mStickerName)
