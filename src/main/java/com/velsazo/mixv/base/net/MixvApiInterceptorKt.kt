/*
 * Header names that MixvApiInterceptor writes on each request.
 */
package com.velsazo.mixv.base.net

internal const val HEADER_NAME_USER_AGENT = "User-Agent"
internal const val HEADER_NAME_DEVICE_ID = "DeviceId"
internal const val HEADER_NAME_VERSION = "Version"
internal const val HEADER_NAME_LANGUAGE = "Language"
