/*
 * Base URL that AMapLocationRepository gives PoiSearch before creating its search client.
 */
@file:JvmName("HTTPConstantsKt")

package com.velsazo.mixv.editor.repository.location

val MTLOCATION_SERVER = "https://poi-server.example/location/"
