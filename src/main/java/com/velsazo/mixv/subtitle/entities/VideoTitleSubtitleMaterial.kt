/*
 * Subtitle material carrying enter and exit animation codes plus lists of TextConfig and MergeMode
 * entries, all read-only. It always passes id 0 upward, and its extra values have no ColumnInfo
 * annotations. Unlike FestivalSubtitleMaterial, it is final.
 */
package com.velsazo.mixv.subtitle.entities

class VideoTitleSubtitleMaterial(
        subtitleId: Int = 0,
        name: String = "",
        code: String = "",
        duration: Long = 0,
        textFile: String = "",
        plistPath: String = "",
        textFileAssets: String = "",
        plistPathAssets: String = "",
        textWidth: Int = 0,
        textHeight: Int = 0,
        centerX: Float = 0f,
        centerY: Float = 0f,
        val enterAnimationType: Int = 0,
        val exitAnimationType: Int = 0,
        val textConfigs: List<TextConfig> = emptyList(),
        val mergeModes: List<MergeMode> = emptyList()
) : SubtitleMaterial(0, subtitleId, name, code, duration, textFile, plistPath, textFileAssets,
        plistPathAssets, textWidth, textHeight, centerX, centerY)
