/*
 * Describes a picked place with every field defaulted, so LocationEntity() is an unselected place
 * at 0,0.
 */
package com.velsazo.mixv.editor.entities

import java.util.Locale

data class LocationEntity(
    val poi: String = "",
    val address: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val latitudeStr: String = "0°0′",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val isSelect: Boolean = false,
    val curLanguage: Locale = Locale.getDefault()
)
