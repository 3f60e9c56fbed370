/*
 * Shared 5000 ms timeouts for the POI search client and for location HTTP requests.
 */
@file:JvmName("AMapLocationRepositoryKt")

package com.velsazo.mixv.editor.repository.location

const val SOCKET_CONNECT_TIME_OUT = 5000L
const val SOCKET_READ_TIME_OUT = 5000L
const val SOCKET_WRITE_TIME_OUT = 5000L
