@file:JvmName("HTTPConstantsKt")

package com.velsazo.mixv.editor.repository.location

/**
 * Base URL handed to PoiSearch before its first use; the system property mixv.location.server
 * points it elsewhere (a local server in tests).
 */
val MTLOCATION_SERVER: String = System.getProperty("mixv.location.server", "https://poi-server.example/location/")
