/*
 * Parses a sticker's JSON description into a StickerMaterialEntity. The root fields are read
 * first. Each textConfig element is then mapped through the enum and locale helpers below, and
 * each mergeMode entry becomes one MergeMode. Every org.json lookup throws JSONException when its
 * key is missing or its value cannot be coerced.
 */
package com.velsazo.mixv.sticker.utils

import com.velsazo.mixv.sticker.entities.LocateType
import com.velsazo.mixv.sticker.entities.MergeMode
import com.velsazo.mixv.sticker.entities.StickerMaterialEntity
import com.velsazo.mixv.sticker.entities.TextConfig
import com.velsazo.mixv.sticker.entities.TextType
import org.json.JSONObject
import java.util.Locale

const val CODE = "code"
const val NAME = "name"
const val ID = "id"
const val LOCATE_TYPE = "locateType"
const val TEXT_TYPE = "textType"
const val TEXT_CONFIG = "textConfig"
const val MERGE_MODE = "mergeMode"
const val DURATION = "duration"
const val LOCALE = "locale"
const val TIME_FORMAT = "timeFormat"
const val CONSTANT = "constant"
const val TEXT_LINES = "textLines"

/**
 * 转换为贴纸信息，plistDir为plist所在目录，返回的entity包含plist的完整路径
 */
fun convertToStickerMaterial(jsonStr: String, plistDir: String): StickerMaterialEntity {
    val json = JSONObject(jsonStr)
    val id = json.getInt(ID)
    val name = json.getString(NAME)
    val code = json.getString(CODE)
    val duration = json.getLong(DURATION)
    val textLines = json.getInt(TEXT_LINES)
    val textConfigArray = json.getJSONArray(TEXT_CONFIG)
    val textConfigs = mutableListOf<TextConfig>()
    for (i in 0 until textConfigArray.length()) {
        val item = textConfigArray.getJSONObject(i)
        val textType = item.getInt(TEXT_TYPE)
        val locateType = item.getInt(LOCATE_TYPE)
        val locale = item.getInt(LOCALE)
        val timeFormat = item.getString(TIME_FORMAT)
        val constant = item.getString(CONSTANT)
        val textConfig = TextConfig(
            getTextType(textType), getLocateType(locateType), getLocale(locale), timeFormat, constant
        )
        textConfigs.add(textConfig)
    }
    val mergeModeArray = json.getJSONArray(MERGE_MODE)
    val mergeModes = mutableListOf<MergeMode>()
    for (i in 0 until mergeModeArray.length()) {
        // Each mergeMode entry must itself be an array of ints: [[0,1],[2]] yields two MergeModes
        // holding [0, 1] and [2].
        val item = mergeModeArray.getJSONArray(i)
        val indexList = mutableListOf<Int>()
        for (j in 0 until item.length()) {
            indexList.add(item.getInt(j))
        }
        mergeModes.add(MergeMode(indexList))
    }
    // The name is used as the file stem, so plistDir "/a/b" and name "star" give
    // "/a/b/star.plist".
    val plistPath = "$plistDir/$name.plist"
    return StickerMaterialEntity(
        id,
        name,
        code,
        plistPath,
        duration,
        textLines,
        textConfigs,
        mergeModes
    )
}

fun getTextType(type: Int): TextType {
    // Matches by enum ordinal, so the JSON numbers follow TextType's declaration order; a value
    // with no matching ordinal, such as -1, makes first throw NoSuchElementException.
    return TextType.values().first {
        it.ordinal == type
    }
}

fun getLocateType(type: Int): LocateType {
    return LocateType.values().first {
        it.ordinal == type
    }
}

fun getLocale(locale: Int): Locale {
    // Only 1 and 2 are mapped; any other value yields the default locale current at call time.
    return when (locale) {
        1 -> Locale.SIMPLIFIED_CHINESE
        2 -> Locale.ENGLISH
        else -> Locale.getDefault()
    }
}
