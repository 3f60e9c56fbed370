/*
 * Holds a subtitle's text, font and placement; every field has a default, so SubtitleEntity() is
 * an empty subtitle at the bottom centre.
 */
package com.velsazo.mixv.editor.entities

class SubtitleEntity(
    val text: String = "",
    val fontId: Int = 0,
    val font: String = "",
    val location: SubtitleLocation = SubtitleLocation.CENTER_HORIZONTAL_BOTTOM
) {
    enum class SubtitleLocation {
        CENTER_HORIZONTAL_BOTTOM, START_BOTTOM, CENTER
    }
}
