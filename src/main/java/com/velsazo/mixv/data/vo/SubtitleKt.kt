/*
 * Holds the shared empty Subtitle and maps integers back to Position values.
 */
@file:JvmName("SubtitleKt")

package com.velsazo.mixv.data.vo

@Deprecated(message = "SUBTITLE_NONE 已经废弃!", replaceWith = ReplaceWith("noneSubtitle", "com.velsazo.mixv.data.vo.noneSubtitle"), level = DeprecationLevel.ERROR)
val SUBTITLE_NONE = Subtitle()
val noneSubtitle = Subtitle()

/**
 * Ordinal lookup: 1 gives START_BOTTOM, while null, negative values or 3 and above give
 * CENTER_HORIZONTAL_BOTTOM.
 */
fun Int?.toPosition(): Subtitle.Position {
    val positions = Subtitle.Position.values()
    return if (this != null && this >= 0 && this < positions.size) {
        positions[this]
    } else {
        Subtitle.Position.CENTER_HORIZONTAL_BOTTOM
    }
}
