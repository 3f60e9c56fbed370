/*
 * Pairs a sticker type number with its drawable icon, and passes the icon, optional name and mark
 * flag up to EffectEntity.
 */
package com.velsazo.mixv.editor.entities

import android.support.annotation.DrawableRes

data class StickerTypeEntity(val mStickerType: Int, @DrawableRes private val mStickerIcon: Int,
                             private val stickerName: String? = null,
                             private val hasMark: Boolean? = false) : EffectEntity(mStickerIcon, stickerName, hasMark!!)
