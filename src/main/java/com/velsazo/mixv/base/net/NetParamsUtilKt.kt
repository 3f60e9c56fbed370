/*
 * Reads the Android ID and builds a header-safe user agent from the http.agent system property.
 */
package com.velsazo.mixv.base.net

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

@SuppressLint("HardwareIds") internal fun getAndroidId(context: Context): String? {
    // Any exception from the settings lookup is swallowed and reported as null.
    try {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
    }

    return null
}

internal const val BASE_URL = "https://www.videoapp.example/"
private const val DEBUG_BASE_URL = "http://dev.videoapp.example/"

internal val USER_AGENT: String by lazy {
    val agent = System.getProperty("http.agent")
    val result = StringBuffer()
    val length = agent.length
    for (i in 0 until length) {
        val c = agent.get(i)
        // printable ASCII is kept, everything else is escaped as \\uXXXX
        if (c >= 32.toChar() && c < 127.toChar()) {
            result.append(c)
        } else {
            result.append(String.format("\\u%04x", c.toInt()))
        }
    }
    return@lazy result.toString()
}
