package com.velsazo.mixv.editor.repository.entity

/**
 * Each constant is mapped one-to-one from the sticker and subtitle LocateType enums in
 * TextConfig.kt.
 */
enum class LocateType {
  NONE,
  // 选择地点
  POI,
  // 经度
  LONGITUDE,
  // 纬度
  LATITUDE,
  // 省份
  PROVINCE,
  // 城市
  CITY,
  // 区县
  DISTRICT
}
