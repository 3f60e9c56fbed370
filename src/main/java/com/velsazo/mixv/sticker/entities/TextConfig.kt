/*
 * Holds text settings: a TextType, a LocateType, a Locale that defaults to the device's, a time
 * format and a constant string.
 */
package com.velsazo.mixv.sticker.entities

import java.util.Locale

data class TextConfig(val textType: TextType = TextType.CONSTANT,
                      val locateType: LocateType = LocateType.NONE,
                      val locale: Locale = Locale.getDefault(),
                      val timeFormat: String = "",
                      val constant: String = "")
