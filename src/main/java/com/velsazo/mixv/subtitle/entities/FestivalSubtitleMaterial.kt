/*
 * Subtitle material whose constructor arguments all have defaults, so it can be built bare; it
 * always passes id 0 to SubtitleMaterial, which Room's autoGenerate treats as unassigned.
 */
package com.velsazo.mixv.subtitle.entities

open class FestivalSubtitleMaterial(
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
        centerY: Float = 0f) :
        SubtitleMaterial(0, subtitleId, name, code, duration, textFile, plistPath, textFileAssets,
                plistPathAssets, textWidth, textHeight, centerX, centerY)
