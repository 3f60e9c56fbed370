package com.velsazo.mixv.editor.repository.location

import java.util.Locale

/**
 * @desc: 地址对应的信息实体
 **/
data class Location(
    val address: String = DEFAULT_LOCATION,
    val province: String = DEFAULT_LOCATION,
    val city: String = DEFAULT_LOCATION,
    val district: String = DEFAULT_LOCATION,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val language: Locale = Locale.getDefault()
)
