/*
 * A search result's name with its coordinates, plus a fixed placeholder entry at zero coordinates.
 */
package com.velsazo.mixv.editor.repository.location

/**
 * @desc: 搜索出的地址信息实体
 **/
data class Poi(
    val address: String,
    val latitude: Double,
    val longitude: Double
)

val nonePoi = Poi("GPS", 0.0, 0.0)
