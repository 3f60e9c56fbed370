/*
 * Location kinds selectable per TextConfig; TextConfig defaults to NONE.
 */
package com.velsazo.mixv.subtitle.entities

enum class LocateType {
    NONE,
    POI,
    LONGITUDE,
    LATITUDE,
    PROVINCE,
    CITY,
    DISTRICT,
}
