/*
 * Describes one piece of text; Locale.getDefault() is read each time an instance omits locale.
 */
package com.velsazo.mixv.subtitle.entities

import java.util.Locale

data class TextConfig(
        val textType: TextType = TextType.CONSTANT,
        val locateType: LocateType = LocateType.NONE,
        val locale: Locale = Locale.getDefault(),
        val timeFormat: String = "",
        val constant: String = ""
)
