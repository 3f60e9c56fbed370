/*
 * Text kinds a TextConfig selects; TextConfig defaults to CONSTANT.
 */
package com.velsazo.mixv.subtitle.entities

enum class TextType {
    CONSTANT,
    DATE,
    LOCATION,
    VIDEO_TITLE
}
