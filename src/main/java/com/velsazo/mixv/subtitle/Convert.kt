/*
 * Builds three subtitle entities from JSON strings: SubtitleMaterial, FestivalSubtitleMaterial and
 * VideoTitleSubtitleMaterial. All three builders read the same root fields and join the
 * textFileAssets and plistPathAssets values onto the sdCard prefix. The video-title builder also
 * reads the animation types, a textConfig array mapped through getTextType, getLocateType and
 * getLocale, and a mergeMode array of int arrays. Any required key that is missing or of the wrong
 * type makes org.json throw JSONException.
 */
package com.velsazo.mixv.subtitle

import com.velsazo.mixv.subtitle.entities.FestivalSubtitleMaterial
import com.velsazo.mixv.subtitle.entities.LocateType
import com.velsazo.mixv.subtitle.entities.MergeMode
import com.velsazo.mixv.subtitle.entities.SubtitleMaterial
import com.velsazo.mixv.subtitle.entities.TextConfig
import com.velsazo.mixv.subtitle.entities.TextType
import com.velsazo.mixv.subtitle.entities.VideoTitleSubtitleMaterial
import org.json.JSONObject
import java.io.File
import java.util.Locale

/**
 * These are the root-level keys shared by all three builders; the values under TEXT_FILE and PLIST
 * are placed under the sdCard prefix.
 */
const val ID = "id"
const val NAME = "name"
const val CODE = "code"
const val DURATION = "duration"
const val TEXT_FILE = "textFileAssets"
const val PLIST = "plistPathAssets"
const val TEXT_WIDTH = "textWidth"
const val TEXT_HEIGHT = "textHeight"
const val CENTER_X = "centerX"
const val CENTER_Y = "centerY"

/**
 * sdCard defaults to empty, so a non-empty asset then becomes a root-anchored path such as
 * "/t.txt" where the separator is "/".
 */
fun convertToSubtitleMaterial(json: String, sdCard: String = ""): SubtitleMaterial {
    val jsonObject = JSONObject(json)
    val id = jsonObject.getInt(ID)
    val name = jsonObject.getString(NAME) ?: ""
    val code = jsonObject.getString(CODE) ?: ""
    val duration = jsonObject.getLong(DURATION)
    val textFile = jsonObject.getString(TEXT_FILE) ?: ""
    val plist = jsonObject.getString(PLIST) ?: ""
    // An empty asset name keeps the path empty instead of yielding the bare prefix plus a
    // separator; with sdCard "/sdcard" and textFile "a/t.txt" the result is "/sdcard/a/t.txt".
    val textFilePath = if (textFile.isNotEmpty()) "$sdCard${File.separator}$textFile" else ""
    val plistPath = if (plist.isNotEmpty()) "$sdCard${File.separator}$plist" else ""
    val textWidth = jsonObject.getInt(TEXT_WIDTH)
    val textHeight = jsonObject.getInt(TEXT_HEIGHT)
    // These are read as Double and narrowed with toFloat in the constructor call, so values beyond
    // Float precision are rounded.
    val centerX = jsonObject.getDouble(CENTER_X)
    val centerY = jsonObject.getDouble(CENTER_Y)
    // The entity receives both the joined paths and the raw asset names, plus a leading literal 0
    // that the festival and video-title entities do not take.
    return SubtitleMaterial(
        0,
        id,
        name,
        code,
        duration,
        textFilePath,
        plistPath,
        textFile,
        plist,
        textWidth,
        textHeight,
        centerX.toFloat(),
        centerY.toFloat()
    )
}

fun convertToFestivalSubtitleMaterial(json: String, sdCard: String = ""): FestivalSubtitleMaterial {
    val jsonObject = JSONObject(json)
    val id = jsonObject.getInt(ID)
    val name = jsonObject.getString(NAME) ?: ""
    val code = jsonObject.getString(CODE) ?: ""
    val duration = jsonObject.getLong(DURATION)
    val textFile = jsonObject.getString(TEXT_FILE) ?: ""
    val plist = jsonObject.getString(PLIST) ?: ""
    val textFilePath = if (textFile.isNotEmpty()) "$sdCard${File.separator}$textFile" else ""
    val plistPath = if (plist.isNotEmpty()) "$sdCard${File.separator}$plist" else ""
    val textWidth = jsonObject.getInt(TEXT_WIDTH)
    val textHeight = jsonObject.getInt(TEXT_HEIGHT)
    val centerX = jsonObject.getDouble(CENTER_X)
    val centerY = jsonObject.getDouble(CENTER_Y)
    return FestivalSubtitleMaterial(
        id,
        name,
        code,
        duration,
        textFilePath,
        plistPath,
        textFile,
        plist,
        textWidth,
        textHeight,
        centerX.toFloat(),
        centerY.toFloat()
    )
}

const val TEXT_CONFIG = "textConfig"
const val TEXT_TYPE = "textType"
const val LOCATE_TYPE = "locateType"
const val ENTER_ANIMATION_TYPE = "enterAnimationType"
const val EXIT_ANIMATION_TYPE = "exitAnimationType"
const val LOCALE = "locale"
const val TIME_FORMAT = "timeFormat"
const val CONSTANT = "constant"
const val MERGE_MODE = "mergeMode"

/**
 * Adds animation types, text configs and merge modes to the shared root fields; an empty
 * textConfig or mergeMode array gives an empty list, while a missing one throws.
 */
fun convertToVideoTitleSubtitleMaterial(json: String, sdCard: String = ""): VideoTitleSubtitleMaterial {
    val jsonObject = JSONObject(json)
    val id = jsonObject.getInt(ID)
    val name = jsonObject.getString(NAME) ?: ""
    val code = jsonObject.getString(CODE) ?: ""
    val duration = jsonObject.getLong(DURATION)
    val textFile = jsonObject.getString(TEXT_FILE) ?: ""
    val plist = jsonObject.getString(PLIST) ?: ""
    val textFilePath = if (textFile.isNotEmpty()) "$sdCard${File.separator}$textFile" else ""
    val plistPath = if (plist.isNotEmpty()) "$sdCard${File.separator}$plist" else ""
    val textWidth = jsonObject.getInt(TEXT_WIDTH)
    val textHeight = jsonObject.getInt(TEXT_HEIGHT)
    val centerX = jsonObject.getDouble(CENTER_X)
    val centerY = jsonObject.getDouble(CENTER_Y)
    val enterAnimationType = jsonObject.getInt(ENTER_ANIMATION_TYPE)
    val exitAnimationType = jsonObject.getInt(EXIT_ANIMATION_TYPE)
    val textConfigArray = jsonObject.getJSONArray(TEXT_CONFIG)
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
    val mergeModeArray = jsonObject.getJSONArray(MERGE_MODE)
    val mergeModes = mutableListOf<MergeMode>()
    for (i in 0 until mergeModeArray.length()) {
        // Each element must be an array of ints: [[0,1],[2]] gives two MergeModes with [0, 1] and
        // [2].
        val item = mergeModeArray.getJSONArray(i)
        val indexList = mutableListOf<Int>()
        for (j in 0 until item.length()) {
            indexList.add(item.getInt(j))
        }
        mergeModes.add(MergeMode(indexList))
    }
    return VideoTitleSubtitleMaterial(
        id,
        name,
        code,
        duration,
        textFilePath,
        plistPath,
        textFile,
        plist,
        textWidth,
        textHeight,
        centerX.toFloat(),
        centerY.toFloat(),
        enterAnimationType,
        exitAnimationType,
        textConfigs,
        mergeModes
    )
}

fun getTextType(type: Int): TextType {
    // Matches by ordinal against this package's TextType; a number with no matching constant, like
    // -1, makes first throw NoSuchElementException.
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
    // Only 1 and 2 are mapped; any other value gives the default locale at call time.
    return when (locale) {
        1 -> Locale.SIMPLIFIED_CHINESE
        2 -> Locale.ENGLISH
        else -> Locale.getDefault()
    }
}
