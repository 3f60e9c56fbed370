/*
 * Gives the editor repository its own text configuration, built either directly or from a sticker
 * or subtitle text config. Those configs are converted by copying locale, time format and constant
 * text and mapping each enum through the private converters below. Kotlin picks the sticker or
 * subtitle converter from the argument's type, and both secondary constructors end in the same
 * primary constructor. Each converter is an exhaustive when over its source enum, so a new
 * constant in a source enum stops compilation until it is mapped here.
 */
package com.velsazo.mixv.editor.repository.entity

import java.util.Locale

/**
 * The default locale is read as each instance is created, so it follows the device setting at that
 * moment; timeFormat and constant default to empty strings.
 */
data class TextConfig(
  val textType: TextType = TextType.CONSTANT,
  val locateType: LocateType = LocateType.NONE,
  val locale: Locale = Locale.getDefault(),
  val timeFormat: String = "",
  val constant: String = ""
) {
  /**
   * A sticker config can never yield VIDEO_TITLE, because its text type has no such constant.
   */
  constructor(textConfig: com.velsazo.mixv.sticker.entities.TextConfig) : this(
    convertTextType(textConfig.textType),
    convertLocateType(textConfig.locateType),
    textConfig.locale,
    textConfig.timeFormat,
    textConfig.constant
  )

  constructor(textConfig: com.velsazo.mixv.subtitle.entities.TextConfig) : this(
    convertTextType(textConfig.textType),
    convertLocateType(textConfig.locateType),
    textConfig.locale,
    textConfig.timeFormat,
    textConfig.constant
  )
}

private fun convertTextType(textType: com.velsazo.mixv.sticker.entities.TextType): com.velsazo.mixv.editor.repository.entity.TextType = when(textType) {
  com.velsazo.mixv.sticker.entities.TextType.CONSTANT -> com.velsazo.mixv.editor.repository.entity.TextType.CONSTANT
  com.velsazo.mixv.sticker.entities.TextType.DATE -> com.velsazo.mixv.editor.repository.entity.TextType.DATE
  com.velsazo.mixv.sticker.entities.TextType.LOCATION -> com.velsazo.mixv.editor.repository.entity.TextType.LOCATION
}

private fun convertTextType(textType: com.velsazo.mixv.subtitle.entities.TextType): TextType = when(textType) {
  com.velsazo.mixv.subtitle.entities.TextType.CONSTANT -> TextType.CONSTANT
  com.velsazo.mixv.subtitle.entities.TextType.DATE -> TextType.DATE
  com.velsazo.mixv.subtitle.entities.TextType.LOCATION -> TextType.LOCATION
  // Among these converters, this is the only mapping that produces VIDEO_TITLE.
  com.velsazo.mixv.subtitle.entities.TextType.VIDEO_TITLE -> TextType.VIDEO_TITLE
}

/**
 * Maps each constant to the editor constant of the same name; no value falls back to NONE.
 */
private fun convertLocateType(locateType: com.velsazo.mixv.sticker.entities.LocateType): LocateType = when(locateType) {
  com.velsazo.mixv.sticker.entities.LocateType.NONE -> LocateType.NONE
  com.velsazo.mixv.sticker.entities.LocateType.POI -> LocateType.POI
  com.velsazo.mixv.sticker.entities.LocateType.LONGITUDE -> LocateType.LONGITUDE
  com.velsazo.mixv.sticker.entities.LocateType.LATITUDE -> LocateType.LATITUDE
  com.velsazo.mixv.sticker.entities.LocateType.PROVINCE -> LocateType.PROVINCE
  com.velsazo.mixv.sticker.entities.LocateType.CITY -> LocateType.CITY
  com.velsazo.mixv.sticker.entities.LocateType.DISTRICT -> LocateType.DISTRICT
}

private fun convertLocateType(locateType: com.velsazo.mixv.subtitle.entities.LocateType): LocateType = when(locateType) {
  com.velsazo.mixv.subtitle.entities.LocateType.NONE -> LocateType.NONE
  com.velsazo.mixv.subtitle.entities.LocateType.POI -> LocateType.POI
  com.velsazo.mixv.subtitle.entities.LocateType.LONGITUDE -> LocateType.LONGITUDE
  com.velsazo.mixv.subtitle.entities.LocateType.LATITUDE -> LocateType.LATITUDE
  com.velsazo.mixv.subtitle.entities.LocateType.PROVINCE -> LocateType.PROVINCE
  com.velsazo.mixv.subtitle.entities.LocateType.CITY -> LocateType.CITY
  com.velsazo.mixv.subtitle.entities.LocateType.DISTRICT -> LocateType.DISTRICT
}
