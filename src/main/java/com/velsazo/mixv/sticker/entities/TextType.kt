/*
 * Kinds of text a TextConfig can select: fixed, date or location.
 */
package com.velsazo.mixv.sticker.entities

enum class TextType {
    CONSTANT,
    DATE,
    LOCATION
}
