/*
 * Immutable sticker material description; every field has a default, so StickerMaterialEntity()
 * builds an empty material with zero id, empty strings and empty lists.
 */
package com.velsazo.mixv.sticker.entities

import java.util.Collections

data class StickerMaterialEntity(
    //材料ID
    val id : Int = 0,
    //材料名称
    val name : String = "",
    //材料编码
    val code : String = "",
    //plist路径以及图片集合
    val plist : String = "",
    //材料时长
    val duration : Long = 0L,
    //文字配置行数
    val textsLines : Int = 0,
    //文字配置
    val textConfig : List<TextConfig> = Collections.emptyList(),
    //合拍模式
    val mergeMode : List<MergeMode> = Collections.emptyList()
)
