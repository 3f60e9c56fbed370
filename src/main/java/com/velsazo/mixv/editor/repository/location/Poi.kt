package com.velsazo.mixv.editor.repository.location

/**
 * @desc: 搜索出的地址信息实体
 **/
data class Poi(
    val address: String,
    val latitude: Double,
    val longitude: Double
)
