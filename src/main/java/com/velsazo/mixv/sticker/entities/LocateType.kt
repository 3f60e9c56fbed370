package com.velsazo.mixv.sticker.entities

/**
 * Kind of location value a sticker can show. NONE means no location.
 */
enum class LocateType {

    //无
    NONE,

    //POI
    POI,

    //经度
    LONGITUDE,

    //纬度
    LATITUDE,

    //省份
    PROVINCE,

    //城市
    CITY,

    //县级区域
    DISTRICT
}
